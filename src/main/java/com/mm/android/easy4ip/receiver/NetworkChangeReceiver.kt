/*
 * Reacts to connectivity broadcasts by reconnecting or disconnecting P2P sessions and posting
 * camera network events. The work runs through ThreadUtils.execute. Each run compares the active
 * network with the type remembered from the previous run, posts one disconnect or connect event,
 * and updates that type. Switching away from Wi-Fi sets three EventFlags, repeat Wi-Fi reports
 * within 150 ms are dropped, and any non-Wi-Fi connection stops download workers. The two fields
 * are the only state carried between broadcasts, and only within one receiver instance.
 */
package com.mm.android.easy4ip.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.base.ThreadUtils
import com.mm.android.business.p2plogin.P2PLoginManager
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.download.logic.ProcessDownloadManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class NetworkChangeReceiver : BroadcastReceiver() {
    /**
     * Null means no connection has been seen yet, or the last run found none; the code below
     * treats that case as a fresh connection.
     */
    private var lastNetworkType: String? = null
    /**
     * Time of the last accepted Wi-Fi report, used for the 150 ms check; it is set to 0 after a
     * report is dropped.
     */
    private var lastChangeTime = 0L
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            ThreadUtils.execute {
                // With no connection, a disconnect event is posted here. The not-connected
                // branches below post one only when this has not.
                val disconnectPosted = !NetworkUtils.isNetworkAvailable()
                if (disconnectPosted) {
                    P2PLoginManager.disconnectAll()
                    EventPoster.postCameraEvent(false, lastNetworkType, "null")
                }
                val manager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val info: NetworkInfo? = manager?.activeNetworkInfo
                if (info == null) {
                    if (!disconnectPosted) EventPoster.postCameraEvent(false, lastNetworkType, "null")
                    lastNetworkType = null
                } else {
                    if (info.isConnected) {
                        P2PLoginManager.reconnectAll()
                        if (lastNetworkType != null) {
                            when (lastNetworkType) {
                                "WIFI" -> {
                                    if (info.typeName != "WIFI") {
                                        EventFlags.disabledByDefault = true
                                        EventFlags.enabledByDefault = true
                                        EventFlags.enabledByDefaultSecond = true
                                    } else {
                                        // Example: a Wi-Fi report at 1000 ms stores 1000. Another
                                        // at 1100 ms is 100 ms later, so it is dropped and the
                                        // time resets to 0. A third at 1200 ms then passes and is
                                        // posted. reconnectAll has already run before any drop.
                                        if (System.currentTimeMillis() - lastChangeTime < 150) {
                                            lastChangeTime = 0L
                                            return@execute
                                        }
                                        lastChangeTime = System.currentTimeMillis()
                                    }
                                }
                                else -> {
                                    if (info.typeName == "WIFI") {
                                        if (System.currentTimeMillis() - lastChangeTime < 150) {
                                            lastChangeTime = 0L

                                            return@execute
                                        }
                                        lastChangeTime = System.currentTimeMillis()
                                    }
                                }
                            }
                        } else {
                            // A first connection that is not Wi-Fi sets the same flags as a switch
                            // away from Wi-Fi.
                            if (info.typeName != "WIFI") {
                                EventFlags.disabledByDefault = true
                                EventFlags.enabledByDefault = true
                                EventFlags.enabledByDefaultSecond = true
                            }
                        }
                        // The event carries the previous type, which is null if there was none,
                        // and the new type.
                        EventPoster.postCameraEvent(
                            true,
                            lastNetworkType,
                            info.typeName
                        )
                        lastNetworkType = info.typeName
                        if (info.typeName != "WIFI") {
                            // Runs on every non-Wi-Fi connection, even when the type did not
                            // change.
                            ProcessDownloadManager.instance.stopWorkers(true)
                        }
                    } else {
                        if (!disconnectPosted) EventPoster.postCameraEvent(false, lastNetworkType, "null")
                        lastNetworkType = null
                    }
                }
            }
        }
    }

}
