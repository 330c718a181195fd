/*
 * One callback asking the accessory view to redraw what it shows.
 */
package com.quavotia.somfyee.view;

public interface IChooseAccesoriesFragment {
    void refresh();
}
