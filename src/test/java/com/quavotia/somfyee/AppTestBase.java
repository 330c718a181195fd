package com.quavotia.somfyee;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotia.somfyee.adapter.BaseFragmentPagerAdapter;

import com.quavotia.somfyee.manager.AccessoryMananger;
import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.manager.DataManager;
import com.quavotia.somfyee.utils.CustomViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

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
     * Runs what the main looper holds for the next 100 ms: posted work, layout and frames.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static CurtainConfiguratorActivity startConfigurator() {
        CurtainConfiguratorActivity activity = Robolectric.buildActivity(CurtainConfiguratorActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static CustomViewPager pager(Activity activity) {
        return (CustomViewPager) activity.findViewById(R.id.view_pager);
    }

    /**
     * The view of the pager's page at index, as the pager's adapter made it.
     */
    protected static View page(Activity activity, int index) {
        return ((BaseFragmentPagerAdapter) pager(activity).getAdapter()).getItem(index).getView();
    }

    /**
     * Types the text into the field and presses Done on the keyboard.
     */
    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
        ((EditText) field).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /**
     * Moves the slider to progress and lets go of it.
     */
    protected static void slide(View slider, int progress) {
        SeekBar seekBar = (SeekBar) slider;
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The first text view, check box among them, below root that shows exactly this text.
     */
    protected static TextView findByText(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void tapRow(View page, int position) {
        ListView list = (ListView) page.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /**
     * Drives the configurator as a user does, with the one-side or two-side row, a window width,
     * the rail type in railRow, the curtain radio (0 for none), the weight spinner position and
     * the motor type row, presses search and opens the results screen that search started.
     */
    protected static ActivityController<ConfiguratorResultsActivity> openResults(int sidesRow, String width, int railRow,
                                                                                 int curtainRadio, int weight, int motorTypeRow) {
        CurtainConfiguratorActivity activity = startConfigurator();
        waitForCatalogue();
        page(activity, 0).findViewById(sidesRow).performClick();
        idle();
        type(page(activity, 1).findViewById(R.id.editTextWindow), width);
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        tapRow(page(activity, 2), railRow);
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        if (curtainRadio != 0) {
            page(activity, 4).findViewById(curtainRadio).performClick();
        }
        ((Spinner) page(activity, 4).findViewById(R.id.spinnerWeight)).setSelection(weight);
        idle();
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        ListView motorTypes = (ListView) page(activity, 5).findViewById(R.id.listview);
        motorTypes.getChildAt(motorTypeRow).findViewById(R.id.radioButton2).performClick();
        idle();
        page(activity, 5).findViewById(R.id.searchButton).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        ActivityController<ConfiguratorResultsActivity> results = Robolectric.buildActivity(ConfiguratorResultsActivity.class, search).setup();
        idle();
        return results;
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
