/*
 * Holds one controls unit for the configurator. setData fills id, name, technology and image from
 * a parsed Controls_unit. The referenced control and the frame map are set separately, and the map
 * starts null. mSelectedFrame collects the frames chosen for this unit.
 */
package com.quavotia.somfyee.model.json;

import com.quavotia.somfyee.model.json.poi.Controls_unit;
import com.quavotia.somfyee.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ControlsUnit extends CheckAbleBase {
    private Control refControlsId;

    private String technology;
    private Map<Integer,Frame> framesIds = null;
    private List<Frame> mSelectedFrame = new ArrayList<Frame>();



    public Control getRefControlsId() {
        return refControlsId;
    }

    public void setRefControlsId(Control refControlsId) {
        this.refControlsId = refControlsId;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public Map<Integer, Frame> getFramesIds() {
        return framesIds;
    }

    public void setFramesIds(Map<Integer, Frame> framesIds) {
        this.framesIds = framesIds;
    }

    public void setData(Controls_unit value) {
        // The JSON id arrives as a string and is converted with Utility.parseInteger before setId.
        setId(Utility.parseInteger(value.id));
        setName(value.name);
        technology = value.technology;
        setImage(value.image);


    }

    /**
     * Returns the list itself, so callers add and remove selections on it directly.
     */
    public List<Frame> getSelectedFrame() {
        return mSelectedFrame;
    }
}
