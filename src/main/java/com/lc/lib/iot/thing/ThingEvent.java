/*
 * Serializable bean for one thing-model event, implementing the imported ThingProperty interface
 * like Property and ThingService. Its input and output parameters are lists of Property, so each
 * parameter carries its own data type and required flag.
 */
package com.lc.lib.iot.thing;

import com.lc.lib.iot.ThingProperty;

import java.io.Serializable;
import java.util.List;

public class ThingEvent implements Serializable, ThingProperty {


    private String desc;

    private String identifier;

    /**
     * Keeps the caller's list object rather than a copy, and stays null until setInputData is
     * called, so readers must check for null.
     */
    private List<Property> inputData;

    private String method;

    private String name;

    private List<Property> outputData;


    /**
     * Defaults to true, as in Property, so an event counts as required unless it is set otherwise.
     */
    private boolean required = true;

    /**
     * A free-form string with no checks here; any value passed to setType is stored as is.
     */
    private String type;


    /**
     * Starts at 0 until setRef is called. getRef boxes it, so ThingProperty callers never get null.
     */
    private int ref;

    public void setRef(int ref) {
        this.ref = ref;
    }

    @Override
    public Integer getRef() {
        return ref;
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


    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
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

    public void setType(String type) {
        this.type = type;
    }
}
