/*
 * A slider and a text field both feed the presenter, and the presenter answers by moving the
 * slider to a fraction or by setting or resetting the text. Committed text is read from the text
 * watcher rather than directly from the field.
 */
package com.quavotia.somfyee.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.presenter.IBaseFragmentPresenter;
import com.quavotia.somfyee.presenter.IWindowDimensionsPresenter;
import com.quavotia.somfyee.presenter.WindowDimensionsPresenter;
import com.quavotia.somfyee.utils.EditTextTextWatcher;
import com.quavotia.somfyee.utils.Utility;
import com.quavotia.somfyee.view.IWindowDimensionsView;

/**
 * Window width page: a slider and a text field. The text is committed on Done, Next or focus
 * loss, the slider when a drag ends; the presenter clamps and stores the width.
 */
public class WindowDimensionsFragment extends BaseFragmentPresenter implements IWindowDimensionsView {
    /**
     * Created at field initialisation, so view callbacks may arrive before onCreateView; both
     * setters check for null.
     */
    private IWindowDimensionsPresenter mPresenter = new WindowDimensionsPresenter(this);
    private SeekBar mSeekBar;
    private EditText mEditText;
    private EditTextTextWatcher mTextWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_window_dimensions, container, false);
        mSeekBar = (SeekBar) mainView.findViewById(R.id.seekBarWindow);
        mEditText = (EditText) mainView.findViewById(R.id.editTextWindow);

        // Only the release reports. Intermediate progress is ignored, and setProgress from
        // moveWindowDimensionsSlider never calls onStopTrackingTouch, so the presenter's own
        // slider moves do not echo back to it.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Passes both progress and max so the presenter can work out the fraction, for
                // example 50 of 200.
                mPresenter.endDragSlider(seekBar.getProgress(), seekBar.getMax());
            }
        });

        // Kept in a field because both commit paths below read their text from it.
        mTextWatcher = new EditTextTextWatcher(mEditText);
        mEditText.addTextChangedListener(mTextWatcher);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    mPresenter.changeText(v.getContext(), mTextWatcher.getText());
                }
                // False lets the editor's default handling of the action run as well.
                return false;
            }
        });
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Commits when the field loses focus, which also happens when setDimensionsText
                // clears it.
                if (!hasFocus) {
                    mPresenter.changeText(v.getContext(), mTextWatcher.getText());
                }
            }
        });
        return mainView;
    }

    @Override
    protected IBaseFragmentPresenter getBaseFragmentPresenter() {
        return mPresenter;
    }

    @Override
    public void moveWindowDimensionsSlider(double fraction) {
        if (mSeekBar != null) {
            // Converts the fraction back to progress: 0.3333 with a max of 100 gives 33.33, which
            // rounds to 33.
            mSeekBar.setProgress((int) Math.round(fraction * mSeekBar.getMax()));
        }
    }

    /**
     * Like the rail fragments: a reset only ends the editing, otherwise the field shows the text.
     */
    @Override
    public void setDimensionsText(boolean isReset, String text) {
        // Null until onCreateView has run.
        if (mEditText == null) {
            return;
        }
        if (isReset) {
            if (mEditText.isFocused()) {
                // Clearing focus fires the focus listener above, so a reset while editing commits
                // the current text through changeText.
                Utility.clearFocus(mEditText);
            }
        } else {
            // Goes through the text watcher added in onCreateView like any other edit.
            mEditText.setText(text);
        }
    }
}
