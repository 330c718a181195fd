/*
 * Declares the calls a presenter can make on the configurator results screen.
 */
package com.quavotia.somfyee;

import com.quavotia.somfyee.model.json.Motor;

public interface IConfiguratorResultsActivity {
    void moveToFragment(int index);
    void moveToSumary();
    void hideFrame();
    void showFrame();
    void setMotorOnFrame(Motor motor);
    void openActivity();
    void refreshView();
}
