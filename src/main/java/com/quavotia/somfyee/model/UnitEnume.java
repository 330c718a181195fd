/*
 * Lists the two units, meter and piece, each carrying the string resource ID of its display label.
 */
package com.quavotia.somfyee.model;

import android.support.annotation.StringRes;

import com.quavotia.somfyee.R;

public enum UnitEnume {
    METER(R.string.meter_text),PIECE(R.string.piece_text);
    private int mIntString;
    UnitEnume(@StringRes int intString)
    {
        mIntString = intString;
    }

    @StringRes
    public int getIntString()
    {
        return mIntString;
    }
}
