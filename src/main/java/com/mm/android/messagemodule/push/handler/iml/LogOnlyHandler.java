/*
 * Fallback for push messages that no other handler takes: doHandler only logs the message text as
 * an error on the message channel.
 */
package com.mm.android.messagemodule.push.handler.iml;

import com.mm.android.messagemodule.push.PushChannels;
import com.mm.android.messagemodule.push.contract.PushHandler;

public class LogOnlyHandler implements PushHandler {

    private String message;

    public LogOnlyHandler(String message) {
        this.message = message;
    }

    @Override
    public void doHandler() {
        PushChannels.msgChannel.error("message can't be handler   \n message:%s",message);
    }
}
