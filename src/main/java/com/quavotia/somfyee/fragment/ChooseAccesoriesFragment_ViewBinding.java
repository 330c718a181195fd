/*
 * Looks up the fragment's header views, list and confirm button in source, stores them in its
 * fields and sends confirm clicks to target.onClick(). unbind() undoes this once: it nulls every
 * field, detaches the button's listener and clears target, so a second call throws.
 */
package com.quavotia.somfyee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavotia.somfyee.R;

/**
 * Binds ChooseAccesoriesFragment's header, list and confirm button; a missing view or one of
 * another type throws.
 */
public class ChooseAccesoriesFragment_ViewBinding<T extends ChooseAccesoriesFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the confirm button's listener.
   */
  private View viewConfirmButton;

  @UiThread
  public ChooseAccesoriesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAccesoriesLayout = Utils.findRequiredViewAsType(source, R.id.accesories_layout, "field 'mAccesoriesLayout'", LinearLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantity'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    // Finds the view without casting first, so the raw view can be kept and given the listener,
    // while castView checks separately that it is a Button.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'mConfirmButton' and method 'onClick'");
    target.mConfirmButton = Utils.castView(view, R.id.confirmButton, "field 'mConfirmButton'", Button.class);
    viewConfirmButton = view;
    // ButterKnife's debouncing listener lets one click through and drops repeats that arrive
    // before it resets, so a fast double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise dereference nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccesoriesLayout = null;
    target.mText = null;
    target.mCheckBox = null;
    target.mUnit = null;
    target.mDescription = null;
    target.mQuantity = null;
    target.mListview = null;
    target.mConfirmButton = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // fragment reachable.
    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;

    this.target = null;
  }
}
