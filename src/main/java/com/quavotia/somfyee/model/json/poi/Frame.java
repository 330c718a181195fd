/*
 * Maps one entry of the frames JSON list to a string id, name and image, with a toString that
 * lists all fields by reflection.
 */
package com.quavotia.somfyee.model.json.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Frame {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("image")
    @Expose
    public String image;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
