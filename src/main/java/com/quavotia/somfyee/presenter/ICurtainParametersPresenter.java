/*
 * Fragment presenter contract that adds a handler for choosing a curtain parameters type.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.model.CurtainConfiguratorModel;

public interface ICurtainParametersPresenter extends IBaseFragmentPresenter {
    void curtainClicked(CurtainConfiguratorModel.CurtainParametersType curtainType);
}
