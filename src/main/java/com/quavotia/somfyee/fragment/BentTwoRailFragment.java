/*
 * Lets the user set seven values of a two-bend rail model (five lengths, a radius and an angle),
 * each through a paired seek bar and text field. onCreateView wires one shared seek-bar listener,
 * one editor-action listener and one focus listener to all the pairs, and each listener identifies
 * its input by view id as a Paraters constant. A released seek bar goes through endDragSlider, and
 * typed text goes through changeText and processTrimingText. Both paths end in setParam, which
 * validates the value, writes it to the model and calls mPresenter.invalidateModel. refreshView
 * copies the model back into the widgets, and the model is fetched lazily from the presenter
 * unless setRailModel supplied it first.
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
import com.quavotia.somfyee.model.RailBentTwo;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.utils.EditTextTextWatcher;
import com.quavotia.somfyee.utils.Utility;

/**
 * Holds a RailBentTwo and relies on inherited members for mPresenter, setLenghtVaule and the
 * getValid range checks used in setParam.
 */
public  class BentTwoRailFragment extends BaseRailFragment
{
    /**
     * Cached model, null until getRailModel fetches it from the presenter or setRailModel sets it;
     * every read goes through getRailModel so the fetch happens on first use.
     */
    private RailBentTwo mRailModel;
    private View mViewMain;

    @BindView(R.id.seekBarL1) SeekBar mSeekBarL1;
    @BindView(R.id.editTextL1) EditText mEditTextL1;

    @BindView(R.id.seekBarL2) SeekBar mSeekBarL2;
    @BindView(R.id.editTextL2) EditText mEditTextL2;

    @BindView(R.id.seekBarL3) SeekBar mSeekBarL3;
    @BindView(R.id.editL3) EditText mEditL3;

    @BindView(R.id.seekBarL4) SeekBar mSeekBarL4;
    @BindView(R.id.editL4) EditText mEditL4;

    @BindView(R.id.seekBarL5) SeekBar mSeekBarL5;
    @BindView(R.id.editL5) EditText mEditL5;

    @BindView(R.id.seekBarR) SeekBar mSeekBarR;
    @BindView(R.id.editR) EditText mEditR;

    @BindView(R.id.seekBarAngle) SeekBar mSeekBarAngle;
    @BindView(R.id.editAngle) EditText mEditAngle;

    /**
     * Names the seven inputs; the seek bar and the text field of each pair map to the same
     * constant, so both input paths reach the same branch in setParam.
     */
    enum Paraters
    {
        L1, L2, L3, L4, L5, R, ANGEL
    }

