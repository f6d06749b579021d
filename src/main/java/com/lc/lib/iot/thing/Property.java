/*
 * Mutable serializable bean for one thing-model property entry, shaped like the JSON sample below.
 * It satisfies the imported ThingProperty interface through getIdentifier and getRef, the same
 * interface ThingEvent and ThingService implement.
 */
package com.lc.lib.iot.thing;

import com.lc.lib.iot.ThingProperty;
import com.lc.lib.iot.datatype.DataType2;

import java.io.Serializable;

/**
 * [{
 * "identifier": "LightSwitch",
 * "name": "灯开关",
 * "accessMode": "rw",
 * "required": true,
 * "dataType": {
 * "type": "bool",
 * "specs": {
 * "0": "关",
 * "1": "开"
 * }
 * },
 * "desc": "物的开关"
 * }]
 */

public class Property implements Serializable, ThingProperty {

    public Property() {

    }


    private String accessMode;

    /**
     * Holds the type-and-specs object shown in the sample by reference, so later changes to that
     * object show through this property.
     */
    private DataType2 dataType;

    private String desc;

    private String identifier;

    private String name;


    /**
     * A primitive int, so it starts at 0 and getRef always returns a non-null boxed Integer, even
     * before setRef.
     */
    private int ref;

    public void setRef(int ref) {
        this.ref = ref;
    }

    @Override
    public Integer getRef() {
        return ref;
    }

    /**
     * Defaults to true, so an entry built with the no-argument constructor counts as required
     * until setRequired(false) is called.
     */
    private boolean required = true;

    public String getAccessMode() {
        return accessMode;
    }

    public DataType2 getDataType() {
        return dataType;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    public void setDataType(DataType2 dataType) {
        this.dataType = dataType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }


}
