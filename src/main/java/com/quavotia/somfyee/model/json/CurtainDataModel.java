/*
 * Holds the four catalogue maps. Each setter replaces a whole map, and each getter returns the
 * held map itself, not a copy.
 */
package com.quavotia.somfyee.model.json;

import java.util.Map;

/**
 * The linked catalogue that ParserCurtainDataModel builds, each map keyed by integer id.
 */
public class CurtainDataModel {
    /**
     * Null, like the other three maps, until its setter is called.
     */
    private Map<Integer, Motor> motors;
    private Map<Integer, Control> controls;
    private Map<Integer, ControlsUnit> controlsUnits;
    private Map<Integer, Frame> frames;

    public Map<Integer, Motor> getMotors() {
        return motors;
    }

    public void setMotors(Map<Integer, Motor> motors) {
        this.motors = motors;
    }

    public Map<Integer, Control> getControls() {
        return controls;
    }

    public void setControls(Map<Integer, Control> controls) {
        this.controls = controls;
    }

    public Map<Integer, ControlsUnit> getControlsUnits() {
        return controlsUnits;
    }

    public void setControlsUnits(Map<Integer, ControlsUnit> controlsUnits) {
        this.controlsUnits = controlsUnits;
    }

    public Map<Integer, Frame> getFrames() {
        return frames;
    }

    public void setFrames(Map<Integer, Frame> frames) {
        this.frames = frames;
    }
}
