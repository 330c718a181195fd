/*
 * Checks which values EditTextTextWatcher keeps as the field text changes: trimmed text containing
 * a digit, with any unit only at the end.
 */
package com.quavotia.somfyee.utils;

import android.widget.EditText;

import com.quavotia.somfyee.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class EditTextTextWatcherTest extends AppTestBase {

    @Test
    public void keepsOnlyTextWithADigitAndTheUnitAtTheEndOrNowhere() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("0.50 m");
        EditTextTextWatcher watcher = new EditTextTextWatcher(field);
        field.addTextChangedListener(watcher);
        // The text already in the field when the watcher is built is reported before any change.
        assertEquals("0.50 m", watcher.getText());

        field.setText(" 1.2m ");
        assertEquals("1.2m", watcher.getText());
        field.setText("2");
        assertEquals("2", watcher.getText());
        field.setText("45 °");
        assertEquals("45 °", watcher.getText());
        // Text with no digit, a unit between numbers, or nothing at all is ignored, and the last
        // accepted value, 45 °, stays.
        field.setText("m");
        assertEquals("45 °", watcher.getText());
        field.setText("3 m 4");
        assertEquals("45 °", watcher.getText());
        field.setText("");
        assertEquals("45 °", watcher.getText());
    }
}
