/*
 * Models a straight rail whose length is the window width plus a left and a right overhang. The
 * length is cached in lengthRail and recomputed by setLeftSide, setRightSide and getLengthRail,
 * but not by getRealRailLenght or setWindowWidth.
 */
package com.quavotia.somfyee.model;

public class RailStraight extends RailModel {
    private double leftSide = CurtainConfiguratorModel.SIDE_DEFAULT_SIZE;
    private double rightSide = CurtainConfiguratorModel.SIDE_DEFAULT_SIZE;
    private double lengthRail;

    @Override
    public RailType getRailType() {
        return RailType.STRAIGHT;
    }

    @Override
    public void calcRail() {
        // With a width of 1.5 and both sides at 0.1, the rail length becomes 1.7.
        setLengthRail(windowWidth + leftSide+rightSide);
    }

    @Override
    public double getRealRailLenght() {
        return lengthRail;
    }

    @Override
    public boolean isValid() {
        // lengthRail stays 0 until calcRail has run, so a fresh instance is invalid.
        return lengthRail > 0 && leftSide > 0 && rightSide > 0;
    }

    @Override
    public void clean() {
        leftSide = CurtainConfiguratorModel.SIDE_DEFAULT_SIZE;
        rightSide = CurtainConfiguratorModel.SIDE_DEFAULT_SIZE;
    }

    public double getLengthRail() {
        calcRail();
        return lengthRail;
    }

    public void setLengthRail(double lengthRail) {
        this.lengthRail = lengthRail;
    }

    public double getLeftSide() {
        return leftSide;
    }

    public void setLeftSide(double leftSide) {
        this.leftSide = leftSide;
        calcRail();
    }

    public double getRightSide() {
        return rightSide;
    }

    public void setRightSide(double rightSide) {
        this.rightSide = rightSide;
        calcRail();

    }
}
