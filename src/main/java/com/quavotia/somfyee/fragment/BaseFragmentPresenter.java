/*
 * Forwards a fragment's lifecycle to the presenter that a subclass supplies through
 * getBaseFragmentPresenter, and does nothing when that presenter is null. init runs once the view
 * exists, while onResume, onPause and onDestroy reach the presenter before the fragment's own
 * super call.
 */
package com.quavotia.somfyee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;

public abstract class BaseFragmentPresenter extends Fragment{
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IBaseFragmentPresenter presenter = getBaseFragmentPresenter();
        if (presenter != null) {
            // Runs only after super.onViewCreated, once the view has been created.
            presenter.init();
        }
    }

    @Override
    public void onResume() {
        IBaseFragmentPresenter presenter = getBaseFragmentPresenter();
        if (presenter != null) {
            getBaseFragmentPresenter().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        IBaseFragmentPresenter presenter = getBaseFragmentPresenter();
        if (presenter != null) {
            getBaseFragmentPresenter().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        IBaseFragmentPresenter presenter = getBaseFragmentPresenter();
        if (presenter != null) {
            getBaseFragmentPresenter().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Lets a subclass supply its presenter; the callers above allow it to return null.
     */
    abstract protected IBaseFragmentPresenter getBaseFragmentPresenter();
}
