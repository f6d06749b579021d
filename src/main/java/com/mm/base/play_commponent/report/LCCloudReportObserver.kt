/*
 * Forwards cloud playback callbacks to the event reporter, and each handler calls its superclass
 * version first. A failure brings a JSON string. That JSON gets fixed scene and event ids, the
 * current network name and, when a foreground tracker exists, the background stay time, and is
 * then sent encoded. Cover-change and error callbacks pass non-null text straight through under
 * two fixed keys, and null text is dropped.
 */
package com.mm.base.play_commponent.report

import com.lc.media.components.cloud.event.CloudEventHandler
import com.mm.android.mobilecommon.jjevent.EventReporter2
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.android.mobilecommon.lifecycle.AppForegroundTracker
import org.json.JSONObject

abstract class LCCloudReportObserver : CloudEventHandler() {

    companion object {
        private val TAG = "LCCloudReportObserver"
    }

    private val requestIds = HashMap<Int, String>()

    override fun onPlayFailed(sharedId: Int, info: String?) {
        super.onPlayFailed(sharedId, info)
        if (info == null) return
        LogUtils.log(TAG, "onDataAnalysis(LCCloudReportObserver.kt:45)------->>$info")
        val networkName = PlayUtils.getNetworkTypeName(NetworkUtils.getNetworkType())
        try {
            // JSONObject throws when info is not JSON object text, and the catch below then drops
            // the whole report.
            val json = JSONObject(info)
            json.put("logId", "videoLog")
            json.put("scId", "scCloudRecord")
            json.put("evId", "playCloudRecord")
            json.put("net", networkName)
            // When there is no tracker instance, the bgStayTime key is simply not added.
            AppForegroundTracker.getInstance()?.let { json.put("bgStayTime", it.backgroundDuration) }
            LogUtils.log(TAG, "onDataAnalysis(LCCloudReportObserver.kt:58)------->>$json")
            // The payload is the enriched JSON as UTF-8 bytes, run through ByteEncoder before it
            // is tracked under a fixed event name.
            val bytes = json.toString().toByteArray()
            val startTime = System.currentTimeMillis()
            val endTime = System.currentTimeMillis()
            EventReporter2.trackEncodedV3(
                "playcloudrecord",
                startTime,
                endTime,
                ByteEncoder.encode(bytes),
                "v3"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPlayStarted(sharedId: Int) {
        super.onPlayStarted(sharedId)
    }

    override fun onCoverChanged(sharedId: Int, info: String?) {
        super.onCoverChanged(sharedId, info)
        LogUtils.log(TAG, "onProgressStatus=====>$info")
        // Null text is only logged, never forwarded.
        if (info != null) {
            EventReporter2.setupStub("_LCSDKLogInfo", info)
        }
    }

    override fun onErrorReported(sharedId: Int, info: String?) {
        super.onErrorReported(sharedId, info)
        LogUtils.log(TAG, "onStreamLogInfo=====>$info")
        if (info != null) {
            EventReporter2.setupStub("StreamAppLogInfo", info)
        }
    }
}
