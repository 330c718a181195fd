/*
 * Shows the configurator result pages in a swipeable pager with a dot indicator, arrow buttons and
 * an overlay frame that previews one motor. ConfiguratorResultsManager decides which page indexes
 * may be reached through canBeMoveToFragment, and every navigation path here asks it first. While
 * resumed, the activity is registered with the manager, which then drives it through
 * moveToFragment, refreshView, setMotorOnFrame, showFrame, hideFrame and moveToSumary.
 * setViewPageSwipeBlock is rerun after each page change and refresh, so the swipe direction and
 * arrow states follow what the manager currently allows.
 */
package com.quavotia.somfyee;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavotia.somfyee.adapter.ConfiguratorResultsPagerAdapter;
import com.quavotia.somfyee.fragment.ChooseControlsFragment;
import com.quavotia.somfyee.manager.AssetsManager;
import com.quavotia.somfyee.manager.ConfiguratorResultsManager;
import com.quavotia.somfyee.model.json.Motor;
import com.quavotia.somfyee.utils.CustomViewPager;
import com.quavotia.somfyee.utils.MyCircleNavigator;
import com.quavotia.somfyee.view.ICurtainConfiguratorActivity;
import com.squareup.picasso.Picasso;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class ConfiguratorResultsActivity extends AppCompatActivity implements IConfiguratorResultsActivity,
        ICurtainConfiguratorActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;

    @BindView(R.id.image_nav_prv)
    ImageView mImageNavPrv;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.image_nav_next)
    ImageView mImageNavNext;

    @BindView(R.id.contentFrame)
    RelativeLayout mContentFrame;

    @BindView(R.id.contentFrameInner)
    RelativeLayout mContentFrameInner;

    @BindView(R.id.imageButton)
    ImageButton mImageButton;

    @BindView(R.id.imageOfSelected)
    ImageView mImageOfSelected;

    @BindView(R.id.nameOfSelected)
    TextView mNameOfSelected;

    @BindView(R.id.descOfSelected)
    TextView mDescOfSelected;

    private ConfiguratorResultsPagerAdapter mConfiguratorResultsPagerAdapter;

    private int mCurrentItemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configurator_results);
        ButterKnife.bind(this);

        setupToolbar();

        mConfiguratorResultsPagerAdapter = new ConfiguratorResultsPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mConfiguratorResultsPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page selection recomputes the swipe limits and hides any keyboard left open by
                // the previous page. It then reports the new index to the manager.
                setViewPageSwipeBlock(position);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
                ConfiguratorResultsManager.getInstance().onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initMagicIndicator();

        // The pager starts at index 0, so the limits are set for the first page before any
        // page-change event has fired.
        setViewPageSwipeBlock(0);

        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFrame();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the manager from calling into a destroyed activity.
        ConfiguratorResultsManager.getInstance().removeActivityCallbacks(this);
        super.onDestroy();
    }

    private void setupToolbar() {
        mToolbar.setTitle(R.string.configurator_results);
        mToolbar.setNavigationIcon(R.drawable.ic_chevron_left_white_24dp);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the overlay. A back press with no overlay clears the
        // manager's configuration and leaves the activity.
        if (isFrameVisible()) {
            hideFrame();
        } else {
            ConfiguratorResultsManager.getInstance().cleanConfiguration();
            hideFrame();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mToolbar.setTitle(R.string.configurator_results);
        // Registration happens on every resume. The refresh and notifyDataSetChanged let the pages
        // and swipe limits pick up manager state that changed while another activity, such as
        // SummaryActivity, was in front.
        ConfiguratorResultsManager.getInstance().registerActivityCallbacks(this);

        refreshView();
        mConfiguratorResultsPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved so that onRestart can restore the page after it rebuilds the pager.
        mCurrentItemPosition = mViewPager.getCurrentItem();
    }

    private boolean isFrameVisible() {
        return mContentFrame.getVisibility() == View.VISIBLE;
    }

    @OnClick({R.id.image_nav_prv, R.id.image_nav_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_nav_prv:
                // The arrows move one page at a time, and only when the manager allows the target
                // index.
                if (ConfiguratorResultsManager.getInstance().canBeMoveToFragment(mViewPager.getCurrentItem() - 1))
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.image_nav_next:
                if (ConfiguratorResultsManager.getInstance().canBeMoveToFragment(mViewPager.getCurrentItem() + 1))

                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Detaching and reattaching the same adapter forces the pager to rebuild its pages, which
        // loses the current position. The position saved in onPause is therefore restored
        // afterwards.
        mViewPager.setAdapter(null);
        mViewPager.setAdapter(mConfiguratorResultsPagerAdapter);
        mViewPager.setCurrentItem(mCurrentItemPosition);
    }


    private void initMagicIndicator() {
        MyCircleNavigator circleNavigator = new MyCircleNavigator(this);
        circleNavigator.setFollowTouch(true);
        // The number of dots is fixed from the adapter count when the activity is created.
        circleNavigator.setCircleCount(mConfiguratorResultsPagerAdapter.getCount());
        circleNavigator.setCircleColor(ContextCompat.getColor(this, R.color.somfy_color_orange));
        circleNavigator.setIndicateColor(ContextCompat.getColor(this, R.color.somfy_color_blue));
        circleNavigator.setRadius(UIUtil.dip2px(this, 6));
        circleNavigator.setCircleSpacing(UIUtil.dip2px(this, 18));
        circleNavigator.setStrokeWidth(UIUtil.dip2px(this, 2));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                // Tapping a dot jumps straight to that index, but only when the manager allows it,
                // the same rule the arrows follow.
                if (ConfiguratorResultsManager.getInstance().canBeMoveToFragment(index))
                    mViewPager.setCurrentItem(index);
            }
        });

        mMagicIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void moveToFragment(final int index) {
        if (ConfiguratorResultsManager.getInstance().canBeMoveToFragment(index))
            mViewPager.setCurrentItem(index);
    }

    @Override
    public void refreshView() {
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFrame();
            }
        });
        // Swipe limits are recomputed for the page currently shown, because the manager may have
        // unlocked or locked the following page.
        setViewPageSwipeBlock(mViewPager.getCurrentItem());
    }

    @Override
    public void moveToSumary() {
        startActivity(new Intent(this, SummaryActivity.class));
    }

    @Override
    public void openActivity() {

    }

    @Override
    public void openSearchActivity() {

    }

    @Override
    public void setMotorOnFrame(final Motor motor) {
        // The overlay's image, name and benefit text are filled from the motor. The image path is
        // resolved through AssetsManager and loaded with Picasso.
        Picasso.with(this).load(AssetsManager.getInstance().getImagesFilePath(motor.getImage())).into(mImageOfSelected);
        mNameOfSelected.setText(motor.getName());
        mDescOfSelected.setText(motor.getSimpleBenefitText());

        // Each call replaces the listener, so a tap always acts on the motor most recently shown.
        // The tap stores it as the chosen motor, jumps to the ChooseControlsFragment page and
        // closes the overlay.
        mContentFrameInner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfiguratorResultsManager.getInstance().setChosenMotor(motor);
                ConfiguratorResultsManager.getInstance().goToPage(
                        ConfiguratorResultsPagerAdapter.indexOfClass(ChooseControlsFragment.class));
                hideFrame();
            }
        });
    }

    @Override
    public void showFrame() {
        // The pager is disabled while the overlay is visible. hideFrame enables it again.
        mViewPager.setEnabled(false);
        mContentFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFrame() {
        mViewPager.setEnabled(true);
        mContentFrame.setVisibility(View.GONE);
    }

    private void setViewPageSwipeBlock(int position) {
        // If the manager forbids the next page, swiping is restricted to SwipeDirection.left.
        // Otherwise both directions are allowed.
        if (ConfiguratorResultsManager.getInstance().canBeMoveToFragment(position + 1)) {
            mViewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.all);
        } else {
            mViewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.left);
        }

        // The next arrow also requires the following index to exist. On the last of 5 pages
        // (current item 4), 4 + 1 < 5 fails, so the arrow is disabled even if the manager would
        // allow it.
        if (ConfiguratorResultsManager.getInstance().canBeMoveToFragment(mViewPager.getCurrentItem() + 1) &&
                (mViewPager.getCurrentItem() + 1) < mConfiguratorResultsPagerAdapter.getCount()) {
            findViewById(R.id.image_nav_next).setEnabled(true);
        } else {
            findViewById(R.id.image_nav_next).setEnabled(false);
        }

        // The previous arrow is disabled only on the first page.
        if (mViewPager.getCurrentItem() == 0) {
            findViewById(R.id.image_nav_prv).setEnabled(false);
        } else {
            findViewById(R.id.image_nav_prv).setEnabled(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the locale crosses into or out of Russian, isWrongLanguage has already reloaded the
        // motor data. Recreating the activity then rebuilds the screen with the new strings.
        if (Application.getInstance().isWrongLanguage())
            recreate();
    }
}
