/*
 * Holds one flag, isTCM, returned when a panorama scan starts.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTStartPanoScanResponse implements Serializable {
    public boolean isTCM;
}
