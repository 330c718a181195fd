/*
 * Hosts one rail-shape fragment per rail type. getFragment builds each fragment by reflection from
 * curtainConfigClassList, using the rail type's index, gives it the model and this presenter, and
 * caches it per type. refreshView, which the manager calls while the presenter is registered,
 * installs the current type's fragment in the view, pushes the manager's current model into it and
 * refreshes it. Model changes go to the manager, and Next moves to the curtain page.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.fragment.ArcRailFragment;
import com.quavotia.somfyee.fragment.BaseRailFragment;
import com.quavotia.somfyee.fragment.BentOneRailFragment;
import com.quavotia.somfyee.fragment.BentTwoRailFragment;
import com.quavotia.somfyee.fragment.CurtainFragment;
import com.quavotia.somfyee.fragment.StraightRailFragment;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.manager.ICurtainConfigurCallback;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.view.IRailDimensionsView;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RailDimensionsFragmentPresenter implements IRailDimensionsFragmentPresenter,
	ICurtainConfigurCallback {
    private IRailDimensionsView view;
    private final CurtainConfiguratorManager mCurtainConfiguratorManager;

    /**
     * Positions must match RailType getIndex values, because that index picks the class. Each
     * class must have a public no-argument constructor for the reflective creation.
     */
    private List<Class<? extends BaseRailFragment>> curtainConfigClassList = Arrays.asList(
	    StraightRailFragment.class,
	    BentOneRailFragment.class,
	    BentTwoRailFragment.class,
	    ArcRailFragment.class);

    /**
     * Cache of built fragments, one per rail type. An entry is added only after a fragment is
     * created and wired successfully.
     */
    private Map<RailModel.RailType, BaseRailFragment> fragmentMap = new HashMap<>();

    public RailDimensionsFragmentPresenter(IRailDimensionsView railDimensionsFragment) {
	view = railDimensionsFragment;
	mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();

    }

    public BaseRailFragment getFragment(RailModel railModel) {
	BaseRailFragment fragment = null;
	// Reuses a fragment only if the cached value is not null. Otherwise a new one is built.
	if (fragmentMap.containsKey(railModel.getRailType()) && fragmentMap.get(railModel.getRailType()) != null) {
	    fragment = fragmentMap.get(railModel.getRailType());
	} else {
	    try {
		// For example, a rail type whose getIndex returns 2 gets a BentTwoRailFragment.
		fragment = curtainConfigClassList.get(railModel.getRailType().getIndex()).getConstructor().newInstance();
		fragment.setRailModel(railModel);
		fragment.setPresenter(RailDimensionsFragmentPresenter.this);

		// Cached after wiring, so later calls for this type get the same instance with its
		// presenter already set.
		fragmentMap.put(railModel.getRailType(), fragment);
	    }
	    catch (InstantiationException e) {
		// When any reflection step fails the stack trace is printed, nothing is cached and null is
		// returned, so the next call tries again.
		e.printStackTrace();
	    }
	    catch (IllegalAccessException e) {
		e.printStackTrace();
	    }
	    catch (InvocationTargetException e) {
		e.printStackTrace();
	    }
	    catch (NoSuchMethodException e) {
		e.printStackTrace();
	    }
	}
	return fragment;
    }

    @Override
    public void onResume() {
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
    public void moveToFragment(int index) {
	// not need
    }

    @Override
    public void refreshView(boolean isReset) {
	BaseRailFragment fragment = getFragment(mCurtainConfiguratorManager.getRailModel());
	this.view.setFragment(fragment);
	// The model is pushed again even for a cached fragment. The fragment kept the model it was
	// created with, and this makes it show the manager's current one.
	fragment.setRailModel(mCurtainConfiguratorManager.getRailModel());
	fragment.refreshView(isReset);

    }

    @Override
    public void openSearchActivity() {

    }

    @Override
    public void invalidateModel(RailModel railmodel) {
	mCurtainConfiguratorManager.invalidateModel(railmodel);
    }

    @Override
    public void nextClick() {
	// Next always goes to the curtain page, whatever the rail type.
	mCurtainConfiguratorManager.moveToFragment(CurtainFragment.class);
    }

    @Override
    public RailModel getModel() {
	return mCurtainConfiguratorManager.getRailModel();
    }

    @Override
    public RailModel getModel(RailModel.RailType railType) {
	return mCurtainConfiguratorManager.getRailModel(railType);
    }
}
