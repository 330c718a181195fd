/*
 * Binds a SummaryAccessoryAdapter.ViewHolder's description, quantity and unit fields to views
 * found by id in a summary row, and sets all three to null on unbind.
 */
package com.quavotia.somfyee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavotia.somfyee.R;
import com.quavotia.somfyee.utils.AutoResizeTextView;

public class SummaryAccessoryAdapter$ViewHolder_ViewBinding<T extends SummaryAccessoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SummaryAccessoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the description view
    // must be an AutoResizeTextView.
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", AutoResizeTextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantity'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDescription = null;
    target.mQuantity = null;
    target.mUnit = null;

    this.target = null;
  }
}
