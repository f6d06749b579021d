/*
 * Holds the total and used capacity as ints, and both are 0 until set.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;

public class IOTUploadVideosResponse implements Serializable {
    public int TotalCapacity;
    public int UsedCapacity;
}
