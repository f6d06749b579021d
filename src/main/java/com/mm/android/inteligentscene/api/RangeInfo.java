package com.mm.android.inteligentscene.api;

import java.io.Serializable;

/**
 * A temperature or humidity range condition, stored as JSON in the condition's properties: the
 * rule ("in": the reading lies between min and max) and the two bounds.
 */
public class RangeInfo implements Serializable {
    private String rule;
    private int min;
    private int max;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
