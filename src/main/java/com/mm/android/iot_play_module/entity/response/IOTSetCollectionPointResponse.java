/*
 * Holds the picture URL returned when a collection point is set.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTSetCollectionPointResponse implements Serializable {
    public String PicUrl;
}
