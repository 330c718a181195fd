package com.quavotia.somfyee.model.json.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Gson binding for one rail a motor fits, named by its symbol (A to H).
 */
public class Rail {

    @SerializedName("symbol")
    @Expose
    public String symbol;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
