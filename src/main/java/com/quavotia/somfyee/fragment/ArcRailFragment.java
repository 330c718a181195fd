/*
 * Lets the user edit the three dimensions of an arc rail, L1, H and R, each through a slider
 * paired with a text field. A released slider is scaled between the slider's minimum and the
 * window maximum, and a finished text edit is parsed from the field. Both paths go through
 * setParam, which clamps the value, writes it to the cached RailArc and hands the model to the
 * presenter. refreshView goes the other way: it recalculates the model and writes each value back
 * into its field and slider. The model is fetched lazily from the presenter, so mPresenter must be
 * set before any edit or refresh.
 */
package com.quavotia.somfyee.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.model.RailArc;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.utils.EditTextTextWatcher;
import com.quavotia.somfyee.utils.Utility;

/**
 * Binds its six views with ButterKnife, so the bound fields stay package-visible and are null
 * until onCreateView runs bind.
 */
public class ArcRailFragment extends BaseRailFragment {
    @BindView(R.id.editR)
    EditText mEditR;
    @BindView(R.id.editTextH)
    EditText mEditTextH;
    @BindView(R.id.editTextL1)
    EditText mEditTextL1;

    @BindView(R.id.seekBarH)
    SeekBar mSeekBarH;
    @BindView(R.id.seekBarL1)
    SeekBar mSeekBarL1;
    @BindView(R.id.seekBarR)
    SeekBar mSeekBarR;
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View mViewMain;

    /**
     * One watcher per text field; TextViewUpdate reads the entered text from these rather than
     * from the view, so they must exist before any edit is committed.
     */
    private EditTextTextWatcher textWatcherL1;
    private EditTextTextWatcher textWatcherH;
    private EditTextTextWatcher textWatcherR;
    /**
     * Cached model, filled either by setRailModel or on first use by getRailModel.
     */
    private RailArc mRailModel;

