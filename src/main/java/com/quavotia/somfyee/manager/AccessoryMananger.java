/*
 * Builds fixed lists of accessory entries for a curtain rail and hands out combinations of them:
 * the common list plus either the classic or the ripple fold list, or the common list alone. Most
 * entries carry a quantity calculator, an anonymous callback that reads the live configuration
 * from the CurtainConfiguratorManager singleton (rail length, install type, one or two sided
 * curtain, material weight) each time it is invoked. The lists are therefore built once, but their
 * quantities follow later changes to the configuration. Entries built with 1d get a fixed quantity
 * instead. Several entries share one calculator and so report equal quantities for the same
 * configuration.
 */
package com.quavotia.somfyee.manager;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.AccessoryElementModel;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.model.UnitEnume;
import com.quavotia.somfyee.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class AccessoryMananger {
    /**
     * The singleton is fetched once, when the class loads, and every calculator below reads the
     * configuration through it.
     */
    private static CurtainConfiguratorManager configuratorManager = CurtainConfiguratorManager.getInstance();
    private final ArrayList<AccessoryElementModel> mCommonAccessory;
    private final ArrayList<AccessoryElementModel> mClassicCurtainAccessory;
    private final ArrayList<AccessoryElementModel> mRippleFoldCurtainAccessory;

    /**
     * These two fields are the multipliers in the classic runner count and the ripple tape length,
     * and they are read each time those calculators run.
     */
    private int mRunnerMeterClassic = 10;
    private int mRunnerMeterRippler = 17;

    AccessoryMananger() {
        Application.getInstance().getApplicationContext();

        // One bracket every 0.5 m of rail
        AccessoryElementModel.IcalcQuantityInterface typeCeilingGA = new AccessoryElementModel.IcalcQuantityInterface() {
            @Override
            public double calcQuantityInterface() {
                // Example for a real rail length of 3.0: (3.0 - 0.22) / 0.5 + 1 = 6.56, which
                // rounds up to 7.
                return Math.ceil((configuratorManager.getRailModel().getRealRailLenght() - 0.22) / 0.5 + 1);
            }
        };

        AccessoryElementModel.IcalcQuantityInterface typeNonCeilingGA = new AccessoryElementModel.IcalcQuantityInterface() {
            @Override
            public double calcQuantityInterface() {
                if (configuratorManager.getCurtainInstall() == CurtainConfiguratorModel.CurtainInstall.CEILING)
                    return 0;
                else
                    return Math.ceil((configuratorManager.getRailModel().getRealRailLenght() - 0.22) / 0.5 + 1);
            }
        };

        AccessoryElementModel.IcalcQuantityInterface typeAjustablewallmountBranchGA = new AccessoryElementModel.IcalcQuantityInterface() {
            @Override
            public double calcQuantityInterface() {
                // Non-zero only for a non-ceiling install with a one-sided curtain. The next
                // calculator covers the two-sided case, so at most one of the two returns
                // brackets.
                if (configuratorManager.getCurtainInstall() != CurtainConfiguratorModel.CurtainInstall.CEILING &&
                        configuratorManager.getCurtainParametersType() == CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE)
                    return Math.ceil((configuratorManager.getRailModel().getRealRailLenght() - 0.22) / 0.5 + 1);
                else
                    return 0;
            }
        };

        AccessoryElementModel.IcalcQuantityInterface typeDoubleAjustablewallmountBranchGA = new AccessoryElementModel.IcalcQuantityInterface() {
            @Override
            public double calcQuantityInterface() {
                if (configuratorManager.getCurtainInstall() != CurtainConfiguratorModel.CurtainInstall.CEILING &&
                        configuratorManager.getCurtainParametersType() == CurtainConfiguratorModel.CurtainParametersType.TWO_SIDE)
                    return Math.ceil((configuratorManager.getRailModel().getRealRailLenght() - 0.22) / 0.5 + 1);
                else
                    return 0;
            }
        };

        // Gives 1 for one side and 2 for two sides, else 0. It is shared by the master carrier and
        // by both motor hook entries.
        AccessoryElementModel.IcalcQuantityInterface qantyCarriers = new AccessoryElementModel.IcalcQuantityInterface() {
            @Override
            public double calcQuantityInterface() {
                double curtainQuantity = 0;
                switch (configuratorManager.getCurtainParametersType()) {
                    case ONE_SIDE:
                        curtainQuantity = 1;
                        break;
                    case TWO_SIDE:
                        curtainQuantity = 2;
                        break;
                    default:
                        break;
                }
                return curtainQuantity;
            }
        };

        mCommonAccessory = new ArrayList<>();
        mCommonAccessory.add(new AccessoryElementModel(R.string.Rail_from_Lll,
                1781379, UnitEnume.METER,
                new AccessoryElementModel.IcalcQuantityInterface() {
                    @Override
                    public double calcQuantityInterface() {
                        // Example: a rail length of 3.0 gives 3.0 - 0.14 = 2.86 m before rounding.
                        return Utility.roundTwoDecimals(configuratorManager.getRailModel().
                                getRealRailLenght() - 0.14);
                    }
                }));

        mCommonAccessory.add(new AccessoryElementModel(R.string.drive_pulley, 1780945, 1d, UnitEnume.PIECE));
        mCommonAccessory.add(new AccessoryElementModel(R.string.pulley, 1780897, 1d, UnitEnume.PIECE));

        mCommonAccessory.add(new AccessoryElementModel(R.string.heavy_duty_master_carrier, 1781344, UnitEnume.PIECE, qantyCarriers));
        mCommonAccessory.add(new AccessoryElementModel(R.string.heavy_duty_belt, 1782084, UnitEnume.METER,
                new AccessoryElementModel.IcalcQuantityInterface() {
                    @Override
                    public double calcQuantityInterface() {
                        // This entry and the next test the same condition in opposite ways, so
                        // only one belt type gets a non-zero length. Example: a rail length of 3.0
                        // gives 3.0 * 2 + 0.3 = 6.3 m.
                        if (isMDBeltRequied())
                            return 0;
                        return Utility.roundTwoDecimals(configuratorManager.getRailModel()
                                .getRealRailLenght() * 2 + 0.3);
                    }
                }));
        mCommonAccessory.add(new AccessoryElementModel(R.string.md_belt_m, 1782783, UnitEnume.METER,
                new AccessoryElementModel.IcalcQuantityInterface() {
                    @Override
                    public double calcQuantityInterface() {
                        if (isMDBeltRequied())
                            return Utility.roundTwoDecimals(
                                    configuratorManager.getRailModel()
                                            .getRealRailLenght() * 2 + 0.3);
                        return 0;
                    }
                }));

        mCommonAccessory.add(new AccessoryElementModel(R.string.heavy_duty_rail_joint, 1782316,
                UnitEnume.PIECE,
                new AccessoryElementModel.IcalcQuantityInterface() {
                    @Override
                    public double calcQuantityInterface() {
                        // The bounds are exclusive. Lengths up to 5 give 0, above 5 up to 10 give
                        // 1, and above 10 give 2; for example 5.0 gives 0 and 7.0 gives 1.
                        double lenghRail = configuratorManager.getRailModel().getRealRailLenght();
                        double size = 0;
                        if (lenghRail > 5) {
                            size = 1;
                        }
                        if (lenghRail > 10) {
                            size = 2;
                        }
                        return size;
                    }
                }));
        mCommonAccessory.add(new AccessoryElementModel(R.string.swivel_ceiling_bracket_ga, 1780906,
                UnitEnume.PIECE,
                typeCeilingGA));
        mCommonAccessory.add(new AccessoryElementModel(R.string.ceiling_fixing_plante, 1782789,
                UnitEnume.PIECE,
                typeCeilingGA));
        mCommonAccessory.add(new AccessoryElementModel(R.string.one_touch_ceiling_bracket, 1780907,
                UnitEnume.PIECE,
                typeCeilingGA));
        mCommonAccessory.add(new AccessoryElementModel(R.string.adjustable_wall_mount_bracket_ga, 1780909,
                UnitEnume.PIECE,
                typeAjustablewallmountBranchGA));
        mCommonAccessory.add(new AccessoryElementModel(R.string.double_adjustable_wall_mount_bracket_ga,
                1780910,
                UnitEnume.PIECE,
                typeDoubleAjustablewallmountBranchGA));


        mClassicCurtainAccessory = new ArrayList<>();
        mClassicCurtainAccessory.add(new AccessoryElementModel(R.string.classic_runner, 1780892,
                UnitEnume.PIECE,
                new AccessoryElementModel.IcalcQuantityInterface() {
                    @Override
                    public double calcQuantityInterface() {
                        // Example with a factor of 10 and a rail length of 3.0: (2.86 * 10) - 2 =
                        // 26.6, and Math.round gives 27.
                        return Math.round((configuratorManager.
                                getRailModel().getRealRailLenght() - 0.14) * mRunnerMeterClassic - 2);
                    }
                }));

        mClassicCurtainAccessory.add(new AccessoryElementModel(R.string.heavy_duty_ovelap_arm,
                1781417, 1d,
                UnitEnume.PIECE
                ));
        mClassicCurtainAccessory.add(new AccessoryElementModel(R.string.heavy_dyty_straight_arm,
                1781416,
                UnitEnume.PIECE,
                new AccessoryElementModel.IcalcQuantityInterface() {
                    @Override
                    public double calcQuantityInterface() {
                        if (configuratorManager.getCurtainParametersType() ==
                                CurtainConfiguratorModel.CurtainParametersType.TWO_SIDE)
                            return 1;
                        return 0;
                    }
                }));

        mClassicCurtainAccessory.add(new AccessoryElementModel(R.string.motor_hooks, 1780895,
                UnitEnume.PIECE, qantyCarriers));

        mRippleFoldCurtainAccessory = new ArrayList<>();
        mRippleFoldCurtainAccessory.add(new AccessoryElementModel(R.string.ripple_snap_tape, 1782301,
                UnitEnume.METER,
                new AccessoryElementModel.IcalcQuantityInterface() {
                    @Override
                    public double calcQuantityInterface() {
                        // Example with a factor of 17 and a rail length of 3.0: 51 / 10.8 + 0.3 =
                        // about 5.02 m.
                        return Utility.roundTwoDecimals(
                                configuratorManager.getRailModel().getRealRailLenght() * mRunnerMeterRippler
                                        / 10.8 + 0.3);
                    }
                }));

        mRippleFoldCurtainAccessory.add(new AccessoryElementModel(R.string.ripple_overlap_arm,
                1780947,
                1d,
                UnitEnume.PIECE));

        mRippleFoldCurtainAccessory.add(new AccessoryElementModel(R.string.ripple_straight_arm,
                1780946,
                UnitEnume.PIECE,
                new AccessoryElementModel.IcalcQuantityInterface() {
                    @Override
                    public double calcQuantityInterface() {
                        if (configuratorManager.getCurtainParametersType() ==
                                CurtainConfiguratorModel.CurtainParametersType.TWO_SIDE)
                            return 1;
                        return 0;
                    }
                }));

        mRippleFoldCurtainAccessory.add(new AccessoryElementModel(R.string.ripple_motor_hooks, 1780905,
                UnitEnume.PIECE, qantyCarriers));
    }

    /**
     * The null check comes first, which keeps ordinal() from being called on a missing weight. The
     * weight test depends on the declaration order of CurtainMaterialWeight, because only the
     * weights declared before W30_35KG qualify.
     */
    private boolean isMDBeltRequied() {
        return configuratorManager.getCurtainMaterialWeight() != null &&
                configuratorManager.getRailModel().getRailType() == RailModel.RailType.STRAIGHT &&
                configuratorManager.getRailModel().getRealRailLenght() < 35 &&
                configuratorManager.getCurtainMaterialWeight().ordinal() < CurtainConfiguratorModel
                        .CurtainMaterialWeight.W30_35KG.ordinal();
    }

    /**
     * Each call returns a new list with the common entries first. The entry objects themselves are
     * shared with the stored lists, so changing the returned list leaves the stored lists as they
     * are.
     */
    public List<AccessoryElementModel> getClassicCurtainAccessory() {
        ArrayList<AccessoryElementModel> elementModels = new ArrayList<>();
        elementModels.addAll(mCommonAccessory);
        elementModels.addAll(mClassicCurtainAccessory);
        return elementModels;
    }

    public List<AccessoryElementModel> getRippleFoldCurtain() {
        ArrayList<AccessoryElementModel> elementModels = new ArrayList<>();
        elementModels.addAll(mCommonAccessory);
        elementModels.addAll(mRippleFoldCurtainAccessory);
        return elementModels;
    }

    public List<AccessoryElementModel> getNoneCurtainAccessory() {
        ArrayList<AccessoryElementModel> elementModels = new ArrayList<>();
        elementModels.addAll(mCommonAccessory);
        return elementModels;
    }

}
