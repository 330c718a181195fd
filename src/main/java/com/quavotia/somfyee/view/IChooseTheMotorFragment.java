/*
 * Motor choice view: shows or hides the no-item state, takes the motor list and redraws.
 */
package com.quavotia.somfyee.view;

import com.quavotia.somfyee.model.json.Motor;

import java.util.List;

public interface IChooseTheMotorFragment {
    void setNoItemVisible(boolean isVisible);

    void setDataSource(List<Motor> aviableMotorto);

    void refreshView();
}
