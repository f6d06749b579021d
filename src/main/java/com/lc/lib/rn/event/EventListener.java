/*
 * Receiver that EventBus2 calls synchronously for each posted event.
 */
package com.lc.lib.rn.event;

public interface EventListener {

    void onEvent(Event2 event);
}
