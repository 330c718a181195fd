/*
 * Curtain parameters view with separate toggles for one and two curtains.
 */
package com.quavotia.somfyee.view;

public interface ICurtainParametersView {
    void toggleOneCurtain(boolean check);

    void toggleTwoCurtain(boolean check);
}
