/*
 * Android service whose onBind returns null, so it offers no binder to clients.
 */
package com.lc.lib.mqtt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class LCMQTTService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
