/*
 * Pairs a value with its measurement unit. Both are kept as strings and reached through plain
 * getters and setters.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class RobotUnitInfo extends DataInfo {
    public String measureUnit;
    public String value;

    public String getMeasureUnit() {
        return this.measureUnit;
    }

    public String getValue() {
        return this.value;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
