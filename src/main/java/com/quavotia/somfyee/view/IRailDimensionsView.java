/*
 * Rail dimensions view that takes a model, an edit stage flag and its fragment, and redraws on
 * request.
 */
package com.quavotia.somfyee.view;

import com.quavotia.somfyee.fragment.BaseRailFragment;
import com.quavotia.somfyee.model.RailModel;

public interface IRailDimensionsView {
    void refreshView();

    void setModel(RailModel model);

    void setEditStage(boolean isEditStage);

    void setFragment(BaseRailFragment fragment);
}
