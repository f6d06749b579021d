/*
 * Holds the alert block of a push payload, with fastjson mapping the JSON key launch-image onto
 * launchImage, and turns the text body into a NotificationBody when asked. getNotification parses
 * on first use and keeps the result, so changes to body after a notification exists are not seen.
 */
package com.mm.android.messagemodule.push.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Alert implements Serializable {
    private static final int INDEX_CONTENT = 1;
    private static final int INDEX_TEXT = 0;
    private static final int INDEX_TIME = 2;

    public String body;
    @JSONField(name = "launch-image")
    public String launchImage;
    private NotificationBody notification;

    public Alert() {
    }

    // The body holds up to three lines: title, content and time
    private NotificationBody createNotificationBody() {
        // A null or empty body gives null, which leaves getNotification uncached so it parses
        // again on every call.
        if (TextUtils.isEmpty(this.body)) {
            return null;
        } else {
            String title = "未知报警";
            String content = "未知报警";
            String time = "";
            String[] array = null;
            // Without a newline the body text is not used at all: title and content keep the
            // placeholder text and time stays empty.
            if (this.body.contains("\n")) {
                // Example: "Door\nOpened" gives title Door, content Opened and an empty time;
                // split drops trailing empty parts, so "Door\n" leaves content at the placeholder.
                array = this.body.split("\n");
                title = array[0];
                if (array.length > 1) {
                    content = array[1];
                }

                if (array.length > 2) {
                    time = array[2];
                }
            }

            return new NotificationBody(title, content, time);
        }
    }

    public NotificationBody getNotification() {
        if (this.notification != null) {
            return this.notification;
        } else {
            if (this.body != null) {
                this.notification = this.createNotificationBody();
            }

            return this.notification;
        }
    }
}
