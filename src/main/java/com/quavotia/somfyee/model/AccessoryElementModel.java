/*
 * Describes one accessory line: a string resource id for its text, an id, a unit, a checked flag
 * and a quantity. The quantity starts at 1. When a calculator is set, every getQuantity call
 * recomputes the quantity from it and overwrites the stored value. getFormatedQuantityString turns
 * the quantity into text according to the unit.
 */
package com.quavotia.somfyee.model;

import android.support.annotation.NonNull;

import com.quavotia.somfyee.utils.Utility;

public class AccessoryElementModel {
    private int mResDescription;
    private int mId;
    private double mQuantity;
    private boolean mChecked;

    private UnitEnume unit;
    private IcalcQuantityInterface calc;

    {
        mQuantity = 1;
    }

    public AccessoryElementModel(int resDescription, int id, UnitEnume unit) {
        mResDescription = resDescription;
        this.mId = id;
        this.unit = unit;
    }
    public AccessoryElementModel(int resDescription, int id, UnitEnume unit,IcalcQuantityInterface calc) {
        mResDescription = resDescription;
        this.mId = id;
        this.unit = unit;
        this.calc = calc;
    }

    /**
     * The Double is unboxed on assignment, so passing null throws NullPointerException.
     */
    public AccessoryElementModel(int resDescription, int id, Double mQuantity,UnitEnume unit) {
        mResDescription = resDescription;
        this.mId = id;
        this.mQuantity = mQuantity;
        this.unit = unit;
    }


    public interface IcalcQuantityInterface {

        double calcQuantityInterface();
    }

    @NonNull
    public String getFormatedQuantityString() {
        String quantText = "";
        // A null unit makes the switch throw NullPointerException, and a unit that matches neither
        // case gives an empty string. PIECE uses Math.round, so 2.5 shows as "3" and 2.4 as "2".
        switch (getUnit()) {
            case METER: {
                quantText += Utility.roundTwoDecimals(getQuantity());
            }
            break;
            case PIECE: {
                quantText += Math.round(getQuantity());
            }
            break;
        }
        return quantText;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getDescription() {
        return mResDescription;
    }

    public void setDescription(int resDescription) {
        this.mResDescription = resDescription;
    }

    public double getQuantity() {
        if (calc != null) {
            mQuantity = calc.calcQuantityInterface();
        }
        return mQuantity;
    }

    /**
     * With a calculator set, this value lasts only until the next getQuantity call replaces it.
     */
    public void setQuantity(Double quantity) {
        this.mQuantity = quantity;
    }

    public UnitEnume getUnit() {
        return unit;
    }

    public void setUnit(UnitEnume unit) {
        this.unit = unit;
    }


    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public IcalcQuantityInterface getCalc() {
        return calc;
    }

    public void setCalc(IcalcQuantityInterface calc) {
        this.calc = calc;
    }
}
