/*
 * Curtain view that the presenter sets by spinner position and curtain type, and can ask to
 * refresh.
 */
package com.quavotia.somfyee.view;

import com.quavotia.somfyee.model.CurtainConfiguratorModel;

public interface ICurtainFragmentView {
    void setSpinnerInstallon(int postionSelected);

    void setSpinnerWeight(int positionSelected);

    void setRadioButton(CurtainConfiguratorModel.CurtainType type);

    void refresh();
}
