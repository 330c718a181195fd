/*
 * Shows a list of accessories with a header row and a confirm button, leaving the state and
 * decisions to ChooseAccesoriesFragmentPresenter. The presenter is built in the constructor with
 * this fragment as its view, and the list adapter gets the same presenter. Header and item clicks
 * are forwarded to it only when the presenter reports accessories as clickable. refresh, part of
 * IChooseAccesoriesFragment, redraws the list and the header check box, and the confirm button
 * reports to clickConfirm.
 */
package com.quavotia.somfyee.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.adapter.AcesoresAddapter;
import com.quavotia.somfyee.presenter.ChooseAccesoriesFragmentPresenter;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.utils.Utility;
import com.quavotia.somfyee.view.IChooseAccesoriesFragment;

public class ChooseAccesoriesFragment extends BaseFragmentPresenter implements IChooseAccesoriesFragment {

    // region :: Fields
    private AcesoresAddapter mAcesoresAddapter;

    // region :: View binding
    @BindView(R.id.accesories_layout)
    LinearLayout mAccesoriesLayout;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.unit)
    TextView mUnit;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.quantity)
    TextView mQuantity;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.confirmButton)
    Button mConfirmButton;
    // endregion

    private ChooseAccesoriesFragmentPresenter mPresenter;
    // endregion

    // region :: Constructors

    public ChooseAccesoriesFragment()
    {
        // Created at construction, so it exists before onCreateView hands it to the adapter; it is
        // also the instance getBaseFragmentPresenter returns.
        mPresenter = new ChooseAccesoriesFragmentPresenter(this);
    }
    // endregion

    // region :: Override methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_accesories, container, false);
        ButterKnife.bind(this, view);
        mAcesoresAddapter = new AcesoresAddapter(getContext(),mPresenter);
        mListview.setAdapter(mAcesoresAddapter);
        // make header bold
        mDescription.setTypeface(null, Typeface.BOLD);
        mQuantity.setTypeface(null, Typeface.BOLD);
        mUnit.setTypeface(null, Typeface.BOLD);
        // When not clickable, no click listeners are set and the header check box is hidden, so
        // selection cannot be changed from this screen.
        if(mPresenter.isAccessoryClikable()==true)
        {
            mAccesoriesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.headCheckChanged();
                }
            });
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    mPresenter.ItemClick(position);
                }
            });

        }
        else
        {
            settunOffview();
        }
        // Runs after setAdapter, so the adapter is already in place.
        Utility. setListViewHeightBasedOnAdapterChildren(mListview);
        // The check box state always comes from the presenter; taps only reach the presenter,
        // which decides what is selected.
        mCheckBox.setChecked(mPresenter.isHeadSelected());

        return view;
    }

    /**
     * INVISIBLE, unlike GONE, keeps the space the box takes in the layout.
     */
    private void settunOffview() {
        mCheckBox.setClickable(false);
        mCheckBox.setVisibility(View.INVISIBLE);
    }

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mPresenter;
    }
    // endregion

    @OnClick(R.id.confirmButton)
    public void onClick() {
        mPresenter.clickConfirm();
    }

    @Override
    public void refresh() {
        // Rebuilds the list rows from the adapter and resyncs the header check box with the
        // presenter.
        mAcesoresAddapter.notifyDataSetInvalidated();
        mCheckBox.setChecked(mPresenter.isHeadSelected());
    }
}
