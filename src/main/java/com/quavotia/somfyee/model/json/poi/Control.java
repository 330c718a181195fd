/*
 * Maps one entry of the controls JSON list. image is typed Object, so Gson accepts whatever JSON
 * value appears there instead of requiring a string.
 */
package com.quavotia.somfyee.model.json.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Control {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("image")
    @Expose
    public Object image;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
