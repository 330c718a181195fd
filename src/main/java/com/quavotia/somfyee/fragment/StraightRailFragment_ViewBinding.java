/*
 * Connects the fragment's six view fields to views looked up by id in the inflated layout, each
 * checked to be of the field's type, and releases them again in unbind. unbind sets every field
 * and the stored target to null, so a second call throws IllegalStateException.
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

public class StraightRailFragment_ViewBinding<T extends StraightRailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StraightRailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.seekBarlenghtrail = Utils.findRequiredViewAsType(source, R.id.seekBarlenghtrail, "field 'seekBarlenghtrail'", SeekBar.class);
    target.editTextlenghtrail = Utils.findRequiredViewAsType(source, R.id.editTextlenghtrail, "field 'editTextlenghtrail'", EditText.class);
    target.seekBarleftside = Utils.findRequiredViewAsType(source, R.id.seekBarleftside, "field 'seekBarleftside'", SeekBar.class);
    target.editTextleftside = Utils.findRequiredViewAsType(source, R.id.editTextleftside, "field 'editTextleftside'", EditText.class);
    target.seekBarrightside = Utils.findRequiredViewAsType(source, R.id.seekBarrightside, "field 'seekBarrightside'", SeekBar.class);
    target.editrightSide = Utils.findRequiredViewAsType(source, R.id.editright_side, "field 'editrightSide'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings that were already released, which makes a repeated unbind
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekBarlenghtrail = null;
    target.editTextlenghtrail = null;
    target.seekBarleftside = null;
    target.editTextleftside = null;
    target.seekBarrightside = null;
    target.editrightSide = null;

    this.target = null;
  }
}
