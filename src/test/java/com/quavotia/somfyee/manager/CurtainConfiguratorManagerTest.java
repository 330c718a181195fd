/*
 * Walks the configurator manager singleton through its steps and checks which pager pages
 * canBeMoveToFragment allows; each valid choice unlocks the next page, and a missing or
 * out-of-range one keeps it locked.
 */
package com.quavotia.somfyee.manager;

import com.quavotia.somfyee.AppTestBase;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainMotorType;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainParametersType;
import com.quavotia.somfyee.model.RailModel;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CurtainConfiguratorManagerTest extends AppTestBase {

    @Test
    public void aPageIsReachableOnlyWhenEveryEarlierStepIsValid() {
        CurtainConfiguratorManager manager = CurtainConfiguratorManager.getInstance();
        // The opening asserts expect a manager with nothing chosen yet.
        assertTrue(manager.canBeMoveToFragment(0));
        assertFalse(manager.canBeMoveToFragment(1));

        manager.setCurtainParametersType(CurtainParametersType.ONE_SIDE);
        assertTrue(manager.canBeMoveToFragment(2));
        assertFalse(manager.canBeMoveToFragment(3));

        // Window widths outside 0.05–15 make page 2 unreachable again: 16 and 0.04 both fail, 1.2
        // passes.
        manager.setWindowDimension(16);
        assertFalse(manager.canBeMoveToFragment(2));
        manager.setWindowDimension(0.04);
        assertFalse(manager.canBeMoveToFragment(2));
        manager.setWindowDimension(1.2);

        manager.setRailType(RailModel.RailType.BENT_ONE_RADIUS);
        assertTrue(manager.canBeMoveToFragment(3));
        // A bent rail with no angle set blocks page 4 until setAngle(90).
        assertFalse(manager.canBeMoveToFragment(4));
        ((com.quavotia.somfyee.model.RailBentOne) manager.getRailModel()).setAngle(90);
        assertTrue(manager.canBeMoveToFragment(4));
        assertTrue(manager.canBeMoveToFragment(5));
        assertFalse(manager.canBeMoveToFragment(6));

        manager.setCurtainMotorType(CurtainMotorType.WIRE_FREE);
        assertTrue(manager.canBeMoveToFragment(6));
        // Changing to two sides after picking wire-free locks page 6 again.
        manager.setCurtainParametersType(CurtainParametersType.TWO_SIDE);
        assertFalse(manager.canBeMoveToFragment(6));
    }
}
