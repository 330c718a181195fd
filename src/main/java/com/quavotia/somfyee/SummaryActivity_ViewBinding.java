/*
 * Links SummaryActivity's fields and click handler to the views in a given source view. The
 * constructor looks up each view by id, checks its type and assigns it to the target, and the
 * email and PDF buttons get click listeners that forward to target.onClick. unbind reverses all of
 * this, can be called only once, and holds the two button views so it can detach their listeners.
 */
package com.quavotia.somfyee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SummaryActivity_ViewBinding<T extends SummaryActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove this button's listener.
   */
  private View viewEmailButton;

  private View viewPdfButton;

  @UiThread
  public SummaryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from source or the view is not a Toolbar, so a layout missing
    // any bound view fails at binding time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMotorImageView = Utils.findRequiredViewAsType(source, R.id.motorImageView, "field 'mMotorImageView'", ImageView.class);
    target.mMotorTextView = Utils.findRequiredViewAsType(source, R.id.motorTextView, "field 'mMotorTextView'", TextView.class);
    target.mListViewControler = Utils.findRequiredViewAsType(source, R.id.listViewControler, "field 'mListViewControler'", ListView.class);
    target.mListViewFrame = Utils.findRequiredViewAsType(source, R.id.listViewFrame, "field 'mListViewFrame'", ListView.class);
    target.mListViewAccessory = Utils.findRequiredViewAsType(source, R.id.listViewAccessory, "field 'mListViewAccessory'", ListView.class);
    // The button is fetched as a plain View first so the same reference can be cast for the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.email_button, "field 'mEmailButton' and method 'onClick'");
    target.mEmailButton = Utils.castView(view, R.id.email_button, "field 'mEmailButton'", Button.class);
    viewEmailButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick,
    // which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_button, "field 'mPdfButton' and method 'onClick'");
    target.mPdfButton = Utils.castView(view, R.id.pdf_button, "field 'mPdfButton'", Button.class);
    viewPdfButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", FrameLayout.class);
    target.pdfbaselayout = Utils.findRequiredViewAsType(source, R.id.noactive, "field 'pdfbaselayout'", LinearLayout.class);
    target.mChosenFrame = Utils.findRequiredViewAsType(source, R.id.chosen_frame, "field 'mChosenFrame'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.summary_scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mMotorImageView = null;
    target.mMotorTextView = null;
    target.mListViewControler = null;
    target.mListViewFrame = null;
    target.mListViewAccessory = null;
    target.mEmailButton = null;
    target.mPdfButton = null;
    target.mProgressBar = null;
    target.pdfbaselayout = null;
    target.mChosenFrame = null;
    target.mScrollView = null;

    // The listeners are removed so the button views no longer hold the target through the
    // anonymous click classes.
    viewEmailButton.setOnClickListener(null);
    viewEmailButton = null;
    viewPdfButton.setOnClickListener(null);
    viewPdfButton = null;

    // Cleared last, after all fields and listeners, so a later call fails the null check above.
    this.target = null;
  }
}
