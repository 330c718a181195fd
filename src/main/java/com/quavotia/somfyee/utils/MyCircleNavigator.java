/*
 * Sets the paint's colour to the chosen one just before the superclass draws the current-page
 * circle.
 */
package com.quavotia.somfyee.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * CircleNavigator that draws the current page's circle in its own colour.
 */
public class MyCircleNavigator extends CircleNavigator {
    /**
     * Stays 0, the colour int for fully transparent, until setIndicateColor is called.
     */
    private int mIndicateColor;

    public MyCircleNavigator(Context context) {
        super(context);
    }

    public void setIndicateColor(int indicateColor) {
        mIndicateColor = indicateColor;
        // Redraws so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void drawIndicator(Canvas canvas, float x, float y, Paint paint) {
        paint.setColor(mIndicateColor);
        super.drawIndicator(canvas, x, y, paint);
    }
}
