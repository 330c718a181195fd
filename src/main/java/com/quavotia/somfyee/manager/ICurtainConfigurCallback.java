/*
 * Declares hooks to move to a page by position, open search and refresh the view with a reset
 * flag.
 */
package com.quavotia.somfyee.manager;

public interface ICurtainConfigurCallback {
    void moveToFragment(int pos);

    void openSearchActivity();

    void refreshView(boolean isReset);
}
