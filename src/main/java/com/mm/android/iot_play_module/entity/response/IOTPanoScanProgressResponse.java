/*
 * Holds the percent progress of a panorama scan as an int.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTPanoScanProgressResponse implements Serializable {
    public int Percent;
}
