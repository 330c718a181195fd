package com.quavotia.somfyee;

import android.os.Looper;

import com.quavotia.somfyee.manager.AccessoryMananger;
import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.manager.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app keeps its managers in static singletons, which outlive one test in Robolectric's
 * sandbox: each test starts from the ones its own Application created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void useThisTestsManagers() {
        ReflectionHelpers.setStaticField(AccessoryMananger.class, "configuratorManager", CurtainConfiguratorManager.getInstance());
    }

    @After
    public void dropManagers() {
        ReflectionHelpers.setStaticField(CurtainConfiguratorManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ConfiguratorResultsManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DataManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SummaryActivity.class, "isWorking", false);
    }

    /**
     * Runs the main looper until the catalogue that Application started loading has arrived.
     */
    protected static void waitForCatalogue() {
        long end = System.currentTimeMillis() + 20000;
        while (ReflectionHelpers.getField(ConfiguratorResultsManager.getInstance(), "mModel") == null) {
            if (System.currentTimeMillis() > end) {
                fail("catalogue not loaded");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
