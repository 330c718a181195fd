/*
 * Runs a multi-step curtain configurator as a page flow in which moving forward is gated by the
 * presenter. onCreate wires the toolbar, drawer toggle, pager, circle indicator and the
 * previous/next icons. The next icon, circle taps and presenter requests all ask
 * canBeMoveToFragment before changing page, and setViewPageSwipeBlock narrows swiping and enables
 * or disables the icons to match. Each page change hides the keyboard and reports the position to
 * the presenter, which can call back refreshView or moveToFragment. Lifecycle events are forwarded
 * to the presenter, and a shared Handler times the double-press exit.
 */
package com.quavotia.somfyee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quavotia.somfyee.adapter.CurtainConfiguratorPagerAdapter;
import com.quavotia.somfyee.presenter.CurtainConfiguratorPresenter;
import com.quavotia.somfyee.presenter.ICurtainConfiguratorPresenter;
import com.quavotia.somfyee.utils.CustomViewPager;
import com.quavotia.somfyee.utils.MyCircleNavigator;
import com.quavotia.somfyee.view.ICurtainConfiguratorActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class CurtainConfiguratorActivity extends AppCompatActivity implements ICurtainConfiguratorActivity {

    private CustomViewPager mViewPager;
    private FragmentManager mSupportFragmentManager;
    private ICurtainConfiguratorPresenter mCurtainConfiguratorPresenter;
    private CurtainConfiguratorPagerAdapter mPagerAdapter;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private Handler mHandler;
    /**
     * True only during the 2000 ms after a first back press; a second press inside that window
     * really exits.
     */
    private boolean isBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only for the delayed reset of isBackPressed; onDestroy clears anything it still
        // holds.
        mHandler = new Handler();
        // Created before the pager listener and the setViewPageSwipeBlock(0) call at the end of
        // onCreate, both of which query it.
        mCurtainConfiguratorPresenter = new CurtainConfiguratorPresenter(this);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.curtain_configurator_title);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        setSupportActionBar(toolbar);
        mSupportFragmentManager = getSupportFragmentManager();

        // The adapter's page count bounds the next icon and sets the number of indicator circles.
        mPagerAdapter = new CurtainConfiguratorPagerAdapter(mSupportFragmentManager);
        mViewPager = (CustomViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes the swipe and icon limits for the newly selected page before the
                // presenter hears of it.
                setViewPageSwipeBlock(position);
                // Hides the soft keyboard using the content view's window token, so input from the
                // page just left does not stay open.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
                mCurtainConfiguratorPresenter.onPageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both description strings are app_name; syncState after adding the listener makes the
        // hamburger icon match the drawer's current state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // Must run after the adapter is set, because it reads getCount for the circle count.
        initMagicIndicator();
        View.OnClickListener onClickNavIconeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.image_nav_prv:
                        // Going back is allowed from any page above 0 with no presenter check.
                        if (mViewPager.getCurrentItem() - 1 >= 0) {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        }
                        break;
                    case R.id.image_nav_next:
                        // Example with 4 pages: on page 2, 3 < 4 and the presenter must also allow
                        // page 3; on page 3, 4 < 4 fails and nothing happens.
                        if (mViewPager.getCurrentItem() + 1 < mPagerAdapter.getCount() &&
                                mCurtainConfiguratorPresenter.canBeMoveToFragment(mViewPager.getCurrentItem() + 1)) {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        findViewById(R.id.image_nav_next).setOnClickListener(onClickNavIconeListener);
        findViewById(R.id.image_nav_prv).setOnClickListener(onClickNavIconeListener);
        // Sets the limits for the first page, since onPageSelected is not called for the page
        // shown at start.
        setViewPageSwipeBlock(0);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending isBackPressed reset so it cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mCurtainConfiguratorPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the toast; a press at 1500 ms exits; a press at 2500 ms
        // only shows the toast again.
        if (isBackPressed) {
            super.onBackPressed();
        } else {
            isBackPressed = true;
            Toast.makeText(this, R.string.click_to_exit_toast_text, Toast.LENGTH_SHORT).show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000L);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mCurtainConfiguratorPresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurtainConfiguratorPresenter.onResume();
    }

    private void setViewPageSwipeBlock(int position) {

        // The swipe limit depends on whether the page after position may be entered: if not,
        // swiping is narrowed from all to SwipeDirection.left.
        if (mCurtainConfiguratorPresenter.canBeMoveToFragment(position + 1)) {
            mViewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.all);
        } else {
            mViewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.left);
        }

        // The next icon needs both the presenter's permission and a following page to exist; on
        // the last page it is always disabled.
        if (mCurtainConfiguratorPresenter.canBeMoveToFragment(mViewPager.getCurrentItem() + 1) && mViewPager.getCurrentItem() +1 < mPagerAdapter.getCount()) {
            findViewById(R.id.image_nav_next).setEnabled(true);
        } else {
            findViewById(R.id.image_nav_next).setEnabled(false);
        }

        // The previous icon is disabled only on the first page.
        if (mViewPager.getCurrentItem() == 0) {
            findViewById(R.id.image_nav_prv).setEnabled(false);
        } else {
            findViewById(R.id.image_nav_prv).setEnabled(true);
        }

    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        MyCircleNavigator circleNavigator = new MyCircleNavigator(this);
        circleNavigator.setFollowTouch(true);
        // Each circle stands for one pager page, so taps pass pager indices.
        circleNavigator.setCircleCount(mPagerAdapter.getCount());
        circleNavigator.setCircleColor(ContextCompat.getColor(this,R.color.somfy_color_orange));
        circleNavigator.setIndicateColor(ContextCompat.getColor(this,R.color.somfy_color_blue));
        circleNavigator.setRadius(UIUtil.dip2px(this, 6));
        circleNavigator.setCircleSpacing(UIUtil.dip2px(this, 18));
        circleNavigator.setStrokeWidth(UIUtil.dip2px(this, 2));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                // Circle taps use the same presenter gate as the next icon, so a tap on a page not
                // yet allowed is ignored.
                if (mCurtainConfiguratorPresenter.canBeMoveToFragment(index)) {
                    mViewPager.setCurrentItem(index);
                }
            }
        });
        magicIndicator.setNavigator(circleNavigator);
        // Binding lets the indicator follow pager scrolling and selection without extra listeners
        // here.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void moveToFragment(int index) {
        // Requests from the presenter still pass through canBeMoveToFragment, so a refused index
        // leaves the current page shown.
        if(mCurtainConfiguratorPresenter.canBeMoveToFragment(index)) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void refreshView() {
        // Lets the presenter re-run the limits for the current page after its allowed state
        // changes.
        setViewPageSwipeBlock(mViewPager.getCurrentItem());
    }

    @Override
    public void openSearchActivity() {
        startActivity(new Intent(this,ConfiguratorResultsActivity.class));
    }
}
