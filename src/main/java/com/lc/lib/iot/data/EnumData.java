/*
 * Enum entry that fastjson binds from JSON. It is also built directly from map entries by
 * SelectData and BooleanType.
 */
package com.lc.lib.iot.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 枚举
 */
public class EnumData implements Serializable {

    /**
     * The key field is read from and written to JSON "value", and the value field to "desc". So
     * {"value":"1","desc":"On"} gives key "1" and value "On".
     */
    @JSONField(name = "value")
    private String key;
    @JSONField(name = "desc")
    private String value;

    public EnumData() {
    }

    @JSONField(name = "value")
    public String getKey() {
        return key;
    }

    @JSONField(name = "desc")
    public String getValue() {
        return value;
    }

    @JSONField(name = "value")
    public void setKey(String key) {
        this.key = key;
    }

    @JSONField(name = "desc")
    public void setValue(String value) {
        this.value = value;
    }

    public EnumData(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
