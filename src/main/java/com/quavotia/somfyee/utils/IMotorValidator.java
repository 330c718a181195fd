/*
 * Contract for narrowing a motor collection to those that fit a curtain configuration.
 * MotorValidator and MotorValidatorModelBase implement it.
 */
package com.quavotia.somfyee.utils;

import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.model.json.Motor;

import java.util.Collection;

public interface IMotorValidator {
    Collection<Motor> valid(Collection<Motor> motors, CurtainConfiguratorModel model);
}
