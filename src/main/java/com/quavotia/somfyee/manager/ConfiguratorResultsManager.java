/*
 * Holds the results side of the configurator as a lazily created singleton: the curtain data
 * loaded by DataManager, the motor the user picked, and a cached accessory list. Creating it
 * registers with DataManager and starts a load in the device language. The two Loaded overloads
 * first store the model, then merge per-motor data into it. Pages read filtered motors, controls
 * and accessories from here, and navigation is forwarded to whichever activity registered
 * callbacks. Changing the motor notifies registered listeners and unchecks every control.
 */
package com.quavotia.somfyee.manager;

import com.quavotia.somfyee.ConfiguratorResultsActivity;
import com.quavotia.somfyee.IConfiguratorResultsActivity;
import com.quavotia.somfyee.model.AccessoryElementModel;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.model.json.CheckAbleBase;
import com.quavotia.somfyee.model.json.Control;
import com.quavotia.somfyee.model.json.ControlsUnit;
import com.quavotia.somfyee.model.json.CurtainDataModel;
import com.quavotia.somfyee.model.json.IIdNameImageGetInterface;
import com.quavotia.somfyee.model.json.Motor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class ConfiguratorResultsManager implements DataManager.IDataManagerCallbacks
{
    private static ConfiguratorResultsManager instance;

    /**
     * Current activity. goToPage and infoIconClikedOnGridElement skip it when null, but
     * goToSummary and refreshPager call it directly, so those need an activity registered.
     */
    public IConfiguratorResultsActivity mCallbacksForActivity;
    /**
     * Presenters that are told before the chosen motor is replaced.
     */
    private List<IMotorChangeListener> mMotorChangeListner = new ArrayList<>();
    private CurtainDataModel mModel;
    private Motor mMotor;
    private List<AccessoryElementModel> mAccessory;
    private List<Motor> mMotorList;

    public String mServerUrl = null;
    /**
     * Last index reported by onPageChanged; moveToNextFragment adds one to it.
     */
    private int mCurentPagePosition;
    public String currentLanguage = Locale.getDefault().getLanguage();

    /**
     * Registers before starting the load, so results of this load can reach the Loaded overloads.
     */
    private ConfiguratorResultsManager()
    {
        DataManager.getInstance().addListner(this);
        DataManager.getInstance().startLoad(Locale.getDefault().getLanguage());
    }

    public static ConfiguratorResultsManager getInstance()
    {
        if (instance == null)
            instance = new ConfiguratorResultsManager();

        return instance;
    }

    public void registerActivityCallbacks(IConfiguratorResultsActivity activity)
    {
        mCallbacksForActivity = activity;
    }

    /**
     * Clears only when the given activity is the one registered, so a closing activity does not
     * unregister one that registered after it.
     */
    public void removeActivityCallbacks(ConfiguratorResultsActivity activity)
    {
        if(mCallbacksForActivity == activity)
            mCallbacksForActivity = null;
    }

    /**
     * Pages 1 and 2 need a chosen motor; every other index is allowed.
     */
    public boolean canBeMoveToFragment(int i)
    {
        boolean canMove = true;

        switch (i)
        {
            case 1:
            case 2:
                if (mMotor == null)
                    canMove = false;
                break;
        }

        return canMove;
    }

    /**
     * Takes all motors of the loaded model and keeps those MotorValidatorModelBase accepts for the
     * curtain configuration held by CurtainConfiguratorManager. Requires mModel to be loaded.
     */
    public Collection<Motor> getAviableMotorto()
    {
        Collection<Motor> motors = mModel.getMotors().values();
        CurtainConfiguratorManager manager = CurtainConfiguratorManager.getInstance();
        return manager.validMotors(motors);
    }

    public Collection<Control> getAvailableControlres()
    {
        // Controls come from the chosen motor's own map; the model's controls map is only checked
        // for null. With no motor chosen, an empty list is returned.
        return mMotor != null && mModel.getControls() != null ? mMotor.getControlsIds().values() : new ArrayList<>();
    }

    public void goToPage(int position)
    {
        if (mCallbacksForActivity != null)
        {
            mCallbacksForActivity.moveToFragment(position);
        }
    }

    public Motor getChosenMotor()
    {
        return mMotor;
    }

    /**
     * Listeners run before mMotor changes, so a listener reading getChosenMotor still sees the old
     * motor. After the swap, all controls and units in the model are unchecked, even when the same
     * motor is set again.
     */
    public void setChosenMotor(Motor motor)
    {
        for (int i = 0; i < mMotorChangeListner.size(); i++)
        {
            mMotorChangeListner.get(i).motorChanged();
        }

        mMotor = motor;
        cleanSelectedControls();
    }

    @Override
    public void Loaded(CurtainDataModel dataBack)
    {
        mModel = dataBack;
    }

    /**
     * Matches each model motor to incoming data by id and attaches that data; mModel must already
     * be set by the other overload. If the chosen motor has that id, setChosenMotor runs again,
     * which also clears the control selections.
     */
    @Override
    public void Loaded(List<com.quavotia.somfyee.model.json.poi.Motor> dataBack)
    {
        for (Motor motor : mModel.getMotors().values())
        {
            for (com.quavotia.somfyee.model.json.poi.Motor motorData : dataBack)
            {
                if (motor.getId().equals(motorData.id))
                {
                    motor.setdata(motorData);

                    if(getChosenMotor()!=null && getChosenMotor().getId().equals(motor.getId()))
                        setChosenMotor(motor);
                }
            }
        }
    }

    /**
     * Built once and cached until cleanAccessorySelection clears it. CLASSIC and RIPPLE_FOLD pick
     * their own lists, and no curtain type picks the none-curtain list.
     */
    public List<AccessoryElementModel> getAccesoryList()
    {
        if (getmAccessory() == null)
        {
            CurtainConfiguratorModel.CurtainType curtainType = CurtainConfiguratorManager.getInstance().getCurtainType();
            AccessoryMananger mananger = new AccessoryMananger();
            if (curtainType != null)
            {
                switch (curtainType)
                {
                    case CLASSIC:
                        setmAccessory(mananger.getClassicCurtainAccessory());
                        break;

                    case RIPPLE_FOLD:
                        setmAccessory(mananger.getRippleFoldCurtain());
                        break;
                }
            }
            else
            {
                setmAccessory(mananger.getNoneCurtainAccessory());
            }

            // Zero-quantity items are collected first and removed after the loops, because
            // removing from the list while iterating it would throw
            // ConcurrentModificationException.
            List<AccessoryElementModel> listToRemoved = new ArrayList<>();
            for (AccessoryElementModel accessoryElementModel : getmAccessory())
                if (accessoryElementModel.getQuantity() == 0)
                    listToRemoved.add(accessoryElementModel);

            // Every remaining accessory starts checked.
            for (AccessoryElementModel accessoryElementModel : getmAccessory())
                accessoryElementModel.setChecked(true);

            getmAccessory().removeAll(listToRemoved);
        }
        return getmAccessory();
    }

    public void goToSummary()
    {
        mCallbacksForActivity.moveToSumary();
    }

    /**
     * A checked control counts only when it has no units; otherwise its checked units are listed
     * instead. E.g. a checked control with units A (checked) and B yields just A.
     */
    public List<CheckAbleBase> getSelectedControls()
    {
        List<CheckAbleBase> list = new ArrayList<>();
        for (Control control : getAvailableControlres())
        {

            if (control.getIsChecked() && control.getControlsUnit().size() == 0)
                list.add(control);

            for (ControlsUnit item : control.getControlsUnit().values())
            {
                if (item.getIsChecked())
                    list.add(item);
            }
        }
        return list;
    }

    /**
     * Unlike getSelectedControls, a checked control is listed even when it has units, so the same
     * example yields the control and A.
     */
    public List<CheckAbleBase> getFrameControls()
    {
        List<CheckAbleBase> list = new ArrayList<>();
        for (Control control : getAvailableControlres())
        {
            if (control.getIsChecked())
                list.add(control);

            for (ControlsUnit item : control.getControlsUnit().values())
            {
                if (item.getIsChecked())
                    list.add(item);
            }
        }
        return list;
    }

    /**
     * Walks every controls unit in the model, not only those belonging to the chosen motor.
     */
    public List<IIdNameImageGetInterface> getSelectedFrames()
    {
        List<IIdNameImageGetInterface> list = new ArrayList<>();
        for (ControlsUnit controlsUnit : mModel.getControlsUnits().values())
        {
            list.addAll(controlsUnit.getSelectedFrame());
        }

        return list;
    }

    /**
     * Needs getAccesoryList to have built the list first. Skips unchecked items and those whose
     * quantity is zero.
     */
    public List<AccessoryElementModel> getSelectedAccessory()
    {
        List<AccessoryElementModel> list = new ArrayList<>();
        for (AccessoryElementModel accessoryElementModel : getmAccessory())
            if (accessoryElementModel.isChecked() && accessoryElementModel.getQuantity() != 0)
                list.add(accessoryElementModel);
        return list;
    }

    public void registerMotorChangeListener(IMotorChangeListener chooseControlsFragmentPresenter)
    {
        mMotorChangeListner.add(chooseControlsFragmentPresenter);
    }

    public void removeMotorChangeListener(IMotorChangeListener chooseControlsFragmentPresenter)
    {
        mMotorChangeListner.remove(chooseControlsFragmentPresenter);
    }

    public void refreshPager()
    {
        mCallbacksForActivity.refreshView();
    }

    /**
     * Control check states are kept. Only the motor and the cached accessory list are dropped, so
     * the next getAccesoryList rebuilds from the current curtain type.
     */
    public void cleanConfiguration()
    {
        mMotor = null;
        cleanAccessorySelection();
    }

    /**
     * Requires mModel to be loaded. Resets the check state of every unit and control in the model,
     * regardless of the chosen motor.
     */
    public void cleanSelectedControls()
    {
        for (ControlsUnit item : mModel.getControlsUnits().values())
            item.setChecked(false);

        for (Control control : mModel.getControls().values())
            control.setChecked(false);
    }

    public void cleanAccessorySelection()
    {
        setmAccessory(null);
    }

    /**
     * Acts only when an activity is registered.
     */
    public void infoIconClikedOnGridElement(Motor motor)
    {
        if (mCallbacksForActivity != null)
        {
            mCallbacksForActivity.setMotorOnFrame(motor);
            mCallbacksForActivity.showFrame();
        }
    }

    public void moveToNextFragment()
    {
        goToPage(mCurentPagePosition + 1);
    }

    public void onPageChanged(int position)
    {
        mCurentPagePosition = position;
    }

    public List<AccessoryElementModel> getmAccessory()
    {
        return mAccessory;
    }

    public void setmAccessory(List<AccessoryElementModel> mAccessory)
    {
        this.mAccessory = mAccessory;
    }

    public void reloadMotor(String language)
    {
        DataManager.getInstance().reloadMotor(language);
    }
}
