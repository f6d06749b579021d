/*
 * Carries a float property's spec as strings set through the setters; getMin and getMax take the
 * bounds from the range array.
 */
package com.lc.lib.iot.datatype;

import java.io.Serializable;

/**
 * Float-valued spec: [min, max] range, step and unit, as for IntType.
 */
public class FloatType implements Serializable {
    private String[] range; // 范围
    private String step; // 步长
    private String unit; // 单位
    private String unitName; // 单位名称

    /**
     * Second range entry; a null range or fewer than two entries gives "-1", so {"1","9"} gives
     * "9".
     */
    public String getMax() {
        return (range != null && range.length > 1) ? range[1] : "-1";
    }

    /**
     * First range entry, falling back to "-1" exactly as getMax does.
     */
    public String getMin() {
        return (range != null && range.length > 1) ? range[0] : "-1";
    }

    public String[] getRange() {
        return range;
    }

    public String getStep() {
        return step;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setRange(String[] range) {
        this.range = range;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
