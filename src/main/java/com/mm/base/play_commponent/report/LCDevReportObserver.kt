/*
 * Turns device-player callbacks into play-timing events and local-record failure reports, using a
 * subclass's getSource to find the device source for each sharedId. onPlayStarted stores a start
 * time and a new request id for the sharedId. onPlayStopped later reports a begin with the elapsed
 * cost, and onFileSaved reports a result with the code and cost, then clears the start time. Begin
 * and result are reported only when that earlier state exists. onPlayFailed tags the SDK's JSON
 * with local-record ids, and the cover and error callbacks forward text unchanged.
 */
package com.mm.base.play_commponent.report

import android.text.TextUtils
import com.lc.media.components.dev.events.DevEventObserver
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.mm.android.mobilecommon.jjevent.EventReporter2
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayBegin
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayStart
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayerResult
import com.mm.android.mobilecommon.jjevent.bean.EventBean
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder
import com.mm.android.mobilecommon.lifecycle.AppForegroundTracker
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.PlayUtils
import org.json.JSONObject

abstract class LCDevReportObserver(
) : DevEventObserver() {

    companion object {
        private val TAG = "LCDevReportObserver"
    }

    /**
     * Holds a request id per sharedId, written only by putRequestId and replaced on each new
     * start. Nothing here removes entries.
     */
    private val requestIds = HashMap<Int, String>()

    /**
     * Start time per sharedId. A missing entry means that play is not awaiting a result.
     */
    private val startTimes = HashMap<Int, Long>()

    override fun onPlayStarted(sharedId: Int) {
        super.onPlayStarted(sharedId)
        val source = getSource(sharedId)
        // Every non-null source starts timing here, whatever its type. A null source stores
        // nothing, so the begin and result for that sharedId are skipped.
        if (source != null) {
            // 起播
            startTimes[sharedId] = System.currentTimeMillis()
            val requestId = EventReporter2.generateRequestId()
            val event = AndroidPlayStart()
            event.requestid = requestId
            val uuid = UuidUtils.buildUuid(source.did, source.cid.toString(), source.pid)
            val channel = ChannelCache.getChannel(uuid)
            // 有通道但无媒体配置时视为 false，无通道时为 null
            var isNonePass: Boolean? = channel?.let { it.mediaConfig?.isNonePass ?: false }
            // Only LCTimeDevSource and LCFileDevSource carry a force flag, and any other device
            // source counts as not forced.
            var isForceMts = when (source) {
                is LCTimeDevSource -> {
                    source.isForceMts
                }

                is LCFileDevSource -> {
                    source.isForceMts
                }

                else -> {
                    false
                }
            }
            // MTS is chosen only when the source is forced and a cached channel yields none-pass
            // false. Forced with a channel whose media config is missing gives MTS. Forced with no
            // cached channel, so null, gives P2P, and forced with none-pass true also gives P2P.
            event.playProtocolOnStart = if (isForceMts && isNonePass == false) {
                "MTS"
            } else {
                "P2P"
            }
            event.time = System.currentTimeMillis()
            event.channelInfo = getSource(sharedId)
            LogUtils.logParts(
                "cacheLog", "_",
                this.javaClass.simpleName, Thread.currentThread().id, "play requestid", requestId
            )
            EventReporter2.setupStub(EventBean.EventType.AndroidPlayStart.type, event.toString())
            // The id is stored after the event is sent. An override that skips this class's
            // putRequestId leaves requestIds empty, so begin and result are never reported.
            putRequestId(sharedId, requestId)
        }
    }

    override fun onPlayStopped(sharedId: Int) {
        super.onPlayStopped(sharedId)
        val source = getSource(sharedId)
        if (source != null) {
            // 播放起播成功
            var requestId = requestIds[sharedId]
            // Skipped when no start was recorded or when a result has already reset this play's start time.
            val playStart = startTimes[sharedId] ?: 0L
            if (!TextUtils.isEmpty(requestId) && playStart > 0) {
                val event = AndroidPlayBegin()
                event.requestid = requestId
                val uuid = UuidUtils.buildUuid(source.did, source.cid.toString(), source.pid)
                val channel = ChannelCache.getChannel(uuid)
                // The protocol is read again from the channel cache at this moment, so it may
                // differ from the start event if the cache changed.
                var isNonePass: Boolean? = channel?.let { it.mediaConfig?.isNonePass ?: false }
                var isForceMts = when (source) {
                    is LCTimeDevSource -> {
                        source.isForceMts
                    }

                    is LCFileDevSource -> {
                        source.isForceMts
                    }

                    else -> {
                        false
                    }
                }
                event.playProtocolOnBegin = if (isForceMts && isNonePass == false) {
                    "MTS"
                } else {
                    "P2P"
                }
                val endTime = System.currentTimeMillis()
                event.time = endTime
                event.channelInfo = source
                // Milliseconds from this play's start to this begin. For example, a start at 5000
                // and a begin at 5300 gives 300.
                event.cost = endTime.minus(playStart)
                EventReporter2.setupStub(EventBean.EventType.AndroidPlayBegin.type, event.toString())
            }
        }
    }

    override fun onFileSaved(sharedId: Int, code: Int, info: String?) {
        super.onFileSaved(sharedId, code, info)
        // 播放结果
        var requestId = requestIds[sharedId]
        // A result is reported at most once per start, because this play's start time is removed below.
        val playStart = startTimes[sharedId] ?: 0L
        // The guard uses only stored state, so a result for a sharedId whose start was never
        // recorded reports nothing.
        if (!TextUtils.isEmpty(requestId) && playStart > 0) {
            val event = AndroidPlayerResult()
            event.requestid = requestId
            val endTime = System.currentTimeMillis()
            event.time = endTime
            // The result code is sent as its decimal text, for example -1 becomes "-1".
            event.code = code.toString()
            event.cost = endTime.minus(playStart)
            event.channelInfo = getSource(sharedId)
            EventReporter2.setupStub(EventBean.EventType.AndroidPlayerResult.type, event.toString())
            // The request id is kept, so only the removed start time blocks duplicate results.
            startTimes.remove(sharedId)
        }
    }

    override fun onCoverChanged(sharedId: Int, info: String?) {
        super.onCoverChanged(sharedId, info)
        // Null text is dropped, and any other text is forwarded unchanged.
        if (info != null) {
            EventReporter2.setupStub("_LCSDKLogInfo", info)
        }
    }

    override fun onPlayFailed(sharedId: Int, info: String?) {
        super.onPlayFailed(sharedId, info)
        if (info == null) return
        LogUtils.log(TAG, "onDataAnalysis(LCDevReportObserver.kt:41)------->>$info")
        val source = getSource(sharedId)
        var scId = "scLocalRecord"
        var evId = "playLocalRecord"
        var eventType: String
        var type: String
        // Any source other than LCTimeDevSource, including a null source, is reported as file
        // playback.
        if (source is LCTimeDevSource) {// 按时间回放
            eventType = "playbackByTime"
            type = eventType
        } else {// 按文件回放
            eventType = "playbackByFile"
            type = eventType
        }
        val networkName = PlayUtils.getNetworkTypeName(NetworkUtils.getNetworkType())
        try {
            // JSONObject throws on text that is not a JSON object, and the catch below then drops
            // the report.
            val json = JSONObject(info)
            json.put("logId", "videoLog")
            json.put("scId", scId)
            json.put("evId", evId)
            json.put("net", networkName)
            // The type field repeats the chosen event name.
            json.put("type", type)
            // When there is no tracker instance, the bgStayTime key is not added.
            AppForegroundTracker.getInstance()?.let { json.put("bgStayTime", it.backgroundDuration) }
            LogUtils.log(TAG, "onDataAnalysis(LCDevReportObserver.kt:65)------->>$json")
            val bytes = json.toString().toByteArray()
            // These are local to this report. The per-play start times are left untouched.
            val startTime = System.currentTimeMillis()
            val endTime = System.currentTimeMillis()
            // The event name sent is the playback kind chosen above, and the payload is the
            // enriched JSON as UTF-8 bytes through ByteEncoder.
            EventReporter2.trackEncodedV3(
                eventType,
                startTime,
                endTime,
                ByteEncoder.encode(bytes),
                "v3"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onErrorReported(sharedId: Int, info: String?) {
        super.onErrorReported(sharedId, info)
        // Non-null stream log text is forwarded under its own fixed key.
        if (info != null) {
            EventReporter2.setupStub("StreamAppLogInfo", info)
        }
    }

    /**
     * 获取来源，区分云存储、设备
     */
    abstract fun getSource(sharedId: Int): BaseDevSource?

    open fun putRequestId(sharedId: Int, requestId: String) {
        // Overwrites any earlier id for the sharedId. The begin and result handlers read ids only
        // from this map.
        requestIds.put(sharedId, requestId)
    }
}
