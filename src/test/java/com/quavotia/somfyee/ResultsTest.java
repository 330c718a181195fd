/*
 * Opens ConfiguratorResultsActivity through openResults, given the configurator choices: side
 * layout, window text, rail row, curtain radio id (0 for none), weight position and motor type
 * row. It checks the three result pages: the motor grid, the controls of the chosen motor and the
 * accessory list, plus back handling and a language switch. State is read from the
 * ConfiguratorResultsManager singleton, whose chosen motor, selected controls and accessory follow
 * the clicks. A motor is chosen either by tapping its cell or through the details overlay, and
 * only that choice unlocks the later pages.
 */
package com.quavotia.somfyee;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.model.json.CheckAbleBase;
import com.quavotia.somfyee.model.json.IIdNameImageGetInterface;
import com.quavotia.somfyee.model.json.Motor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultsTest extends AppTestBase {
    /**
     * Layouts clicked on the configurator's first page to choose one or two curtain sides.
     */
    private static final int ONE_SIDE = R.id.layout_curatain_oneside;
    private static final int TWO_SIDE = R.id.layout_curatain_twoside;
    /**
     * Rows of the configurator's rail list, matching ConfiguratorTest: 0 straight, 1 bent with one
     * radius, 2 bent with two radii.
     */
    private static final int STRAIGHT = 0;
    private static final int BENT_ONE = 1;
    private static final int BENT_TWO = 2;
    /**
     * Weight spinner positions: 0 leaves the weight unselected, and 6 is the position that brings
     * the heavy duty belt into the accessories.
     */
    private static final int NO_WEIGHT = 0;
    private static final int W30_35 = 6;
    /**
     * Rows of the configurator's four-row motor type list.
     */
    private static final int WT = 0;
    private static final int WF = 1;
    private static final int DCT = 3;

    private static ConfiguratorResultsManager results() {
        return ConfiguratorResultsManager.getInstance();
    }

    /**
     * Names come from the adapter rather than the laid-out cells, so every motor counts. Sorting
     * makes the check independent of grid order.
     */
    private static List<String> gridNames(ConfiguratorResultsActivity activity) {
        GridView grid = (GridView) page(activity, 0).findViewById(R.id.gridView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((Motor) grid.getAdapter().getItem(i)).getName());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Searches only the cells already laid out as grid children; a name not found fails with an
     * AssertionError.
     */
    private static View cell(ConfiguratorResultsActivity activity, String name) {
        GridView grid = (GridView) page(activity, 0).findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i).findViewById(R.id.motorTextView)).equals(name)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + name);
    }

    @Test
    public void motorGridShowsTheValidMotorsAndAChoiceMovesOn() {
        ConfiguratorResultsActivity activity = openResults(ONE_SIDE, "1.2 m", STRAIGHT, 0, NO_WEIGHT, WT).get();
        assertEquals("[M35 WT, M60 WT]", gridNames(activity).toString());
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.no_element_text_view).getVisibility());
        // Next stays disabled until a motor is chosen.
        assertFalse(activity.findViewById(R.id.image_nav_next).isEnabled());

        // A cell's info icon opens the details overlay with the name, description lines that each
        // end in a newline, and an image that arrives later, hence the polling for up to 200
        // idles.
        cell(activity, "M60 WT").findViewById(R.id.imageView3).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentFrame).getVisibility());
        assertEquals("M60 WT", text(activity.findViewById(R.id.nameOfSelected)));
        assertEquals("Strong motor for heavy curtains\nSoft start and stop\n", text(activity.findViewById(R.id.descOfSelected)));
        for (int i = 0; i < 200 && ((ImageView) activity.findViewById(R.id.imageOfSelected)).getDrawable() == null; i++) {
            idle();
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.imageOfSelected)).getDrawable());
        // Back while the overlay shows closes only the overlay.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.contentFrame).getVisibility());
        assertFalse(activity.isFinishing());

        cell(activity, "M35 WT").findViewById(R.id.imageView3).performClick();
        // The close button also hides the overlay. Tapping inside the overlay chooses the shown
        // motor, hides it and moves to page 1.
        activity.findViewById(R.id.imageButton).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.contentFrame).getVisibility());
        cell(activity, "M35 WT").findViewById(R.id.imageView3).performClick();
        activity.findViewById(R.id.contentFrameInner).performClick();
        idle();
        assertEquals("M35 WT", results().getChosenMotor().getName());
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.contentFrame).getVisibility());

        // Tapping the cell itself chooses directly, replacing M35 WT, and also moves to page 1.
        pager(activity).setCurrentItem(0);
        idle();
        cell(activity, "M60 WT").performClick();
        idle();
        assertEquals("M60 WT", results().getChosenMotor().getName());
        assertEquals(1, pager(activity).getCurrentItem());

        // Other side, rail and motor type rows filter the grid. Two sides on the two-radii rail
        // with DCT leave only D50 DCT; one side on the one-radius rail with WF leaves nothing and
        // shows the empty-list text.
        activity = openResults(TWO_SIDE, "1.2 m", BENT_TWO, 0, NO_WEIGHT, DCT).get();
        assertEquals("[D50 DCT]", gridNames(activity).toString());

        activity = openResults(ONE_SIDE, "1.2 m", BENT_ONE, 0, NO_WEIGHT, WF).get();
        assertEquals("[]", gridNames(activity).toString());
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.no_element_text_view).getVisibility());
    }

    private static List<String> names(List<? extends IIdNameImageGetInterface> items) {
        List<String> names = new ArrayList<>();
        for (IIdNameImageGetInterface item : items) {
            names.add(item.getName());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Finds a group's index by its name through the adapter; a missing name fails with an
     * AssertionError.
     */
    private static int group(ExpandableListView list, String name) {
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (((CheckAbleBase) list.getExpandableListAdapter().getGroup(i)).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no group " + name);
    }

    @Test
    public void controlsOfTheChosenMotorAreCheckable() {
        ConfiguratorResultsActivity activity = openResults(ONE_SIDE, "1.2 m", STRAIGHT, 0, NO_WEIGHT, WT).get();
        // Next without a chosen motor stays on page 0, and the manager refuses moves to pages 1
        // and 2.
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        assertEquals(0, pager(activity).getCurrentItem());
        assertFalse(results().canBeMoveToFragment(1));
        assertFalse(results().canBeMoveToFragment(2));

        cell(activity, "M35 WT").performClick();
        idle();
        ExpandableListView list = (ExpandableListView) page(activity, 1).findViewById(R.id.listview);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            groups.add(((CheckAbleBase) list.getExpandableListAdapter().getGroup(i)).getName());
        }
        Collections.sort(groups);
        assertEquals("[Dry contact interface, Wall switch]", groups.toString());

        int wallSwitch = group(list, "Wall switch");
        list.expandGroup(wallSwitch);
        idle();
        // Children are clicked as found by their text after the group is expanded. The Dry contact
        // interface group is selected by an item click on its own row. Using its flat position as
        // a child index holds only while the list shows from its first row.
        findByText(list, "Single switch").performClick();
        findByText(list, "Black frame").performClick();
        list.performItemClick(list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(list, "Dry contact interface")))),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(list, "Dry contact interface"))), 0);
        idle();
        // A clicked group and a clicked child both count as selected controls; the frame goes into
        // a separate list.
        assertEquals("[Dry contact interface, Single switch]", names(results().getSelectedControls()).toString());
        assertEquals("[Black frame]", names(results().getSelectedFrames()).toString());
        assertTrue(activity.findViewById(R.id.image_nav_next).isEnabled());

        // Choosing a different motor clears the selected controls and unchecks their boxes.
        pager(activity).setCurrentItem(0);
        idle();
        cell(activity, "M60 WT").performClick();
        idle();
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("[]", names(results().getSelectedControls()).toString());
        list.expandGroup(group(list, "Wall switch"));
        idle();
        assertFalse(((CheckBox) findByText(list, "Single switch")).isChecked());
    }

    /**
     * Each row is built through getView with no recycled view, so rows outside the visible part
     * are read too. Every accessory must come checked, and each row reads as description, quantity
     * and unit.
     */
    private static List<String> accessoryRows(ConfiguratorResultsActivity activity) {
        ListView list = (ListView) page(activity, 2).findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertTrue(((CheckBox) row.findViewById(R.id.checkBox)).isChecked());
            rows.add(text(row.findViewById(R.id.description)) + " " + text(row.findViewById(R.id.quantity)) + " " + text(row.findViewById(R.id.unit)));
        }
        return rows;
    }

    /**
     * Builds the straight, one-side, 1.2 m case with motor row WT, chooses M35 WT and steps on to
     * the accessory page, page 2.
     */
    private static ConfiguratorResultsActivity accessoriesPage(int curtain, int weight) {
        ConfiguratorResultsActivity activity = openResults(ONE_SIDE, "1.2 m", STRAIGHT, curtain, weight, WT).get();
        cell(activity, "M35 WT").performClick();
        idle();
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        assertEquals(2, pager(activity).getCurrentItem());
        return activity;
    }

    @Test
    public void accessoriesFollowCurtainTypeAndRail() {
        // Rows shared by all three cases; only the belt and the curtain-specific rows after the
        // brackets differ.
        String common = "Rail 1.56 m, Drive pulley 1 pcs, Pulley 1 pcs, Heavy duty master carrier 1 pcs, ";
        String brackets = "Swivel ceiling bracket 4 pcs, Ceiling fixing plate 4 pcs, One touch ceiling bracket 4 pcs, "
                + "Adjustable wall mount bracket 4 pcs";
        ConfiguratorResultsActivity activity = accessoriesPage(R.id.radioButtonClassic, NO_WEIGHT);
        assertEquals("[" + common + "MD belt 3.7 m, " + brackets + ", Classic runner 14 pcs, Heavy duty overlap arm 1 pcs, Motor hooks 1 pcs]",
                accessoryRows(activity).toString());

        // Confirm opens SummaryActivity; back is pressed before the next case opens a new results
        // activity.
        page(activity, 2).findViewById(R.id.confirmButton).performClick();
        assertEquals(SummaryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();

        // Weight position W30_35 swaps the MD belt for the heavy duty belt. Ripple fold brings
        // snap tape, a ripple overlap arm and ripple hooks in place of classic runners.
        activity = accessoriesPage(R.id.radioButtonRipple, W30_35);
        assertEquals("[" + common + "Heavy duty belt 3.7 m, " + brackets + ", Ripple snap tape 2.98 m, Ripple overlap arm 1 pcs, Ripple motor hooks 1 pcs]",
                accessoryRows(activity).toString());
        activity.onBackPressed();

        // With curtain 0, no curtain-specific rows follow the brackets.
        activity = accessoriesPage(0, NO_WEIGHT);
        assertEquals("[" + common + "MD belt 3.7 m, " + brackets + "]", accessoryRows(activity).toString());
    }

    @Test
    public void backClosesTheOverlayFirstThenClearsTheChoiceAndLeaves() {
        ConfiguratorResultsActivity activity = openResults(ONE_SIDE, "1.2 m", STRAIGHT, 0, NO_WEIGHT, WT).get();
        cell(activity, "M35 WT").performClick();
        idle();
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        assertNotNull(results().getmAccessory());
        pager(activity).setCurrentItem(0);
        idle();
        cell(activity, "M60 WT").findViewById(R.id.imageView3).performClick();

        // With the overlay open, back only hides it and keeps the chosen motor. The next back
        // clears both the motor and the accessory and finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.contentFrame).getVisibility());
        assertNotNull(results().getChosenMotor());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertNull(results().getChosenMotor());
        assertNull(results().getmAccessory());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSwitchToRussianReloadsMotorTextsAndRecreatesTheScreen() {
        ActivityController<ConfiguratorResultsActivity> controller = openResults(ONE_SIDE, "1.2 m", STRAIGHT, 0, NO_WEIGHT, WT);
        ConfiguratorResultsActivity before = controller.get();
        // Keeps the Motor with id 1, so that a later check can show its name being changed in
        // place.
        Motor motor = null;
        for (Motor each : results().getAviableMotorto()) {
            if (each.getId().equals("1")) {
                motor = each;
            }
        }

        // Switching to French leaves the manager's language at en, and the activity instance
        // survives the configuration change.
        Locale.setDefault(Locale.FRENCH);
        RuntimeEnvironment.setQualifiers("fr");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        idle();
        assertSame(before, controller.get());
        assertEquals("en", results().currentLanguage);

        // Switching to Russian sets the language to ru. The new texts arrive later, so the loop
        // idles the main looper and sleeps 5 ms per round, for at most 400 rounds, until the kept
        // motor's name changes. The activity is recreated this time.
        Locale.setDefault(new Locale("ru"));
        RuntimeEnvironment.setQualifiers("ru");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertEquals("ru", results().currentLanguage);
        for (int i = 0; i < 400 && !motor.getName().startsWith("Мотор"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals("Мотор M35 WT", motor.getName());
        assertNotSame(before, controller.get());
    }

    /**
     * Turns an interrupt into an unchecked exception, so the polling loop does not have to declare
     * it.
     */
    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
