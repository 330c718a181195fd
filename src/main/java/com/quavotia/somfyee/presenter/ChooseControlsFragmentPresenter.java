/*
 * Drives control selection for the chosen motor. It lists available controls from
 * ConfiguratorResultsManager and writes check states onto Control and ControlsUnit objects and
 * their selected frames. It asks the manager to refresh the pager after unit, frame and group
 * changes. While resumed it is registered as a motor-change listener, and it refreshes the view
 * whenever the motor changes.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.manager.IMotorChangeListener;
import com.quavotia.somfyee.model.json.Control;
import com.quavotia.somfyee.model.json.ControlsUnit;
import com.quavotia.somfyee.model.json.Frame;
import com.quavotia.somfyee.view.IChooseControlsFragmentView;

import java.util.ArrayList;
import java.util.Collection;

public class ChooseControlsFragmentPresenter implements IBaseFragmentPresenter, IMotorChangeListener {
    private IChooseControlsFragmentView mView;

    public ChooseControlsFragmentPresenter(IChooseControlsFragmentView chooseControlsFragment){
        mView = chooseControlsFragment;
    }


    @Override
    public void onResume() {
        // The view is redrawn first, then the presenter subscribes, so motor changes from here on
        // trigger further refreshes.
        mView.refresh();
        ConfiguratorResultsManager.getInstance().registerMotorChangeListener(this);
    }

    @Override
    public void init() {
    }

    @Override
    public void onDestroy() {
        // The listener is removed in both onDestroy and onPause.
        ConfiguratorResultsManager.getInstance().removeMotorChangeListener(this);
    }

    @Override
    public void onPause() {
        ConfiguratorResultsManager.getInstance().removeMotorChangeListener(this);
    }


    public Collection<Control> getControls(){
        return ConfiguratorResultsManager.getInstance().getAvailableControlres();
    }

    public void controlsUnitChecked(ControlsUnit group, boolean isChecked) {
        group.setChecked(isChecked);
        ConfiguratorResultsManager.getInstance().refreshPager();
    }

    /**
     * Unlike the unit, frame and group handlers, this one does not refresh the pager.
     */
    public void controlChecked(Control group, boolean isChecked) {
        group.setChecked(isChecked);
    }

    public void frameClicked(ControlsUnit controlsUnit, Frame frame, boolean isChecked) {
        // A checked frame is added to the unit's selected frames. An unchecked frame is removed
        // only if it is present.
        if(isChecked)
            controlsUnit.getSelectedFrame().add(frame);
        else
            if(controlsUnit.getSelectedFrame().contains(frame))
                controlsUnit.getSelectedFrame().remove(frame);
        ConfiguratorResultsManager.getInstance().refreshPager();
    }

    public boolean frameIsChecked(ControlsUnit controlsUnit, Frame frame) {
        return controlsUnit.getSelectedFrame().contains(frame);
    }

    public void onGroupClick(final int position) {
        // Copies the collection into a list so it can be indexed. position follows the iteration
        // order of getAvailableControlres.
        ArrayList<Control> list = new ArrayList<>(ConfiguratorResultsManager.getInstance().getAvailableControlres());
        Control control = list.get(position);
        // Inverts the current state, so each click toggles the group.
        control.setChecked(!control.getIsChecked());
        ConfiguratorResultsManager.getInstance().refreshPager();
    }

    @Override
    public void motorChanged() {
        mView.refresh();
    }

}
