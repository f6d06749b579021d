package com.mm.android.mobilecommon.base;

import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.utils.EventPoster;

/**
 * On the common-error path chosen by BaseHandler, this handler also posts a toast for the error
 * code in arg1. Normal messages still go to onMessage.
 */
public abstract class MessageHandler extends BaseHandler {
    public MessageHandler() {
        super();
    }

    public MessageHandler(Looper loop) {
        super(loop);
    }

    @Override
    public void onException(Message msg) {
        super.onException(msg);
        EventPoster.postToast(msg.arg1);
    }
}
