/*
 * Drives CurtainConfiguratorActivity through its six pager pages with Robolectric: sides, window
 * width, rail type, rail dimensions, curtain, and motor type. After each click, typed value or
 * slider move it checks both the widgets and the values held by the CurtainConfiguratorManager
 * singleton. A test reaches a later page by repeating the clicks of the earlier ones, as
 * configureRail does, and calls idle() after each action before asserting. The remaining tests
 * cover which pages may be reached, the back-to-exit toast and the navigation drawer.
 */
package com.quavotia.somfyee;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainInstall;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainMaterialWeight;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainMotorType;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainParametersType;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainType;
import com.quavotia.somfyee.model.RailArc;
import com.quavotia.somfyee.model.RailBentOne;
import com.quavotia.somfyee.model.RailBentTwo;
import com.quavotia.somfyee.model.RailModel.RailType;
import com.quavotia.somfyee.model.RailStraight;
import com.quavotia.somfyee.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConfiguratorTest extends AppTestBase {
    /**
     * Tolerance for double comparisons. It is tight, so the worked formulas in the asserts must
     * match the model to about 1e-9, not just to the two decimals shown on screen.
     */
    private static final double DELTA = 1e-9;

    /**
     * The singleton is read after every step and keeps its state across steps of one test, which
     * is why moving back is checked to reset later values.
     */
    private static CurtainConfiguratorManager manager() {
        return CurtainConfiguratorManager.getInstance();
    }

    /**
     * Casts the found view to RadioButton, so the id must name a RadioButton or the cast throws.
     */
    private static boolean checked(View page, int id) {
        return ((RadioButton) page.findViewById(id)).isChecked();
    }

    /**
     * Sides, a 1.2 m window and the rail type in row railRow: the pager then shows page 3.
     */
    private static CurtainConfiguratorActivity configureRail(int railRow) {
        CurtainConfiguratorActivity activity = startConfigurator();
        // The side must be chosen first: it moves the pager to page 1, and without it next stays
        // disabled.
        page(activity, 0).findViewById(R.id.layout_curatain_oneside).performClick();
        idle();
        type(page(activity, 1).findViewById(R.id.editTextWindow), "1.2 m");
        // Next leads from the window page to the rail list on page 2.
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        // Tapping a row both stores the rail type and advances the pager to page 3.
        tapRow(page(activity, 2), railRow);
        return activity;
    }

    @Test
    public void curtainSidesAreStoredCheckedAndLeadToTheWindowPage() {
        CurtainConfiguratorActivity activity = startConfigurator();
        View page = page(activity, 0);

        // Choosing a side checks its radio button, unchecks the other one and advances to page 1.
        page.findViewById(R.id.layout_curatain_twoside).performClick();
        idle();
        assertEquals(CurtainParametersType.TWO_SIDE, manager().getCurtainParametersType());
        assertTrue(checked(page, R.id.radioButtonSide2));
        assertFalse(checked(page, R.id.radioButtonSide1));
        assertEquals(1, pager(activity).getCurrentItem());

        // Going back to page 0 and picking the other side must flip the stored type and the radio
        // pair, and advance to page 1 again.
        activity.findViewById(R.id.image_nav_prv).performClick();
        idle();
        page.findViewById(R.id.layout_curatain_oneside).performClick();
        idle();
        assertEquals(CurtainParametersType.ONE_SIDE, manager().getCurtainParametersType());
        assertTrue(checked(page, R.id.radioButtonSide1));
        assertFalse(checked(page, R.id.radioButtonSide2));
        assertEquals(1, pager(activity).getCurrentItem());
    }

    @Test
    public void windowWidthIsTypedOrSlidClampedAndShownFormatted() {
        CurtainConfiguratorActivity activity = startConfigurator();
        page(activity, 0).findViewById(R.id.layout_curatain_oneside).performClick();
        idle();
        View field = page(activity, 1).findViewById(R.id.editTextWindow);

        // Typed text is parsed with or without a space before m and written back with two
        // decimals, so 1.2 becomes 1.20 m.
        type(field, "1.2 m");
        assertEquals(1.2, manager().getWindowDimension(), DELTA);
        assertEquals("1.20 m", text(field));

        type(field, "2.5m");
        assertEquals(2.5, manager().getWindowDimension(), DELTA);
        assertEquals("2.50 m", text(field));

        // Values above 15 are clamped: 20 m is stored and shown as 15.00 m.
        type(field, "20 m");
        assertEquals(15, manager().getWindowDimension(), DELTA);
        assertEquals("15.00 m", text(field));

        // Text that does not parse leaves the stored width at its previous value, 15.
        type(field, "wide");
        assertEquals(15, manager().getWindowDimension(), DELTA);

        // Setting the text and then dropping focus is enough for the value to be taken: 3 m is
        // stored once focus is lost.
        field.requestFocus();
        ((TextView) field).setText("3 m");
        field.clearFocus();
        idle();
        assertEquals(3, manager().getWindowDimension(), DELTA);

        android.widget.SeekBar slider = (android.widget.SeekBar) page(activity, 1).findViewById(R.id.seekBarWindow);
        // The slider maps progress linearly onto 0.05 to 15 m, with progress 200 standing for 0.2
        // of the range: 0.05 + 0.2 × 14.95 = 3.04 m. The field shows 3.04 m and the slider keeps
        // progress 200.
        slide(slider, 200);
        assertEquals(0.05 + 0.2 * 14.95, manager().getWindowDimension(), DELTA);
        assertEquals("3.04 m", text(field));
        assertEquals(200, slider.getProgress());
    }

    @Test
    public void railTypeListStoresTheTappedTypeAndLeadsToItsDimensions() {
        CurtainConfiguratorActivity activity = startConfigurator();
        page(activity, 0).findViewById(R.id.layout_curatain_oneside).performClick();
        idle();
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        // No window width was typed here, yet next still moves on to the rail list.
        assertEquals(2, pager(activity).getCurrentItem());
        ListView list = (ListView) page(activity, 2).findViewById(R.id.listview);
        // Four rail rows, each with an image and a radio button that stays unchecked until a row
        // is tapped.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(((android.widget.ImageView) list.getChildAt(i).findViewById(R.id.imageView)).getDrawable() != null);
            assertFalse(checked(list.getChildAt(i), R.id.radioButton));
        }

        // Row 2 is the rail bent with two radii. Tapping it checks only that row and advances to
        // its dimension page, whose title names the type.
        tapRow(page(activity, 2), 2);
        assertEquals(RailType.BENT_TWO_RADIUS, manager().getRailType());
        assertTrue(checked(list.getChildAt(2), R.id.radioButton));
        assertFalse(checked(list.getChildAt(0), R.id.radioButton));
        assertEquals(3, pager(activity).getCurrentItem());
        assertEquals("Rail bent with two radii", text(page(activity, 3).findViewById(R.id.text)));
    }

    @Test
    public void railDimensionsReachTheModelForEveryRailType() {
        CurtainConfiguratorActivity activity = configureRail(0);
        View page = page(activity, 3);
        assertEquals("Straight rail", text(page.findViewById(R.id.text)));
        type(page.findViewById(R.id.editTextleftside), "0.4 m");
        slide(page.findViewById(R.id.seekBarrightside), 200);
        RailStraight straight = (RailStraight) manager().getRailModel();
        assertEquals(0.4, straight.getLeftSide(), DELTA);
        assertEquals(3.04, straight.getRightSide(), DELTA);
        // A straight rail is the window plus both side extensions: 1.2 + 0.4 + 3.04 = 4.64 m,
        // shown in the length field. The right side slider at 200 gives 3.04 m, as on the window
        // page.
        assertEquals(1.2 + 0.4 + 3.04, straight.getRealRailLenght(), DELTA);
        assertEquals("4.64 m", text(page.findViewById(R.id.editTextlenghtrail)));
        // Side extensions clamp at 15 like the window width.
        type(page.findViewById(R.id.editTextleftside), "40 m");
        assertEquals(15, straight.getLeftSide(), DELTA);

        // Each configureRail call starts the configurator again, while the manager singleton
        // carries over.
        activity = configureRail(1);
        page = page(activity, 3);
        assertEquals("Rail bent with one radius", text(page.findViewById(R.id.text)));
        type(page.findViewById(R.id.editTextL1), "0.5 m");
        // The R slider range starts at 0.3 instead of 0.05: progress 100 gives 0.3 + 0.1 × 14.7 =
        // 1.77 m.
        slide(page.findViewById(R.id.seekBarR), 100);
        RailBentOne bentOne = (RailBentOne) manager().getRailModel();
        // L1 is expected to equal the 1.2 m window width even after 0.5 m was typed into its
        // field.
        assertEquals(1.2, bentOne.getLengthL1M(), DELTA);
        assertEquals(0.3 + 0.1 * 14.7, bentOne.getRM(), DELTA);
        assertEquals(100, ((android.widget.SeekBar) page.findViewById(R.id.seekBarR)).getProgress());
        // Length adds L1, the 0.05 m default L2 and a quarter circle of radius R: 1.2 + 0.05 +
        // π·1.77/2 ≈ 4.03 m. The L3 field shows only the quarter arc, π·1.77/2 ≈ 2.78 m.
        assertEquals(1.2 + 0.05 + Math.PI * 1.77 / 2, bentOne.getRealRailLenght(), DELTA);
        assertEquals("2.78 m", text(page.findViewById(R.id.editL3)));

        activity = configureRail(2);
        page = page(activity, 3);
        type(page.findViewById(R.id.editAngle), "45 °");
        // The L2 slider at 20 gives 0.05 + 0.02 × 14.95 = 0.349 m.
        slide(page.findViewById(R.id.seekBarL2), 20);
        RailBentTwo bentTwo = (RailBentTwo) manager().getRailModel();
        assertEquals(45, bentTwo.getAngle(), DELTA);
        assertEquals(0.05 + 0.02 * 14.95, bentTwo.getLengthL2M(), DELTA);
        // Each of the two bends is a 45° arc of radius 0.3, π·0.3·45/180 = π·0.3/4 ≈ 0.236 m. The
        // total adds the window, L2, a further 0.05 m and both arcs, and the L4 field shows one
        // arc rounded to 0.24 m.
        double arc = Math.PI * 0.3 / 4;
        assertEquals(1.2 + 0.349 + 0.05 + 2 * arc, bentTwo.getRealRailLenght(), DELTA);
        assertEquals("0.24 m", text(page.findViewById(R.id.editL4)));

        activity = configureRail(3);
        page = page(activity, 3);
        type(page.findViewById(R.id.editTextL1), "2 m");
        // The height slider at 10 gives 0.05 + 0.01 × 14.95 = 0.1995 m. The radius follows R =
        // (L1² + 4H²)/(8H) ≈ 2.61 m here, so the arc is only a little longer than its 2 m chord,
        // hence the loose bound.
        slide(page.findViewById(R.id.seekBarH), 10);
        RailArc arcRail = (RailArc) manager().getRailModel();
        assertEquals(2, arcRail.getLengthL1(), DELTA);
        assertEquals(0.1995, arcRail.getHeight(), DELTA);
        assertEquals((4 + 4 * 0.1995 * 0.1995) / (8 * 0.1995), arcRail.getRM(), DELTA);
        assertTrue(arcRail.getRealRailLenght() > 2 && arcRail.getRealRailLenght() < 2.1);
    }

    @Test
    public void curtainPageStoresWeightTypeAndInstallShownForStraightRailsOnly() {
        // Only the straight rail's curtain page shows the install-on frame; for the rail bent with
        // one radius it is GONE.
        CurtainConfiguratorActivity activity = configureRail(0);
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        assertEquals(4, pager(activity).getCurrentItem());
        View page = page(activity, 4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.installOnFrame).getVisibility());

        ((Spinner) page.findViewById(R.id.spinnerWeight)).setSelection(3);
        idle();
        ((Spinner) page.findViewById(R.id.spinnerInstallon)).setSelection(2);
        idle();
        assertEquals(CurtainMaterialWeight.W15_20KG, manager().getCurtainMaterialWeight());
        assertEquals(CurtainInstall.WALL, manager().getCurtainInstall());

        // The curtain type radio pair is exclusive, so the later click wins and the other button
        // unchecks.
        page.findViewById(R.id.radioButtonClassic).performClick();
        idle();
        assertEquals(CurtainType.CLASSIC, manager().getCurtainType());
        page.findViewById(R.id.radioButtonRipple).performClick();
        idle();
        assertEquals(CurtainType.RIPPLE_FOLD, manager().getCurtainType());
        assertTrue(checked(page, R.id.radioButtonRipple));
        assertFalse(checked(page, R.id.radioButtonClassic));

        activity = configureRail(1);
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        assertEquals(View.GONE, page(activity, 4).findViewById(R.id.installOnFrame).getVisibility());
    }

    @Test
    public void motorTypeEnablesSearchShowsItsTooltipAndSearchOpensResults() {
        // Two next clicks from the dimension page reach the motor page, page 5.
        CurtainConfiguratorActivity activity = configureRail(0);
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        assertEquals(5, pager(activity).getCurrentItem());
        View page = page(activity, 5);
        View search = page.findViewById(R.id.searchButton);
        // Search stays disabled until a motor type is chosen.
        assertFalse(search.isEnabled());
        ListView list = (ListView) page.findViewById(R.id.listview);
        assertEquals(4, list.getChildCount());

        // Row 2 is radio technology. Checking its radio button unchecks the other rows and enables
        // search.
        list.getChildAt(2).findViewById(R.id.radioButton2).performClick();
        idle();
        assertEquals(CurtainMotorType.RADIO_TECHNOLOGY, manager().getCurtainMotorType());
        assertTrue(((RadioButton) list.getChildAt(2).findViewById(R.id.radioButton2)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.radioButton2)).isChecked());
        assertTrue(search.isEnabled());

        // The info icon opens a popup window, whose content is read from the latest popup the
        // shadow application recorded.
        list.getChildAt(2).findViewById(R.id.imageView3).performClick();
        idle();
        View tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(findByText(tooltip, "The motor is controlled by radio remotes."));

        // Search starts the results activity; the intent is read back from the shadow instead of
        // being launched.
        search.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfiguratorResultsActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Taps one of the six circles of the page indicator by computing its centre. The first circle
     * sits half a height from the left and the rest are spread evenly over width minus height, so
     * index i lies at height/2 + i·(width − height)/5. A DOWN followed by an UP at y 5 forms the
     * tap, and idle() lets the pager react.
     */
    private static void tapCircle(CurtainConfiguratorActivity activity, int index) {
        View navigator = ((MagicIndicator) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
        float spacing = (navigator.getWidth() - navigator.getHeight()) / 5f;
        float x = navigator.getHeight() / 2f + index * spacing;
        long now = SystemClock.uptimeMillis();
        navigator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        navigator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }

    @Test
    public void pagesAreReachedOnlyWhenAllowedAndMovingBackResetsLaterPages() {
        CurtainConfiguratorActivity activity = startConfigurator();
        CustomViewPager pager = pager(activity);
        View next = activity.findViewById(R.id.image_nav_next);
        // Before a side is chosen, next is disabled and the allowed swipe direction is left, under
        // which a drag from x 200 to 100 is refused.
        assertFalse(next.isEnabled());
        assertEquals(CustomViewPager.SwipeDirection.left, ReflectionHelpers.getField(pager, "direction"));
        long now = SystemClock.uptimeMillis();
        pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 100, 0)));
        // Neither the next click nor tapping circle 2 moves the pager off page 0.
        next.performClick();
        tapCircle(activity, 2);
        assertEquals(0, pager.getCurrentItem());

        page(activity, 0).findViewById(R.id.layout_curatain_oneside).performClick();
        idle();
        // Once a side is chosen, both arrows are enabled and swiping is open in all directions.
        assertTrue(next.isEnabled());
        assertTrue(activity.findViewById(R.id.image_nav_prv).isEnabled());
        assertEquals(CustomViewPager.SwipeDirection.all, ReflectionHelpers.getField(pager, "direction"));
        // Jumping ahead to circle 3 leaves the pager on page 1, while circle 2, the next page, is
        // allowed. The rail type then reads STRAIGHT because no row has been tapped yet.
        tapCircle(activity, 3);
        assertEquals(1, pager.getCurrentItem());
        tapCircle(activity, 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(RailType.STRAIGHT, manager().getRailType());

        // The rail bent with one radius with L2 set to 0.3 m, then on the curtain page weight
        // position 2, which is W10_15KG.
        tapRow(page(activity, 2), 1);
        type(page(activity, 3).findViewById(R.id.editTextL2), "0.3 m");
        activity.findViewById(R.id.image_nav_next).performClick();
        idle();
        ((Spinner) page(activity, 4).findViewById(R.id.spinnerWeight)).setSelection(2);
        idle();
        assertEquals(CurtainMaterialWeight.W10_15KG, manager().getCurtainMaterialWeight());

        // Stepping back from the curtain page clears its weight to NO_SELECTED but keeps L2 on the
        // dimension page.
        activity.findViewById(R.id.image_nav_prv).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(CurtainMaterialWeight.NO_SELECTED, manager().getCurtainMaterialWeight());
        assertEquals(0.3, ((RailBentOne) manager().getRailModel()).getLengthL2M(), DELTA);
        // Jumping back to page 1 resets the later pages: the rail type returns to STRAIGHT and the
        // bent-one model's L2 returns to 0.05. That model is read with an explicit type because
        // the current type is straight again.
        tapCircle(activity, 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(RailType.STRAIGHT, manager().getRailType());
        assertEquals(0.05, ((RailBentOne) manager().getRailModel(RailType.BENT_ONE_RADIUS)).getLengthL2M(), DELTA);

        // With direction right, the same leftward drag is accepted and a drag back toward x 150 is
        // refused.
        pager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.right);
        pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        assertTrue(pager.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 100, 0)));
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 100, 0)));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        CurtainConfiguratorActivity activity = startConfigurator();
        // The first back press only shows the toast and keeps the activity.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2.1 s, beyond the two-second window, the next press counts as a first press again;
        // a press right after it finishes the activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerToggleOpensTheDrawer() {
        CurtainConfiguratorActivity activity = startConfigurator();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The toggle is taken as an ImageButton child of the toolbar; if there are several, the
        // loop keeps the last one found.
        View toggle = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toggle = toolbar.getChildAt(i);
            }
        }
        toggle.performClick();
        // Opening is animated, so the loop advances the clock 20 ms at a time and pumps
        // computeScroll, for at most 100 rounds (2 s), until the drawer reports open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Child 1 of the DrawerLayout is the drawer panel, which must hold the menu title.
        assertNotNull(findByText(drawer.getChildAt(1), "Curtain Configurator"));
    }
}
