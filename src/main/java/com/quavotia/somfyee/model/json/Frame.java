/*
 * Fills a checkable frame from its parsed form; an id that does not parse is stored as null.
 */
package com.quavotia.somfyee.model.json;

import com.quavotia.somfyee.utils.Utility;

public class Frame extends CheckAbleBase {

    public void setData(com.quavotia.somfyee.model.json.poi.Frame value) {
        setId(Utility.parseInteger(value.id));
        setName(value.name);
        setImage(value.image);
    }
}
