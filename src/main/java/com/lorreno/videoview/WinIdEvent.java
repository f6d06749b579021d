/*
 * Abstract event and video command bound to a window id fixed at construction. No event id is set,
 * so getEventID returns null.
 */
package com.lorreno.videoview;

import com.lorreno.videoview.commandapi.VideoCommand;

public abstract class WinIdEvent extends BaseEvent implements EventPayload, VideoCommand {

    private int winId;

    public WinIdEvent(int id) {
        winId = id;
    }

    public int getWinId() {
        return winId;
    }
}
