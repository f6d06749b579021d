/*
 * Holds its activity only through a weak reference, so queued messages don't keep the activity
 * alive. Each message is forwarded to onMessage only while the activity still exists.
 */
package com.mm.android.iot_play_module.handler;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public abstract class ActivityWeakHandler extends Handler {
    private final WeakReference<FragmentActivity> activityRef;

    public ActivityWeakHandler(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public abstract void onMessage(@NonNull Message msg);

    @Override
    public void handleMessage(@NonNull Message msg) {
        FragmentActivity activity = activityRef.get();
        // Once the activity has been collected, messages are dropped without reaching onMessage or
        // the base handler.
        if (activity == null) {
            return;
        }

        // The subclass handles the message before the default Handler.handleMessage runs.
        onMessage(msg);
        super.handleMessage(msg);
    }
}
