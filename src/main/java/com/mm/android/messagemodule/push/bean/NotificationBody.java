/*
 * Holds a notification's three text lines; they are set once by the constructor and only read
 * through getters, and being Serializable the whole object can be put into an Intent or Bundle.
 */
package com.mm.android.messagemodule.push.bean;

import java.io.Serializable;

/**
 * The lines of a push notification's text: title, content and time.
 */
public class NotificationBody implements Serializable {
    private final String title;
    private final String content;
    private final String time;

    public NotificationBody(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
