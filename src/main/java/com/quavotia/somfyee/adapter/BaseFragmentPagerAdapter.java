/*
 * Supplies a ViewPager with pages, one for each entry in an ordered list of fragment classes, and
 * creates each page lazily by reflection through its public no-argument constructor. getItem
 * caches each instance it creates by position, so a later call for the same position returns the
 * same object. getCount follows the list size. Subclasses pass their own ordered class list to the
 * constructor, and that list's order is the page order.
 */
package com.quavotia.somfyee.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavotia.somfyee.fragment.CurtainFragment;
import com.quavotia.somfyee.fragment.CurtainParametersFragment;
import com.quavotia.somfyee.fragment.MotorTypeFragment;
import com.quavotia.somfyee.fragment.RailDimensionsFragment;
import com.quavotia.somfyee.fragment.RailTypeFragment;
import com.quavotia.somfyee.fragment.WindowDimensionsFragment;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for creating fragment pages in {@link android.support.v4.view.ViewPager}
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Class<? extends Fragment>> mClassList = Arrays.asList(
            CurtainParametersFragment.class,
            WindowDimensionsFragment.class,
            RailTypeFragment.class,
            RailDimensionsFragment.class,
            CurtainFragment.class,
            MotorTypeFragment.class
    );

    /**
     * Pages already created, keyed by page position; entries are kept for as long as the adapter
     * lives.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Class<? extends Fragment>> classList) {
        super(fm);
        mClassList = classList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A missing entry and a null entry are treated alike: both fall through to creating a new
        // instance.
        if (fragmentMap.containsKey(position) && fragmentMap.get(position) != null) {
            fragment = fragmentMap.get(position);
        } else {
            try {
                // The class at this position needs a public no-argument constructor; a position
                // outside the list throws IndexOutOfBoundsException, which is not caught here.
                fragment = mClassList.get(position).getConstructor().newInstance();
                fragmentMap.put(position, fragment);
            } catch (InstantiationException e) {
                // On any reflection failure the stack trace is printed, nothing is cached and null
                // is returned, so the next call for the same position tries again.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mClassList.size();
    }
}
