/*
 * Connects an ArcRailFragment's six views to its fields and later releases them. The constructor
 * looks up each view by id under the given source view and assigns it to the matching field.
 * unbind sets those fields to null and drops the target, so a binding can be unbound only once.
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

public class ArcRailFragment_ViewBinding<T extends ArcRailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ArcRailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view with the id is missing or has another type, so the
    // layout must contain all six views.
    target.mSeekBarL1 = Utils.findRequiredViewAsType(source, R.id.seekBarL1, "field 'mSeekBarL1'", SeekBar.class);
    target.mEditTextL1 = Utils.findRequiredViewAsType(source, R.id.editTextL1, "field 'mEditTextL1'", EditText.class);
    target.mSeekBarH = Utils.findRequiredViewAsType(source, R.id.seekBarH, "field 'mSeekBarH'", SeekBar.class);
    target.mEditTextH = Utils.findRequiredViewAsType(source, R.id.editTextH, "field 'mEditTextH'", EditText.class);
    target.mSeekBarR = Utils.findRequiredViewAsType(source, R.id.seekBarR, "field 'mSeekBarR'", SeekBar.class);
    target.mEditR = Utils.findRequiredViewAsType(source, R.id.editR, "field 'mEditR'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeekBarL1 = null;
    target.mEditTextL1 = null;
    target.mSeekBarH = null;
    target.mEditTextH = null;
    target.mSeekBarR = null;
    target.mEditR = null;

    this.target = null;
  }
}
