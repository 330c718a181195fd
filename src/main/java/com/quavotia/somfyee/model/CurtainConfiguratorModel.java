/*
 * Holds the choices of one curtain configuration: curtain type, one- or two-sided parameters, rail
 * model, material weight, installation, motor type and window width, which starts at 0.5. It also
 * defines the default rail sizes and angle that the rail classes start from and return to on
 * clean. The nested enums carry string resource ids and resolve them through the application
 * instance each time text is asked for. Their text therefore comes from the resources current at
 * that call.
 */
package com.quavotia.somfyee.model;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.R;

public class CurtainConfiguratorModel {


    /**
     * 90 degrees, the starting and reset bend angle in RailBentOne.
     */
    public static final double ANGEL_DEFAULT_ANGEL = 90.0;
    /**
     * 5.0 / 100.0 gives 0.05. RailArc uses it for its rise and RailBentOne for its second straight
     * length, both at start and on clean.
     */
    public static final double L2_DEFAULT_SIZE = 5.0 / 100.0;
    /**
     * 30.0 / 100.0 gives 0.3, the starting and reset radius in both rail classes.
     */
    public static final double R_DEFAULT_SIZE = 30.0 / 100.0;
    public static final double SIDE_DEFAULT_SIZE = 0.25;
    public static final double WINDOWS_DEFAULT_SIZE = 0.5;
    /**
     * Starts at WINDOWS_DEFAULT_SIZE, which is 0.5.
     */
    private double WindowDimensionWidthM = WINDOWS_DEFAULT_SIZE;
    private CurtainType mCurtainType;
    private CurtainParametersType mCurtainParametersType;
    private RailModel mRailModel;
    private CurtainMaterialWeight mCurtainMaterialWeight;
    private CurtainInstall mCurtainInstall;

    private CurtainMotorType mCurtainMotorType;

    public CurtainType getCurtainType() {
        return mCurtainType;
    }

    public void setCurtainType(CurtainType curtainType) {
        mCurtainType = curtainType;
    }

    public CurtainParametersType getCurtainParametersType() {
        return mCurtainParametersType;
    }

    public void setCurtainParametersType(CurtainParametersType curtainParametersType) {
        mCurtainParametersType = curtainParametersType;
    }

    public RailModel getRailModel() {
        return mRailModel;
    }

    public void setRailModel(RailModel railModel) {
        mRailModel = railModel;
    }

    public CurtainMaterialWeight getCurtainMaterialWeight() {
        return mCurtainMaterialWeight;
    }

    public void setCurtainMaterialWeight(CurtainMaterialWeight curtainMaterialWeight) {
        mCurtainMaterialWeight = curtainMaterialWeight;
    }

    public CurtainInstall getCurtainInstall() {
        return mCurtainInstall;
    }

    public void setCurtainInstall(CurtainInstall curtainInstall) {
        mCurtainInstall = curtainInstall;
    }

    public CurtainMotorType getCurtainMotorType() {
        return mCurtainMotorType;
    }

    public void setCurtainMotorType(CurtainMotorType curtainMotorType) {
        mCurtainMotorType = curtainMotorType;
    }

    public enum CurtainParametersType {
        ONE_SIDE(0), TWO_SIDE(1);
        private final int index;

        CurtainParametersType(int value) {
            index = value;
        }

    }

    public enum CurtainType {
        CLASSIC, RIPPLE_FOLD;
    }

    public double getWindowDimensionWidthM() {
        return WindowDimensionWidthM;
    }

    public void setWindowDimensionWidthM(double windowDimensionWidthM) {
        WindowDimensionWidthM = windowDimensionWidthM;
    }

    /**
     * Each weight band carries a representative weight inside it, for example 12 for the 10 to 15
     * kg band and 57 for 55 to 60. NO_SELECTED carries -1 and the open top band carries
     * Integer.MAX_VALUE. So a check such as getAvgWeight() > limit is false for no selection at
     * any limit of -1 or more, and true for the top band at any limit below Integer.MAX_VALUE.
     */
    public enum CurtainMaterialWeight {
        NO_SELECTED(R.string.material_weight, -1),
        WLESS_10KG(R.string.material_weight_less_10, 5),
        W10_15KG(R.string.material_weight_10_15, 12),
        W15_20KG(R.string.material_weight_15_20, 17),
        W20_25KG(R.string.material_weight_20_25, 22),
        W25_30KG(R.string.material_weight_25_30, 27),
        W30_35KG(R.string.material_weight_30_35, 32),
        W35_40KG(R.string.material_weight_35_40, 37),
        W40_45KG(R.string.material_weight_40_45, 42),
        W45_50KG(R.string.material_weight_45_50, 47),
        W50_55KG(R.string.material_weight_50_55, 52),
        W55_60KG(R.string.material_weight_55_60, 57),
        W60_MORE(R.string.material_weight_over_60, Integer.MAX_VALUE);

        private int mName;
        private int mAvgWeight;

        CurtainMaterialWeight(int resId, int avgWeight) {
            mName = resId;
            mAvgWeight = avgWeight;
        }

        @Override
        public String toString() {
            // Resolves the label on every call, so it needs the application instance to exist and
            // follows its current resources.
            return Application.getInstance().getString(mName);
        }

        public int getAvgWeight() {
            return mAvgWeight;
        }
    }

    public enum CurtainInstall {
        NO_SELECTED(R.string.install_on),
        CEILING(R.string.ceiling),
        WALL(R.string.wall);

        private int mText;

        CurtainInstall(int resId) {
            mText = resId;
        }

        @Override
        public String toString() {
            return Application.getInstance().getString(mText);
        }
    }

    public enum CurtainMotorType {

        /**
         * Each motor type holds three resource ids: a short type code, a name and a tooltip. Each
         * is resolved to text only when its getter is called.
         */
        WIRED_SOLUTION(R.string.wt, R.string.wired_solution, R.string.wired_solution_desc),
        WIRE_FREE(R.string.wf, R.string.wire_free, R.string.wire_free_desc),
        RADIO_TECHNOLOGY(R.string.rts, R.string.radio_technology, R.string.radio_technology_desc),
        DRY_CONTACT_SOLUTION(R.string.dct, R.string.dry_contact_solution, R.string.dry_contact_desc);

        private int mType;
        private int mName;
        private int mToltip;

        CurtainMotorType(int id, int name, int toltip) {
            this.mType = id;
            this.mName = name;
            this.mToltip = toltip;
        }

        public String getName() {
            return Application.getInstance().getString(mName);
        }

        public String getToltip() {
            return Application.getInstance().getString(mToltip);
        }

        public String getType() {
            return Application.getInstance().getString(mType);
        }

    }
}
