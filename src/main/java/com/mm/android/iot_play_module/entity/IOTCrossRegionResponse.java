/*
 * Holds a list of named cross regions, each with its points kept as one unparsed string.
 */
package com.mm.android.iot_play_module.entity;

import java.io.Serializable;
import java.util.List;

public class IOTCrossRegionResponse implements Serializable {
    public List<RegionsElement> crossRegion;


    public static class RegionsElement implements Serializable {
        public String name;
        public String points;
    }
}
