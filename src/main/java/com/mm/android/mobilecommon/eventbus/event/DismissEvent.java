package com.mm.android.mobilecommon.eventbus.event;

/**
 * Posted to close a waiting screen (ProgressActivity finishes when it receives one).
 */
public class DismissEvent extends StringEvent {

    public DismissEvent() {
        super("");
    }
}
