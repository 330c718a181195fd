/*
 * Edits a one-bend curtain rail by its three lengths, radius and angle, each shown as a seek bar
 * paired with a text field. Input comes in two ways. Releasing a seek bar goes through
 * endDragSlider. Pressing Done or Next, or leaving a text field, goes through TextViewUpdate,
 * changeText and processTrimingText. Both paths end in setParam, which bounds the number, writes
 * it to the RailBentOne model and asks the presenter to invalidate it. refreshView works the other
 * way, pushing model values back into the widgets along with their allowed ranges.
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
import com.quavotia.somfyee.model.RailBentOne;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.utils.EditTextTextWatcher;
import com.quavotia.somfyee.utils.Utility;

public class BentOneRailFragment extends BaseRailFragment {
   /**
    * Root view inflated in onCreateView and used as the source for view binding.
    */
   private View mViewMain;
    /**
     * Names which of the five rail values an event refers to; both seek bar ids and text field ids
     * are mapped onto it, and setParam switches on it.
     */
    enum Paraters {
        L1,
        L2,
        L3,
        R,
        ANGEL
    }
    /**
     * Cached model, filled on demand by getRailModel or replaced by setRailModel; every read and
     * write of the rail values goes through it.
     */
    private RailBentOne               mRailModel;
    @BindView(R.id.seekBarL1)
    SeekBar mSeekBarL1;
    @BindView(R.id.editTextL1)
    EditText mEditTextL1;

    @BindView(R.id.seekBarL2)
    SeekBar mSeekBarL2;
    @BindView(R.id.editTextL2)
    EditText mEditTextL2;

    @BindView(R.id.seekBarL3)
    SeekBar mSeekBarL3;
    @BindView(R.id.editL3)
    EditText mEditL3;

    @BindView(R.id.seekBarR)
    SeekBar  mSeekBarR;
    @BindView(R.id.editR)
    EditText mEditR;

    @BindView(R.id.seekBarAngle)
    SeekBar  mSeekBarAngle;
    @BindView(R.id.editAngle)
    EditText mEditAngle;

    /**
     * Shared by all five seek bars; only the end of a drag changes the model, so moving the thumb
     * alone updates nothing.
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
            Paraters type = null;
            // The bar's id picks the parameter; endDragSlider then turns the bar's integer
            // progress into a value in that parameter's range.
            switch (seekBar.getId()) {
                case R.id.seekBarL1:
                    type = Paraters.L1;
                    break;
                case R.id.seekBarR:
                    type = Paraters.R;
                    break;
                case R.id.seekBarL2:
                    type = Paraters.L2;
                    break;
                case R.id.seekBarL3:
                    type = Paraters.L3;
                    break;
                case R.id.seekBarAngle:
                    type = Paraters.ANGEL;
                    break;
            }
            endDragSlider(type, seekBar.getProgress(), seekBar.getMax());
        }
    };

    /**
     * Applies a field's text when the field loses focus, so a typed value takes effect even
     * without a keyboard action key.
     */
    protected View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                TextViewUpdate((TextView) v);
            }
        }
    };

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false leaves the keyboard's default handling of the action to run, so with
            // Next the focus also moves on and the focus listener may apply the same text a second
            // time.
            if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                TextViewUpdate(v);
            }
            return false;
        }
    };
    /**
     * One watcher per field, kept because TextViewUpdate reads the entered text from these
     * watchers rather than from the views.
     */
    private EditTextTextWatcher textWatcherL1;
    private EditTextTextWatcher textWatcherL2;
    private EditTextTextWatcher textWatcherL3;
    private EditTextTextWatcher textWatcherR;
    private EditTextTextWatcher textWatcherAngle;

    @Override
    public void onResume() {
        super.onResume();
        // The model's values are pushed into the views first, then the model's calcRail runs.
        refreshView(false);
        getRailModel().calcRail();
    }

    private RailBentOne getRailModel() {
        // On first use the presenter's bent-one-radius model is cast to RailBentOne; a model of
        // another class would throw ClassCastException here, as it would in setRailModel.
        if (mRailModel == null) {
            mRailModel = (RailBentOne) mPresenter.getModel(RailModel.RailType.BENT_ONE_RADIUS);
        }
        return mRailModel;
    }

    @Override
    public void setRailModel(RailModel railModel) {
        mRailModel = (RailBentOne) railModel;
    }

    @Override
    public void refreshView(boolean isReset) {
        // isAdded guards getString and the widgets, which cannot be used while the fragment is
        // detached.
        if (isAdded()) {
            loseFocus(isReset);
            // On a reset only focus is cleared; the values are not rewritten.
            if (!isReset) {
                CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();

                setLenghtVaule(mSeekBarL1, mEditTextL1, getRailModel().getLengthL1M(),
                        mCurtainConfiguratorManager.getWindowDimensionMaxSize(),
                        mCurtainConfiguratorManager.getWindowDimensionMinSize());

                setLenghtVaule(mSeekBarL2, mEditTextL2, getRailModel().getLengthL2M(),
                        mCurtainConfiguratorManager.getWindowDimensionMaxSize(),
                        mCurtainConfiguratorManager.getWindowDimensionMinSize());

                setLenghtVaule(mSeekBarL3, mEditL3, getRailModel().getLengthL3M(),
                        mCurtainConfiguratorManager.getWindowDimensionMaxSize(),
                        mCurtainConfiguratorManager.getWindowDimensionMinSize());

                // R uses the window maximum but has its own minimum; the angle below has its own
                // range plus a unit-string argument.
                setLenghtVaule(mSeekBarR, mEditR, getRailModel().getRM(),
                        mCurtainConfiguratorManager.getWindowDimensionMaxSize(),
                        mCurtainConfiguratorManager.getRMinSize());

                setLenghtVaule(mSeekBarAngle, mEditAngle, getRailModel().getAngle(),
                        mCurtainConfiguratorManager.getAngleMaxSize(),
                        mCurtainConfiguratorManager.getAngleMinSize(), getString(R.string.angle_sing));
            }
        }
    }

    private void loseFocus(boolean isReset) {
        if (isReset) {
            // Only the first focused field in this order is cleared; the null checks cover calls
            // made after the bindings have been cleared.
            if (mEditTextL1 != null && mEditTextL1.isFocused()) {
                Utility.clearFocus(mEditTextL1);
            } else if (mEditTextL2 != null && mEditTextL2.isFocused()) {
                Utility.clearFocus(mEditTextL2);
            } else if (mEditL3 != null && mEditL3.isFocused()) {
                Utility.clearFocus(mEditL3);
            } else if (mEditR != null && mEditR.isFocused()) {
                Utility.clearFocus(mEditR);
            } else if (mEditAngle != null && mEditAngle.isFocused()) {
                Utility.clearFocus(mEditAngle);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mViewMain = inflater.inflate(R.layout.fragment_bent_one_rail, container, false);
        // Binding must come before the listener setup, because the widget fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, mViewMain);
        mSeekBarL1.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarL2.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarL3.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarR.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarAngle.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mEditTextL1.setOnEditorActionListener(mOnEditorActionListener);
        mEditTextL2.setOnEditorActionListener(mOnEditorActionListener);
        mEditL3.setOnEditorActionListener(mOnEditorActionListener);
        mEditR.setOnEditorActionListener(mOnEditorActionListener);
        mEditAngle.setOnEditorActionListener(mOnEditorActionListener);
        mEditTextL1.setOnFocusChangeListener(onFocusChangeListener);
        mEditTextL2.setOnFocusChangeListener(onFocusChangeListener);
        mEditL3.setOnFocusChangeListener(onFocusChangeListener);
        mEditR.setOnFocusChangeListener(onFocusChangeListener);
        mEditAngle.setOnFocusChangeListener(onFocusChangeListener);

        textWatcherL1 = new EditTextTextWatcher(mEditTextL1);
        mEditTextL1.addTextChangedListener(textWatcherL1);
        textWatcherL2 = new EditTextTextWatcher(mEditTextL2);
        mEditTextL2.addTextChangedListener(textWatcherL2);
        textWatcherL3 = new EditTextTextWatcher(mEditL3);
        mEditL3.addTextChangedListener(textWatcherL3);
        textWatcherR = new EditTextTextWatcher(mEditR);
        mEditR.addTextChangedListener(textWatcherR);
        textWatcherAngle = new EditTextTextWatcher(mEditAngle);
        mEditAngle.addTextChangedListener(textWatcherAngle);

        // The L3 bar is disabled, so L3 can change only through its text field.
        mSeekBarL3.setEnabled(false);
        return mViewMain;
    }

    /**
     * Maps the field's id to its parameter and passes on that field's watcher text; any other id
     * is ignored.
     */
    private void TextViewUpdate(TextView v) {
        Paraters type = null;
        switch (v.getId()) {
            case R.id.editTextL1:
                type = Paraters.L1;
                changeText(v.getContext(), type, textWatcherL1.getText());
                break;
            case R.id.editR:
                type = Paraters.R;
                changeText(v.getContext(), type, textWatcherR.getText());
                break;
            case R.id.editTextL2:
                type = Paraters.L2;
                changeText(v.getContext(), type, textWatcherL2.getText());
                break;
            case R.id.editL3:
                type = Paraters.L3;
                changeText(v.getContext(), type, textWatcherL3.getText());
                break;
            case R.id.editAngle:
                type = Paraters.ANGEL;
                changeText(v.getContext(), type, textWatcherAngle.getText());
                break;
        }
    }

    public void changeText(Context context, Paraters type, String text) {
        // Null text is ignored. The text is first split on a space, as in "2.5 m"; only if that
        // fails is it split on the R.string.m unit string, which covers input written without a
        // space.
        if (text != null) {
            if (!processTrimingText(type, text, " ")) {
                processTrimingText(type, text, context.getString(R.string.m));
            }
        }
    }

    private boolean processTrimingText(Paraters type, String text, String splitPlace) {

        // Only the first piece is parsed, and anything after the separator, such as the unit, is
        // dropped. For "2.5 m" the pieces are "2.5" and "m", which gives 2.5.
        String[] s = text.trim().split(splitPlace);

        if (s.length >= 1) {

            try {
                double size = Double.parseDouble(Utility.validDoubleString(s[0]));
                setParam(type, size);
                return true;
            } catch (NumberFormatException ex) {
                // On a parse failure the widgets are reset to the model's current values and false
                // is returned, which lets changeText retry with the other separator.
                ex.printStackTrace();
                refreshView(false);

            }
        }
        return false;
    }

    private void setParam(Paraters type, double size) {
        // The first pass bounds the number for each parameter: L1, R and the angle each have their
        // own validator, while L2 and L3 both fall through to the default length check.
        switch (type) {
            case L1:
                size = getValidWindowBaseLenght(size);
                break;
            case R:
                size = getValidRLenght(size);
                break;
            case ANGEL:
                size = getValidAngle(size);
                break;
            default:
                size = getValidLenght(size);
                break;
        }

        // The second pass stores the checked value in the model field for that parameter.
        switch (type) {
            case L1:
                getRailModel().setLengthL1M(size);
                break;

            case R:
                getRailModel().setRM(size);
                break;
            case ANGEL:
                getRailModel().setAngle(size);
                break;

            case L2:
                getRailModel().setLengthL2M(size);
                break;
            case L3:
                getRailModel().setLengthL3M(size);
                break;
        }
        // The presenter is notified after every single value change.
        mPresenter.invalidateModel(getRailModel());
    }

    /**
     * The progress is scaled onto the dimension's minimum..maximum, as setLenghtVaule shows it. For
     * example, progress 50 of max 100 with a range of 0.5 to 4.5 gives 2.5. The result goes through
     * the same checks as typed text.
     */
    private void endDragSlider(Paraters type, int progress, int max) {
        // minimum starts at the window-dimension minimum used by L1, L2 and L3; R and the angle
        // replace it with their own.
        double maximum = 0;
        CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        double minimum = mCurtainConfiguratorManager.getWindowDimensionMinSize();
        switch (type) {
            case L1:
                maximum = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
                break;
            case L2:
                maximum = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
                break;
            case L3:
                maximum = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
                break;
            case R:
                maximum = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
                minimum = mCurtainConfiguratorManager.getRMinSize();
                break;
            case ANGEL:
                maximum = mCurtainConfiguratorManager.getAngleMaxSize();
                minimum = mCurtainConfiguratorManager.getAngleMinSize();
                break;
        }

        // The cast to double avoids integer division, which would give 0 for any progress below
        // max and snap the value to the minimum.
        setParam(type, minimum + (progress / (double) max) * (maximum - minimum));
    }
}
