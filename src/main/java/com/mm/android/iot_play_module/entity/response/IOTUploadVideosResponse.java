/*
 * Holds used and total capacity as ints for video uploads.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTUploadVideosResponse implements Serializable {
    public int UsedCapacity;
    public int TotalCapacity;
}
