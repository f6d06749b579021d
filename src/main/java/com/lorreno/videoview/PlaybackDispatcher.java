/*
 * PlaySourceCommand built from an LCPlaySource; its dispatchEvent override only calls the
 * parent's, so behaviour is unchanged.
 */
package com.lorreno.videoview;

public class PlaybackDispatcher extends PlaySourceCommand {
    private final String tag = PlaybackDispatcher.class.getSimpleName();

    public PlaybackDispatcher(LCPlaySource lcPlaySource) {
        super(lcPlaySource);
    }

    @Override
    public boolean dispatchEvent(Event2 event) {
        return super.dispatchEvent(event);
    }
}
