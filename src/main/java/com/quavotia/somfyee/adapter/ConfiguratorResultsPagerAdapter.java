/*
 * Pager adapter for three result pages, motor, controls and accessories, in that order; the base
 * adapter creates and caches each page from this fixed class list.
 */
package com.quavotia.somfyee.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quavotia.somfyee.fragment.ChooseAccesoriesFragment;
import com.quavotia.somfyee.fragment.ChooseControlsFragment;
import com.quavotia.somfyee.fragment.ChooseTheMotorFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment pager adapter with
 * {@link com.quavotia.somfyee.fragment.ChooseTheMotorFragment} first fragment,
 * {@link com.quavotia.somfyee.fragment.ChooseControlsFragment} second fragment, and
 * {@link com.quavotia.somfyee.fragment.ChooseAccesoriesFragment} third fragment
 */
public class ConfiguratorResultsPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Shared by every instance and by indexOfClass, so positions looked up statically match the
     * pages the adapter shows.
     */
    private static List<Class<? extends Fragment>> classList = Arrays.asList(
            ChooseTheMotorFragment.class,
            ChooseControlsFragment.class,
            ChooseAccesoriesFragment.class
    );

    public ConfiguratorResultsPagerAdapter(FragmentManager fm) {
        super(fm, classList);
    }

    /**
     * Gives the page position of a fragment class, for example 1 for ChooseControlsFragment, or -1
     * if the class is not in the list.
     */
    public static int indexOfClass(Class<? extends Fragment> fragmentClass) {
        return classList.indexOf(fragmentClass);
    }
}
