/*
 * The presenter is built with this fragment as its view. onCreateView installs an expandable list
 * whose adapter works from a snapshot of the presenter's controls, taken again each time
 * notifyDataSetChanged runs. Group taps and check changes on units and frames go to the presenter,
 * and the screen is redrawn through refresh() or after a group tap. Groups are controls, children
 * are their controls units, and each child row shows one check box per frame of that unit.
 */
package com.quavotia.somfyee.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.json.Control;
import com.quavotia.somfyee.model.json.ControlsUnit;
import com.quavotia.somfyee.model.json.Frame;
import com.quavotia.somfyee.presenter.ChooseControlsFragmentPresenter;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.utils.MyExpandableListView;
import com.quavotia.somfyee.utils.Utility;
import com.quavotia.somfyee.view.IChooseControlsFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen motor's controls as groups; each group lists its controls units, and each unit its
 * frames, all checkable through the presenter.
 */
public class ChooseControlsFragment extends BaseFragmentPresenter implements IChooseControlsFragmentView {
    /**
     * Created at field initialisation, before any view exists, so the presenter may call refresh()
     * while mAdapter is still null.
     */
    private ChooseControlsFragmentPresenter mPresenter = new ChooseControlsFragmentPresenter(this);
    private ControlsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_controls, container, false);
        MyExpandableListView listView = (MyExpandableListView) view.findViewById(R.id.listview);
        // The adapter's list stays empty until notifyDataSetChanged first runs, through refresh()
        // or a group tap.
        mAdapter = new ControlsAdapter(inflater);
        listView.setAdapter(mAdapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The presenter updates its state first, so the snapshot taken by the notify below
                // already reflects the tap.
                mPresenter.onGroupClick(groupPosition);
                mAdapter.notifyDataSetChanged();
                // False leaves the click to the list, which still expands or collapses the group.
                return false;
            }
        });
        return view;
    }

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mPresenter;
    }

    /**
     * The manager tells of a new motor before it holds it, so the list is read again once that
     * call has finished.
     */
    @Override
    public void refresh() {
        // Posting to the main looper also puts the adapter update on the UI thread, whichever
        // thread called refresh().
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null when refresh() comes before onCreateView.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private class ControlsAdapter extends BaseExpandableListAdapter {
        private final LayoutInflater mInflater;
        /**
         * A snapshot, so rows do not shift if the presenter's collection changes between
         * notifications.
         */
        private List<Control> mControls = new ArrayList<>();

        ControlsAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public void notifyDataSetChanged() {
            // Copies getControls() before telling the list, so every getter afterwards sees the
            // same data; getControls() must not return null.
            mControls = new ArrayList<>(mPresenter.getControls());
            super.notifyDataSetChanged();
        }

        private List<ControlsUnit> units(int groupPosition) {
            // Child positions index into the map's value iteration order, so getChild matches the
            // position the list asked for only while that order stays the same between calls.
            return new ArrayList<>(mControls.get(groupPosition).getControlsUnit().values());
        }

        @Override
        public int getGroupCount() {
            return mControls.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Same count as units(groupPosition).size(), read without copying the values.
            return mControls.get(groupPosition).getControlsUnit().size();
        }

        @Override
        public Control getGroup(int groupPosition) {
            return mControls.get(groupPosition);
        }

        @Override
        public ControlsUnit getChild(int groupPosition, int childPosition) {
            return units(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Only unique within a group, which is acceptable because ids are declared unstable.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which change whenever the snapshot does.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The group layout's root is itself a CheckBox, so a recycled view is reused directly
            // without any lookup.
            CheckBox checkBox = (CheckBox) (convertView != null ? convertView : mInflater.inflate(R.layout.choose_controls_group, parent, false));
            Control control = getGroup(groupPosition);
            checkBox.setText(control.getName());
            checkBox.setChecked(control.getIsChecked());
            return checkBox;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Always inflates and ignores convertView, because frame check boxes are appended to
            // the frames layout below; a reused row would pile them on top of those from its
            // earlier bind.
            View view = mInflater.inflate(R.layout.choose_controls_child, parent, false);
            final ControlsUnit controlsUnit = getChild(groupPosition, childPosition);
            CheckBox unitCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
            unitCheckBox.setText(controlsUnit.getName());
            // Set before the listener is attached, so putting in the initial state does not report
            // a change to the presenter.
            unitCheckBox.setChecked(controlsUnit.getIsChecked());
            unitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPresenter.controlsUnitChecked(controlsUnit, isChecked);
                }
            });
            LinearLayout frames = (LinearLayout) view.findViewById(R.id.frames);
            // One check box per frame, in the map's value order, each built in code and appended
            // to the row.
            for (final Frame frame : controlsUnit.getFramesIds().values()) {
                CheckBox frameCheckBox = new CheckBox(view.getContext());
                frameCheckBox.setText(frame.getName());
                // The checked state comes from the presenter for this unit and frame pair, not
                // from the frame's own flag, and it is set before the listener for the same reason
                // as above.
                frameCheckBox.setChecked(mPresenter.frameIsChecked(controlsUnit, frame));
                frameCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mPresenter.frameClicked(controlsUnit, frame, isChecked);
                    }
                });
                frames.addView(frameCheckBox);
            }
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
