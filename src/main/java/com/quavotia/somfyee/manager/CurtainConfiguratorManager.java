/*
 * Drives the curtain configuration wizard as a lazily created singleton. It holds one
 * CurtainConfiguratorModel, a cache with one RailModel per rail type, and the registered page
 * callbacks. Setters write into the model; those for the parameters type, window width and rail
 * choice then call refresh so every callback redraws. Navigation asks canBeMoveToFragment before
 * telling callbacks to switch pages, and onPageChange clears the data of the page entered and of
 * all later pages. The callback list is read and changed only while holding its own lock.
 */
package com.quavotia.somfyee.manager;

import android.support.v4.app.Fragment;

import com.quavotia.somfyee.adapter.CurtainConfiguratorPagerAdapter;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.model.json.Motor;
import com.quavotia.somfyee.utils.MotorValidatorModelBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurtainConfiguratorManager
{
    private static CurtainConfiguratorManager instance;
    /**
     * The allowed window width runs from this value to mWindowDimensionMaxSize inclusive;
     * canBeMoveToFragment blocks page 2 and beyond outside that range.
     */
    public static final double mWindowDimensionMinSize = 0.05;
    public static final double mWindowDimensionDefault = CurtainConfiguratorModel.WINDOWS_DEFAULT_SIZE;
    public static final double mWindowDimensionMaxSize = 15;
    public static final double mRMinSize = 0.3;
    public static final double mAngeMinSize = 0;
    public static final double mAngleMaxSize = 90;
    /**
     * Every method here that touches this list synchronizes on the list itself.
     */
    public final List<ICurtainConfigurCallback> callbacks = new ArrayList<>();

    private CurtainConfiguratorModel model;


    /**
     * Filled lazily by getRailModel and setRailType, so each type keeps its settings while the
     * user switches rail types.
     */
    private Map<RailModel.RailType, RailModel> mRailModels;
    private int mCurrnetFragmentIndex = 0;

    private CurtainConfiguratorManager()
    {
        mRailModels = new HashMap<>();
        model = new CurtainConfiguratorModel();
    }

    public static CurtainConfiguratorManager getInstance()
    {
        if (instance == null)
            instance = new CurtainConfiguratorManager();
        return instance;
    }

    public double getWindowDimensionMinSize()
    {
        return mWindowDimensionMinSize;
    }

    /**
     * next tells callbacks whether the change came from moving forward; only
     * resetDataForMoveToFragment can pass true.
     */
    private void refresh(boolean next)
    {
        synchronized (callbacks)
        {
            for (int i = 0; i < callbacks.size(); i++)
            {
                ICurtainConfigurCallback callback = callbacks.get(i);
                callback.refreshView(next);
            }
        }
    }

    /**
     * Silently ignores positions the current model does not allow.
     */
    public void moveToFragment(int position)
    {
        if (canBeMoveToFragment(position))
        {
            synchronized (callbacks)
            {
                for (int i = 0; i < callbacks.size(); i++)
                {
                    ICurtainConfigurCallback callback = callbacks.get(i);
                    callback.moveToFragment(position);
                }
            }
        }
    }

    public void Search()
    {
        synchronized (callbacks)
        {
            for (int i = 0; i < callbacks.size(); i++)
            {
                ICurtainConfigurCallback callback = callbacks.get(i);
                callback.openSearchActivity();
            }
        }
    }

    public CurtainConfiguratorModel.CurtainParametersType getCurtainParametersType()
    {
        return model.getCurtainParametersType();
    }

    /**
     * Changing the parameters type empties and recalculates every cached rail model and deselects
     * the rail before redrawing.
     */
    public void setCurtainParametersType(CurtainConfiguratorModel.CurtainParametersType parameter)
    {
        model.setCurtainParametersType(parameter);
        cleanRailmodels();
        model.setRailModel(null);

        refresh(false);
    }

    private void cleanRailmodels()
    {
        for (RailModel railModel : mRailModels.values())
        {
            railModel.clean();
            railModel.calcRail();
        }
    }

    /**
     * Later calls return the same instance for the type until invalidateModel replaces it.
     */
    public RailModel getRailModel(RailModel.RailType type)
    {
        if (!mRailModels.containsKey(type))
            mRailModels.put(type, RailModel.getInstance(type));
        return mRailModels.get(type);
    }

    public double getWindowDimensionMaxSize()
    {
        return mWindowDimensionMaxSize;
    }

    public double getWindowDimension()
    {
        return model.getWindowDimensionWidthM();
    }

    /**
     * The width goes to the model and to every rail type's model, creating missing ones through
     * getRailModels, so switching rail type later keeps the width.
     */
    public void setWindowDimension(double windowDimension)
    {
        model.setWindowDimensionWidthM(windowDimension);
        for (RailModel railModel : getRailModels())
            railModel.setWindowWidth(windowDimension);

        refresh(false);
    }

    /**
     * Returns one model per RailType value, in enum order.
     */
    private List<RailModel> getRailModels()
    {
        ArrayList<RailModel> railModels = new ArrayList<>();
        for (RailModel.RailType type : RailModel.RailType.values())
        {
            railModels.add(getRailModel(type));
        }

        return railModels;
    }

    public void addRegisteredListner(ICurtainConfigurCallback window)
    {
        synchronized (callbacks)
        {
            callbacks.add(window);
        }
    }

    public void removeRegisteredListner(ICurtainConfigurCallback window)
    {
        synchronized (callbacks)
        {
            callbacks.remove(window);
        }
    }

    /**
     * The cases have no breaks, so entering a page runs its own case and every case below it. E.g.
     * entering page 2 cleans the rail models and clears weight, type, install and motor type; page
     * 0 also resets the width and the rail. Pages 5 and 6 match no case and reset nothing.
     */
    public void resetDataForMoveToFragment(int postion)
    {
        // each page resets its own data and that of all later pages
        switch (postion)
        {
            case 0:
                // setWindowDimension and setRailModel each refresh on their own, so entering page
                // 0 triggers several redraws.
                setWindowDimension(mWindowDimensionDefault);
            case 1:
                setRailModel(null);
            case 2:
                cleanRailmodels();
            case 3:
                model.setCurtainMaterialWeight(CurtainConfiguratorModel.CurtainMaterialWeight.NO_SELECTED);
                model.setCurtainType(null);
                model.setCurtainInstall(null);
            case 4:
                model.setCurtainMotorType(null);
                break;
        }

        // true when moving forward to a later page
        refresh(lastIntex < postion);

        // Stored for the next call's direction check; it starts at 0.
        lastIntex = postion;
    }

    /**
     * The checks chain through fall-through. Case 6 checks the motor type, then falls into the
     * rail validity check of 4/5, rail presence for 3, the width range for 2 and the parameters
     * type for 1. Any failed check breaks out with canMove still false. Page 0 and indices outside
     * 0 to 6 are always allowed.
     */
    public boolean canBeMoveToFragment(int i)
    {
        boolean canMove = false;

        // a page is reachable only if every earlier page is valid
        switch (i)
        {
            case 0:
                canMove = true;
                break;

            case 6:
                if (model.getCurtainMotorType() == null)
                    break;
            case 4:
            case 5:
                if (model.getRailModel() == null || !model.getRailModel().isValid())
                    break;
            case 3:
                if (model.getRailModel() == null)
                    break;
            case 2:
                if (model.getWindowDimensionWidthM() < getWindowDimensionMinSize() || model.getWindowDimensionWidthM() > getWindowDimensionMaxSize())
                    break;
            case 1:
                if (model.getCurtainParametersType() == null)
                    break;
                canMove = true;
                break;

            default:
                canMove = true;
                break;
        }

        return canMove;
    }


    public RailModel.RailType getRailType()
    {
        // Null when no rail has been chosen.
        return model.getRailModel() == null ? null : model.getRailModel().getRailType();
    }

    /**
     * Reuses the cached model for the type, so its earlier settings come back.
     */
    public void setRailType(RailModel.RailType railType)
    {
        if (!mRailModels.containsKey(railType))
            mRailModels.put(railType, RailModel.getInstance(railType));

        RailModel railModel = mRailModels.get(railType);

        setRailModel(railModel);
    }

    /**
     * Side effect: with no rail chosen, this selects STRAIGHT and triggers a refresh.
     */
    public RailModel getRailModel()
    {
        if (model.getRailModel() == null)
            setRailType(RailModel.RailType.STRAIGHT);

        return model.getRailModel();
    }

    public void setRailModel(RailModel railModel)
    {
        // The identity check avoids redrawing when the same instance is set again.
        if (model.getRailModel() != railModel)
        {
            model.setRailModel(railModel);
            refresh(false);
        }
    }

    /**
     * Replaces the cache entry for the model's type but does not change which rail the
     * configuration has selected.
     */
    public void invalidateModel(RailModel railmodel)
    {
        mRailModels.put(railmodel.getRailType(), railmodel);

        refresh(false);
    }

    /**
     * Install applies only to straight rails. For any other rail, for no rail, and when unset,
     * NO_SELECTED is returned.
     */
    public CurtainConfiguratorModel.CurtainInstall getCurtainInstall()
    {
        CurtainConfiguratorModel.CurtainInstall value = model.getCurtainInstall();
        if (value == null || getRailType() != RailModel.RailType.STRAIGHT)
            value = CurtainConfiguratorModel.CurtainInstall.NO_SELECTED;
        return value;
    }

    public void setCurtainInstall(CurtainConfiguratorModel.CurtainInstall curtainInstall)
    {
        model.setCurtainInstall(curtainInstall);
    }

    public CurtainConfiguratorModel.CurtainMaterialWeight getCurtainMaterialWeight()
    {
        CurtainConfiguratorModel.CurtainMaterialWeight value = model.getCurtainMaterialWeight();

        // Null is reported as NO_SELECTED, so callers never receive null.
        if (value == null)
            value = CurtainConfiguratorModel.CurtainMaterialWeight.NO_SELECTED;
        else
            value = model.getCurtainMaterialWeight();
        return value;
    }

    /**
     * Unlike the width and rail setters, this setter and the curtain type, motor type and install
     * setters do not call refresh.
     */
    public void setCurtainMaterialWeight(CurtainConfiguratorModel.CurtainMaterialWeight curtainWeight)
    {
        model.setCurtainMaterialWeight(curtainWeight);
    }

    public double getAngleMinSize()
    {
        return mAngeMinSize;
    }

    public double getAngleMaxSize()
    {
        return mAngleMaxSize;
    }

    public CurtainConfiguratorModel.CurtainType getCurtainType()
    {
        return model.getCurtainType();
    }

    public void setCurtainType(CurtainConfiguratorModel.CurtainType type)
    {
        model.setCurtainType(type);
    }

    public CurtainConfiguratorModel.CurtainMotorType getCurtainMotorType()
    {
        return model.getCurtainMotorType();
    }

    public void setCurtainMotorType(CurtainConfiguratorModel.CurtainMotorType type)
    {
        model.setCurtainMotorType(type);
    }

    /**
     * Each call creates a new validator that filters against the current model state.
     */
    public Collection<Motor> validMotors(Collection<Motor> motors)
    {
        return new MotorValidatorModelBase().valid(motors, model);
    }

    /**
     * Maps the fragment class to its pager index, then applies the same reachability check.
     */
    public void moveToFragment(Class<? extends Fragment> targetClass)
    {
        moveToFragment(CurtainConfiguratorPagerAdapter.indexOfClass(targetClass));
    }

    public double getRMinSize()
    {
        return mRMinSize;
    }

    private int lastIntex = 0;

    /**
     * Every page change also resets data from that page onward.
     */
    public void onPageChange(int position)
    {
        mCurrnetFragmentIndex = position;
        resetDataForMoveToFragment(position);
    }

    /**
     * Goes through canBeMoveToFragment, so it does nothing while the next page is not yet allowed.
     */
    public void moveToNextFragment()
    {
        moveToFragment(mCurrnetFragmentIndex + 1);
    }
}
