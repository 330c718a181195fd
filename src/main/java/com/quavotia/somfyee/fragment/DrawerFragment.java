/*
 * Inflates the drawer layout and returns it, with no further setup or state. It is a plain support
 * Fragment and, unlike the other screens here, has no presenter.
 */
package com.quavotia.somfyee.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.R;

public class DrawerFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Application.getInstance().getApplicationContext();

        return inflater.inflate(R.layout.fragment_drawer, container, false);
    }

}
