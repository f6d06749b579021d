/*
 * PlaySourceCommand built from an LCPlaySource; its dispatchEvent override only calls the parent's
 * version.
 */
package com.lorreno.videoview;

public class LivePlayDispatcher extends PlaySourceCommand {
    private final String tag = LivePlayDispatcher.class.getSimpleName();


    public LivePlayDispatcher(LCPlaySource source) {
        super(source);
    }


    @Override
    public boolean dispatchEvent(Event2 event) {
        return super.dispatchEvent(event);
    }
}
