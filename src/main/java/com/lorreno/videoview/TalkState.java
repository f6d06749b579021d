/*
 * States of a talk session: initializing, talking, paused, resumed or stopped.
 */
package com.lorreno.videoview;

public enum TalkState {
    TALKING, STOPPED, RESUME, PAUSE, INITTING
}
