/*
 * Fills and clears the view fields of a BentTwoRailFragment. The constructor looks up each view by
 * id under the inflated root and assigns it with its expected type, and unbind sets the same
 * fields back to null. ButterKnife.bind in onCreateView creates this object, and the Unbinder it
 * returns is what later clears the fields.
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

public class BentTwoRailFragment_ViewBinding<T extends BentTwoRailFragment> implements Unbinder {
  /**
   * The fragment whose fields are set; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public BentTwoRailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the quoted text names the field in that error.
    target.mSeekBarL1 = Utils.findRequiredViewAsType(source, R.id.seekBarL1, "field 'mSeekBarL1'", SeekBar.class);
    target.mEditTextL1 = Utils.findRequiredViewAsType(source, R.id.editTextL1, "field 'mEditTextL1'", EditText.class);
    target.mSeekBarL2 = Utils.findRequiredViewAsType(source, R.id.seekBarL2, "field 'mSeekBarL2'", SeekBar.class);
    target.mEditTextL2 = Utils.findRequiredViewAsType(source, R.id.editTextL2, "field 'mEditTextL2'", EditText.class);
    target.mSeekBarL3 = Utils.findRequiredViewAsType(source, R.id.seekBarL3, "field 'mSeekBarL3'", SeekBar.class);
    target.mEditL3 = Utils.findRequiredViewAsType(source, R.id.editL3, "field 'mEditL3'", EditText.class);
    target.mSeekBarL4 = Utils.findRequiredViewAsType(source, R.id.seekBarL4, "field 'mSeekBarL4'", SeekBar.class);
    target.mEditL4 = Utils.findRequiredViewAsType(source, R.id.editL4, "field 'mEditL4'", EditText.class);
    target.mSeekBarL5 = Utils.findRequiredViewAsType(source, R.id.seekBarL5, "field 'mSeekBarL5'", SeekBar.class);
    target.mEditL5 = Utils.findRequiredViewAsType(source, R.id.editL5, "field 'mEditL5'", EditText.class);
    target.mSeekBarR = Utils.findRequiredViewAsType(source, R.id.seekBarR, "field 'mSeekBarR'", SeekBar.class);
    target.mEditR = Utils.findRequiredViewAsType(source, R.id.editR, "field 'mEditR'", EditText.class);
    target.mSeekBarAngle = Utils.findRequiredViewAsType(source, R.id.seekBarAngle, "field 'mSeekBarAngle'", SeekBar.class);
    target.mEditAngle = Utils.findRequiredViewAsType(source, R.id.editAngle, "field 'mEditAngle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any code that reads these fields, such as loseFocus in the fragment, sees null.
    target.mSeekBarL1 = null;
    target.mEditTextL1 = null;
    target.mSeekBarL2 = null;
    target.mEditTextL2 = null;
    target.mSeekBarL3 = null;
    target.mEditL3 = null;
    target.mSeekBarL4 = null;
    target.mEditL4 = null;
    target.mSeekBarL5 = null;
    target.mEditL5 = null;
    target.mSeekBarR = null;
    target.mEditR = null;
    target.mSeekBarAngle = null;
    target.mEditAngle = null;

    this.target = null;
  }
}
