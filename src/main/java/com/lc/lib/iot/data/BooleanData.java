/*
 * Map from boolean keys "0" and "1" to their display labels.
 */
package com.lc.lib.iot.data;

import java.util.HashMap;

/**
 * {
 *   "0": "关"
 *   "1": “开”
 * }
 */
public class BooleanData extends HashMap<String,String> {
    private EnumData curData;
}
