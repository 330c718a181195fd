/*
 * Connects ConfiguratorResultsActivity's annotated fields to views found under the given root view
 * and sends clicks on both arrow images to the activity's onClick. unbind undoes all of this once.
 * The description strings name the field and method reported in the error raised when a required
 * view is missing or has the wrong type.
 */
package com.quavotia.somfyee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavotia.somfyee.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConfiguratorResultsActivity_ViewBinding<T extends ConfiguratorResultsActivity> implements Unbinder {
  protected T target;

  /**
   * The arrow views are kept here, apart from the activity's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View viewImageNavPrv;

  private View viewImageNavNext;

  @UiThread
  public ConfiguratorResultsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_nav_prv, "field 'mImageNavPrv' and method 'onClick'");
    target.mImageNavPrv = Utils.castView(view, R.id.image_nav_prv, "field 'mImageNavPrv'", ImageView.class);
    viewImageNavPrv = view;
    // ButterKnife's debouncing listener drops taps that arrive in rapid succession, so a fast
    // double tap does not advance the pager twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.image_nav_next, "field 'mImageNavNext' and method 'onClick'");
    target.mImageNavNext = Utils.castView(view, R.id.image_nav_next, "field 'mImageNavNext'", ImageView.class);
    viewImageNavNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'mImageButton'", ImageButton.class);
    target.mImageOfSelected = Utils.findRequiredViewAsType(source, R.id.imageOfSelected, "field 'mImageOfSelected'", ImageView.class);
    target.mNameOfSelected = Utils.findRequiredViewAsType(source, R.id.nameOfSelected, "field 'mNameOfSelected'", TextView.class);
    target.mDescOfSelected = Utils.findRequiredViewAsType(source, R.id.descOfSelected, "field 'mDescOfSelected'", TextView.class);
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'mContentFrame'", RelativeLayout.class);
    target.mContentFrameInner = Utils.findRequiredViewAsType(source, R.id.contentFrameInner, "field 'mContentFrameInner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mViewPager = null;
    target.mImageNavPrv = null;
    target.mMagicIndicator = null;
    target.mImageNavNext = null;
    target.mImageButton = null;
    target.mImageOfSelected = null;
    target.mNameOfSelected = null;
    target.mDescOfSelected = null;
    target.mContentFrame = null;
    target.mContentFrameInner = null;

    // Removing the listeners stops the arrow views from keeping a reference to the activity after
    // unbinding.
    viewImageNavPrv.setOnClickListener(null);
    viewImageNavPrv = null;
    viewImageNavNext.setOnClickListener(null);
    viewImageNavNext = null;
    this.target = null;
  }
}
