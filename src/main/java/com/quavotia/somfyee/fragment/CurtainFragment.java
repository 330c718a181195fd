/*
 * Shows the curtain options screen: a material weight spinner, an install-on spinner, classic and
 * ripple radio buttons, and a frame that is shown or hidden by the presenter's answer. User
 * choices go to CurtainFragmentPresenter, and the presenter pushes state back through
 * setSpinnerWeight, setSpinnerInstallon, setRadioButton and refresh. The presenter is built with
 * the fragment, so it exists before any view, but its callbacks touch views that are bound only in
 * onCreateView. That is why the setters check isVisible or isAdded first.
 */
package com.quavotia.somfyee.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.presenter.CurtainFragmentPresenter;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.view.ICurtainFragmentView;

public class CurtainFragment extends BaseFragmentPresenter implements ICurtainFragmentView {

    @BindView(R.id.spinnerWeight)
    Spinner mSpinnerWeight;

    @BindView(R.id.radioButtonClassic)
    AppCompatRadioButton mRadioButtonClassic;

    @BindView(R.id.radioButtonRipple)
    AppCompatRadioButton mRadioButtonRipple;

    @BindView(R.id.spinnerInstallon)
    Spinner mSpinnerInstallon;

    @BindView(R.id.installOnFrame)
    FrameLayout mInstallOnFrame;

    /**
     * Handed to the base class through getBaseFragmentPresenter, so the base class and this
     * fragment share one presenter instance.
     */
    private CurtainFragmentPresenter mCurtainFragmentPresenter = new CurtainFragmentPresenter(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain, container, false);

        // Binding must come before the next line. Until then every annotated field is null and
        // mInstallOnFrame would throw.
        ButterKnife.bind(CurtainFragment.this, view);

        mInstallOnFrame.setVisibility(mCurtainFragmentPresenter.isInstallOnVisable() ? View.VISIBLE : View.GONE);

        // The adapter lists the enum constants in declaration order, so a spinner position equals
        // the constant's ordinal. The listener relies on this to map a position back with
        // values()[position]; for example, position 0 means the first constant.
        mSpinnerWeight.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, CurtainConfiguratorModel.CurtainMaterialWeight.values()));
        // A Spinner also reports its initial selection once it is laid out, so the presenter can
        // receive the first weight without any user action.
        mSpinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurtainFragmentPresenter.clikcCurtainMaterialWeight(CurtainConfiguratorModel.CurtainMaterialWeight.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mSpinnerInstallon.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, CurtainConfiguratorModel.CurtainInstall.values()));
        mSpinnerInstallon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurtainFragmentPresenter.clikcCurtainInstallon(CurtainConfiguratorModel.CurtainInstall.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Both radio buttons share this handler, and the view id decides which presenter call is made.
     */
    @OnClick({R.id.radioButtonClassic, R.id.radioButtonRipple})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radioButtonClassic:
                mCurtainFragmentPresenter.clickRadioButtonClassic();
                break;
            case R.id.radioButtonRipple:
                mCurtainFragmentPresenter.clickRadioButtonRipple();
                break;
        }
    }

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mCurtainFragmentPresenter;
    }



    @Override
    public void onResume() {
        super.onResume();

        // Visibility is checked again on every resume, so the frame follows the presenter's
        // current answer and not only the one read in onCreateView.
        refresh();
    }

    @Override
    public void setSpinnerInstallon(int postionSelected) {
        // When the fragment is not visible the position is dropped, not stored, so the presenter
        // must call again later to apply it.
        if (isVisible()) {
            mSpinnerInstallon.setSelection(postionSelected);
        }
    }

    @Override
    public void setSpinnerWeight(int positionSelected) {
        if (isVisible()) {
            mSpinnerWeight.setSelection(positionSelected);
        }
    }

    @Override
    public void setRadioButton(CurtainConfiguratorModel.CurtainType type) {
        // Each case also clears the other button, so at most one appears checked. A null type
        // clears both. A constant other than these two leaves both buttons unchanged.
        if (type != null) {
            switch (type) {
                case CLASSIC:
                    mRadioButtonClassic.setChecked(true);
                    mRadioButtonRipple.setChecked(false);
                    break;
                case RIPPLE_FOLD:
                    mRadioButtonRipple.setChecked(true);
                    mRadioButtonClassic.setChecked(false);
                    break;
            }
        } else {
            mRadioButtonRipple.setChecked(false);
            mRadioButtonClassic.setChecked(false);
        }
    }

    @Override
    public void refresh() {
        // The isAdded guard lets the presenter call this at any time. Before the fragment is
        // attached, the call does nothing.
        if (isAdded()) {
            mInstallOnFrame.setVisibility(mCurtainFragmentPresenter.isInstallOnVisable() ? View.VISIBLE : View.GONE);
        }
    }

}
