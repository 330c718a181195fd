/*
 * Shows the motor type choices in a list and a search button. The list adapter gets the same
 * presenter as the fragment, so its rows and the fragment read and report one shared selection.
 * The search button forwards to clickSearch. The presenter calls setSelectedRadioButton when the
 * selection changes, which redraws the rows and enables search only when a type is chosen.
 */
package com.quavotia.somfyee.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.adapter.MotorTypeAdapter;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.presenter.MotorTypeFragmentPresenter;
import com.quavotia.somfyee.utils.Utility;
import com.quavotia.somfyee.view.IMotorTypeFragmentView;

public class MotorTypeFragment extends BaseFragmentPresenter implements IMotorTypeFragmentView {
    public static final int FRAGMENT_INDEX = 5;

    private MotorTypeFragmentPresenter mPresenter = new MotorTypeFragmentPresenter(this);

    private ListView mListView;
    private MotorTypeAdapter mMotorTypeAdapter;
    private Button mButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_motor_type, container, false);
        mListView = (ListView) mainView.findViewById(R.id.listview);
        mButton = (Button) mainView.findViewById(R.id.searchButton);
        // Passing the presenter lets each row read the current selection and report a new one
        // without going through the fragment.
        mMotorTypeAdapter = new MotorTypeAdapter(getContext(),mPresenter);
        mListView.setAdapter(mMotorTypeAdapter);

        // This redraw happens right after the adapter is set, so the rows reflect the presenter's
        // current state.
        mMotorTypeAdapter.notifyDataSetInvalidated();

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.clickSearch();
            }
        });

        Utility.setListViewHeightBasedOnAdapterChildren(mListView);
        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mPresenter;
    }

    @Override
    public void setSelectedRadioButton(CurtainConfiguratorModel.CurtainMotorType type) {
        // Invalidating the data makes every row redraw, so the row radio buttons follow the new
        // selection. mMotorTypeAdapter is assigned only in onCreateView, so this must not be
        // called before then.
        mMotorTypeAdapter.notifyDataSetInvalidated();

        // A null type disables search and any chosen type enables it. For example, a cleared
        // selection leaves the button disabled until a row is picked.
        if (type == null) {
            mButton.setEnabled(false);
        } else {
            mButton.setEnabled(true);
        }
    }
}
