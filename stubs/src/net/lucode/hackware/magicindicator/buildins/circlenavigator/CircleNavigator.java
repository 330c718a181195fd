/*
 * Stand-in for the MagicIndicator library, which no package registry serves: a view drawing one
 * circle outline per page and a filled circle on the current page. With follow touch the filled
 * circle slides along while the pager is dragged; a tap on a circle reports its index.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class CircleNavigator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleCount;
    private int mCircleColor;
    private int mRadius;
    private int mCircleSpacing;
    private int mStrokeWidth;
    private boolean mFollowTouch;
    private float mIndicatorPosition;
    private OnCircleClickListener mCircleClickListener;

    public CircleNavigator(Context context) {
        super(context);
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        requestLayout();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        requestLayout();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        mCircleClickListener = circleClickListener;
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (mFollowTouch) {
            mIndicatorPosition = position + positionOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        mIndicatorPosition = position;
        invalidate();
    }

    private float circleX(float index) {
        return mStrokeWidth + mRadius + index * (2 * mRadius + mCircleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCircleCount * 2 * mRadius + Math.max(mCircleCount - 1, 0) * mCircleSpacing + 2 * mStrokeWidth;
        int height = 2 * (mRadius + mStrokeWidth);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(circleX(i), y, mRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCircleColor);
        drawIndicator(canvas, circleX(mIndicatorPosition), y, mPaint);
    }

    protected void drawIndicator(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawCircle(x, y, mRadius, paint);
    }

    /**
     * A tap selects the circle nearest to it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null || mCircleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - circleX(0)) / (2 * mRadius + mCircleSpacing));
            mCircleClickListener.onClick(Math.max(0, Math.min(mCircleCount - 1, index)));
        }
        return true;
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
