package com.lc.media.components.base.event.window;

/**
 * The window split mode changed: the window that triggered it, and the split count before
 * (current) and after (total), e.g. 1 for one maximised window, 4 for four.
 */
public final class WindowModeEvent {

    private final int page;
    private final int current;
    private final int total;

    public WindowModeEvent(int page, int current, int total) {
        this.page = page;
        this.current = current;
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public String toString() {
        return "WindowModeEvent(page=" + page + ", current=" + current + ", total=" + total + ")";
    }
}
