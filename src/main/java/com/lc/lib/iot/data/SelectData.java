/*
 * Multi-select option map from option keys to labels that also tracks one current entry.
 */
package com.lc.lib.iot.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 复选
 * {
 *   "0": "收纳盒",
 *   "1": "分割"
 * }
 */
public class SelectData extends HashMap<String,String> {
    private EnumData curData;

    /**
     * Replaces curData with the first entry in HashMap iteration order, which is not insertion
     * order. On an empty map it returns whatever curData already held, possibly null.
     */
    public EnumData getData() {
        for (Map.Entry<String, String> stringStringEntry : entrySet()) {
            if (stringStringEntry != null) {
                curData = new EnumData(stringStringEntry.getKey(),stringStringEntry.getValue());
                break;
            }
        }
        return curData;
    }

    public String getShowText(){
        return getData().getValue();
    }


    public void setData(EnumData data) {
        if (data != null) {
            put(data.getKey(), data.getValue());
            curData = data;
        }
    }
}
