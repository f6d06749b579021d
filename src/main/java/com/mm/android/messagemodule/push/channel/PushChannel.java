/*
 * A push source that reports its name, is initialised with the Application and forwards arriving
 * messages to a registered PushCallback.
 */
package com.mm.android.messagemodule.push.channel;

import android.app.Application;

import com.mm.android.messagemodule.push.callback.PushCallback;

public interface PushChannel {
    String getChannelName();

    void init(Application application);

    void addOnMessageArriveListener(PushCallback callback);
}
