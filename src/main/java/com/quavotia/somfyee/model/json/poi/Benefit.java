/*
 * Maps one benefits entry of the motor JSON to three optional strings. json.Motor.setdata copies
 * all three, and toString prints every field by reflection.
 */
package com.quavotia.somfyee.model.json.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Benefit {

    @SerializedName("benefit1")
    @Expose
    public String benefit1;
    @SerializedName("benefit2")
    @Expose
    public String benefit2;
    @SerializedName("benefit3")
    @Expose
    public String benefit3;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
