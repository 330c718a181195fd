/*
 * Checks the length geometry of the four rail shapes on plain model objects, without the app
 * environment.
 */
package com.quavotia.somfyee.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RailModelTest {
    private static final double DELTA = 1e-9;

    @Test
    public void straightRailIsTheWindowPlusBothSides() {
        RailStraight rail = new RailStraight();
        rail.setWindowWidth(1.2);
        assertFalse(rail.isValid());
        // Before any side is set the length already includes 0.25 on each side, 1.2 + 0.5 = 1.7,
        // yet isValid stays false until a side is set.
        assertEquals(1.7, rail.getLengthRail(), DELTA);
        rail.setLeftSide(0.5);
        assertEquals(1.95, rail.getRealRailLenght(), DELTA);
        assertTrue(rail.isValid());
        rail.setRightSide(0);
        assertFalse(rail.isValid());
        rail.clean();
        assertEquals(0.25, rail.getRightSide(), DELTA);
        assertEquals(1.7, rail.getLengthRail(), DELTA);
    }

    @Test
    public void bentOneRailAddsTheBendsArcAndKeepsL1AtLeastTheWindow() {
        RailBentOne rail = new RailBentOne();
        rail.setWindowWidth(1.2);
        assertFalse(rail.isValid());
        rail.setAngle(90);
        assertEquals(Math.PI * 0.3 / 2, rail.getLengthL3M(), DELTA);
        assertTrue(rail.isValid());
        rail.setLengthL1M(0.5);
        assertEquals(1.2, rail.getLengthL1M(), DELTA);
        rail.setRM(1);
        // With radius 1 the 90° arc is π/2, added to L1 of 1.2 and a 0.05 straight piece.
        assertEquals(1.2 + 0.05 + Math.PI / 2, rail.getRealRailLenght(), DELTA);
        rail.clean();
        assertEquals(0.3, rail.getRM(), DELTA);
        assertEquals(Math.PI / 2, rail.getLengthL3M(), DELTA);
    }

    @Test
    public void bentTwoRailHasTwoEqualArcs() {
        RailBentTwo rail = new RailBentTwo();
        rail.setWindowWidth(2);
        assertFalse(rail.isValid());
        rail.setAngle(60);
        // A 60° arc of radius 0.3: 60 × 2π × 0.3 / 360 = 0.1π, about 0.314, counted once for each
        // bend.
        double arc = 60 * 2 * Math.PI * 0.3 / 360;
        assertEquals(arc, rail.getLengthL4M(), DELTA);
        assertEquals(arc, rail.getLengthL5M(), DELTA);
        assertEquals(2, rail.getLengthL1M(), DELTA);
        assertEquals(2 + 0.05 + 0.05 + 2 * arc, rail.getRealRailLenght(), DELTA);
        assertTrue(rail.isValid());
    }

    @Test
    public void arcRailRadiusAndLengthFollowChordAndRise() {
        RailArc rail = new RailArc();
        rail.setWindowWidth(2);
        assertEquals(2, rail.getLengthL1(), DELTA);
        // Radius is (chord² + 4 × rise²) / (8 × rise); the default matches a rise of 0.05, and
        // rise 0.5 gives (4 + 1) / 4 = 1.25.
        assertEquals(4.01 / 0.4, rail.getRM(), DELTA);
        rail.setHeight(0.5);
        assertEquals(1.25, rail.getRM(), DELTA);
        // The arc angle comes from the law of cosines on two radii and the 2 m chord; rise 1 makes
        // a half circle of length π, and rise 0 is invalid.
        double angle = Math.acos((2 * 1.25 * 1.25 - 4) / (2 * 1.25 * 1.25));
        assertEquals(1.25 * angle, rail.getRealRailLenght(), DELTA);
        assertTrue(rail.isValid());
        rail.setHeight(1);
        assertEquals(Math.PI, rail.getRealRailLenght(), DELTA);
        rail.setHeight(0);
        assertFalse(rail.isValid());
    }
}
