/*
 * Selects motors from the data each motor carries rather than from fixed tables. The selection
 * uses the motor's rail-type symbols, length and weight limits, and technology. valid reads the
 * configuration once. For each symbol of each motor, getRainTypesBaseOnMotorSymbol turns the
 * symbol into a rail type and side pair, and validMotor tests every criterion. Accepted motors are
 * collected in a HashMap keyed by catalogue number, so each number appears once. The returned list
 * follows the map's iteration order, not the input order.
 */
package com.quavotia.somfyee.utils;

import android.util.Pair;

import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.model.json.Motor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MotorValidatorModelBase implements IMotorValidator {
    @Override
    public Collection<Motor> valid(Collection<Motor> motors, CurtainConfiguratorModel model) {
        // The catalogue number is the identity. For two motors with the same number, only the
        // first accepted one is kept.
        Map<Integer,Motor> validMotors = new HashMap<>();

        // Read once before the loop, since they do not change per motor.
        double currentRailLength = model.getRailModel().getRealRailLenght();
        CurtainConfiguratorModel.CurtainMaterialWeight currentWeight = model.getCurtainMaterialWeight();
        CurtainConfiguratorModel.CurtainParametersType currentCurtainParametersType = model.getCurtainParametersType();
        CurtainConfiguratorModel.CurtainMotorType currentMotorType = model.getCurtainMotorType();
        RailModel.RailType currentRailType = model.getRailModel().getRailType();

        for (Motor motor : motors) {

            // A motor can list several symbols, and it is accepted if any one of them passes.
            for (String railSymbols : motor.getRailTypeSymbols()) {

                Pair<RailModel.RailType,CurtainConfiguratorModel.CurtainParametersType> pairRail = getRainTypesBaseOnMotorSymbol(railSymbols);

                if(validMotor( currentRailLength,currentWeight,currentCurtainParametersType,currentRailType,currentMotorType, pairRail,motor)){
                    addMottors(validMotors,motor);
                }
            }

        }
        return new ArrayList<>(validMotors.values());
    }

    private void addMottors(Map<Integer, Motor> validMotors, Motor motor) {
        // Guards against a motor that passes on two symbols, such as A and B, being stored twice.
        if (!validMotors.containsKey(motor.getCatalogNumber())){
            validMotors.put(motor.getCatalogNumber(),motor);
        }
    }

    private boolean validMotor(double currentRailLength, CurtainConfiguratorModel.CurtainMaterialWeight currentWeight, CurtainConfiguratorModel.CurtainParametersType currentCurtainParametersType, RailModel.RailType currentRailType, CurtainConfiguratorModel.CurtainMotorType currentMotorType, Pair<RailModel.RailType, CurtainConfiguratorModel.CurtainParametersType> pairRail, Motor motor) {
        // Both length bounds are inclusive. Example: rail length 5 with a motor range of 0..5
        // passes. Weight is compared using the band's average, and NO_SELECTED skips the weight
        // check entirely. The technology rule is the same as MotorValidator's final filter.
        return pairRail.first == currentRailType &&
                pairRail.second == currentCurtainParametersType &&
                currentRailLength >= motor.getMin_length() &&
                motor.getMax_length() >= currentRailLength &&
                ((currentWeight.getAvgWeight() >= motor.getMin_weight() && motor.getMax_weight()>=currentWeight.getAvgWeight())||(currentWeight==CurtainConfiguratorModel.CurtainMaterialWeight.NO_SELECTED))&&
                (motor.getTechnology().isEmpty() ||
                        motor.getTechnology().equalsIgnoreCase(currentMotorType.getType()));
    }

    /**
     * Symbols A to H map to rail type and side pairs: A/B straight, C/D one radius, E/F two radii,
     * G/H arc, with the first letter of each pair being one-sided. Matching is case-sensitive, and
     * any other string returns null.
     */
    private Pair<RailModel.RailType, CurtainConfiguratorModel.CurtainParametersType> getRainTypesBaseOnMotorSymbol(String railSymbol) {
        Pair<RailModel.RailType,CurtainConfiguratorModel.CurtainParametersType> data = null;

        switch (railSymbol){
            case "A":{
                data = new Pair<>(RailModel.RailType.STRAIGHT, CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE);
                break;}
            case "B":{
                data = new Pair<>(RailModel.RailType.STRAIGHT, CurtainConfiguratorModel.CurtainParametersType.TWO_SIDE);
                break;}
            case "C":{
                data = new Pair<>(RailModel.RailType.BENT_ONE_RADIUS, CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE);
                break;}
            case "D":{
                data = new Pair<>(RailModel.RailType.BENT_ONE_RADIUS, CurtainConfiguratorModel.CurtainParametersType.TWO_SIDE);
                break;}
            case "E":{
                data = new Pair<>(RailModel.RailType.BENT_TWO_RADIUS, CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE);
                break;}
            case "F":{
                data = new Pair<>(RailModel.RailType.BENT_TWO_RADIUS, CurtainConfiguratorModel.CurtainParametersType.TWO_SIDE);
                break;}
            case "G":{
                data= new Pair<>(RailModel.RailType.ARC, CurtainConfiguratorModel.CurtainParametersType.ONE_SIDE);
                break;}
            case "H":{
                data= new Pair<>(RailModel.RailType.ARC, CurtainConfiguratorModel.CurtainParametersType.TWO_SIDE);
                break;}
        }

        return data;
    }


}
