package com.quavotia.somfyee.view;

/**
 * Pager host of the configurator steps, driven by its presenter.
 */
public interface ICurtainConfiguratorActivity {
    void moveToFragment(int index);

    void refreshView();

    void openSearchActivity();
}
