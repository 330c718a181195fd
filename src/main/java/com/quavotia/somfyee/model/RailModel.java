/*
 * Defines the shared contract for curtain rail shapes and the RailType enum that ties each shape
 * to an index, a drawable and a text resource. getInstance maps a RailType to a new concrete rail.
 * Callers then set the window width, which subclasses read from the protected windowWidth field
 * when computing their lengths, and query getRealRailLenght and isValid.
 */
package com.quavotia.somfyee.model;

import android.support.annotation.StringRes;

import com.quavotia.somfyee.R;

public abstract class RailModel {
    public static RailModel getInstance(RailModel.RailType type){
        RailModel railModel = null;
        // Switching on a null type throws NullPointerException. Each of the four constants has a
        // case, so a non-null type never yields null.
        switch (type){
            case STRAIGHT:
                railModel = new RailStraight();
                break;
            case BENT_ONE_RADIUS:
                railModel = new RailBentOne();
                break;
            case BENT_TWO_RADIUS:
                railModel = new RailBentTwo();
                break;
            case ARC:
                railModel = new RailArc();
                break;
        }
        return railModel;
    }

    protected double windowWidth;
    public abstract RailType getRailType();
    public abstract void calcRail();
    public abstract double getRealRailLenght();

    public abstract boolean isValid();

    public abstract void clean();

    public  void setWindowWidth(double windowWidht){
        windowWidth = windowWidht;
    }


    public enum RailType {
        STRAIGHT(0, R.drawable.straight, R.string.straight),
        BENT_ONE_RADIUS(1, R.drawable.bent_one_radius, R.string.bent_one_radius),
        BENT_TWO_RADIUS(2, R.drawable.bent_two_radius, R.string.bent_two_radius),
        ARC(3, R.drawable.arch, R.string.arch);

        private final int index;
        private int mDrawable = 0;
        private int mTextID = 0;
        // Constructor
        RailType(int i, int drawable, @StringRes int textID)
        {
            index = i;
            mDrawable = drawable;
            mTextID = textID;
        }

        public static RailType getRailType(int value)
        {
            // This scans by the stored index, not the ordinal, and returns null for an unknown
            // value such as 7.
            for(RailType t : values())
            {
                if(t.getIndex() == value)
                {
                    return t;
                }
            }

            return null;
        }

        public int getIndex()
        {
            return index;
        }

        public int getDrawable()
        {
            return mDrawable;
        }

        public int getTextID()
        {
            return mTextID;
        }
    }
}
