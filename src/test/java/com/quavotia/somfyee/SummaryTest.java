/*
 * Drives the configurator to its results screen, picks motor M35 WT, the Single switch unit and an
 * optional frame, and opens the summary from the intent the confirm button fired. The tests then
 * read the summary's lists through their adapters, export a PDF after going through the storage
 * permission flow, and share it by email. The PDF and email steps finish later than the click, so
 * the tests run the main looper until a chooser intent is recorded and then open the file that
 * chooser points to.
 */
package com.quavotia.somfyee;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SummaryTest extends AppTestBase {

    /**
     * Configurator, results with the motor M35 WT, the Single switch unit and, when frame is not
     * null, that frame; confirm opens the summary.
     */
    private static SummaryActivity openSummary(String frame) {
        ConfiguratorResultsActivity results = openResults(R.id.layout_curatain_oneside, "1.2 m", 0, R.id.radioButtonClassic, 0, 0).get();
        GridView grid = (GridView) page(results, 0).findViewById(R.id.gridView);
        // Every grid cell labelled M35 WT is clicked; the loop does not stop at the first match.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i).findViewById(R.id.motorTextView)).equals("M35 WT")) {
                grid.getChildAt(i).performClick();
            }
        }
        idle();
        ExpandableListView controls = (ExpandableListView) page(results, 1).findViewById(R.id.listview);
        // Groups are expanded first because an expandable list creates child rows only for open
        // groups, so the control and frame rows exist as views to click.
        for (int i = 0; i < controls.getExpandableListAdapter().getGroupCount(); i++) {
            controls.expandGroup(i);
        }
        idle();
        findByText(controls, "Single switch").performClick();
        if (frame != null) {
            findByText(controls, frame).performClick();
        }
        // The next arrow moves to page 2, which holds the confirm button.
        results.findViewById(R.id.image_nav_next).performClick();
        idle();
        page(results, 2).findViewById(R.id.confirmButton).performClick();
        // Robolectric records the started intent instead of launching it, so the summary is built
        // from that intent and receives its extras.
        Intent intent = shadowOf(results).getNextStartedActivity();
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
        idle();
        return summary;
    }

    /**
     * Builds one string per adapter row by asking the adapter for a fresh view, so rows not on
     * screen are included; the texts of the given views are joined by single spaces, e.g.
     * description, quantity and unit give Rail 1.56 m.
     */
    private static List<String> rows(SummaryActivity activity, int listId, int... textIds) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder texts = new StringBuilder();
            for (int id : textIds) {
                texts.append(texts.length() == 0 ? "" : " ").append(text(row.findViewById(id)));
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    @Test
    public void summaryShowsMotorFramesControlsAndAccessories() {
        SummaryActivity activity = openSummary(null);
        assertEquals(View.GONE, activity.findViewById(R.id.chosen_frame).getVisibility());

        activity = openSummary("Black frame");
        assertEquals("M35 WT", text(activity.findViewById(R.id.motorTextView)));
        // The motor image may arrive after setup, so the main looper is run up to 200 times until
        // a drawable is set.
        for (int i = 0; i < 200 && ((ImageView) activity.findViewById(R.id.motorImageView)).getDrawable() == null; i++) {
            idle();
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.motorImageView)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chosen_frame).getVisibility());
        // Frame and control rows hold a count and a name separated by a tab.
        assertEquals("[2\tBlack frame]", rows(activity, R.id.listViewFrame, R.id.textViewFrameTitle).toString());
        assertEquals("[1\tSingle switch]", rows(activity, R.id.listViewControler, R.id.textViewFrameTitle).toString());
        List<String> accessories = rows(activity, R.id.listViewAccessory, R.id.description, R.id.quantity, R.id.unit);
        assertEquals(12, accessories.size());
        assertEquals("Rail 1.56 m", accessories.get(0));
        assertEquals("Classic runner 14 pcs", accessories.get(9));
    }

    /**
     * Runs the main looper until the PDF task has started an activity.
     */
    private static Intent waitForStartedActivity(SummaryActivity activity) {
        // Up to 2000 rounds of running the main looper and sleeping 5 ms, at least about 10 s in
        // all, before failing; the sleep gives the PDF task time to post its result.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric removes the intent it returns here, so each call reports a newly started
            // activity.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("nothing started");
    }

    private static String pdf(Uri uri) throws Exception {
        File file = new File(uri.getPath());
        // The file name carries a timestamp made of digit groups joined by underscores.
        assertTrue(file.getName().matches("configuration_\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.pdf"));
        assertEquals("Download", file.getParentFile().getName());
        // ISO-8859-1 maps every byte to exactly one character, so binary parts of the PDF survive
        // and its text markers can be searched.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void pdfAsksForStorageThenWritesTheSummaryAndOffersToOpenIt() throws Exception {
        SummaryActivity activity = openSummary("White frame");
        activity.findViewById(R.id.pdf_button).performClick();
        idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 200 is passed directly; a denial is expected to show the refused toast and
        // a grant the granted toast.
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission refused", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Storage permission granted", ShadowToast.getTextOfLatestToast());

        // Earlier recorded starts are cleared so the chooser found below comes from this click.
        shadowOf(activity).clearNextStartedActivities();
        // With the permission granted up front the click goes straight to writing, and the
        // progress bar shows while that runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.pdf_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        Intent chooser = waitForStartedActivity(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        String pdf = pdf(view.getData());
        View layout = activity.getPdfBaseLayout();
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.trim().endsWith("%%EOF"));
        // The page's MediaBox must equal the measured size of the PDF base layout, and /Count 1
        // means the document has a single page.
        assertTrue(pdf.contains("/MediaBox [0 0 " + layout.getMeasuredWidth() + " " + layout.getMeasuredHeight() + "]"));
        assertTrue(pdf.contains("/Count 1 "));
    }

    @Test
    public void emailSendsThePdfWithTheSubject() throws Exception {
        SummaryActivity activity = openSummary(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.email_button).performClick();
        Intent chooser = waitForStartedActivity(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Curtain motor configuration", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The attached stream is the written PDF, checked for its name, its folder and its header.
        assertTrue(pdf((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("%PDF-"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
