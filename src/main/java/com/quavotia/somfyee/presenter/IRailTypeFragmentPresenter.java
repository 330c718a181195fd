/*
 * Fragment presenter contract for the rail type list: row clicks and reading the selected type.
 */
package com.quavotia.somfyee.presenter;

import com.quavotia.somfyee.model.RailModel;

public interface IRailTypeFragmentPresenter extends IBaseFragmentPresenter {
    void listElementWasClicked(int position);
    RailModel.RailType getSelectedRailType();
}
