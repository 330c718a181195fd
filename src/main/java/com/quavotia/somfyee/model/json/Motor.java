/*
 * Holds one motor in the form the app uses, built by setdata from a Gson-parsed poi.Motor. setdata
 * copies the identity fields and parses the length and weight limits from strings into doubles. It
 * flattens the rail entries into their symbols and each benefit entry into three strings, which
 * getSimpleBenefitText later joins for display. setdata does not touch the control and
 * controls-unit maps, so they stay null until their setters run.
 */
package com.quavotia.somfyee.model.json;

import com.quavotia.somfyee.model.json.poi.Benefit;
import com.quavotia.somfyee.model.json.poi.Rail;
import com.quavotia.somfyee.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Motor {
    private String id;

    private String name;

    private String technology;

    private Integer catalogNumber;

    private String image;

    private Map<Integer, Control> controlsIds = null;

    private Map<Integer, ControlsUnit> controlsUnitsIds = null;
    private List<String> mRailTypeSymbols = new ArrayList<String>();


    public double getMax_weight() {
        return mMax_weight;
    }

    public double getMax_length() {
        return mMax_length;
    }

    public double getMin_length() {
        return mMin_length;
    }

    public double getMin_weight() {
        return mMin_weight;
    }

    private double mMax_length;
    private double mMin_weight;
    private double mMin_length;

    private double mMax_weight;

    private List<String> mBenefits = new ArrayList<String>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public Integer getCatalogNumber() {
        return catalogNumber;
    }

    public void setCatalogNumber(Integer catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Map<Integer, Control> getControlsIds() {
        return controlsIds;
    }

    public void setControlsIds(Map<Integer, Control> controlsIds) {
        this.controlsIds = controlsIds;
    }

    public Map<Integer, ControlsUnit> getControlsUnitsIds() {
        return controlsUnitsIds;
    }

    public void setControlsUnitsIds(Map<Integer, ControlsUnit> controlsUnitsIds) {
        this.controlsUnitsIds = controlsUnitsIds;
    }

    public void setdata(com.quavotia.somfyee.model.json.poi.Motor value) {
        id = value.id;
        name = value.name;
        technology = value.technology;
        catalogNumber = Utility.parseInteger(value.catalog_number);

        image = value.image;
        // Double.parseDouble throws NumberFormatException on a non-numeric string and
        // NullPointerException on a null one. A malformed entry therefore stops setdata partway,
        // after the earlier fields have already been overwritten.
        mMax_length = Double.parseDouble(value.max_length);
        mMin_length = Double.parseDouble(value.min_length);

        mMax_weight = Double.parseDouble(value.max_weight);
        mMin_weight = Double.parseDouble(value.min_weight);

        // The list is replaced rather than cleared, so a list handed out earlier by
        // getRailTypeSymbols keeps the old symbols.
        mRailTypeSymbols = new ArrayList<String>();
        for (Rail rail : value.rails) {
            mRailTypeSymbols.add(rail.symbol);
        }

        mBenefits = new ArrayList<String>();
        for (Benefit benefit : value.benefits) {
            // All three slots of each entry are added, including null or empty ones;
            // getSimpleBenefitText filters them out later.
            mBenefits.addAll(Arrays.asList(benefit.benefit1, benefit.benefit2, benefit.benefit3));
        }
    }

    public String getSimpleBenefitText() {
        String result = "";

        for (String benefit : mBenefits) {
            if (benefit != null && !benefit.isEmpty())
                result += benefit + "\n";
        }

        // Turns two-character backslash-n sequences in the JSON text into real line breaks. For
        // example, benefits Quiet, null and empty yield Quiet followed by one newline; with no
        // usable benefit the result is the empty string.
        return result.replace("\\n", "\n");
    }

    public List<String> getRailTypeSymbols() {
        return mRailTypeSymbols;
    }
}
