/*
 * Arc-shaped rail given by its chord L1, rise F and radius R. Setting the rise or chord recomputes
 * the radius, and the real rail length is the arc over that chord. The chord is raised to the
 * window width whenever it falls below it.
 */
package com.quavotia.somfyee.model;

public class RailArc extends RailModel {
    private double mLengthL1;//L1
    private double mHeight;//F
    private double mRM;//R


    {
        mHeight = CurtainConfiguratorModel.L2_DEFAULT_SIZE;
        mRM = CurtainConfiguratorModel.R_DEFAULT_SIZE;
    }


    @Override
    public RailType getRailType() {
        return RailType.ARC;
    }

    @Override
    public void calcRail() {
        // Radius from chord and rise is R = (L1² + 4F²) / 8F. For L1 = 1.0 and F = 0.05 this gives
        // 1.01 / 0.4 = 2.525.
        double radius = (mLengthL1 * mLengthL1 + 4.0 * (mHeight * mHeight)) / (8.0 * mHeight);
        setRM(radius);
    }

    @Override
    public double getRealRailLenght() {

        // The law of cosines gives the central angle. For R = 2.525 and L1 = 1.0 the angle is
        // about 0.3987 rad and the length about 1.007. A chord longer than 2R pushes the cosine
        // below -1, and Math.acos then returns NaN.
        double cosAngle = (2.0 * mRM * mRM - mLengthL1 * mLengthL1) / (2.0 * mRM * mRM);
        double angle = Math.acos(cosAngle);
        return mRM * angle;

    }

    @Override
    public boolean isValid() {
        return mRM > 0 && mHeight > 0 && mLengthL1 > 0;
    }

    @Override
    public void clean() {
        mHeight = CurtainConfiguratorModel.L2_DEFAULT_SIZE;
        mRM = CurtainConfiguratorModel.R_DEFAULT_SIZE;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        this.mHeight = height;
        calcRail();
    }

    public double getLengthL1() {
        refreshLength1Value();
        return mLengthL1;
    }

    @Override
    public void setWindowWidth(double windowWidht) {
        super.setWindowWidth(windowWidht);
        refreshLength1Value();
    }

    private void refreshLength1Value() {
        if (mLengthL1 < windowWidth) {
            mLengthL1 = windowWidth;
            calcRail();
        }
    }

    public void setLengthL1(double lengthL1) {
        this.mLengthL1 = lengthL1;
        calcRail();
    }

    public double getRM() {
        return mRM;
    }

    /**
     * Unlike the other setters, this does not recompute anything, and calcRail overwrites the
     * value on the next rise or chord change.
     */
    public void setRM(double RM) {
        this.mRM = RM;

    }
}
