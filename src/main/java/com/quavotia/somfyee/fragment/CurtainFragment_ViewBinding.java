/*
 * ButterKnife binding for CurtainFragment, created by ButterKnife.bind in onCreateView. The
 * constructor finds each required view in the inflated layout, casts it, and assigns it to the
 * fragment's field. It also routes clicks on both radio buttons to the fragment's onClick. unbind
 * reverses all of this, and can run only once.
 */
package com.quavotia.somfyee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavotia.somfyee.R;

public class CurtainFragment_ViewBinding<T extends CurtainFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here, apart from the fragment's fields, so unbind can still detach
   * their listeners after it nulls those fields.
   */
  private View radioButtonClassicView;

  private View radioButtonRippleView;

  @UiThread
  public CurtainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException. The message includes
    // the given description, so a mismatch between the layout and the fields fails at bind time.
    target.mSpinnerWeight = Utils.findRequiredViewAsType(source, R.id.spinnerWeight, "field 'mSpinnerWeight'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.radioButtonClassic, "field 'mRadioButtonClassic' and method 'onClick'");
    target.mRadioButtonClassic = Utils.castView(view, R.id.radioButtonClassic, "field 'mRadioButtonClassic'", AppCompatRadioButton.class);
    radioButtonClassicView = view;
    // The debouncing listener drops a second click that arrives before the main thread runs its
    // re-enable step, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonRipple, "field 'mRadioButtonRipple' and method 'onClick'");
    target.mRadioButtonRipple = Utils.castView(view, R.id.radioButtonRipple, "field 'mRadioButtonRipple'", AppCompatRadioButton.class);
    radioButtonRippleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpinnerInstallon = Utils.findRequiredViewAsType(source, R.id.spinnerInstallon, "field 'mSpinnerInstallon'", Spinner.class);
    target.mInstallOnFrame = Utils.findRequiredViewAsType(source, R.id.installOnFrame, "field 'mInstallOnFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpinnerWeight = null;
    target.mRadioButtonClassic = null;
    target.mRadioButtonRipple = null;
    target.mSpinnerInstallon = null;
    target.mInstallOnFrame = null;

    radioButtonClassicView.setOnClickListener(null);
    radioButtonClassicView = null;
    radioButtonRippleView.setOnClickListener(null);
    radioButtonRippleView = null;

    // Clearing target last marks these bindings as spent. It also drops the reference to the
    // fragment.
    this.target = null;
  }
}
