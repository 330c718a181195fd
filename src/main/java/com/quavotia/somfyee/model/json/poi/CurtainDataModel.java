/*
 * Maps the root JSON document as four top-level lists: motors, controls, controls units and
 * frames. Each list starts empty, so a key missing from the JSON leaves an empty list rather than
 * null.
 */
package com.quavotia.somfyee.model.json.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class CurtainDataModel {

    @SerializedName("motors")
    @Expose
    public List<Motor> motors = new ArrayList<Motor>();
    @SerializedName("controls")
    @Expose
    public List<Control> controls = new ArrayList<Control>();
    @SerializedName("controls_units")
    @Expose
    public List<Controls_unit> controls_units = new ArrayList<Controls_unit>();
    @SerializedName("frames")
    @Expose
    public List<Frame> frames = new ArrayList<Frame>();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
