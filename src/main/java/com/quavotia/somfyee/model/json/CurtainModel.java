/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.quavotia.somfyee.model.json;

public class CurtainModel {

}
