/*
 * Shows the rail types in a list whose adapter reads its rows from the presenter. A row tap passes
 * only its position to the presenter, and the presenter asks for a redraw through refreshView().
 */
package com.quavotia.somfyee.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.adapter.RailTypeAdapter;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.presenter.IRailTypeFragmentPresenter;
import com.quavotia.somfyee.presenter.RailTypeFragmentPreseter;
import com.quavotia.somfyee.view.IRailTypeFragmentView;

/**
 * List of the rail types; a tap on a row hands its position to the presenter.
 */
public class RailTypeFragment extends BaseFragmentPresenter implements IRailTypeFragmentView {
    /**
     * Created at field initialisation, so refreshView() can arrive before onCreateView has built
     * the adapter.
     */
    private IRailTypeFragmentPresenter mPresenter = new RailTypeFragmentPreseter(this);
    private RailTypeAdapter mRailTypeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself; the cast throws if that changes.
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_rail_type, container, false);
        mRailTypeAdapter = new RailTypeAdapter(getContext(), mPresenter);
        listView.setAdapter(mRailTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The presenter receives the row position, not an item.
                mPresenter.listElementWasClicked(position);
            }
        });
        return listView;
    }

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mPresenter;
    }

    @Override
    public void refreshView() {
        // Null until onCreateView has run.
        if (mRailTypeAdapter != null) {
            mRailTypeAdapter.notifyDataSetChanged();
        }
    }
}
