/*
 * Rail made of a straight run L1, a second straight B and a bend of radius R through an angle
 * alpha in degrees. Its real length is the two straights plus the bend length L3. Setting the
 * radius or angle recomputes L3, and L1 is raised to the window width whenever it falls below it.
 */
package com.quavotia.somfyee.model;

public class RailBentOne extends RailModel {
    private double mLengthL1M;//m
    private double lengthL2M;// B m
    private double lengthL3M;//Dł
    private double RM;//m
    private double Angle;//alpha degree

    {
        // calcRail is not run here, so L3 stays 0 and isValid returns false until setRM or
        // setAngle is called.
        lengthL2M = CurtainConfiguratorModel.L2_DEFAULT_SIZE;
        RM = CurtainConfiguratorModel.R_DEFAULT_SIZE;
        Angle = CurtainConfiguratorModel.ANGEL_DEFAULT_ANGEL;
    }


    @Override
    public RailType getRailType() {
        return RailType.BENT_ONE_RADIUS;
    }

    @Override
    public void calcRail() {

        // Arc length over an angle given in degrees. With the defaults of 90 and 0.3 this is 90 ×
        // 2π × 0.3 / 360 ≈ 0.471.
        double c = (Angle * 2.0 * Math.PI * RM) / 360;

        setLengthL3M(c);

    }

    @Override
    public double getRealRailLenght() {
        return mLengthL1M + lengthL2M + lengthL3M;
    }

    @Override
    public boolean isValid() {
        return mLengthL1M > 0 && lengthL2M > 0 && lengthL3M > 0;
    }

    @Override
    public void clean() {
        // Leaves L1 and L3 as they were; L3 is recomputed only by setRM or setAngle.
        lengthL2M = CurtainConfiguratorModel.L2_DEFAULT_SIZE;
        RM = CurtainConfiguratorModel.R_DEFAULT_SIZE;
        Angle = CurtainConfiguratorModel.ANGEL_DEFAULT_ANGEL;
    }

    public double getLengthL3M() {
        return lengthL3M;
    }

    public void setLengthL3M(double lengthL3M) {
        this.lengthL3M = lengthL3M;
    }

    public double getRM() {
        return RM;
    }

    public void setRM(double RM) {
        this.RM = RM;
        calcRail();
    }

    public double getAngle() {
        return Angle;
    }

    public void setAngle(double Angle) {
        this.Angle = Angle;
        calcRail();
    }

    @Override
    public void setWindowWidth(double windowWidht) {
        super.setWindowWidth(windowWidht);
        refreshLength1Value();
    }

    public double getLengthL1M() {
        refreshLength1Value();
        return mLengthL1M;
    }

    private void refreshLength1Value() {
        // Only ever raises L1: with a window width of 0.5, an L1 of 0.3 becomes 0.5 while 0.8 is
        // kept.
        if (this.mLengthL1M < windowWidth) {
            this.mLengthL1M = windowWidth;
        }
    }

    public void setLengthL1M(double lengthL1M) {
        this.mLengthL1M = lengthL1M;
    }

    public double getLengthL2M() {
        return lengthL2M;
    }

    public void setLengthL2M(double lengthL2M) {
        this.lengthL2M = lengthL2M;
    }
}
