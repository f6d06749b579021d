/*
 * Holds the URL of a panorama picture as a single string.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTPanoPictureUrlResponse implements Serializable {
    public String Url;
}
