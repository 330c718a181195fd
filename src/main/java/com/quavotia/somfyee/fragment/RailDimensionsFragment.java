/*
 * Shows the rail dimensions screen: a text label with the current rail type, and a child frame
 * that holds a BaseRailFragment chosen by the presenter. onCreateView finds both views and then
 * calls the presenter's init. The presenter drives the screen through refreshView, setModel and
 * setFragment, and setFragment swaps the child fragment and then relabels the text.
 */
package com.quavotia.somfyee.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.R;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.presenter.IRailDimensionsFragmentPresenter;
import com.quavotia.somfyee.presenter.RailDimensionsFragmentPresenter;
import com.quavotia.somfyee.view.IRailDimensionsView;

public class RailDimensionsFragment extends BaseFragmentPresenter implements IRailDimensionsView {
    private TextView mTextView;
    private IRailDimensionsFragmentPresenter mPresenter = new RailDimensionsFragmentPresenter(this);
    private FrameLayout mContentFrame;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_rail_dimensions, container, false);
        mTextView = (TextView) mainView.findViewById(R.id.text);
        mContentFrame = (FrameLayout) mainView.findViewById(R.id.contentFrame);

        // mTextView and mContentFrame are assigned before this call, so any view method the
        // presenter calls during init finds them set.
        mPresenter.init();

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
    public void refreshView() {
        setModel(mPresenter.getModel());
    }

    @Override
    public void setModel(RailModel model) {
        // Before onCreateView the text view is unset, so the label update is skipped. The model
        // itself must not be null, because getRailType is called on it.
        if(mTextView!=null) {
            // The label comes from the rail type's string resource id, resolved through the
            // application instance and not the fragment's context.
            mTextView.setText(Application.getInstance().getText(model.getRailType().getTextID()));
        }
    }

    @Override
    public void setEditStage(boolean isEditStage) {

    }

    @Override
    public void setFragment(BaseRailFragment fragment) {
        // The swap needs the fragment to be added, because getChildFragmentManager requires
        // attachment. When it is not, only the label update below runs.
        if (isAdded()) {
            Fragment currentInFrame = getChildFragmentManager().findFragmentById(R.id.contentFrame);
            // Returning early when the same instance is already in the frame avoids an extra
            // replace. It also skips the setModel call at the end.
            if (fragment == currentInFrame) {
                return;
            }
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Just replace one fragment with another
            ft.replace(R.id.contentFrame, fragment);
            // Commit the transaction
            ft.commitAllowingStateLoss();
        }

        setModel(mPresenter.getModel());
    }
}
