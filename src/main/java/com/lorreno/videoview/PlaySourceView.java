/*
 * Wraps an LCPlaySource in a player view by handing it to the LCPlayerImpl constructor. Event
 * dispatch and toString defer to the superclass unchanged.
 */
package com.lorreno.videoview;

/**
 * 播放源View
 */
public class PlaySourceView extends LCPlayerImpl {
    private final String tag = PlaySourceView.class.getSimpleName();

    /**
     * 与源对接的视频View
     *
     * @param playSource 播放源
     */
    public PlaySourceView(LCPlaySource playSource) {
        super(playSource);
    }

    @Override
    public boolean dispatchEvent(Event2 event) {
        return super.dispatchEvent(event);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
