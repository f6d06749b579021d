/*
 * Event carrying a list of long ids. The list is stored as passed and its message is "".
 */
package com.mm.android.mobilecommon.eventbus.event;

import java.util.List;

public class LongListEvent extends StringEvent {
    private List<Long> ids;

    public LongListEvent(List<Long> ids) {
        super("");
        this.ids = ids;
    }

    public List<Long> getIds() {
        return ids;
    }
}
