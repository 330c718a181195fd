/*
 * Drives the motor grid. It copies the available motors from ConfiguratorResultsManager and tells
 * the view to show its empty-state marker when there are none. Info-icon taps are forwarded to the
 * manager. Choosing a motor stores it, moves the pager to the controls page and refreshes the
 * view.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.adapter.ConfiguratorResultsPagerAdapter;
import com.quavotia.somfyee.fragment.ChooseControlsFragment;
import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.model.json.Motor;
import com.quavotia.somfyee.view.IChooseTheMotorFragment;

import java.util.LinkedList;
import java.util.List;

public class ChooseTheMotorFragmentPresenter implements IBaseFragmentPresenter {
    private IChooseTheMotorFragment mView;

    public ChooseTheMotorFragmentPresenter(IChooseTheMotorFragment view) {
        mView = view;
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

    public List<Motor> getMotortoChose() {
        // The returned list is a new LinkedList, so changes to it do not touch the manager's
        // collection.
        List<Motor> motorList = new LinkedList<>(ConfiguratorResultsManager.getInstance().getAviableMotorto());
        // The marker is visible exactly when the list has zero motors.
        mView.setNoItemVisible(motorList.size() == 0);
        return motorList;
    }

    public void infoIconClikedOnGridElement(Motor motor) {
        ConfiguratorResultsManager.getInstance().infoIconClikedOnGridElement(motor);
    }

    public void motorChosen(Motor motor) {
        ConfiguratorResultsManager.getInstance().setChosenMotor(motor);
        // The target page index is looked up from the adapter by fragment class, not hard-coded.
        ConfiguratorResultsManager.getInstance().goToPage(ConfiguratorResultsPagerAdapter.indexOfClass(ChooseControlsFragment.class));
        mView.refreshView();
    }
}
