/*
 * Implemented by RailTypeFragment, whose refreshView notifies its list adapter once it exists.
 */
package com.quavotia.somfyee.view;

public interface IRailTypeFragmentView {
    void refreshView();
}
