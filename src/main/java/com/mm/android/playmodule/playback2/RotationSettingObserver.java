/*
 * Watches the system accelerometer-rotation setting through the ContentResolver and forwards each
 * change to an optional callback. Callers create it with the Handler that onChange runs on, set
 * the callback, call register, and later call unregister to detach it.
 */
package com.mm.android.playmodule.playback2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.mm.android.mobilecommon.utils.LogUtils;

public class RotationSettingObserver extends ContentObserver {

    public interface RotationCallback {
        void onRotationChanged();
    }

    ContentResolver resolver;
    private RotationCallback callback = null;

    public RotationSettingObserver(Handler handler, Context context) {
        super(handler);
        resolver = context.getContentResolver();
    }

    public void setCallback(RotationCallback callback) {
        this.callback = callback;
    }

    public void register() {
        // Passing false as the second argument means only this exact setting URI is watched, not
        // URIs below it.
        resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void unregister() {
        resolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtils.log("225650", "旋转屏幕设置有变化"+selfChange);
        // With no callback set, a change is only logged.
        if (callback != null) {
            callback.onRotationChanged();
        }
    }
}
