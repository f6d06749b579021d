/*
 * Player built directly from a play source. It adds no members to LCPlayerImpl.
 */
package com.lorreno.videoview;

public class PlaySourceCommand extends LCPlayerImpl {

    public PlaySourceCommand(LCPlaySource playSource) {
        super(playSource);
    }
}
