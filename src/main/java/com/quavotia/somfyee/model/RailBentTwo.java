/*
 * Models a rail built from five segments, L1 to L5, whose lengths add up to the real rail length.
 * setRM and setAngle recompute the curved segments L4 and L5 from the radius and angle. L1 is
 * raised to at least the inherited window width whenever setWindowWidth or getLengthL1M runs. The
 * other segments are set directly.
 */
package com.quavotia.somfyee.model;

public class RailBentTwo extends RailModel {
    private double mLengthL1M;
    private double mLengthL2M = CurtainConfiguratorModel.L2_DEFAULT_SIZE;
    private double mLengthL3M = CurtainConfiguratorModel.L2_DEFAULT_SIZE;
    private double mLengthL4M;
    private double mLengthL5M;
    private double mRM = CurtainConfiguratorModel.R_DEFAULT_SIZE;

    private double mAngle = CurtainConfiguratorModel.ANGEL_DEFAULT_ANGEL;

    public double getLengthL3M()
    {
        return mLengthL3M;
    };
    public void setLengthL3M(double lengthL3M){ mLengthL3M = lengthL3M;}

    public double getLengthL4M()
    {
        return mLengthL4M;
    };
    public void setLengthL4M(double lengthL4M){ mLengthL4M = lengthL4M;}

    public double getLengthL5M()
    {
        return mLengthL5M;
    };
    public void setLengthL5M(double lengthL5M){ mLengthL5M = lengthL5M;}

    public double getRM()
    {
        return mRM;
    };
    public void setRM(double RM){ mRM = RM; calcRail();}

    public double getAngle()
    {
        return mAngle;
    };
    public void setAngle(double angle){ mAngle = angle; calcRail();}

    @Override
    public RailType getRailType() {
        return RailType.BENT_TWO_RADIUS;
    }

    @Override
    public void calcRail() {
        // This is the arc length for a sweep of twice mAngle degrees on radius mRM. With mAngle 45
        // and mRM 0.2 it gives 90 × π × 0.2 / 360 ≈ 0.157, which is written to both L4 and L5.
        double length = ((mAngle*2)*Math.PI*mRM)/360;
        setLengthL4M(length);
        setLengthL5M(length);
    }

    @Override
    public double getRealRailLenght() {
        return mLengthL1M+mLengthL2M+mLengthL3M+mLengthL4M+mLengthL5M;
    }

    @Override
    public boolean isValid() {
        // L4 and L5 start at zero and change only when setRM or setAngle runs calcRail, so a fresh
        // instance is invalid.
        return mLengthL1M > 0 && mLengthL2M  > 0 && mLengthL3M  > 0 && mLengthL4M  > 0 && mLengthL5M  > 0 ;
    }

    @Override
    public void clean() {
        mLengthL2M = CurtainConfiguratorModel.L2_DEFAULT_SIZE;
        mLengthL3M = CurtainConfiguratorModel.L2_DEFAULT_SIZE;
        mRM = CurtainConfiguratorModel.R_DEFAULT_SIZE;
    }

    public double getLengthL1M() {
        refreshLength1Value();
        return mLengthL1M;
    }

    @Override
    public void setWindowWidth(double windowWidht){
        super.setWindowWidth(windowWidht);
        refreshLength1Value();
    }

    private void refreshLength1Value() {
        // This only raises L1 and never lowers it. With L1 at 1.2 and a width of 1.5, L1 becomes
        // 1.5; a later width of 1.0 leaves it at 1.5.
        if (mLengthL1M < windowWidth)
            mLengthL1M = windowWidth;
    }
    public void setLengthL1M(double lengthM) {this.mLengthL1M = lengthM;}
    public double getLengthL2M() {
        return mLengthL2M;
    }

    public void setLengthL2M(double lengthL2M) {
        this.mLengthL2M = lengthL2M;
    }
}
