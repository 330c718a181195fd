/*
 * Builds motors from raw catalogue records and runs MotorValidatorModelBase.valid against a
 * two-sided straight rail for a 1.5 m window, 10–15 kg curtains and radio technology. Each sample
 * motor breaks one condition, so the sorted ids of the motors left show which rule rejected which.
 */
package com.quavotia.somfyee.utils;

import com.quavotia.somfyee.AppTestBase;
import com.quavotia.somfyee.model.CurtainConfiguratorModel;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainMaterialWeight;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainMotorType;
import com.quavotia.somfyee.model.CurtainConfiguratorModel.CurtainParametersType;
import com.quavotia.somfyee.model.RailModel;
import com.quavotia.somfyee.model.RailStraight;
import com.quavotia.somfyee.model.json.Motor;
import com.quavotia.somfyee.model.json.poi.Rail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MotorValidatorModelBaseTest extends AppTestBase {

    /**
     * Fills a raw motor record with one rail entry per symbol and wraps it through setdata; the
     * name repeats the id.
     */
    private static Motor motor(String id, String technology, String catalog, String minLength, String maxLength,
                               String minWeight, String maxWeight, String... symbols) {
        com.quavotia.somfyee.model.json.poi.Motor data = new com.quavotia.somfyee.model.json.poi.Motor();
        data.id = id;
        data.name = id;
        data.technology = technology;
        data.catalog_number = catalog;
        data.min_length = minLength;
        data.max_length = maxLength;
        data.min_weight = minWeight;
        data.max_weight = maxWeight;
        for (String symbol : symbols) {
            Rail rail = new Rail();
            rail.symbol = symbol;
            data.rails.add(rail);
        }
        Motor motor = new Motor();
        motor.setdata(data);
        return motor;
    }

    private static String valid(Collection<Motor> motors, CurtainConfiguratorModel model) {
        List<String> ids = new ArrayList<>();
        for (Motor motor : new MotorValidatorModelBase().valid(motors, model)) {
            ids.add(motor.getId());
        }
        // Sorted so the assertion does not depend on the order valid returns.
        Collections.sort(ids);
        return ids.toString();
    }

    @Test
    public void symbolSidesLengthWeightAndTechnologyMustAllFit() {
        CurtainConfiguratorModel model = new CurtainConfiguratorModel();
        RailModel rail = new RailStraight();
        rail.setWindowWidth(1.5);
        rail.calcRail();
        model.setRailModel(rail);
        model.setCurtainParametersType(CurtainParametersType.TWO_SIDE);
        model.setCurtainMaterialWeight(CurtainMaterialWeight.W10_15KG);
        model.setCurtainMotorType(CurtainMotorType.RADIO_TECHNOLOGY);

        List<Motor> motors = Arrays.asList(
                motor("fits", "RTS", "1", "1", "2", "10", "20", "A", "B"),
                motor("anyTechnology", "", "2", "2", "3", "0", "12", "B"),
                motor("sameCatalog", "RTS", "1", "0", "9", "0", "99", "B"),
                motor("oneSideOnly", "RTS", "3", "0", "9", "0", "99", "A"),
                motor("bentOnly", "RTS", "4", "0", "9", "0", "99", "C", "D"),
                motor("tooShort", "RTS", "5", "0", "1.9", "0", "99", "B"),
                motor("tooLight", "RTS", "6", "0", "9", "0", "11", "B"),
                motor("wired", "WT", "7", "0", "9", "0", "99", "B"));
        // The rail is 1.5 + 0.25 + 0.25 = 2 m, so a maximum length of 2 passes and 1.9 fails;
        // sameCatalog shares catalog number 1 with fits and is dropped; only A, or only C and D,
        // fails on this two-sided straight rail; WT is refused for radio, while anyTechnology,
        // with no technology set, passes.
        assertEquals("[anyTechnology, fits]", valid(motors, model));

        model.setCurtainMaterialWeight(CurtainMaterialWeight.NO_SELECTED);
        // With no weight chosen, tooLight passes too; for the 10–15 kg class a maximum of 12 was
        // enough but 11 was not.
        assertEquals("[anyTechnology, fits, tooLight]", valid(motors, model));
        model.setCurtainMaterialWeight(CurtainMaterialWeight.W60_MORE);
        // The heaviest class leaves no motor, even those with a maximum weight of 99.
        assertEquals("[]", valid(motors, model));
    }
}
