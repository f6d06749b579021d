/*
 * Pairs a type name with a typed value. ThingManager switches on the name and casts the value, for
 * example to ArrayType or a Property list.
 */
package com.lc.lib.iot.datatype;

public class DataType2<T> {
    private String type;
    private T value;

    public T getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }
}
