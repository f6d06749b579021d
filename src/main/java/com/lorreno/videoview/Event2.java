/*
 * An event that exposes its EventID, which handlers compare to choose behaviour.
 */
package com.lorreno.videoview;

public interface Event2 {
    EventID getEventID();
}
