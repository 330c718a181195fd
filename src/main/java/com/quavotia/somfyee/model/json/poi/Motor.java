/*
 * Maps one motor entry of the JSON document, keeping every scalar as a string, including the
 * length and weight limits. json.Motor.setdata converts catalog_number to an integer and the four
 * limits to doubles, and it reads rails and benefits but not controls_ids.
 */
package com.quavotia.somfyee.model.json.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Motor {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("technology")
    @Expose
    public String technology;
    @SerializedName("catalog_number")
    @Expose
    public String catalog_number;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * Text values such as 0.5 must parse with Double.parseDouble, or json.Motor.setdata throws.
     */
    @SerializedName("min_length")
    @Expose
    public String min_length;
    @SerializedName("max_length")
    @Expose
    public String max_length;
    @SerializedName("min_weight")
    @Expose
    public String min_weight;
    @SerializedName("max_weight")
    @Expose
    public String max_weight;
    @SerializedName("controls_ids")
    @Expose
    public List<String> controls_ids = new ArrayList<String>();
    @SerializedName("benefits")
    @Expose
    public List<Benefit> benefits = new ArrayList<Benefit>();
    @SerializedName("rails")
    @Expose
    public List<Rail> rails = new ArrayList<Rail>();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
