/*
 * Shared base for rail dimension fragments: it holds the presenter, writes a length into a text
 * field and slider pair, and clamps lengths and angles to the limits held by
 * CurtainConfiguratorManager. The presenter comes from the parent fragment on attach or from
 * setPresenter, and it is also the presenter that BaseFragmentPresenter forwards lifecycle calls
 * to. Subclasses supply setRailModel and refreshView.
 */
package com.quavotia.somfyee.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.SeekBar;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.R;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.presenter.IRailDimensionsFragmentPresenter;

public abstract class BaseRailFragment extends BaseFragmentPresenter {
    /**
     * Set in onAttach from a parent fragment or through setPresenter; stays null otherwise.
     */
    protected IRailDimensionsFragmentPresenter mPresenter;

    /**
     * Uses the unit string from R.string.m as the unit label.
     */
    public static void setLenghtVaule(SeekBar seekbar, EditText editText, double bar, double maxValue, double minValue) {
        setLenghtVaule(seekbar, editText, bar, maxValue, minValue, Application.getInstance().getText(R.string.m));

    }

    /**
     * Does nothing when either view is null, such as before binding.
     */
    public static void setLenghtVaule(SeekBar seekbar, EditText editText, double bar, double maxValue, double minValue, CharSequence mesure) {
        if (seekbar != null && editText != null) {
            // Commas become dots, so a locale that writes decimals with a comma still shows a dot.
            editText.setText(String.format(Application.getInstance().getString(R.string.mesure_double_text_format), bar, mesure).replace(",", "."));
            double max_min = maxValue - minValue;
            // Maps the value linearly onto the slider: with a range of 0.5 to 4.5 and a slider max
            // of 100, a value of 2.5 gives (2.5 - 0.5) / 4.0 * 100 = 50.
            seekbar.setProgress((int) Math.round((bar - minValue) / max_min * seekbar.getMax()));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must be a BaseFragmentPresenter whose presenter is an
        // IRailDimensionsFragmentPresenter, or the casts throw.
        if (getParentFragment() != null) {
            BaseFragmentPresenter presenter = (BaseFragmentPresenter) getParentFragment();
            mPresenter = (IRailDimensionsFragmentPresenter) presenter.getBaseFragmentPresenter();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void setPresenter(IRailDimensionsFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    abstract public void setRailModel(RailModel model);


    abstract public void refreshView(boolean isReset);

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mPresenter;
    }


    /**
     * Clamps between the window minimum and maximum; with limits 0.5 and 4.5, for example, 5.0
     * becomes 4.5 and 0.2 becomes 0.5.
     */
    protected double getValidLenght(double dimension) {
        CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        if (dimension > mCurtainConfiguratorManager.getWindowDimensionMaxSize()) {
            dimension = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
        } else if (dimension < mCurtainConfiguratorManager.getWindowDimensionMinSize()) {
            dimension = mCurtainConfiguratorManager.getWindowDimensionMinSize();
        }
        return dimension;
    }

    /**
     * Same upper limit, with the R minimum as the lower one.
     */
    protected double getValidRLenght(double dimension) {
        CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        return getValidLenght(dimension, mCurtainConfiguratorManager.getRMinSize());
    }

    /**
     * Same upper limit, with the window dimension as the lower one.
     */
    protected double getValidWindowBaseLenght(double dimension) {
        CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        return getValidLenght(dimension, mCurtainConfiguratorManager.getWindowDimension());
    }

    /**
     * The maximum is checked first, so if valeMin exceeds the window maximum, values above the
     * maximum come back as the maximum and all others as valeMin.
     */
    protected double getValidLenght(double dimension, double valeMin) {
        CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        if (dimension > mCurtainConfiguratorManager.getWindowDimensionMaxSize()) {
            dimension = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
        } else if (dimension < valeMin) {
            dimension = valeMin;
        }
        return dimension;
    }

    /**
     * Clamps an angle between the manager's angle minimum and maximum, in the same way
     * getValidLenght clamps a length.
     */
    protected double getValidAngle(double angle) {
        CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        if (angle > mCurtainConfiguratorManager.getAngleMaxSize()) {
            angle = mCurtainConfiguratorManager.getAngleMaxSize();
        } else if (angle < mCurtainConfiguratorManager.getAngleMinSize()) {
            angle = mCurtainConfiguratorManager.getAngleMinSize();
        }
        return angle;
    }


}
