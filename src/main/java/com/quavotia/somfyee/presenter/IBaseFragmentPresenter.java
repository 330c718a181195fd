/*
 * Lifecycle hooks that every fragment presenter receives: init, resume, pause and destroy.
 */
package com.quavotia.somfyee.presenter;

public interface IBaseFragmentPresenter {
    void onResume();
    void init();
    void onDestroy();
    void onPause();
}
