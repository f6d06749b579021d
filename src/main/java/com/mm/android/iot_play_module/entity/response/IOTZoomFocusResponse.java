/*
 * Holds the zoom focus value as a double.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTZoomFocusResponse implements Serializable {
    public double ZoomFocus;
}
