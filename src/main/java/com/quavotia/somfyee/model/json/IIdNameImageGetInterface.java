/*
 * Requires read access to an integer id, a name and an image.
 */
package com.quavotia.somfyee.model.json;

public interface IIdNameImageGetInterface {
    int getId();
    String getName();
    String getImage();
}
