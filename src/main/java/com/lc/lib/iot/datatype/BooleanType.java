/*
 * Boolean data type as a map from "0" and "1" to labels. It exposes each side as an EnumData pair.
 */
package com.lc.lib.iot.datatype;

import com.lc.lib.iot.data.EnumData;

import java.io.Serializable;
import java.util.HashMap;

public class BooleanType extends HashMap<String, String> implements Serializable {
    public final static String BOOLEAN_FALSE = "0";
    public final static String BOOLEAN_TRUE = "1";
    private EnumData falseData;
    private EnumData trueData;

    /**
     * Built on first call and cached. Label changes made to the map after that are not reflected
     * in the returned EnumData. A missing "0" entry gives a null label.
     */
    public EnumData getFalse() {
        if (falseData == null) {
            falseData = new EnumData();
            falseData.setKey(BOOLEAN_FALSE);
            falseData.setValue(this.get(BOOLEAN_FALSE));
        }
        return falseData;
    }

    public EnumData getTrue() {
        if (trueData == null) {
            trueData = new EnumData();
            trueData.setKey(BOOLEAN_TRUE);
            trueData.setValue(this.get(BOOLEAN_TRUE));
        }
        return trueData;
    }
}
