/*
 * Binds a SummaryFrameAdapter.ViewHolder's icon and title fields to views in a summary frame row,
 * and clears both fields on unbind.
 */
package com.quavotia.somfyee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavotia.somfyee.R;

public class SummaryFrameAdapter$ViewHolder_ViewBinding<T extends SummaryFrameAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SummaryFrameAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of the wrong type throws with the field name
    // in the message.
    target.mImageViewIco = Utils.findRequiredViewAsType(source, R.id.imageViewIco, "field 'mImageViewIco'", ImageView.class);
    target.mTextViewFrameTitle = Utils.findRequiredViewAsType(source, R.id.textViewFrameTitle, "field 'mTextViewFrameTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when an earlier unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageViewIco = null;
    target.mTextViewFrameTitle = null;

    this.target = null;
  }
}
