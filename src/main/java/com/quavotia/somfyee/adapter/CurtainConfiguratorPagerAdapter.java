/*
 * Pager adapter for the six curtain configuration steps, from curtain parameters through to motor
 * type, passing its fixed class list to the base adapter, which creates and caches each page. The
 * static indexOfClass lets callers turn a step's fragment class into its page position without
 * needing an adapter instance.
 */
package com.quavotia.somfyee.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quavotia.somfyee.fragment.CurtainFragment;
import com.quavotia.somfyee.fragment.CurtainParametersFragment;
import com.quavotia.somfyee.fragment.MotorTypeFragment;
import com.quavotia.somfyee.fragment.RailDimensionsFragment;
import com.quavotia.somfyee.fragment.RailTypeFragment;
import com.quavotia.somfyee.fragment.WindowDimensionsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment pager adapter with {@link com.quavotia.somfyee.fragment.CurtainParametersFragment} first fragment,
 * {@link com.quavotia.somfyee.fragment.WindowDimensionsFragment} second fragment,
 * {@link com.quavotia.somfyee.fragment.RailTypeFragment} third fragment,
 * {@link com.quavotia.somfyee.fragment.RailDimensionsFragment} fourth fragment,
 * {@link com.quavotia.somfyee.fragment.CurtainFragment} fifth fragment,
 * {@link com.quavotia.somfyee.fragment.MotorTypeFragment} sixth fragment
 */
public class CurtainConfiguratorPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * List order is page order, so reordering entries moves the pages and changes what
     * indexOfClass returns.
     */
    private static List<Class<? extends Fragment>> curtainConfigClassList = Arrays.asList(
            CurtainParametersFragment.class,
            WindowDimensionsFragment.class,
            RailTypeFragment.class,
            RailDimensionsFragment.class,
            CurtainFragment.class,
            MotorTypeFragment.class
    );

    public CurtainConfiguratorPagerAdapter(FragmentManager fm) {
        super(fm, curtainConfigClassList);
    }

    /**
     * For example, RailTypeFragment.class gives 2, and a class that is not listed gives -1.
     */
    public static int indexOfClass(Class<? extends Fragment> fragmentClass) {
        return curtainConfigClassList.indexOf(fragmentClass);
    }
}
