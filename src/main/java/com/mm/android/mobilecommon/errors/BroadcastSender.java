package com.mm.android.mobilecommon.errors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lc.stl.exception.BusinessException;

/**
 * Sends app-wide events as system broadcasts: the event name is the intent action and the bundle
 * its extras.
 */
public class BroadcastSender {

    /**
     * Throws when there is no context to send with.
     */
    public static void sendBroadcast(String event, Bundle bundle, Context context) throws BusinessException {
        if (context == null) {
            throw new BusinessException(-1, "no context to send broadcast " + event);
        }
        Intent intent = new Intent(event);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.sendBroadcast(intent);
    }
}
