/*
 * Fills a MotorTypeAdapter.ViewHolder's radio button and info image fields from views in a row,
 * and clears both fields again on unbind.
 */
package com.quavotia.somfyee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavotia.somfyee.R;

public class MotorTypeAdapter$ViewHolder_ViewBinding<T extends MotorTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MotorTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type throws at once, with the
    // field name in the message.
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'mRadioButton'", AppCompatRadioButton.class);
    target.mInfoImageView = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mInfoImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioButton = null;
    target.mInfoImageView = null;

    this.target = null;
  }
}
