/*
 * Checks the clamping helpers of a rail fragment against a 1.2 m window: lengths are held to
 * 0.05–15, radii to 0.3–15 and angles to 0–90.
 */
package com.quavotia.somfyee.fragment;

import com.quavotia.somfyee.AppTestBase;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BaseRailFragmentTest extends AppTestBase {
    private static final double DELTA = 1e-9;

    @Test
    public void lengthsAndAnglesAreClampedToTheirRanges() {
        BaseRailFragment fragment = new StraightRailFragment();
        CurtainConfiguratorManager.getInstance().setWindowDimension(1.2);

        assertEquals(15, fragment.getValidLenght(20), DELTA);
        assertEquals(0.05, fragment.getValidLenght(0.01), DELTA);
        assertEquals(3, fragment.getValidLenght(3), DELTA);
        assertEquals(0.3, fragment.getValidRLenght(0.1), DELTA);
        assertEquals(15, fragment.getValidRLenght(16), DELTA);
        // The window base length has the window dimension as its floor, so 1 becomes 1.2 while 1.5
        // is kept.
        assertEquals(1.2, fragment.getValidWindowBaseLenght(1), DELTA);
        assertEquals(1.5, fragment.getValidWindowBaseLenght(1.5), DELTA);
        assertEquals(90, fragment.getValidAngle(120), DELTA);
        assertEquals(0, fragment.getValidAngle(-5), DELTA);
    }
}
