/*
 * Drives the rail type list. A clicked position becomes a RailType by enum declaration order and
 * is stored in CurtainConfiguratorManager. The view is then refreshed and the manager advances to
 * the next page. The lifecycle hooks do nothing.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.view.IRailTypeFragmentView;

public class RailTypeFragmentPreseter implements IRailTypeFragmentPresenter {

    private IRailTypeFragmentView mView;
    private CurtainConfiguratorManager mCurtainConfiguratorManager;

    public RailTypeFragmentPreseter(IRailTypeFragmentView view) {
        mView = view;
	    mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();

    }

    @Override
    public RailModel.RailType getSelectedRailType() {
	return mCurtainConfiguratorManager.getRailType();
    }

    @Override
    public void listElementWasClicked(int position) {

	// position must be within RailType.values(); for example, 0 selects the first declared type.
	mCurtainConfiguratorManager.setRailType(RailModel.RailType.values()[position]);
	// The view is refreshed before the page advances, so the list shows the new selection.
	mView.refreshView();
	CurtainConfiguratorManager.getInstance().moveToNextFragment();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void init() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }
}