    /**
     * Shared by all three sliders; only the release commits, so a drag updates the model once
     * rather than on every progress step.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Paraters types = null;
            // Maps the slider's id to the dimension it controls.
            switch (seekBar.getId()) {
                case R.id.seekBarL1:
                    types = Paraters.L1;
                    break;
                case R.id.seekBarH:
                    types = Paraters.H;
                    break;
                case R.id.seekBarR:
                    types = Paraters.R;
                    break;
            }
            // Passes the raw progress and the slider's max so endDragSlider can scale them to a
            // length.
            endDragSlider(types, seekBar.getProgress(), seekBar.getMax());
        }
    };

    /**
     * Commits a text field's value when it loses focus; gaining focus does nothing.
     */
    protected View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (!b) {
                TextViewUpdate((TextView) view);
            }
        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Done and Next both commit the field's text.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT) {
                TextViewUpdate(textView);
            }
            // Returning false leaves the event unconsumed, so the keyboard's default action for
            // Done or Next still runs.
            return false;
        }
    };

  
    /**
     * Picks the dimension and watcher by the view's id and hands the text to changeText; an id
     * outside the three fields does nothing.
     */
    private void TextViewUpdate(TextView textView) {
        Paraters type;
        switch (textView.getId()) {
            case R.id.editTextL1:
                type = Paraters.L1;
                changeText(textView.getContext(), type, textWatcherL1.getText());
                break;
            case R.id.editTextH:
                type = Paraters.H;
                changeText(textView.getContext(), type, textWatcherH.getText());
                break;
            case R.id.editR:
                type = Paraters.R;
                changeText(textView.getContext(), type, textWatcherR.getText());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mViewMain = inflater.inflate(R.layout.fragment_arc_rail, container, false);
        // Must run before the listener setup below, since the bound fields are null until then.
        ButterKnife.bind(this, mViewMain);

        // The same listener objects serve all three views and tell them apart by id.
        mSeekBarL1.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarH.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarR.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        mEditTextL1.setOnEditorActionListener(mOnEditorActionListener);
        mEditTextH.setOnEditorActionListener(mOnEditorActionListener);
        mEditR.setOnEditorActionListener(mOnEditorActionListener);

        mEditTextL1.setOnFocusChangeListener(onFocusChangeListener);
        mEditTextH.setOnFocusChangeListener(onFocusChangeListener);
        mEditR.setOnFocusChangeListener(onFocusChangeListener);

        textWatcherL1 = new EditTextTextWatcher(mEditTextL1);
        mEditTextL1.addTextChangedListener(textWatcherL1);

        textWatcherH = new EditTextTextWatcher(mEditTextH);
        mEditTextH.addTextChangedListener(textWatcherH);

        textWatcherR = new EditTextTextWatcher(mEditR);
        mEditR.addTextChangedListener(textWatcherR);

        return mViewMain;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills every field and slider from the model each time the fragment comes back to the
        // foreground.
        refreshView(false);
    }

    /**
     * Null text is ignored. The number is first taken as the part before a space; only if that
     * fails to parse is the text split on the unit string from R.string.m, which covers a number
     * written straight against its unit.
     */
    public void changeText(Context context, Paraters types, String text) {
        if (text != null &&
                !processTrimingText(types, text, " ")) {
            //second try, split on the unit text
            processTrimingText(types, text, context.getString(R.string.m));
        }
    }

    /**
     * Parses the text before the first separator and, on success, stores it through setParam and
     * returns true. A parse failure resets the views from the model through refreshView(false) and
     * returns false. The separator is passed to split, so it is treated as a regular expression.
     */
    private boolean processTrimingText(Paraters types, String text, String splitPlace) {
        double dimension;
        String[] arrayText = text.trim().split(splitPlace);
        // Guards against input made only of the separator, for which split returns an empty array.
        if (arrayText.length >= 1) {
            try {
                dimension = Double.parseDouble(Utility.validDoubleString(arrayText[0]));
                setParam(types, dimension);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                refreshView(false);
            }
        }
        return false;
    }

    /**
     * Every dimension is first clamped to the window minimum and maximum; L1 is then clamped again
     * from below by the window dimension. The updated model is then passed to the presenter.
     */
    private void setParam(Paraters types, double dimension) {
        dimension = getValidLenght(dimension);
        switch (types) {
            case L1:
                dimension = getValidWindowBaseLenght(dimension);
                getRailModel().setLengthL1(dimension);
                break;
            case H:
                getRailModel().setHeight(dimension);
                break;
            case R:
                getRailModel().setRM(dimension);
                break;
        }
        mPresenter.invalidateModel(getRailModel());
    }

    /**
     * Fetches the arc model from the presenter on first use and caches it; the cast relies on the
     * presenter returning a RailArc for RailType.ARC.
     */
    private RailArc getRailModel() {
        if (mRailModel == null) {
            mRailModel = (RailArc) mPresenter.getModel(RailModel.RailType.ARC);
        }
        return mRailModel;
    }

    @Override
    public void setRailModel(RailModel model) {
        // Replaces the cached model, so later edits and refreshes act on this one.
        mRailModel = (RailArc) model;
    }

    @Override
    public void refreshView(boolean isReset) {
        // Skips the refresh while the fragment is not attached to its activity.
        if (!isAdded()) {
            return;
        }
        loseFocus(isReset);
        // A reset only drops focus; the fields and sliders keep their contents.
        if (!isReset) {

            // Recalculates the model before its values are read back into the views.
            getRailModel().calcRail();
            CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
            //initial values
            setLenghtVaule(mSeekBarL1, mEditTextL1, getRailModel().getLengthL1(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());//initial values
            setLenghtVaule(mSeekBarH, mEditTextH, getRailModel().getHeight(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());//initial values
            // R uses its own minimum, the same one endDragSlider scales from, so the slider
            // position and the dragged value agree.
            setLenghtVaule(mSeekBarR, mEditR, getRailModel().getRM(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getRMinSize());//initial values
        }
    }

    /**
     * Clears focus from at most one field, the first focused in the order L1, H, R, and only
     * during a reset.
     */
    private void loseFocus(boolean isReset) {
        if (isReset) {
            if (mEditTextL1 != null && mEditTextL1.isFocused()) {
                Utility.clearFocus(mEditTextL1);
            } else if (mEditTextH != null && mEditTextH.isFocused()) {
                Utility.clearFocus(mEditTextH);
            } else if (mEditR != null && mEditR.isFocused()) {
                Utility.clearFocus(mEditR);
            }
        }
    }

    /**
     * Names the dimension a slider or text field edits; the listeners, changeText and setParam all
     * share it.
     */
    enum Paraters {
        L1,
        H,
        R
    }

    /**
     * Turns a released slider position into a length and stores it through setParam, which clamps
     * it again.
     */
    private void endDragSlider(Paraters types, int progress, int max) {
        double dimension;
        CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        dimension = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
        // R starts from its own minimum; L1 and H start from the window minimum.
        double minimum = types == Paraters.R ? mCurtainConfiguratorManager.getRMinSize() : mCurtainConfiguratorManager.getWindowDimensionMinSize();
        // Scales from the slider's minimum, as setLenghtVaule shows it. For example, progress 50
        // of 100 with a range of 0.5 to 4.5 gives 2.5.
        dimension = minimum + ((double) progress / max) * (dimension - minimum);
        setParam(types, dimension);
    }
}
