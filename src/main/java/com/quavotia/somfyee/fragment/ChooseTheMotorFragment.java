/*
 * Shows the motors offered by ChooseTheMotorFragmentPresenter in a grid, with a text view for the
 * case where there are none. The presenter is created with this fragment as its view. The grid
 * adapter is replaced, never updated, each time refreshView or setDataSource runs. refreshView
 * takes the list from the presenter, while setDataSource uses a list passed in by its caller.
 */
package com.quavotia.somfyee.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.adapter.ChooseTheMotorGridViewAdapter;
import com.quavotia.somfyee.model.json.Motor;
import com.quavotia.somfyee.presenter.ChooseTheMotorFragmentPresenter;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.view.IChooseTheMotorFragment;

import java.util.List;

public class ChooseTheMotorFragment extends BaseFragmentPresenter implements IChooseTheMotorFragment {

    // region :: Fields
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.no_element_text_view)
    TextView mNoElementTextView;

    private ChooseTheMotorFragmentPresenter mPresenter;
    private ChooseTheMotorGridViewAdapter mAdapter;
    private View mView;
    // endregion

    // region :: Constructors
    public ChooseTheMotorFragment() {
        mPresenter = new ChooseTheMotorFragmentPresenter(this);
    }
    // endregion

    // region :: Override methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_results_choose_the_motor, container, false);
        ButterKnife.bind(this, mView);
        // The first adapter is built as soon as the views are bound.
        refreshView();
        return mView;
    }

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    // endregion

    @Override
    public void setNoItemVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden text takes no space.
        mNoElementTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDataSource(List<Motor> aviableMotorto) {
        // Replaces and drops the previous adapter; the new adapter also gets the presenter.
        mAdapter = new ChooseTheMotorGridViewAdapter(getContext(), aviableMotorto, mPresenter);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void refreshView() {
        mAdapter = new ChooseTheMotorGridViewAdapter(getContext(), mPresenter.getMotortoChose(), mPresenter);
        mGridView.setAdapter(mAdapter);
    }

}
