/*
 * Host stand-in: Robolectric's own AbsSpinner shadow calls the item-selected listener on every
 * setSelection, even for the position already selected, where the platform reports a change only.
 * An app whose listener sets the selection again then never returns. This shadow, registered in
 * robolectric.properties, leaves AbsSpinner to the platform's code.
 */
package host;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

@Implements(AbsSpinner.class)
public class ShadowPlatformAbsSpinner extends ShadowAdapterView<android.widget.SpinnerAdapter> {
}
