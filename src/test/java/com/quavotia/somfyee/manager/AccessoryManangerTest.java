/*
 * Sets up the configurator manager singleton, builds accessory lists and checks item quantities
 * looked up by their string resource id. The lists are built once and read again after the manager
 * changes, so the expected quantities follow the manager's current install, window width, rail and
 * curtain weight rather than the state when the list was built.
 */
package com.quavotia.somfyee.manager;

import com.quavotia.somfyee.AppTestBase;
import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.AccessoryElementModel;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainInstall;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainMaterialWeight;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainParametersType;
import com.quavotia.somfyee.model.RailBentOne;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.model.RailStraight;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class AccessoryManangerTest extends AppTestBase {
    private static final double DELTA = 1e-9;

    /**
     * Returns the quantity of the first element whose description resource id matches, and fails
     * the test if none does.
     */
    private static double quantity(List<AccessoryElementModel> list, int description) {
        for (AccessoryElementModel element : list) {
            if (element.getDescription() == description) {
                return element.getQuantity();
            }
        }
        throw new AssertionError("not listed");
    }

    @Test
    public void quantitiesFollowRailLengthSidesAndInstall() {
        CurtainConfiguratorManager manager = CurtainConfiguratorManager.getInstance();
        manager.setCurtainParametersType(CurtainParametersType.TWO_SIDE);
        manager.setWindowDimension(5.5);
        manager.setRailType(RailModel.RailType.STRAIGHT);
        ((RailStraight) manager.getRailModel()).setLeftSide(0.25);
        List<AccessoryElementModel> classic = new AccessoryMananger().getClassicCurtainAccessory();
        List<AccessoryElementModel> ripple = new AccessoryMananger().getRippleFoldCurtain();

        assertEquals(5.86, quantity(classic, R.string.Rail_from_Lll), DELTA);
        // Two master carriers are expected for a two-sided curtain.
        assertEquals(2, quantity(classic, R.string.heavy_duty_master_carrier), DELTA);
        assertEquals(1, quantity(classic, R.string.heavy_duty_rail_joint), DELTA);
        assertEquals(13, quantity(classic, R.string.swivel_ceiling_bracket_ga), DELTA);
        assertEquals(0, quantity(classic, R.string.adjustable_wall_mount_bracket_ga), DELTA);
        assertEquals(13, quantity(classic, R.string.double_adjustable_wall_mount_bracket_ga), DELTA);
        assertEquals(57, quantity(classic, R.string.classic_runner), DELTA);
        assertEquals(1, quantity(classic, R.string.heavy_dyty_straight_arm), DELTA);
        assertEquals(2, quantity(classic, R.string.motor_hooks), DELTA);
        assertEquals(9.74, quantity(ripple, R.string.ripple_snap_tape), DELTA);
        assertEquals(1, quantity(ripple, R.string.ripple_straight_arm), DELTA);

        // Switching to ceiling install on the already built list drops the double wall brackets
        // from 13 to 0, while the ceiling bracket count stays 13.
        manager.setCurtainInstall(CurtainInstall.CEILING);
        assertEquals(0, quantity(classic, R.string.double_adjustable_wall_mount_bracket_ga), DELTA);
        assertEquals(13, quantity(classic, R.string.swivel_ceiling_bracket_ga), DELTA);
        // Rail joints step with the window: 4.5 m needs none, 5.5 m one and 10 m two.
        manager.setWindowDimension(10);
        manager.getRailModel().calcRail();
        assertEquals(2, quantity(classic, R.string.heavy_duty_rail_joint), DELTA);
        manager.setWindowDimension(4.5);
        manager.getRailModel().calcRail();
        assertEquals(0, quantity(classic, R.string.heavy_duty_rail_joint), DELTA);
    }

    @Test
    public void mdBeltOnlyForStraightRailsWithLightCurtains() {
        CurtainConfiguratorManager manager = CurtainConfiguratorManager.getInstance();
        manager.setCurtainParametersType(CurtainParametersType.ONE_SIDE);
        manager.setWindowDimension(2);
        manager.setRailType(RailModel.RailType.STRAIGHT);
        manager.getRailModel().calcRail();
        List<AccessoryElementModel> list = new AccessoryMananger().getNoneCurtainAccessory();

        // At 25–30 kg the straight rail takes the MD belt; one weight class higher the same 5.3 m
        // moves to the heavy duty belt.
        manager.setCurtainMaterialWeight(CurtainMaterialWeight.W25_30KG);
        // 5.3 equals 2 × 2.5 + 0.3, the twice-the-rail-plus-0.3 rule checked at the end, taking
        // the default 0.25 m on each side of the 2 m window.
        assertEquals(5.3, quantity(list, R.string.md_belt_m), DELTA);
        assertEquals(0, quantity(list, R.string.heavy_duty_belt), DELTA);

        manager.setCurtainMaterialWeight(CurtainMaterialWeight.W30_35KG);
        assertEquals(0, quantity(list, R.string.md_belt_m), DELTA);
        assertEquals(5.3, quantity(list, R.string.heavy_duty_belt), DELTA);

        manager.setCurtainMaterialWeight(CurtainMaterialWeight.WLESS_10KG);
        // A bent rail gets no MD belt even with the lightest curtain; the heavy duty belt is twice
        // the real rail length plus 0.3, matched within 0.005 so a value rounded to hundredths
        // still passes.
        manager.setRailType(RailModel.RailType.BENT_ONE_RADIUS);
        ((RailBentOne) manager.getRailModel()).setAngle(90);
        assertEquals(0, quantity(list, R.string.md_belt_m), DELTA);
        assertEquals(manager.getRailModel().getRealRailLenght() * 2 + 0.3, quantity(list, R.string.heavy_duty_belt), 0.005);
    }
}
