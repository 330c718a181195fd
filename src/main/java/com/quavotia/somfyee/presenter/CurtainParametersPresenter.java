/*
 * Drives the choice between a one-sided and a two-sided curtain. A click stores the type in
 * CurtainConfiguratorManager, updates both toggles from the stored value and then moves to the
 * window dimensions page. onResume re-applies the stored type so the toggles match the manager.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.fragment.WindowDimensionsFragment;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.view.ICurtainParametersView;

public class CurtainParametersPresenter implements ICurtainParametersPresenter {

    private ICurtainParametersView mView;

    public CurtainParametersPresenter(ICurtainParametersView view){
        registedCurtainParametersView(view);
    }

    /**
     * Lets the view be set after construction. printCurtainParametersType does nothing while it is
     * null.
     */
    public void registedCurtainParametersView(ICurtainParametersView view){
        mView = view;
    }

    @Override
    public void curtainClicked(CurtainConfiguratorModel.CurtainParametersType curtain){
        CurtainConfiguratorManager.getInstance().setCurtainParametersType(curtain);
        // Toggles are updated from the stored value before the page moves on.
        printCurtainParametersType();

        CurtainConfiguratorManager.getInstance().moveToFragment(WindowDimensionsFragment.class);
    }

    @Override
    public void onResume() {
        printCurtainParametersType();
    }

    @Override
    public void init() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onPause() {}

    /**
     * Maps the stored type to the two toggles. ONE_SIDE turns one on and two off, TWO_SIDE does
     * the reverse, no type turns both off, and any other value leaves them unchanged.
     */
    public void printCurtainParametersType() {
        if(mView!=null) {
            CurtainConfiguratorModel.CurtainParametersType curtainParametersType = CurtainConfiguratorManager.getInstance().getCurtainParametersType();
            if(curtainParametersType!=null){
                switch (curtainParametersType) {
                    case ONE_SIDE:
                        mView.toggleOneCurtain(true);
                        mView.toggleTwoCurtain(false);
                        break;
                    case TWO_SIDE:
                        mView.toggleOneCurtain(false);
                        mView.toggleTwoCurtain(true);
                        break;
                    default:
                        break;
                }
            }else{
                mView.toggleOneCurtain(false);
                mView.toggleTwoCurtain(false);
            }
        }
    }

}
