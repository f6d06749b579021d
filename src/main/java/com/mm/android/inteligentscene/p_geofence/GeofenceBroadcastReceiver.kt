/*
 * Receives geofence broadcasts from the PendingIntent built by GeofenceSceneManager, passes them
 * to the analytics hook, and queues them for GeofenceTransitionsService.
 */
package com.mm.android.inteligentscene.p_geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        GeofenceTransitionsService.enqueue(context, intent)
    }
}
