/*
 * Array data type that gives the element DataType2 and a size defaulting to 0. ThingManager
 * converts each element with the item type.
 */
package com.lc.lib.iot.datatype;

import java.io.Serializable;

/**
 * 数组
 */
public class ArrayType implements Serializable {
    private DataType2 item;
    private int size = 0;

    public DataType2 getItem() {
        return item;
    }

    public int getSize() {
        return size;
    }

    public void setItem(DataType2 item) {
        this.item = item;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
