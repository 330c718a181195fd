/*
 * Fragment presenter contract for rail dimensions: model updates, the current or per-type rail
 * model, and Next.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.model.RailModel;

public interface IRailDimensionsFragmentPresenter extends IBaseFragmentPresenter{
    void invalidateModel(RailModel railmodel);
    RailModel getModel();
    void nextClick();
    RailModel getModel(RailModel.RailType railType);
}
