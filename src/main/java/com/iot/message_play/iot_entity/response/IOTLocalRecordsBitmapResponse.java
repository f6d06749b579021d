/*
 * Holds one string field, Bitmap, which stays null until set.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;

public class IOTLocalRecordsBitmapResponse implements Serializable {
    public String Bitmap;
}
