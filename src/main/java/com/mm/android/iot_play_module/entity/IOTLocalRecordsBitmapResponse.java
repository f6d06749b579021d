/*
 * Holds a single bitmap value as a string for local records.
 */
package com.mm.android.iot_play_module.entity;

import java.io.Serializable;

public class IOTLocalRecordsBitmapResponse implements Serializable {
    public String Bitmap;
}
