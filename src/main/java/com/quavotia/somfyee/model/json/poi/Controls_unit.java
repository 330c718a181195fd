/*
 * Maps one entry of the controls_units JSON list. json.ControlsUnit.setData copies id, name,
 * technology and image from it. ref_controls_id and the frames_ids list are string references to
 * controls and frames that setData does not read.
 */
package com.quavotia.somfyee.model.json.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Controls_unit {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("ref_controls_id")
    @Expose
    public String ref_controls_id;
    @SerializedName("technology")
    @Expose
    public String technology;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("frames_ids")
    @Expose
    public List<String> frames_ids = new ArrayList<String>();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
