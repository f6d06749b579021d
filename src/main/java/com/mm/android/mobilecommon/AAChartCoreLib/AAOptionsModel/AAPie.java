package com.mm.android.mobilecommon.AAChartCoreLib.AAOptionsModel;

import java.util.List;

/**
 * One pie series: its values, the outer size in px and the inner hole size as a percentage
 * ("90%" draws a thin ring).
 */
public class AAPie {
    public String name;
    public String innerSize;
    public Float size;
    public AADataLabels dataLabels;
    public List<?> data;

    public AAPie name(String prop) {
        name = prop;
        return this;
    }

    public AAPie innerSize(String prop) {
        innerSize = prop;
        return this;
    }

    public AAPie size(Float prop) {
        size = prop;
        return this;
    }

    public AAPie dataLabels(AADataLabels prop) {
        dataLabels = prop;
        return this;
    }

    public AAPie data(List<?> prop) {
        data = prop;
        return this;
    }
}
