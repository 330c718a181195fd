/*
 * Boots the app under Robolectric, takes the configurator activity through setup and checks its
 * first screen, then waits for the catalogue and inspects the parsed motors. The screen checks
 * expect a six-page pager opened on page 0, a circle navigator inside the indicator, and both
 * arrows shown with the back arrow disabled on that first page.
 */
package com.quavotia.somfyee;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.model.json.CurtainDataModel;
import com.quavotia.somfyee.model.json.Motor;
import com.quavotia.somfyee.utils.CustomViewPager;
import com.quavotia.somfyee.utils.MyCircleNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsConfiguratorAndLoadsCatalogue() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        CurtainConfiguratorActivity activity = Robolectric.buildActivity(CurtainConfiguratorActivity.class).setup().get();

        assertEquals("Curtain configurator", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        MagicIndicator indicator = (MagicIndicator) activity.findViewById(R.id.magic_indicator);
        assertTrue(indicator.getChildAt(0) instanceof MyCircleNavigator);
        // A width above zero shows the navigator was measured and laid out during setup, not
        // merely added to the indicator.
        assertTrue(indicator.getChildAt(0).getWidth() > 0);
        View prev = activity.findViewById(R.id.image_nav_prv);
        View next = activity.findViewById(R.id.image_nav_next);
        assertEquals(View.VISIBLE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertFalse(prev.isEnabled());

        waitForCatalogue();
        // The model is a private field of the results manager singleton, so it is read by
        // reflection, and only after the catalogue wait.
        CurtainDataModel model = ReflectionHelpers.getField(ConfiguratorResultsManager.getInstance(), "mModel");
        Map<Integer, Motor> motors = model.getMotors();
        assertEquals(6, motors.size());
        // Motors are keyed by their numeric id; id 3 is expected to allow eight rail symbols, A to
        // H.
        assertEquals("M35 RTS", motors.get(3).getName());
        assertEquals("[A, B, C, D, E, F, G, H]", motors.get(3).getRailTypeSymbols().toString());
    }
}
