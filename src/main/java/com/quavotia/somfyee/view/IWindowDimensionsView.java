package com.quavotia.somfyee.view;

public interface IWindowDimensionsView {
    /**
     * Moves the slider to the given fraction of its range, 0 to 1.
     */
    void moveWindowDimensionsSlider(double fraction);

    void setDimensionsText(boolean isReset, String text);
}
