/*
 * Parses a small catalogue with Gson into the raw model, runs ParserCurtainDataModel.load on it,
 * and checks that motors, controls, control units and frames end up linked to each other as shared
 * objects rather than by id strings.
 */
package com.quavotia.somfyee.manager;

import com.google.gson.Gson;
import com.quavotia.somfyee.AppTestBase;
import com.quavotia.somfyee.model.json.Control;
import com.quavotia.somfyee.model.json.ControlsUnit;
import com.quavotia.somfyee.model.json.CurtainDataModel;
import com.quavotia.somfyee.model.json.Motor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ParserCurtainDataModelTest extends AppTestBase {
    /**
     * Holds one motor, two controls, three control units and one frame; the motor lists an id x
     * that matches no control, and one control has a numeric image.
     */
    private static final String JSON = "{"
            + "\"motors\": [{\"id\": \"7\", \"name\": \"M\", \"technology\": \"WT\", \"catalog_number\": \"70\", \"image\": \"m.png\","
            + " \"min_length\": \"1\", \"max_length\": \"2\", \"min_weight\": \"0\", \"max_weight\": \"9\","
            + " \"controls_ids\": [\"4\", \"x\", \"5\"], \"benefits\": [], \"rails\": [{\"symbol\": \"A\"}]}],"
            + "\"controls\": [{\"id\": \"4\", \"name\": \"Switch\", \"image\": \"s.png\"}, {\"id\": \"5\", \"name\": \"Box\", \"image\": 3}],"
            + "\"controls_units\": [{\"id\": \"1\", \"name\": \"Single\", \"ref_controls_id\": \"4\", \"frames_ids\": [\"9\"]},"
            + " {\"id\": \"2\", \"name\": \"Double\", \"ref_controls_id\": \"4\", \"frames_ids\": []},"
            + " {\"id\": \"3\", \"name\": \"Loose\", \"frames_ids\": []}],"
            + "\"frames\": [{\"id\": \"9\", \"name\": \"White\", \"image\": \"f.png\"}]}";

    @Test
    public void recordsAreLinkedByTheirIds() {
        com.quavotia.somfyee.model.json.poi.CurtainDataModel base =
                new Gson().fromJson(JSON, com.quavotia.somfyee.model.json.poi.CurtainDataModel.class);
        CurtainDataModel model = new ParserCurtainDataModel().load(base);

        Motor motor = model.getMotors().get(7);
        // Motor, control and frame maps are keyed by numeric id, and the unmatched x is left out.
        assertEquals("[4, 5]", motor.getControlsIds().keySet().toString());
        Control switchControl = model.getControls().get(4);
        assertSame(switchControl, motor.getControlsIds().get(4));
        assertEquals("Switch", switchControl.getName());
        // The numeric image 3 is expected back as the string 3.0.
        assertEquals("3.0", model.getControls().get(5).getImage());

        // Control units are keyed from 0 in list order, not by id: unit 1 sits at 0, unit 2 at 1,
        // and unit 3, which names no parent control, at 2.
        assertEquals("[0, 1]", switchControl.getControlsUnit().keySet().toString());
        assertNull(model.getControlsUnits().get(2).getRefControlsId());
        for (ControlsUnit unit : switchControl.getControlsUnit().values()) {
            assertSame(switchControl, unit.getRefControlsId());
        }
        ControlsUnit single = model.getControlsUnits().get(0);
        assertEquals("Single", single.getName());
        assertSame(model.getFrames().get(9), single.getFramesIds().get(9));
        assertEquals("White", single.getFramesIds().get(9).getName());
        // A control with no units gets an empty map, not null.
        assertTrue(model.getControls().get(5).getControlsUnit().isEmpty());
    }
}
