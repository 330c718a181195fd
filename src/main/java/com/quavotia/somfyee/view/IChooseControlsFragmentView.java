/*
 * Implemented by ChooseControlsFragment, whose refresh rereads the presenter's controls on the
 * main thread.
 */
package com.quavotia.somfyee.view;

public interface IChooseControlsFragmentView {
    void refresh();
}
