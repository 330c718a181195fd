/*
 * Lets the user set a straight rail's length and its left and right side values through three
 * slider and text field pairs, writing each change into a RailStraight model and telling the
 * presenter. A slider commits when it is released, with its progress mapped into the manager's
 * window size range; a text field commits on focus loss or on Done or Next, with its text parsed
 * by changeText. Both paths end in setParam, which passes the value through getValidLenght, stores
 * it and calls mPresenter.invalidateModel. refreshView goes the other way and redraws all fields
 * from the model; onResume calls it. The view fields exist only between onCreateView, which binds
 * them, and onDestroyView, which unbinds them.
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
import butterknife.Unbinder;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.manager.CurtainConfiguratorManager;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.model.RailStraight;
import com.quavotia.somfyee.utils.EditTextTextWatcher;
import com.quavotia.somfyee.utils.Utility;

public class StraightRailFragment extends BaseRailFragment {
    private static final String TAG = StraightRailFragment.class.getSimpleName();
    /**
     * The six view fields are filled by ButterKnife in onCreateView and set back to null by
     * unbind, so they can only be used while the view exists.
     */
    @BindView(R.id.seekBarlenghtrail)
    SeekBar seekBarlenghtrail;
    @BindView(R.id.editTextlenghtrail)
    EditText editTextlenghtrail;
    @BindView(R.id.seekBarleftside)
    SeekBar seekBarleftside;
    @BindView(R.id.editTextleftside)
    EditText editTextleftside;
    @BindView(R.id.seekBarrightside)
    SeekBar seekBarrightside;
    @BindView(R.id.editright_side)
    EditText editrightSide;
    private Unbinder mBind;
    /**
     * Cached model, null until getRailModel fetches it from the presenter or setRailModel supplies
     * one.
     */
    private RailStraight mRailModel;
    /**
     * TextViewUpdate reads the committed text from these watchers, one per text field, rather than
     * from the EditText itself.
     */
    private EditTextTextWatcher textWatcherLengthRail;
    private EditTextTextWatcher textWatcherLeftSide;
    private EditTextTextWatcher textWatcherRightSide;

    /**
     * One listener serves all three sliders and tells them apart by view id. Only the end of a
     * touch commits a value, so the model is not changed while the thumb is still moving.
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
            ParamTypes types = null;
            switch (seekBar.getId()) {
                case R.id.seekBarlenghtrail:
                    types = ParamTypes.LENGH_TRAIL;
                    break;
                case R.id.seekBarleftside:
                    types = ParamTypes.LEFT_SIDE;
                    break;
                case R.id.seekBarrightside:
                    types = ParamTypes.RIGHT_SIDE;
                    break;
            }

            // Progress is scaled from 0..max onto the window's minimum..maximum size.
            endDragSlider(types, seekBar.getProgress(), seekBar.getMax());
        }
    };

    /**
     * Commits a field's text when it loses focus, so leaving a field without pressing Done still
     * stores the value.
     */
    protected View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                TextViewUpdate((TextView) v);
            }
        }
    };

    /**
     * Done and Next both commit the text. Returning false leaves the action to the TextView's
     * default handling.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_NEXT:
                    TextViewUpdate(v);
                    break;
            }
            return handled;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_straight_rail, null);
        // Binding has to come before the listener setup below, because the view fields are null
        // until ButterKnife fills them.
        this.mBind = ButterKnife.bind(this, view);

        seekBarlenghtrail.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        seekBarleftside.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        seekBarrightside.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        editTextlenghtrail.setOnFocusChangeListener(onFocusChangeListener);
        editTextleftside.setOnFocusChangeListener(onFocusChangeListener);
        editrightSide.setOnFocusChangeListener(onFocusChangeListener);

        editTextlenghtrail.setOnEditorActionListener(mOnEditorActionListener);
        editTextleftside.setOnEditorActionListener(mOnEditorActionListener);
        editrightSide.setOnEditorActionListener(mOnEditorActionListener);

        textWatcherLengthRail = new EditTextTextWatcher(editTextlenghtrail);
        editTextlenghtrail.addTextChangedListener(textWatcherLengthRail);

        textWatcherLeftSide = new EditTextTextWatcher(editTextleftside);
        editTextleftside.addTextChangedListener(textWatcherLeftSide);

        textWatcherRightSide = new EditTextTextWatcher(editrightSide);
        editrightSide.addTextChangedListener(textWatcherRightSide);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is why loseFocus checks each one for null.
        mBind.unbind();
    }

    /**
     * Maps the field's id to its parameter and to the watcher that belongs to that field.
     */
    private void TextViewUpdate(TextView v) {
        ParamTypes types = null;
        switch (v.getId()) {
            case R.id.editTextlenghtrail:
                types = ParamTypes.LENGH_TRAIL;
                changeText(v.getContext(), types, textWatcherLengthRail.getText());
                break;
            case R.id.editTextleftside:
                types = ParamTypes.LEFT_SIDE;
                changeText(v.getContext(), types, textWatcherLeftSide.getText());
                break;
            case R.id.editright_side:
                types = ParamTypes.RIGHT_SIDE;
                changeText(v.getContext(), types, textWatcherRightSide.getText());
                break;
        }
    }

    /**
     * Tries a space as the separator first and, only if that fails, the localized R.string.m text.
     * For example, "2.5 m" splits on the space into "2.5" and "m", and 2.5 is stored. Null text
     * changes nothing.
     */
    public void changeText(Context context, ParamTypes paramTypes, String inputText) {
        if (inputText != null) {
            if (!processTrimingText(paramTypes, inputText, " ")) {
                processTrimingText(paramTypes, inputText, context.getString(R.string.m));
            }
        }
    }

    /**
     * splitPlace is a regular expression for String.split. A text made only of the separator
     * splits into an empty array, which the length check skips. On a parse failure the fields are
     * redrawn from the model, and false lets the caller retry with the original text and the next
     * separator.
     */
    private boolean processTrimingText(ParamTypes paramTypes, String startString, String splitPlace) {
        // Trimming keeps leading blanks from giving an empty first piece; "  2.5" split on a space
        // would otherwise start with "".
        String text = startString.trim();
        String[] splitedValue = text.split(splitPlace);
        if (splitedValue.length >= 1) {
            try {
                // Only the first piece is parsed, so any unit or text after the separator is
                // ignored.
                double v = Double.parseDouble(Utility.validDoubleString(splitedValue[0]));
                setParam(paramTypes, v);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Redrawing from the model puts the last stored value back into the field that
                // held the bad text.
                refreshView(false);
            }
        }
        return false;
    }

    /**
     * Reads the bounds from the manager on each release, so any change to the range since the view
     * was built is used.
     */
    private void endDragSlider(ParamTypes type, int progress, int max) {
        CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
        double maxSize = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
        double minSize = mCurtainConfiguratorManager.getWindowDimensionMinSize();
        // Casting before dividing avoids integer division. For example, progress 40 of max 100
        // with a range of 1.0 to 6.0 gives 3.0.
        setParam(type, minSize + (double) progress / max * (maxSize - minSize));

    }

    /**
     * Every commit, whether from a slider or from text, goes through here. The value is passed
     * through getValidLenght before it is stored, and the whole model is then handed to the
     * presenter.
     */
    private void setParam(ParamTypes type, double value) {
        value = getValidLenght(value);
        switch (type) {
            case LEFT_SIDE:
                getRailModel().setLeftSide(value);
                break;
            case RIGHT_SIDE:
                getRailModel().setRightSide(value);
                break;
            case LENGH_TRAIL:
                getRailModel().setLengthRail(value);
                break;
        }
        mPresenter.invalidateModel(getRailModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on resume so the fields match any model change made while the fragment was
        // paused.
        refreshView(false);
    }

    /**
     * Loaded lazily from the presenter; the cast requires the presenter to return a RailStraight
     * for the STRAIGHT type.
     */
    private RailStraight getRailModel() {
        if (mRailModel == null)
            mRailModel = (RailStraight) mPresenter.getModel(RailModel.RailType.STRAIGHT);
        return mRailModel;
    }

    @Override
    public void setRailModel(RailModel model) {
        // Replaces the cached model only; the fields show the new values after the next
        // refreshView.
        mRailModel = (RailStraight) model;
    }

    /**
     * Does nothing unless the fragment is attached. With isReset true only focus is cleared
     * and the fields keep their text. Otherwise all three pairs are rewritten from the model,
     * using the manager's min and max sizes.
     */
    @Override
    public void refreshView(boolean isReset) {
        if (this.isAdded()) {
            loseFocus(isReset);
            if (!isReset) {
                CurtainConfiguratorManager mCurtainConfiguratorManager = CurtainConfiguratorManager.getInstance();
                // setLenghtVaule takes the maximum before the minimum, and the same bounds are
                // passed for all three pairs.
                setLenghtVaule(seekBarlenghtrail, editTextlenghtrail, getRailModel().getLengthRail(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());
                setLenghtVaule(seekBarleftside, editTextleftside, getRailModel().getLeftSide(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());
                setLenghtVaule(seekBarrightside, editrightSide, getRailModel().getRightSide(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());
            }
        }
    }

    /**
     * Acts only when isReset is true. It clears focus from the first focused field, checked in the
     * order left side, right side, length, and then stops.
     */
    private void loseFocus(boolean isReset) {
        if (isReset) {

            if (editTextleftside != null) {
                if (editTextleftside.isFocused()) {
                    Utility.clearFocus(editTextleftside);
                    return;
                }
            }

            if (editrightSide != null) {
                if (editrightSide.isFocused()) {
                    Utility.clearFocus(editrightSide);
                    return;
                }
            }

            if (editTextlenghtrail != null) {
                if (editTextlenghtrail.isFocused()) {
                    Utility.clearFocus(editTextlenghtrail);
                }
            }
        }
    }

    /**
     * Keys that setParam and both listeners use to route a value to the matching model setter.
     */
    enum ParamTypes {
        LEFT_SIDE, RIGHT_SIDE, LENGH_TRAIL
    }

}
