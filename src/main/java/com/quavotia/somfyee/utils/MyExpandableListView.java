/*
 * An ExpandableListView that measures its height with an AT_MOST spec far larger than any screen,
 * so it sizes itself to all of its rows. It then copies that height into its layout params. If the
 * parent measure throws, it reports 0x0 instead of propagating the exception.
 */
package com.quavotia.somfyee.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {
    private static final String TAG = "MyExpandableListView";

    public MyExpandableListView(Context context) {
        super(context);
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChildDivider(Drawable childDivider) {
        super.setChildDivider(childDivider);
    }


    /**
     * The incoming heightMeasureSpec is ignored. Integer.MAX_VALUE >> 2 keeps the size within the
     * bits MeasureSpec leaves free after its two mode bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with an effectively unbounded height so all rows are laid out
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "onMeasure: super.onMeasure crash setting 0 ,0 measur" );
            // Required after a failed super.onMeasure, because onMeasure must set a measured
            // dimension.
            setMeasuredDimension(0,0);
        }
        // Assumes layout params are already attached. Writing the measured height into them pins
        // the view's height for the parent's layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }

}
