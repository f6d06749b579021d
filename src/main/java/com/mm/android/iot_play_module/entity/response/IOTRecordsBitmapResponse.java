/*
 * Holds a single bitmap value as a string for records.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTRecordsBitmapResponse implements Serializable {
    public String Bitmap;
}
