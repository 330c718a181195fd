package com.quavotia.somfyee.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Summary screen as SummaryPresenter uses it to export and share the PDF.
 */
public interface ISummaryActivity {
    void setProgressbar(boolean isVisabe);

    void requestWritePermission();

    Activity getActivity();

    View getPdfBaseLayout();

    void startActivity(Intent intent);
}
