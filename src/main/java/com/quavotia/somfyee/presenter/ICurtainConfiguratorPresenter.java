/*
 * Contract for the configurator screen presenter: lifecycle hooks, a check whether a page can be
 * reached, and page-change notices.
 */
package com.quavotia.somfyee.presenter;

public interface ICurtainConfiguratorPresenter {
    boolean canBeMoveToFragment(int i);
    void onResume();
    void init();
    void onDestroy();
    void onPause();
    void onPageChange(int position);

}
