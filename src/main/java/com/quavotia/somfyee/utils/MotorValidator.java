/*
 * Picks motors for a curtain from hard-coded tables of motor names. The tables are keyed on rail
 * type, real rail length and material weight band, and the result is then filtered by motor
 * technology. valid first copies its inputs into the fields. The per-rail-type table methods and
 * getMotorFromText read those fields, so they give meaningful results only after valid has set
 * them for the current call. Each table cell is a comma-separated list of names. getMotorFromText
 * turns that list into the matching Motor objects from the supplied collection.
 */
package com.quavotia.somfyee.utils;

import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.model.json.Motor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MotorValidator implements IMotorValidator {

    /**
     * Snapshot of the caller's motors for the current valid call. getMotorFromText searches it.
     */
    private List<Motor> mMotors;
    private CurtainConfiguratorModel mModel;
    /**
     * Length used by every table. Each table splits it at its own bounds, some with < and some
     * with <=.
     */
    private double mRealRailLenght;
    private CurtainConfiguratorModel.CurtainMaterialWeight mCurtainMaterialWeight;

    @Override
    public Collection<Motor> valid(Collection<Motor> motors, CurtainConfiguratorModel model) {

        // Copying means later changes to the caller's collection do not affect this lookup.
        mMotors = new ArrayList<>(motors);
        mModel = model;
        mRealRailLenght = mModel.getRailModel().getRealRailLenght();
        mCurtainMaterialWeight = mModel.getCurtainMaterialWeight();

        List<Motor> motorList = new ArrayList<>();


        // A rail type not listed here leaves motorList empty, so valid returns an empty
        // collection.
        switch (model.getRailModel().getRailType()) {

            case STRAIGHT:
                //A,B
                motorList = ABValid();
                break;
            case BENT_ONE_RADIUS:
                //C,D
                motorList = CDValid();
                break;
            case BENT_TWO_RADIUS:
                //E,F
                motorList = EFValid();
                break;
            case ARC:
                //H,G
                motorList = GHvalid();
                break;
        }


        // Table selection and technology filtering are separate steps, so a name from a table can
        // still be dropped here.
        return filtrBaseOnMotorType(motorList, model.getCurtainMotorType());
    }

    /**
     * Keeps a motor when its technology is empty or equals the selected type's string, ignoring
     * case. Example: technology "" is kept for any type, and a technology differing from the
     * type's string is dropped. The input order is preserved.
     */
    private List<Motor> filtrBaseOnMotorType(List<Motor> motors, CurtainConfiguratorModel.CurtainMotorType curtainMotorType) {
        List<Motor> list = new ArrayList<>();
        for (Motor motor : motors) {
            if (motor.getTechnology().isEmpty() ||
                    motor.getTechnology().equalsIgnoreCase(curtainMotorType.getType())
                    ) {
                list.add(motor);
            }
        }
        return list;
    }

    /**
     * Arc rails. Rows are length < 3, < 6 and < 8, and each row is split into ONE_SIDE versus any
     * other parameters type. A length of 8 or more, or a weight band missing from the matching
     * switch, returns the empty list. Example: length 4.5, two-sided, W10_15KG selects only the
     * two Glydea 60e motors.
     */
    private List<Motor> GHvalid() {
        List<Motor> motors = new ArrayList<>();
        // NO_SELECTED is grouped with the lightest bands in every table.
        if (mRealRailLenght < 3) {
            if (mModel.getCurtainParametersType() == CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE) {
                    switch (mCurtainMaterialWeight) {
                        case NO_SELECTED:
                        case WLESS_10KG:
                        case W10_15KG:
                        case W15_20KG:
                        case W20_25KG:
                        case W25_30KG:
                        case W30_35KG:
                            //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                            motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");
                            break;
                    }
            } else {
                    switch (mCurtainMaterialWeight) {
                        case NO_SELECTED:
                        case WLESS_10KG:
                        case W10_15KG:
                        case W15_20KG:
                        case W20_25KG:
                        case W25_30KG:

                            //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                            motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");
                            break;
                    }
            }
        } else if (mRealRailLenght < 6) {
            if (mModel.getCurtainParametersType() == CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE) {
                    switch (mCurtainMaterialWeight) {
                        case NO_SELECTED:
                        case WLESS_10KG:
                        case W10_15KG:
                            //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                            motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");
                            break;
                        case W15_20KG:
                        case W20_25KG:
                        case W25_30KG:
                        case W30_35KG:
                            //Glydea 60e WT, Glydea 60e DCT
                            motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                            break;
                    }
            } else {
                    switch (mCurtainMaterialWeight) {
                        case NO_SELECTED:
                        case WLESS_10KG:
                            //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                            motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");
                            break;
                        case W10_15KG:
                        case W15_20KG:
                        case W20_25KG:
                        case W25_30KG:
                            //Glydea 60e WT, Glydea 60e DCT
                            motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                            break;
                    }
            }
        } else if (mRealRailLenght < 8) {
            if (mModel.getCurtainParametersType() == CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE) {
                    switch (mCurtainMaterialWeight) {
                        case NO_SELECTED:
                        case WLESS_10KG:
                        case W10_15KG:
                        case W15_20KG:
                        case W20_25KG:
                            //Glydea 60e WT, Glydea 60e DCT
                            motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                            break;
                    }
            } else {
                    switch (mCurtainMaterialWeight) {
                        case NO_SELECTED:
                        case WLESS_10KG:
                        case W10_15KG:
                        case W15_20KG:
                            //Glydea 60e WT, Glydea 60e DCT
                            motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                            break;
                    }
            }
        }
        return motors;
    }

    /**
     * Bent rails with two radii. There is no one-side or two-side split here. The first bound is
     * inclusive (<= 3) and the later ones are strict. Example: at exactly 3 with W10_15KG all four
     * Glydea motors are returned, while 3.5 with the same weight gives only the 60e pair. Lengths
     * of 10 or more return an empty list.
     */
    private List<Motor> EFValid() {
        List<Motor> motors = new ArrayList<>();
        if (mRealRailLenght <= 3) {
            switch (mCurtainMaterialWeight) {

                case NO_SELECTED:
                case WLESS_10KG:
                case W10_15KG:
                    //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");

                    break;
                case W15_20KG:
                case W20_25KG:
                case W25_30KG:
                case W30_35KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                    break;
            }
        } else if (mRealRailLenght < 6) {
            switch (mCurtainMaterialWeight) {

                case NO_SELECTED:
                case WLESS_10KG:
                    //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");

                    break;
                case W10_15KG:
                case W15_20KG:
                case W20_25KG:
                case W25_30KG:
                case W30_35KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                    break;
            }
        } else if (mRealRailLenght < 10) {
            switch (mCurtainMaterialWeight) {


                case NO_SELECTED:
                case WLESS_10KG:
                case W10_15KG:
                case W15_20KG:
                case W20_25KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                    break;
            }
        }
        return motors;
    }

    /**
     * Bent rails with one radius. Bounds are < 3, < 6, <= 10 and <= 12, and anything longer
     * returns an empty list. The < 6 and <= 10 rows select the same lists. Example: 10.0 falls in
     * the third row, while 10.5 falls in the fourth, which lists bands only up to W30_35KG.
     */
    private List<Motor> CDValid() {
        List<Motor> motors = new ArrayList<>();


        if (mRealRailLenght < 3) {
            switch (mCurtainMaterialWeight) {

                case NO_SELECTED:
                case WLESS_10KG:
                case W10_15KG:
                case W15_20KG:
                case W20_25KG:
                case W25_30KG:
                case W30_35KG:
                    //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");

                    break;

                case W35_40KG:
                case W40_45KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                    break;
            }
        } else if (mRealRailLenght < 6) {
            switch (mCurtainMaterialWeight) {

                case NO_SELECTED:
                case WLESS_10KG:
                case W10_15KG:
                case W15_20KG:
                case W20_25KG:
                    //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");

                    break;
                case W25_30KG:
                case W30_35KG:
                case W35_40KG:
                case W40_45KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                    break;
            }
        } else if (mRealRailLenght <= 10) {
            switch (mCurtainMaterialWeight) {

                case NO_SELECTED:
                case WLESS_10KG:
                case W10_15KG:
                case W15_20KG:
                case W20_25KG:
                    //Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");
                    break;
                case W25_30KG:
                case W30_35KG:
                case W35_40KG:
                case W40_45KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                    break;
            }
        } else if (mRealRailLenght <= 12) {
            switch (mCurtainMaterialWeight) {


                case NO_SELECTED:
                case WLESS_10KG:
                case W10_15KG:
                case W15_20KG:
                case W20_25KG:
                case W25_30KG:
                case W30_35KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                    break;
            }
        }


        return motors;
    }

    /**
     * Straight rails. There are two rows, <= 10 and <= 12, and anything over 12 returns an empty
     * list. This is the only table that lists the Irismo motors and bands up to W55_60KG. Example:
     * length 11 with W35_40KG gives only the Glydea 60e pair. Length 9 with the same weight also
     * gets Irismo 45 wirefree.
     */
    private List<Motor> ABValid() {
        List<Motor> motors = new ArrayList<>();


        if (mRealRailLenght <= 10) {
            switch (mCurtainMaterialWeight) {

                case NO_SELECTED:
                case WLESS_10KG:
                case W10_15KG:
                case W15_20KG:
                case W20_25KG:
                case W25_30KG:
                case W30_35KG:

                    //Irismo 35 WT, Irismo 35 DCT, Irismo 35 RTS, Irismo 35 Mini, Irismo 45 wirefree, Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Irismo 35 WT, Irismo 35 DCT, Irismo 35 RTS, Irismo 35 Mini, Irismo 45 wirefree, Glydea 35e WT, Glydea 35e DCT, Glydea 60e WT, Glydea 60e DCT");

                    break;


                case W35_40KG:
                case W40_45KG:
                    //Irismo 45 wirefree, Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Irismo 45 wirefree, Glydea 60e WT, Glydea 60e DCT");

                    break;
                case W45_50KG:
                case W50_55KG:
                case W55_60KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");

                    break;
            }
        } else if (mRealRailLenght <= 12) {
            switch (mCurtainMaterialWeight) {

                case NO_SELECTED:
                case WLESS_10KG:
                case W10_15KG:
                case W15_20KG:
                case W20_25KG:
                case W25_30KG:
                case W30_35KG:
                    //Irismo 45 wirefree, Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Irismo 45 wirefree, Glydea 60e WT, Glydea 60e DCT");
                    break;

                case W35_40KG:
                case W40_45KG:
                case W45_50KG:
                case W50_55KG:
                    //Glydea 60e WT, Glydea 60e DCT
                    motors = getMotorFromText("Glydea 60e WT, Glydea 60e DCT");
                    break;
            }
        }


        return motors;
    }

    /**
     * Matches by trimmed name, ignoring case. The outer loop runs over mMotors, so the result
     * follows the catalogue's order rather than the order of names in the text. Every catalogue
     * entry with a matching name is added, so catalogue duplicates appear twice. A name with no
     * catalogue entry is simply absent from the result.
     */
    List<Motor> getMotorFromText(String motorNames) {
        List<Motor> motors = new ArrayList<>();
        String[] motorNameSplit = motorNames.split(",");

        for (Motor motor : mMotors) {
            for (String motorName : motorNameSplit) {
                if (motorName.trim().equalsIgnoreCase(motor.getName().trim()))
                    motors.add(motor);
            }

        }

        return motors;
    }
}
