/*
 * Connects the configurator activity with the CurtainConfiguratorManager singleton. Page checks
 * and page-change events go to the manager. Between onResume and onPause it is registered as a
 * manager callback, and it passes the manager's requests to move pages, refresh or open search on
 * to the activity.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.manager.ICurtainConfigurCallback;
import com.quavotia.somfyee.view.ICurtainConfiguratorActivity;

public class CurtainConfiguratorPresenter implements ICurtainConfiguratorPresenter,ICurtainConfigurCallback {

    private ICurtainConfiguratorActivity mCurtainConfiguratorActivity;
    /**
     * Taken once in the constructor and reused by every call.
     */
    private final CurtainConfiguratorManager mCurtainConfiguratorManager;

    public CurtainConfiguratorPresenter(ICurtainConfiguratorActivity curtainConfiguratorActivity) {
        mCurtainConfiguratorActivity = curtainConfiguratorActivity;
        mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
    }

    @Override
    public boolean canBeMoveToFragment(int i) {
        return mCurtainConfiguratorManager.canBeMoveToFragment(i);
    }

    @Override
    public void onResume() {
        // Registered on resume and removed in onPause, so the manager reaches the activity through
        // this presenter only while it is resumed.
        mCurtainConfiguratorManager.addRegisteredListner(this);
    }

    @Override
    public void init() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
        mCurtainConfiguratorManager.removeRegisteredListner(this);
    }

    @Override
    public void onPageChange(int position) {

        // Only the manager decides what a page change means. The presenter just passes the
        // position through.
        mCurtainConfiguratorManager.onPageChange(position);

    }

    @Override
    public void moveToFragment(int index) {
        mCurtainConfiguratorActivity.moveToFragment(index);
    }

    @Override
    public void refreshView(boolean isReset) {
        // isReset is ignored; the activity always gets a plain refresh.
        mCurtainConfiguratorActivity.refreshView();
    }

    @Override
    public void openSearchActivity() {
        mCurtainConfiguratorActivity.openSearchActivity();
    }
}
