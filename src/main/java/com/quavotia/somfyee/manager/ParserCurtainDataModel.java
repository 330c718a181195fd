/*
 * Turns the raw Gson model into a graph of linked objects keyed by integer id. load first indexes
 * raw controls, motors and frames by their parsed ids, and controls units by list position. It
 * then builds the new objects pass by pass through getHashMapObject, which creates an object the
 * first time a key is asked for and returns that same object afterwards. So a motor or unit that
 * refers to a control or frame before that item's own pass gets the very instance the pass later
 * fills with data. A last pass links each control to the units that refer to it, and the four maps
 * form the returned model.
 */
package com.quavotia.somfyee.manager;

import android.util.Log;

import com.quavotia.somfyee.model.json.ControlsUnit;
import com.quavotia.somfyee.model.json.poi.Control;
import com.quavotia.somfyee.model.json.poi.Controls_unit;
import com.quavotia.somfyee.model.json.poi.CurtainDataModel;
import com.quavotia.somfyee.model.json.poi.Frame;
import com.quavotia.somfyee.model.json.poi.Motor;
import com.quavotia.somfyee.utils.Utility;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ParserCurtainDataModel {
    private CurtainDataModel mBaseModel;

    /**
     * Raw objects by parsed id, or by list position for controls units. A later entry with the
     * same key replaces an earlier one.
     */
    private HashMap<Integer, Motor> motorMap = new HashMap<>();
    private HashMap<Integer, Control> controlMap = new HashMap<>();
    private HashMap<Integer, Controls_unit> controlsUnitMap = new HashMap<>();
    private HashMap<Integer, Frame> frameMap = new HashMap<>();

    /**
     * Converted objects, added only through getHashMapObject, so each key maps to exactly one
     * instance. load never clears these fields.
     */
    private HashMap<Integer, com.quavotia.somfyee.model.json.Motor> newMotorMap = new HashMap<>();
    private HashMap<Integer, com.quavotia.somfyee.model.json.Control> newControlMap = new HashMap<>();
    private HashMap<Integer, ControlsUnit> newControlsUnitMap = new HashMap<>();
    private HashMap<Integer, com.quavotia.somfyee.model.json.Frame> newFrameMap = new HashMap<>();

    public com.quavotia.somfyee.model.json.CurtainDataModel load(CurtainDataModel baseModel) {
        mBaseModel = baseModel;

        for (Control control : mBaseModel.controls) {
            controlMap.put(Utility.parseInteger(control.id), control);
        }

        for (Motor motor : mBaseModel.motors) {
            // Motor ids go through Integer.parseInt, so a motor id that is not a number throws
            // NumberFormatException and ends the whole load.
            motorMap.put(Integer.parseInt(motor.id), motor);
        }

        int indexControls = 0;
        // Units are keyed by their position (0, 1, 2 and so on), not by any id from the data.
        for (Controls_unit controls_unit : mBaseModel.controls_units) {
            controlsUnitMap.put(indexControls++, controls_unit);
        }

        for (Frame frame : mBaseModel.frames) {
            frameMap.put(Utility.parseInteger(frame.id), frame);
        }


        for (Map.Entry<Integer, Motor> motor : motorMap.entrySet()) {
            // Motors are processed before controls, so the control objects created here stay empty
            // until the controls pass fills them. A referenced control id with no entry in the
            // controls list stays an empty object in newControlMap.
            com.quavotia.somfyee.model.json.Motor hashMapObject = getHashMapObject(newMotorMap, motor.getKey(), com.quavotia.somfyee.model.json.Motor.class);
            Motor motorValue = motor.getValue();

            hashMapObject.setdata(motorValue);
            HashMap<Integer, com.quavotia.somfyee.model.json.Control> integerControlHashMap = new HashMap<>();
            for (String indexString : motorValue.controls_ids) {
                // Ids for which parseInteger returns null are left out of the motor's control map.
                Integer index = Utility.parseInteger(indexString);
                if (index != null) {
                    com.quavotia.somfyee.model.json.Control controlHashMapObject = getHashMapObject(newControlMap, index, com.quavotia.somfyee.model.json.Control.class);
                    integerControlHashMap.put(index, controlHashMapObject);
                }
            }
            hashMapObject.setControlsIds(integerControlHashMap);
        }

        for (Map.Entry<Integer, Control> controlEntry : controlMap.entrySet()) {
            Control value = controlEntry.getValue();
            com.quavotia.somfyee.model.json.Control hashMapObject = getHashMapObject(newControlMap, controlEntry.getKey(), com.quavotia.somfyee.model.json.Control.class);
            hashMapObject.setData(value);
        }

        for (Map.Entry<Integer, Controls_unit> controlsUnit : controlsUnitMap.entrySet()) {
            Controls_unit value = controlsUnit.getValue();
            ControlsUnit hashMapObject = this.getHashMapObject(newControlsUnitMap, controlsUnit.getKey(), ControlsUnit.class);
            hashMapObject.setData(value);
            // Taken from the same shared map, so this is the same object that receives its data in
            // the controls pass. A unit whose reference id is missing or not a number has none.
            Integer refIndex = Utility.parseInteger(value.ref_controls_id);
            hashMapObject.setRefControlsId(refIndex != null ? this.getHashMapObject(newControlMap, refIndex, com.quavotia.somfyee.model.json.Control.class) : null);


            // As with motors, the frames referenced here are created empty in newFrameMap. They
            // receive data only if the frames list has that id.
            HashMap<Integer, com.quavotia.somfyee.model.json.Frame> frameHashMap = new HashMap<>();
            for (String indexString : value.frames_ids) {
                Integer index = Utility.parseInteger(indexString);
                if (index != null) {
                    com.quavotia.somfyee.model.json.Frame frameHashMapObject = getHashMapObject(newFrameMap, index, com.quavotia.somfyee.model.json.Frame.class);
                    frameHashMap.put(index, frameHashMapObject);
                } else {
                    Log.i("ContentValues", "load: controlsUnitMap frames_ids is null on \n" + controlsUnit.toString());
                }
            }
            hashMapObject.setFramesIds(frameHashMap);
        }


        for (Map.Entry<Integer, Frame> integerFrameEntry : frameMap.entrySet()) {
            Frame value = integerFrameEntry.getValue();
            Integer key = integerFrameEntry.getKey();
            com.quavotia.somfyee.model.json.Frame hashMapObject = getHashMapObject(newFrameMap, key, com.quavotia.somfyee.model.json.Frame.class);
            hashMapObject.setData(value);
        }


        // link every control to the controls units that reference it
        for (Map.Entry<Integer, com.quavotia.somfyee.model.json.Control> integerControlEntry : newControlMap.entrySet()) {
            // Each control gets a new map, then every unit is checked against it, so the work
            // grows with controls times units. A unit is added, under its position key, when its
            // reference is set and reports an id equal to this control's key.
            integerControlEntry.getValue().setControlsUnit(new HashMap<Integer, ControlsUnit>());
            for (Map.Entry<Integer, ControlsUnit> integerControlsUnitEntry : newControlsUnitMap.entrySet()) {
                if (integerControlsUnitEntry.getValue().getRefControlsId() != null && integerControlEntry.getKey() == integerControlsUnitEntry.getValue().getRefControlsId().getId()) {
                    integerControlEntry.getValue().getControlsUnit().put(integerControlsUnitEntry.getKey(), integerControlsUnitEntry.getValue());
                }
            }
        }


        com.quavotia.somfyee.model.json.CurtainDataModel dataModel = new com.quavotia.somfyee.model.json.CurtainDataModel();
        dataModel.setControls(newControlMap);
        dataModel.setControlsUnits(newControlsUnitMap);
        dataModel.setFrames(newFrameMap);
        dataModel.setMotors(newMotorMap);

        return dataModel;
    }

    /**
     * Creates the object through the class's public no-argument constructor only when the key is
     * absent, then returns whatever the map holds. If reflection fails, the stack trace is printed
     * and nothing is stored, so the caller gets null.
     */
    private <T> T getHashMapObject(Map<Integer, T> map, int index, Class<T> c) {
        if (!map.containsKey(index)) {
            try {
                T t = c.getConstructor().newInstance();
                map.put(index, t);

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return map.get(index);
    }
}
