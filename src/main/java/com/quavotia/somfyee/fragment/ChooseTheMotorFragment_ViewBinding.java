/*
 * Assigns and clears the grid view and the empty-list text view of a ChooseTheMotorFragment by id;
 * unbind sets both fields to null and throws if it is called a second time.
 */
package com.quavotia.somfyee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavotia.somfyee.R;

public class ChooseTheMotorFragment_ViewBinding<T extends ChooseTheMotorFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTheMotorFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or its view has a different type.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.mNoElementTextView = Utils.findRequiredViewAsType(source, R.id.no_element_text_view, "field 'mNoElementTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mNoElementTextView = null;

    this.target = null;
  }
}
