/*
 * Fragment presenter contract for window dimensions: the Next click, text changes and the end of a
 * slider drag.
 */
package com.quavotia.somfyee.presenter;

import android.content.Context;

public interface IWindowDimensionsPresenter extends IBaseFragmentPresenter {
    void clickNext();
    void changeText(Context context, String text);
    void endDragSlider(int progress, int max);
}
