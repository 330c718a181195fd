/*
 * Drives the motor type radio group. It reads and writes the motor type through
 * CurtainConfiguratorManager and reselects the radio button from the stored value on resume, after
 * each click and on manager refreshes. While resumed it is a manager callback. Search starts only
 * when the manager allows moving to fragment index 6.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.manager.ICurtainConfigurCallback;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.view.IMotorTypeFragmentView;

public class MotorTypeFragmentPresenter  implements IBaseFragmentPresenter, ICurtainConfigurCallback {

    private IMotorTypeFragmentView mMotorTypeFragmentView;

    public MotorTypeFragmentPresenter(IMotorTypeFragmentView motorTypeFragmentView){
        mMotorTypeFragmentView = motorTypeFragmentView;
    }

    @Override
    public void onResume() {
        CurtainConfiguratorManager curtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        // The view is synced before subscribing, so it starts from the stored type.
        mMotorTypeFragmentView.setSelectedRadioButton(curtainConfiguratorManager.getCurtainMotorType());
        curtainConfiguratorManager.addRegisteredListner(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {
        // Drops the view reference. radioButtonClick and refreshView use the view, so neither may
        // be called after this.
        mMotorTypeFragmentView = null;
    }

    @Override
    public void onPause() {
        CurtainConfiguratorManager.getInstance().removeRegisteredListner(this);
    }

    public void radioButtonClick(CurtainConfiguratorModel.CurtainMotorType curtainMotorType) {
        CurtainConfiguratorManager curtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        curtainConfiguratorManager.setCurtainMotorType(curtainMotorType);
        // Reads the type back from the manager instead of using the argument, so the view shows
        // whatever the manager actually stored.
        mMotorTypeFragmentView.setSelectedRadioButton(curtainConfiguratorManager.getCurtainMotorType());
    }

    public void clickSearch() {
        // The click is ignored unless the manager reports index 6 as reachable.
        if(CurtainConfiguratorManager.getInstance().canBeMoveToFragment(6))
            CurtainConfiguratorManager.getInstance().Search();
    }

    public CurtainConfiguratorModel.CurtainMotorType getCurtainMotorType(){
        return CurtainConfiguratorManager.getInstance().getCurtainMotorType();
    }


    @Override
    public void moveToFragment(int index) {
        // not need
    }

    @Override
    public void refreshView(boolean isReset) {
        CurtainConfiguratorManager curtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        mMotorTypeFragmentView.setSelectedRadioButton(curtainConfiguratorManager.getCurtainMotorType());
    }

    @Override
    public void openSearchActivity() {

    }
}
