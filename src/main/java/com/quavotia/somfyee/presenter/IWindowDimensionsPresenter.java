package com.quavotia.somfyee.presenter;

import android.content.Context;

/**
 * Window dimension entry: text changes, slider drag end and next.
 */
public interface IWindowDimensionsPresenter extends IBaseFragmentPresenter {
    void clickNext();
    void changeText(Context applicationContex, String who);
    void endDragSlider(int WindowHeight, int MinimumStackValue);
}
