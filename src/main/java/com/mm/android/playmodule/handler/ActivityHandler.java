/*
 * Keeps only a weak reference to its activity so the Handler does not hold it in memory, and
 * passes each message to processMessage only while that activity can still be reached.
 */
package com.mm.android.playmodule.handler;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public abstract class ActivityHandler extends Handler {
    private final WeakReference<FragmentActivity> activityRef;

    public ActivityHandler(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        FragmentActivity activity = this.activityRef.get();
        // Once the activity is collected, the message is dropped and the base handleMessage is
        // skipped as well.
        if (activity == null) {
            return;
        } else {
            processMessage(msg);
        }
        super.handleMessage(msg);
    }

    public abstract void processMessage(Message msg);
}
