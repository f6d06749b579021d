/*
 * Holds whether the siren white light is enabled and its int time.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;

public class IOTGetSirenWhiteLightResponse implements Serializable {
    public boolean enable;
    public int time;
}
