/*
 * Lets the user pick a one-side or two-side curtain. A tap on either row layout sends the matching
 * CurtainParametersType to the presenter. The presenter answers through toggleOneCurtain and
 * toggleTwoCurtain, which set the two radio buttons. Views are looked up by hand in onCreateView.
 */
package com.quavotia.somfyee.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.presenter.CurtainParametersPresenter;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.view.ICurtainParametersView;

public class CurtainParametersFragment extends BaseFragmentPresenter implements ICurtainParametersView{
    /**
     * Created with the fragment and also exposed to the base class through
     * getBaseFragmentPresenter.
     */
    private CurtainParametersPresenter mPresenter = new CurtainParametersPresenter(this);
    private AppCompatRadioButton mRadioButtonSide1;
    private AppCompatRadioButton mRadioButtonSide2;

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mPresenter;
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_curtain_parametrs, container, false);

        LinearLayout mLinearLayoutOneside = (LinearLayout) mainView.findViewById(R.id.layout_curatain_oneside);
        LinearLayout mLinearLayoutTwoside = (LinearLayout) mainView.findViewById(R.id.layout_curatain_twoside);

        // Clicks on the row layouts, not on the radio buttons, are what reach the presenter in
        // this fragment.
        mLinearLayoutOneside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.curtainClicked(CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE);
            }
        });

        mLinearLayoutTwoside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.curtainClicked(CurtainConfiguratorModel.CurtainParametersType.TWO_SIDE);
            }
        });
        // The radio button fields are set only here. If the presenter calls toggleOneCurtain or
        // toggleTwoCurtain before onCreateView, those methods throw NullPointerException.
        mRadioButtonSide1 = (AppCompatRadioButton) mainView.findViewById(R.id.radioButtonSide1);
        mRadioButtonSide2 = (AppCompatRadioButton) mainView.findViewById(R.id.radioButtonSide2);

        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The presenter controls the checked state of each button separately, so it must uncheck the
     * other side itself when needed.
     */
    @Override
    public void toggleOneCurtain(boolean check) {
        mRadioButtonSide1.setChecked(check);
    }

    @Override
    public void toggleTwoCurtain(boolean check) {
        mRadioButtonSide2.setChecked(check);
    }
}