    @Override
    public void refreshView(boolean isReset)
    {
        // Fragment.getString below throws when the fragment is not attached, so refreshView does
        // nothing until it has been added.
        if(isAdded()==false)
            return ;
        // With isReset true only focus is cleared and no widget is rewritten; with false every
        // pair is filled from the model.
        loseFocus(isReset);
           if (isReset == false)
            {
                CurtainConfiguratorManager mCurtainConfiguratorManager=CurtainConfiguratorManager.getInstance();
                // L1 to L5 share the window dimension range, R keeps the window maximum but has
                // its own minimum, and the angle has its own range plus a unit suffix.
                // endDragSlider rebuilds values from these same ranges, so a range changed here
                // must also be changed there.
                setLenghtVaule(mSeekBarL1, mEditTextL1, getRailModel().getLengthL1M(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());
                setLenghtVaule(mSeekBarL2, mEditTextL2, getRailModel().getLengthL2M(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());

                setLenghtVaule(mSeekBarL3, mEditL3, getRailModel().getLengthL3M(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());
                setLenghtVaule(mSeekBarL4, mEditL4, getRailModel().getLengthL4M(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());
                setLenghtVaule(mSeekBarL5, mEditL5, getRailModel().getLengthL5M(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getWindowDimensionMinSize());

                setLenghtVaule(mSeekBarR, mEditR, getRailModel().getRM(), mCurtainConfiguratorManager.getWindowDimensionMaxSize(), mCurtainConfiguratorManager.getRMinSize());

                setLenghtVaule(mSeekBarAngle, mEditAngle, getRailModel().getAngle(), mCurtainConfiguratorManager.getAngleMaxSize(), mCurtainConfiguratorManager.getAngleMinSize(),getString(R.string.angle_sing));
            }
    }

    private void loseFocus(boolean isReset)
    {
        // The else-if chain checks the fields in order and clears only the first one found
        // focused; the null checks cover calls made after unbind has set the fields to null.
        if(isReset==true)
         {
             if(mEditTextL1!=null&&mEditTextL1.isFocused()==true)
                 Utility.clearFocus(mEditTextL1);
             else if(mEditTextL2!=null&&mEditTextL2.isFocused()==true)
                 Utility.clearFocus(mEditTextL2);
             else if(mEditL3!=null&&mEditL3.isFocused()==true)
                 Utility.clearFocus(mEditL3);
             else if(mEditL4!=null&&mEditL4.isFocused()==true)
                 Utility.clearFocus(mEditL4);
             else if(mEditL5!=null&&mEditL5.isFocused()==true)
                 Utility.clearFocus(mEditL5);
             else if(mEditR!=null&&mEditR.isFocused()==true)
                 Utility.clearFocus(mEditR);
             else if(mEditAngle!=null&&mEditAngle.isFocused()==true)
                 Utility.clearFocus(mEditAngle);
         }
    }
    /**
     * Fetches the model from the presenter on the first call and casts it; a model of another
     * class would throw ClassCastException here.
     */
    private RailBentTwo getRailModel()
    {
        if (mRailModel == null)
            mRailModel = (RailBentTwo) mPresenter.getModel(RailModel.RailType.BENT_TWO_RADIUS);

        return mRailModel;
    }

    @Override
    public void setRailModel(RailModel railModel)
    {
        // Replaces the cached model, so later reads and writes use this instance; the cast fails
        // for any model that is not a RailBentTwo.
        mRailModel = (RailBentTwo) railModel;
    }

    /**
     * One watcher per text field, created in onCreateView; TextViewUpdate reads the entered text
     * from these rather than from the views, so they must exist before any focus or editor event
     * arrives.
     */
    private EditTextTextWatcher textWatcherL1;
    private EditTextTextWatcher textWatcherL2;
    private EditTextTextWatcher textWatcherL3;
    private EditTextTextWatcher textWatcherL4;
    private EditTextTextWatcher textWatcherL5;
    private EditTextTextWatcher textWatcherR;
    private EditTextTextWatcher textWatcherAngle;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mViewMain = inflater.inflate(R.layout.fragment_bent_two_rail, container, false);
        // Binding must run before the listener setup below, since the annotated view fields are
        // null until then.
        ButterKnife.bind(this, mViewMain);
        // All seven seek bars share one listener, which tells them apart by view id.
        mSeekBarL1.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarL2.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarL3.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarL4.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarL5.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarR.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mSeekBarAngle.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        mEditTextL1.setOnEditorActionListener(mOnEditorActionListener);
        mEditTextL2.setOnEditorActionListener(mOnEditorActionListener);
        mEditL3.setOnEditorActionListener(mOnEditorActionListener);
        mEditL4.setOnEditorActionListener(mOnEditorActionListener);
        mEditL5.setOnEditorActionListener(mOnEditorActionListener);
        mEditR.setOnEditorActionListener(mOnEditorActionListener);
        mEditAngle.setOnEditorActionListener(mOnEditorActionListener);

        // Losing focus commits the field's text, so leaving a field without pressing done still
        // updates the model.
        mEditTextL1.setOnFocusChangeListener(onFocusChangeListener);
        mEditTextL2.setOnFocusChangeListener(onFocusChangeListener);
        mEditL3.setOnFocusChangeListener(onFocusChangeListener);
        mEditL4.setOnFocusChangeListener(onFocusChangeListener);
        mEditL5.setOnFocusChangeListener(onFocusChangeListener);
        mEditR.setOnFocusChangeListener(onFocusChangeListener);
        mEditAngle.setOnFocusChangeListener(onFocusChangeListener);


         textWatcherL1 = new EditTextTextWatcher(mEditTextL1);
        mEditTextL1.addTextChangedListener(textWatcherL1);

         textWatcherL2 = new EditTextTextWatcher(mEditTextL2);
        mEditTextL2.addTextChangedListener(textWatcherL2);

        textWatcherL3 = new EditTextTextWatcher(mEditL3);
        mEditL3.addTextChangedListener(textWatcherL3);

        textWatcherL4 = new EditTextTextWatcher(mEditL4);
        mEditL4.addTextChangedListener(textWatcherL4);

        textWatcherL5 = new EditTextTextWatcher(mEditL5);
        mEditL5.addTextChangedListener(textWatcherL5);

        textWatcherR = new EditTextTextWatcher(mEditR);
        mEditR.addTextChangedListener(textWatcherR);

        textWatcherAngle = new EditTextTextWatcher(mEditAngle);
        mEditAngle.addTextChangedListener(textWatcherAngle);
        // The L4 and L5 seek bars are disabled, so those two values can only be changed through
        // their text fields, which keep all their listeners.
        mSeekBarL4.setEnabled(false);
        mSeekBarL5.setEnabled(false);
        return mViewMain;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Widgets are filled from the model before calcRail runs on it.
        refreshView(false);
        getRailModel().calcRail();
    }


    /**
     * Only onStopTrackingTouch acts, so the model changes once when the thumb is released, not on
     * every progress step.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            Paraters typ = null;

            // Maps the released bar's id to its parameter; each id appears once, so the order of
            // the cases does not matter.
            switch (seekBar.getId())
            {
                case R.id.seekBarL1:
                    typ = BentTwoRailFragment.Paraters.L1;
                    break;

                case R.id.seekBarR:
                    typ = BentTwoRailFragment.Paraters.R;
                    break;
                case R.id.seekBarL2:
                    typ = BentTwoRailFragment.Paraters.L2;
                    break;
                case R.id.seekBarL3:
                    typ = BentTwoRailFragment.Paraters.L3;
                    break;
                case R.id.seekBarAngle:
                    typ = BentTwoRailFragment.Paraters.ANGEL;
                    break;
                case R.id.seekBarL4:
                    typ = BentTwoRailFragment.Paraters.L4;
                    break;
                case R.id.seekBarL5:
                    typ = BentTwoRailFragment.Paraters.L5;
                    break;
                default:
                    break;
            }
            // Passes the raw progress and the bar's maximum; endDragSlider turns them into a value
            // in model units.
            endDragSlider(typ, seekBar.getProgress(), seekBar.getMax());
        }
    };

    /**
     * Rebuilds a model value from a seek-bar position, using the same bounds refreshView uses to
     * place the thumb.
     */
    private void endDragSlider(BentTwoRailFragment.Paraters typ, int progress, int max)
    {
        CurtainConfiguratorManager mCurtainConfiguratorManager=CurtainConfiguratorManager.getInstance();
        double maxSize;
        // R gets its own minimum and every other parameter starts from the window minimum; for
        // ANGEL the switch below then replaces both bounds.
        double minSize = typ == BentTwoRailFragment.Paraters.R ? mCurtainConfiguratorManager.getRMinSize() : mCurtainConfiguratorManager.getWindowDimensionMinSize();
       switch (typ)
        {

            case ANGEL:
                maxSize=mCurtainConfiguratorManager.getAngleMaxSize();
                minSize=mCurtainConfiguratorManager.getAngleMinSize();
                break;

            // L1 to L5 and R all share the window maximum.
            default:
                maxSize = mCurtainConfiguratorManager.getWindowDimensionMaxSize();
                break;
        }

        // Progress maps linearly from minSize to maxSize, as setLenghtVaule shows it. For example,
        // progress 30 of max 100 with 0.5 to 5.5 gives 2.0, which setParam then passes through
        // that parameter's getValid check. max must be non-zero, or the ratio becomes NaN or
        // infinite.
        double value=minSize+((double) progress / max)*(maxSize-minSize);
        setParam(typ, value);
    }
     
    /**
     * Commits a field only when it loses focus (b is false); gaining focus does nothing. The cast
     * holds because this listener is set only on the EditText fields.
     */
    protected View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View view, boolean b)
        {
            if(b==false)
                TextViewUpdate((TextView) view);
        }
    };

    /**
     * Finds the parameter from the field's id and hands the text from that field's watcher to
     * changeText; any id not listed is ignored.
     */
    private void TextViewUpdate(TextView v)
    {
            Paraters types = null;
            switch (v.getId())
            {
                case R.id.editTextL1:
                    types = BentTwoRailFragment.Paraters.L1;
                    changeText(v.getContext(),types, textWatcherL1.getText());
                    break;

                case R.id.editR:
                    types = BentTwoRailFragment.Paraters.R;
                    changeText(v.getContext(),types,  textWatcherR.getText());
                    break;
                case R.id.editTextL2:
                    types = BentTwoRailFragment.Paraters.L2;
                    changeText(v.getContext(),types,  textWatcherL2.getText());
                    break;
                case R.id.editL3:
                    types = BentTwoRailFragment.Paraters.L3;
                    changeText(v.getContext(),types,  textWatcherL3.getText());
                    break;
                case R.id.editAngle:
                    types = BentTwoRailFragment.Paraters.ANGEL;
                    changeText(v.getContext(),types,  textWatcherAngle.getText());
                    break;
                case R.id.editL4:
                    types = BentTwoRailFragment.Paraters.L4;
                    changeText(v.getContext(),types,  textWatcherL4.getText());
                    break;
                case R.id.editL5:
                    types = BentTwoRailFragment.Paraters.L5;
                    changeText(v.getContext(),types,  textWatcherL5.getText());
                    break;
                default:
                    break;
            }


    }

    /**
     * DONE and NEXT both commit the field. Returning false leaves the event unconsumed, so the
     * editor's default handling still runs after the commit.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            if (   actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT)
            {
                TextViewUpdate(v);
            }
           return false;
        }


    };

    /**
     * Parses the text in up to two tries: first split on a space, then, only if that parse failed,
     * split on the unit string from resources; a null text is ignored. For example, "2.5 m" splits
     * on the space into "2.5" and "m", and only "2.5" goes on to be parsed.
     */
    public void changeText( Context context,Paraters typets, String s)
    {
       if (s != null&& processTrimingText(typets,s," ")==false)
       {
            processTrimingText(typets,s,context.getString(R.string.m));
       }
    }

    /**
     * Trims the text, splits it with splitPlace as a regular expression and parses only the first
     * token after Utility.validDoubleString, so anything after it is dropped. Returns true once
     * setParam has run, and false when parsing fails or the split gives no tokens.
     */
    private boolean processTrimingText(Paraters typets, String s, String splitPlace)
    {
        boolean status=false;
        String string=s.trim();
        String[] tokens = string.split(splitPlace);
        if (tokens.length >= 1)
        {
            try
            {
                String str=Utility.validDoubleString(tokens[0]);
                double lenght = Double.parseDouble(str);
                setParam(typets, lenght);
                status=true;
            }
            catch (NumberFormatException ex)
            {
                 // On a bad number every field is rewritten from the model, discarding the typed
                 // text; when the first try in changeText fails, this runs before the second try.
                 ex.printStackTrace();
                refreshView(false);
            }
        }
        return status;

    }

    /**
     * Passes the value through the inherited check for its kind, stores what that check returns in
     * the matching model field, then tells the presenter the model changed.
     */
    private void setParam(Paraters type, double valueFromCm)
    {

        double value=0.0;
        // L1 has its own check, R and ANGEL each have theirs, and L2 to L5 share getValidLenght.
        switch (type)
        {
            case L1:
               value=getValidWindowBaseLenght(valueFromCm);
                break;
            case R:
                value=getValidRLenght(valueFromCm);
                break;
            case ANGEL:
                value=getValidAngle(valueFromCm);
                break;
            default:
                value=getValidLenght(valueFromCm);
                break;
        }
        switch (type)
        {
            case L1:
                 getRailModel().setLengthL1M(value);
                break;
            case R:
                getRailModel().setRM(value);
                break;
            case ANGEL:
                getRailModel().setAngle(value);
                break;
            case L2:
                getRailModel().setLengthL2M(value);
                break;
            case L3:
                getRailModel().setLengthL3M(value);
                break;
            case L4:
                getRailModel().setLengthL4M(value);
                break;
            case L5:
                getRailModel().setLengthL5M(value);
                break;
            default:
                break;
        }
        // Runs after every single change, so the presenter is notified once per committed value.
        mPresenter.invalidateModel(getRailModel());
    }
}
