/*
 * Holds a motion detection region string and the column and row counts of its maximum range.
 */
package com.mm.android.iot_play_module.entity;

import java.io.Serializable;

public class IOTMotionDetect implements Serializable {
    public String MotionDetectRegion;
    public MotionDetectMaxRange MotionDetectMaxRange;

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing IOTMotionDetect
     * instance.
     */
    public class MotionDetectMaxRange implements Serializable {
        public int column;
        public int row;
    }
}
