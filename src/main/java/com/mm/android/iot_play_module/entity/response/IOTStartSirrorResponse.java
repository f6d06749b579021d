/*
 * Holds a stream URL with its width and height as ints.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTStartSirrorResponse implements Serializable {
    public String StreamUrl;
    public int Width;
    public int Height;
}
