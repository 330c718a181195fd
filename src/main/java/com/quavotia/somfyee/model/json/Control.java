package com.quavotia.somfyee.model.json;

import com.quavotia.somfyee.utils.Utility;

import java.util.Map;

/**
 * A control with the controls units that refer to it, keyed by unit index.
 */
public class Control extends CheckAbleBase {
    private Map<Integer, ControlsUnit> controlsUnit;

    public Map<Integer, ControlsUnit> getControlsUnit() {
        return controlsUnit;
    }

    public void setControlsUnit(Map<Integer, ControlsUnit> controlsUnit) {
        this.controlsUnit = controlsUnit;
    }

    /**
     * The image may be of any JSON type, so its text form is kept.
     */
    public void setData(com.quavotia.somfyee.model.json.poi.Control value) {
        setId(Utility.parseInteger(value.id));
        setName(value.name);
        setImage(value.image == null ? null : value.image.toString());
    }
}
