package com.quavotia.somfyee.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Small helpers shared by the parser, the presenters and the views.
 */
public class Utility {

    /**
     * Returns null for null or non-numeric text instead of throwing.
     */
    public static Integer parseInteger(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    public static double roundTwoDecimals(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * Trims the text and turns a decimal comma into a dot, so "1,5" parses as 1.5.
     */
    public static String validDoubleString(String text) {
        return text.trim().replace(",", ".");
    }

    public static void clearFocus(EditText editText) {
        editText.clearFocus();
    }

    public static void setListViewHeightBasedOnAdapterChildren(ListView listView) {
        setListViewHeightBasedOnAdapterChildren(listView, 0);
    }

    /**
     * Sizes the list to the sum of its rows' heights and dividers plus extra pixels, so it shows
     * every row inside a scrolling parent.
     */
    public static void setListViewHeightBasedOnAdapterChildren(ListView listView, int extra) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, widthSpec);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + extra;
        listView.setLayoutParams(params);
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Draws the view, at its measured size, into a new bitmap.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
