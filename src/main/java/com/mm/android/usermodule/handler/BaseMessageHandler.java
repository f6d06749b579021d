/*
 * Passes each message on to onMessage unless isCancelled() is true, and subclasses must override
 * onMessage because the base version throws.
 */
package com.mm.android.usermodule.handler;

import android.os.Message;

import com.mm.android.mobilecommon.base.BaseHandler;

public class BaseMessageHandler extends BaseHandler {
    @Override
    public void handleMessage(Message paramMessage) {
        if (!isCancelled()) {
            onMessage(paramMessage);
        }
    }

    @Override
    public void onMessage(Message msg){
        throw null;
    }
}
