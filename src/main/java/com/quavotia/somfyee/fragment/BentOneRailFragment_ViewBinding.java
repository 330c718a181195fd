/*
 * Connects the fragment's ten package-visible widget fields to the views of an inflated layout,
 * and later releases them. The constructor looks up each required view by id with its expected
 * class; ButterKnife's Utils fails with the quoted field name when a view is absent or of another
 * type. unbind nulls the same ten fields and then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.quavotia.somfyee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavotia.somfyee.R;

public class BentOneRailFragment_ViewBinding<T extends BentOneRailFragment> implements Unbinder {
  /**
   * Set from construction until unbind; a non-null value means the bindings are still live.
   */
  protected T target;

  @UiThread
  public BentOneRailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSeekBarL1 = Utils.findRequiredViewAsType(source, R.id.seekBarL1, "field 'mSeekBarL1'", SeekBar.class);
    target.mEditTextL1 = Utils.findRequiredViewAsType(source, R.id.editTextL1, "field 'mEditTextL1'", EditText.class);
    target.mSeekBarL2 = Utils.findRequiredViewAsType(source, R.id.seekBarL2, "field 'mSeekBarL2'", SeekBar.class);
    target.mEditTextL2 = Utils.findRequiredViewAsType(source, R.id.editTextL2, "field 'mEditTextL2'", EditText.class);
    target.mSeekBarL3 = Utils.findRequiredViewAsType(source, R.id.seekBarL3, "field 'mSeekBarL3'", SeekBar.class);
    target.mEditL3 = Utils.findRequiredViewAsType(source, R.id.editL3, "field 'mEditL3'", EditText.class);
    target.mSeekBarR = Utils.findRequiredViewAsType(source, R.id.seekBarR, "field 'mSeekBarR'", SeekBar.class);
    target.mEditR = Utils.findRequiredViewAsType(source, R.id.editR, "field 'mEditR'", EditText.class);
    target.mSeekBarAngle = Utils.findRequiredViewAsType(source, R.id.seekBarAngle, "field 'mSeekBarAngle'", SeekBar.class);
    target.mEditAngle = Utils.findRequiredViewAsType(source, R.id.editAngle, "field 'mEditAngle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeekBarL1 = null;
    target.mEditTextL1 = null;
    target.mSeekBarL2 = null;
    target.mEditTextL2 = null;
    target.mSeekBarL3 = null;
    target.mEditL3 = null;
    target.mSeekBarR = null;
    target.mEditR = null;
    target.mSeekBarAngle = null;
    target.mEditAngle = null;

    this.target = null;
  }
}
