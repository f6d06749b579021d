/*
 * Holds a list of named regions, and each region keeps its points as one unparsed string.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTCrossRegionResponse implements Serializable {
    public List<RegionsElement> crossRegion;

    public static class RegionsElement implements Serializable {
        public String name;
        public String points;
    }
}
