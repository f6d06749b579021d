/*
 * Enum data type holding its list of entries. getEnums and getList return the same list.
 */
package com.lc.lib.iot.datatype;

import com.lc.lib.iot.data.EnumData;

import java.io.Serializable;
import java.util.List;

/**
 * 枚举
 */
public class EnumType implements Serializable{
    private List<EnumData> list;

    public List<EnumData> getEnums() {
        return list;
    }

    public List<EnumData> getList() {
        return list;
    }

    public void setList(List<EnumData> list) {
        this.list = list;
    }
}
