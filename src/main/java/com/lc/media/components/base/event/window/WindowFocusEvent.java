package com.lc.media.components.base.event.window;

/**
 * A play window took the focus; names the window by id.
 */
public final class WindowFocusEvent {

    private final int winId;

    public WindowFocusEvent(int winId) {
        this.winId = winId;
    }

    public int getWinId() {
        return winId;
    }

    public String toString() {
        return "WindowFocusEvent(winId=" + winId + ")";
    }
}
