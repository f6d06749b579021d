package com.lc.lib.iot.thing;

import com.lc.lib.iot.ThingProperty;

import java.io.Serializable;
import java.util.List;

/**
 * "services":[{
 * "identifier": "SittingPosture",
 * "name": "坐姿检测",
 * "method": "thing.service.SittingPosture",
 * "inputData": [{
 * "identifier": "Pressure",
 * "name": "压力",
 * "dataType": {
 * "type": "int",
 * "specs": {
 * "unit": "Kpa",
 * "min": 0,
 * "max": 100,
 * "step": 1
 * }
 * }
 * }],
 * "outputData": [{
 * "identifier": "sittingPosture",
 * "name": "坐姿",
 * "dataType": {
 * "type": "bool",
 * "specs": {
 * "0": "人在坐姿",
 * "1": "人离开坐姿"
 * }
 * }
 * }],
 * "required": false,
 * "desc": "坐姿检测服务",
 * [" callType": "async","sync"]
 * }
 * ],
 */
public class ThingService implements ThingProperty, Serializable {


    /**
     * {
     * "identifier": "set",
     * "name": "property set",
     * "callType": "async",
     * "desc": "属性提交服务",
     * "required": true,
     * "method": "thing.service.property.set",
     * "inputData": [
     * {
     * "dataType": {
     * "type": "bool",
     * "specs": {
     * "0": "关",
     * "1": "开"
     * }
     * },
     * "name": "Switch",
     * "identifier": "Switch"
     * }
     * ],
     * "outputData": []
     * }
     */

    private String callType;

    private String desc;

    private String identifier;

    private List<Property> inputData;

    /**
     * Holds the dotted call name, e.g. "thing.service.SittingPosture" or
     * "thing.service.property.set" in the examples above.
     */
    private String method;

    private String name;

    /**
     * May be an empty list, as in the property set example, or null when never set.
     */
    private List<Property> outputData;

    /**
     * Services count as required by default, though the SittingPosture example sets "required":
     * false explicitly.
     */
    private boolean required = true;


    /**
     * Starts at 0, and getRef boxes it into an Integer that is never null.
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
     * Free text. The examples above use "async" and "sync", and nothing in this class checks the
     * value.
     */
    public String getCallType() {
        return callType;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public List<Property> getInputData() {
        return inputData;
    }

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public List<Property> getOutputData() {
        return outputData;
    }

    public boolean isRequired() {
        return required;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setInputData(List<Property> inputData) {
        this.inputData = inputData;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutputData(List<Property> outputData) {
        this.outputData = outputData;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
