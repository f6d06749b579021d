/*
 * Holds a region string and its maximum row and column counts.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;

public class IOTMotionDetect implements Serializable {
    /**
     * The field shares its type's name, and in expressions the simple name refers to the field.
     */
    public MotionDetectMaxRange MotionDetectMaxRange;
    public String MotionDetectRegion;

    public class MotionDetectMaxRange implements Serializable {
        public int column;
        public int row;
    }
}
