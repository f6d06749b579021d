/*
 * Holds an int baseId with a getter and setter; the other model beans extend it.
 */
package com.mm.android.olddevicemodule.model.bean;

public class BaseValue {
    int baseId;
    public int getBaseId() {
        return baseId;
    }

    public void setBaseId(int id) {
        this.baseId = id;
    }

}
