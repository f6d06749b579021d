package com.mm.android.devicemodule.devicemanager.p_setting;

import android.app.Activity;
import android.os.Message;

import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * Wakes a sleeping device before its settings are shown or a setting page opens: a device the
 * cache holds as asleep is asked to wake (the device group API's wake request) and the callback
 * runs when the answer comes, whatever it is; any other device calls back at once.
 */
public class WakeupHelper {

    public interface WakeupCallback {
        void onWakeupDone();
    }

    private final Activity activity;
    private final String deviceId;
    private MessageHandler wakeupHandler;

    public WakeupHelper(Activity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    /**
     * With wakeup false the device is left as it is and the callback runs at once.
     */
    public void startWakeup(boolean wakeup, final WakeupCallback callback) {
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (!wakeup || device == null || !"sleep".equalsIgnoreCase(device.getStatus())) {
            callback.onWakeupDone();
            return;
        }
        stop();
        wakeupHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // The screen may have closed while the device was waking.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                callback.onWakeupDone();
            }
        };
        ProviderRouter.getDeviceGroupApi().fetchCollectionPoints(deviceId, wakeupHandler);
    }

    /**
     * Wakes the device if it sleeps, then calls back.
     */
    public void checkSleep(WakeupCallback callback) {
        startWakeup(true, callback);
    }

    /**
     * Drops a wake request still under way; its answer no longer calls back.
     */
    public void stop() {
        if (wakeupHandler != null) {
            wakeupHandler.cancel();
            wakeupHandler.removeCallbacksAndMessages(null);
            wakeupHandler = null;
        }
    }
}
