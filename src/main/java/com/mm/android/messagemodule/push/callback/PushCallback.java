/*
 * Callback contract that delivers a push id, with its channel and context.
 */
package com.mm.android.messagemodule.push.callback;

import android.content.Context;

import com.mm.android.messagemodule.push.channel.PushChannel;

public interface PushCallback {
    void deliver(Context context, PushChannel pushType, String pushId);
}
