/*
 * Starts CurtainConfiguratorActivity through Robolectric's setup lifecycle and waits for the
 * catalogue. It then prints to standard output what the first screen holds: the toolbar title, the
 * current page as a 1-based number out of the adapter's count, that page's fragment class, every
 * visible text in it, and whether both arrows are enabled. It asserts nothing, so it only fails if
 * something throws.
 */
package com.quavotia.somfyee;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavotia.somfyee.adapter.BaseFragmentPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start in its host: Robolectric creates the manifest's Application, launches
 * CurtainConfiguratorActivity and this prints what the screen shows. Run it with
 * mvn -q test -Dtest=LaunchApp
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void start() {
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before they are read.
        CurtainConfiguratorActivity activity = Robolectric.buildActivity(CurtainConfiguratorActivity.class).setup().get();
        waitForCatalogue();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        int page = pager.getCurrentItem();
        Fragment fragment = ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(page);
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Page " + (page + 1) + " of " + pager.getAdapter().getCount() + ": "
                + fragment.getClass().getSimpleName());
        printTexts(fragment.getView());
        System.out.println("Previous arrow enabled: " + activity.findViewById(R.id.image_nav_prv).isEnabled()
                + ", next arrow enabled: " + activity.findViewById(R.id.image_nav_next).isEnabled());
    }

    /**
     * A depth-first walk that skips any view that is not VISIBLE, together with its whole subtree.
     * A TextView, or any subclass such as a button or an edit field, prints its text and is not
     * descended into.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
