/*
 * Declares a single no-argument notification sent when a motor changes.
 */
package com.quavotia.somfyee.manager;

public interface IMotorChangeListener {
    void motorChanged();

}
