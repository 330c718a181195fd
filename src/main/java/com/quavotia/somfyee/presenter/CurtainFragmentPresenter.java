/*
 * Drives the curtain options page: the curtain type radio buttons (ripple fold or classic), the
 * material weight spinner and the install-on spinner. Each choice is written into
 * CurtainConfiguratorManager, and for type and weight refreshView then reads the stored values
 * back into the view. While resumed the presenter is a manager callback, and Next moves to the
 * motor type page.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.fragment.MotorTypeFragment;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.manager.ICurtainConfigurCallback;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.view.ICurtainFragmentView;

public class CurtainFragmentPresenter implements IBaseFragmentPresenter, ICurtainConfigurCallback {
    private ICurtainFragmentView mView;

    public CurtainFragmentPresenter(ICurtainFragmentView view) {
        mView = view;
    }


    @Override
    public void onResume() {
        CurtainConfiguratorManager.getInstance().addRegisteredListner(this);
        // Redraws from the manager on resume. The isReset argument has no effect in this
        // presenter's refreshView.
        refreshView(true);

    }

    @Override
    public void init() {
        // Initial draw from the manager's current values.
        refreshView(false);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
        CurtainConfiguratorManager.getInstance().removeRegisteredListner(this);
    }

    public void clickNext() {
        CurtainConfiguratorManager.getInstance().moveToFragment(MotorTypeFragment.class);
    }

    public void clickRadioButtonRipple() {
        CurtainConfiguratorManager.getInstance().setCurtainType(CurtainConfiguratorModel.CurtainType.RIPPLE_FOLD);
        // Reads back from the manager, so the view shows what was stored rather than the raw
        // click.
        refreshView(false);
    }


    public void clickRadioButtonClassic() {
        CurtainConfiguratorManager.getInstance().setCurtainType(CurtainConfiguratorModel.CurtainType.CLASSIC);
        refreshView(false);
    }

    public void clikcCurtainMaterialWeight(CurtainConfiguratorModel.CurtainMaterialWeight curtainMaterialWeight) {
        CurtainConfiguratorManager.getInstance().setCurtainMaterialWeight(curtainMaterialWeight);
        refreshView(false);
    }

    public void clikcCurtainInstallon(CurtainConfiguratorModel.CurtainInstall curtainInstall) {
        // The only setter here that does not refresh the view afterwards.
        CurtainConfiguratorManager.getInstance().setCurtainInstall(curtainInstall);
    }

    @Override
    public void moveToFragment(int index) {
        // not need
    }

    @Override
    public void refreshView(boolean isReset) {
        CurtainConfiguratorManager curtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        // Spinners are positioned by enum ordinal, so their entries must follow the enum
        // declaration order. For example, ordinal 1 selects the second entry.
        mView.setSpinnerInstallon(curtainConfiguratorManager.getCurtainInstall().ordinal());
        mView.setSpinnerWeight(curtainConfiguratorManager.getCurtainMaterialWeight().ordinal());
        mView.setRadioButton(curtainConfiguratorManager.getCurtainType());
    }

    @Override
    public void openSearchActivity() {

    }

    public boolean isInstallOnVisable() {
        // The install-on control applies only to straight rails; every other rail type hides it.
        return CurtainConfiguratorManager.getInstance().getRailType() == RailModel.RailType.STRAIGHT;
    }
}
