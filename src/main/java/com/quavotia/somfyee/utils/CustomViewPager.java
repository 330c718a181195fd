/*
 * A ViewPager that can be limited to paging in one horizontal direction, or not at all. Both touch
 * entry points pass each event through IsSwipeAllowed, which runs only while the pager is enabled.
 * On ACTION_DOWN it records the touch x. On each ACTION_MOVE it compares the new x with that start
 * point and with the previous x. The direction set through setAllowedSwipeDirection is read on
 * every event and starts as all, which lets every event through.
 */
package com.quavotia.somfyee.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    public enum SwipeDirection {
        all,left, right, none
    }
    /**
     * Read on every touch event. Changing it mid-gesture takes effect on the next event.
     */
    private SwipeDirection direction = SwipeDirection.all;
    /**
     * Set only on ACTION_DOWN. It is the reference point for the total drag distance diffX.
     */
    private float initialXValue;
    /**
     * Last x seen, used to detect a single step back against the allowed direction.
     */
    private float mXLast;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && chain short-circuits. A disabled pager never reaches IsSwipeAllowed, so the
        // recorded x values go stale. A rejected event never reaches super, so the ViewPager does
        // not see it at all.
        return this.isEnabled() && IsSwipeAllowed(event) && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A rejected ACTION_MOVE returns false here, so the drag is not consumed or paged.
        return this.isEnabled() && IsSwipeAllowed(event) && super.onTouchEvent(event);
    }

    private boolean IsSwipeAllowed(MotionEvent event) {
        boolean proceedSwiping = true;

         if (this.direction == SwipeDirection.all)
            return proceedSwiping;

        if (this.direction == SwipeDirection.none)//disable any swipe
            return false;

       // Setting both values from the down point makes the first move compare against the touch
       // origin.
       if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialXValue = event.getX();
            mXLast = event.getX();
            return proceedSwiping;
        }


        // Actions other than down and move, such as up or cancel, skip this block and are allowed.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float diffX = event.getX() - initialXValue;

                // Example with direction right: down at x=100, move to x=140 gives diffX=40, so
                // the event is rejected, as is any step back to the right. mXLast is still updated
                // before returning.
                if((diffX>0 || mXLast<event.getX())&& this.direction == SwipeDirection.right) {
                    // swipe from left to right detected
                    mXLast = event.getX();
                    return false;
                }if((diffX<0 || mXLast>event.getX())&& this.direction == SwipeDirection.left){
                    mXLast = event.getX();
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only moves that pass update mXLast here. Each rejecting branch above updates it
            // itself before returning.
            mXLast = event.getX();
        }

        return proceedSwiping;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }
}
