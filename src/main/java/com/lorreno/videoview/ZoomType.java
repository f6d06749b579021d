/*
 * Zoom directions, in or out.
 */
package com.lorreno.videoview;

public enum ZoomType {
    ZOOM_IN, ZOOM_OUT
}
