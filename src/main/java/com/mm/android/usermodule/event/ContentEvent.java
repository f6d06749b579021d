/*
 * StringEvent that carries a content string alongside its action; content is set once and read
 * through getContent.
 */
package com.mm.android.usermodule.event;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

public class ContentEvent extends StringEvent {
    private String content;

    public ContentEvent(String action, String content) {
        super(action);
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }
}
