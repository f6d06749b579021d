/*
 * Drives a simulated loading indicator on the main thread, so its callbacks may update views.
 * scheduleTick posts delayed Handler messages, and the handler reports each value to the
 * ProgressCallback2 and schedules the next tick. A positive start value first gives a
 * once-per-second countdown, after which progress climbs by random steps to 99 and stops. reset
 * removes pending messages and zeroes progress; release also drops the callback.
 */
package com.mm.android.playmodule.previewsetting.crossLine.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class ProgressTicker {

    private Handler handler;
    private ProgressCallback2 callback;
    private int progressValue = 0;
    private int remaining = 0;
    public ProgressTicker(ProgressCallback2 callBack) {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 0x21:
                        callback.onProgress(msg.arg1);
                        if (msg.arg1 < 99) {
                            scheduleTick(0);
                        }
                        break;
                    case 0x22:
                        callback.onCountdown(msg.arg1);
                        // remaining was already decremented when this message was posted, so the
                        // countdown steps down by one each second and switches to progress after
                        // the tick that shows 1.
                        scheduleTick(remaining);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        callback = callBack;
    }

    public void release() {
        reset();
        callback = null;
    }

    // Counts down once per second while countDown > 0, then advances progress by random steps up to 99
    public void scheduleTick(int countDown) {
        remaining = countDown;
        if (remaining > 0) {
            Message message = handler.obtainMessage();
            message.what = 0x22;
            message.arg1 = remaining;
            handler.sendMessageDelayed(message, 1000);
            remaining--;
        } else {
            // Example: progressValue 95 with random 7 gives 99, posted after 700 ms, and the
            // handler then stops because 99 is not below 99. A random of 0 reposts the same value
            // with no delay.
            int random = (int) (Math.random() * 10);
            if (progressValue + random >= 99) {
                progressValue = 99;
            } else {
                progressValue += random;
            }
            Message message = handler.obtainMessage();
            message.what = 0x21;
            message.arg1 = progressValue;
            handler.sendMessageDelayed(message, random * 100);

        }
    }

    /**
     * Removing every message ends both the countdown and the progress chains; the next run starts
     * again from 0.
     */
    public void reset() {
        progressValue = 0;
        this.handler.removeCallbacksAndMessages(null);
    }

    public interface ProgressCallback2 {
        void onCountdown(int countdown);

        void onProgress(int progress);
    }
}
