/*
 * After every text or size change it measures the text at the largest size and steps down one
 * pixel at a time until the text fits the width inside the padding or reaches 8 px. The new size
 * is applied only if it differs from the current one.
 */
package com.quavotia.somfyee.utils;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size, down to a minimum, until the text fits its width on one
 * line. The size set in the layout is the largest it uses.
 */
public class AutoResizeTextView extends TextView {
    private static final float MIN_TEXT_SIZE_PX = 8;
    private float mMaxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        // Read after super(), so it is the size from the theme or layout.
        mMaxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before layout getWidth() is 0, and fitText returns early.
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int viewWidth) {
        int width = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Skips the fit when there is no room inside the padding or no usable largest size.
        if (width <= 0 || mMaxTextSize <= 0) {
            return;
        }
        // Measures with a copy, so trial sizes never touch the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        while (size > MIN_TEXT_SIZE_PX && paint.measureText(getText().toString()) > width) {
            size--;
            paint.setTextSize(size);
        }
        // Skips setTextSize when the size is unchanged, since that call triggers a new layout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
