/*
 * Playback states that a window reports, from loading through playing, paused, stopped and
 * finished.
 */
package com.lorreno.videoview;

public enum PlayState {
    PLAYING, STOPPED, PAUSE, LOADING, FINISHED
}
