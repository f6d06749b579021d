/*
 * Page and window navigation events, each with an int where paging uses -1 for previous and 1 for
 * next.
 */
package com.lorreno.videoview;

public enum PageChange {

    PrePage(-1),
    NextPage(1),
    MaxWindow(2),
    ResumeWindow(3);

    private final int direction;

    PageChange(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }
}
