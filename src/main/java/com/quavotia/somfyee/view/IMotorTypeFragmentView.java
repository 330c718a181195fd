/*
 * View whose radio selection is set from a curtain motor type.
 */
package com.quavotia.somfyee.view;

import com.quavotia.somfyee.model.CurtainConfiguratorModel;

public interface IMotorTypeFragmentView {
    void setSelectedRadioButton(CurtainConfiguratorModel.CurtainMotorType type);
}
