/*
 * Turns compose-player callbacks into play-timing events and failure reports, using a subclass's
 * getSource to tell cloud sources from device sources. For non-cloud sources, onPlayStarted stores
 * a start time and a new request id per sharedId. onPlayStopped then reports a begin event with
 * the elapsed cost. onFileSaved reports a result with the code and cost, then clears the start
 * time. Both later events need the id and start time stored by the earlier call, so calls out of
 * that order report nothing. onPlayFailed picks scene and event names from the source type, and
 * the two log callbacks pass text through.
 */
package com.mm.base.play_commponent.report

import android.text.TextUtils
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.compose.events.ComposeEventObserver
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.source.RecordRemoteSource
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

abstract class LCComReportObserver : ComposeEventObserver() {

    companion object {
        private val TAG = "LCComReportObserver"
    }

    /**
     * Holds a request id per sharedId, written only through putRequestId. Each new start for the
     * sharedId replaces its entry, and entries are never removed here.
     */
    private val requestIds = HashMap<Int, String>()

    /**
     * Start timestamp per sharedId. A missing entry means no pending play for that sharedId.
     */
    private val startTimes = HashMap<Int, Long>()

    override fun onPlayStarted(sharedId: Int) {
        super.onPlayStarted(sharedId)
        val source = getSource(sharedId)
        // Cloud sources and sharedIds with no source are skipped, so no start time or request id
        // is stored for them. Their later begin and result are then skipped as well.
        if (source !is LCCloudSource && source != null) {
            // 起播
            startTimes[sharedId] = System.currentTimeMillis()
            val requestId = EventReporter2.generateRequestId()
            val event = AndroidPlayStart()
            event.requestid = requestId
            val uuid = UuidUtils.buildUuid(source.did, source.cid.toString(), source.pid)
            val channel = ChannelCache.getChannel(uuid)
            // 有通道但无媒体配置时视为 false，无通道时为 null
            var isNonePass: Boolean? = channel?.let { it.mediaConfig?.isNonePass ?: false }
            // Only the two device source types carry a force flag, and every other source counts
            // as not forced.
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
            // MTS needs both a forced flag and a cached channel whose none-pass value is false.
            // For example, a forced source with a cached channel lacking media config gives MTS. A
            // forced source with no cached channel gives null and so P2P, and an unforced source
            // is always P2P.
            event.playProtocolOnStart = if (isForceMts && isNonePass == false) {
                "MTS"
            } else {
                "P2P"
            }
            event.time = System.currentTimeMillis()
            event.channelInfo = getSource(sharedId)
            LogUtils.logParts(
                "cacheLog", "_",
                this.javaClass.simpleName, Thread.currentThread().id, "play ", requestId
            )
            EventReporter2.setupStub(EventBean.EventType.AndroidPlayStart.type, event.toString())
            // The id is stored only after the event is sent. An override of putRequestId that
            // skips this class's version leaves requestIds empty, which silences begin and result
            // reports.
            putRequestId(sharedId, requestId)
        }
    }

    override fun onPlayStopped(sharedId: Int) {
        super.onPlayStopped(sharedId)
        val source = getSource(sharedId)
        if (source !is LCCloudSource && source != null) {
            // 播放起播成功
            var requestId = requestIds[sharedId]
            // Begin is reported only after a start for this sharedId and while its start time is
            // still set. A begin after a result has cleared that start time is skipped.
            val playStart = startTimes[sharedId] ?: 0L
            if (!TextUtils.isEmpty(requestId) && playStart > 0) {
                val event = AndroidPlayBegin()
                event.requestid = requestId
                val uuid = UuidUtils.buildUuid(source.did, source.cid.toString(), source.pid)
                val channel = ChannelCache.getChannel(uuid)
                // The protocol is read again from the current channel cache, so it can differ from
                // the one reported at start if the cache changed in between.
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
                // Elapsed time since this sharedId's start. For example, a start at 1000 ms and a
                // begin at 1800 ms gives a cost of 800.
                event.cost = endTime.minus(playStart)
                EventReporter2.setupStub(EventBean.EventType.AndroidPlayBegin.type, event.toString())
            }
        }
    }

    override fun onFileSaved(sharedId: Int, code: Int, info: String?) {
        super.onFileSaved(sharedId, code, info)
        // 播放结果
        var requestId = requestIds[sharedId]
        val playStart = startTimes[sharedId] ?: 0L
        // There is no source check here, and the guard relies only on stored state. A sharedId
        // skipped at start, whether cloud or without a source, has no start time and reports
        // nothing.
        if (!TextUtils.isEmpty(requestId) && playStart > 0) {
            val event = AndroidPlayerResult()
            event.requestid = requestId
            val endTime = System.currentTimeMillis()
            event.time = endTime
            event.code = code.toString()
            event.cost = endTime.minus(playStart)
            event.channelInfo = getSource(sharedId)
            EventReporter2.setupStub(EventBean.EventType.AndroidPlayerResult.type, event.toString())
            // Clearing this sharedId's start time makes a second result, or a late begin, for the
            // same play be ignored. The request id itself stays in the map.
            startTimes.remove(sharedId)
        }
    }

    override fun onCoverChanged(sharedId: Int, info: String?) {
        super.onCoverChanged(sharedId, info)
        LogUtils.log(TAG, "onProgressStatus=====>$info")
        // Null text is only logged, and non-null text is forwarded unchanged under a fixed key.
        if (info != null) {
            EventReporter2.setupStub("_LCSDKLogInfo", info)
        }
    }

    override fun onPlayFailed(sharedId: Int, info: String?) {
        super.onPlayFailed(sharedId, info)
        if (info == null) return
        LogUtils.log(TAG, "onDataAnalysis(LCComReportObserver.kt:69)------->>$info")
        val source = getSource(sharedId)
        var scId: String? = null
        var evId: String? = null
        var eventType: String? = null
        var type: String? = null

        // Cloud sources get cloud ids and leave type null. Device sources get local ids and a type
        // equal to the event name: time-based for LCTimeDevSource, file-based for any other device
        // source.
        if (source is LCCloudSource) {
            evId = "playCloudRecord"
            eventType = "playcloudrecord"
            scId = "scCloudRecord"
        } else if (source is BaseDevSource) {
            if (source is LCTimeDevSource) {// 按时间回放
                eventType = "playbackByTime"
                type = eventType
            } else {// 按文件回放
                eventType = "playbackByFile"
                type = eventType
            }
            evId = "playLocalRecord"
            scId = "scLocalRecord"
        }

        // A missing source, or one that is neither cloud nor device, leaves eventType null, and
        // the method ends here without reporting.
        if (TextUtils.isEmpty(eventType)) return

        val networkName = PlayUtils.getNetworkTypeName(NetworkUtils.getNetworkType())
        try {
            // Invalid JSON in info throws here, and the catch below drops the report.
            val json = JSONObject(info)
            json.put("logId", "videoLog")
            json.put("scId", scId)
            json.put("evId", evId)
            json.put("net", networkName)
            // For a cloud source type is null, and org.json's put with a null value removes any
            // type key already in info rather than storing null.
            json.put("type", type)
            AppForegroundTracker.getInstance()?.let { json.put("bgStayTime", it.backgroundDuration) }
            LogUtils.log(TAG, "onDataAnalysis(LCComReportObserver.kt:102)------->>$json")
            val bytes = json.toString().toByteArray()
            val startTime = System.currentTimeMillis()
            val endTime = System.currentTimeMillis()
            // The event name sent is the chosen eventType, and the payload is the enriched JSON
            // bytes passed through ByteEncoder.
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
        LogUtils.log(TAG, "onStreamLogInfo=====>$info")
        // Non-null stream log text is forwarded under its own fixed key, and null is only logged.
        if (info != null) {
            EventReporter2.setupStub("StreamAppLogInfo", info)
        }
    }

    /**
     * 获取来源，区分云存储、设备
     */
    abstract fun getSource(sharedId: Int): RecordRemoteSource?

    open fun putRequestId(sharedId: Int, requestId: String) {
        // Overwrites any earlier id for the sharedId. onPlayStopped and onFileSaved read ids only
        // from this map.
        requestIds.put(sharedId, requestId)
    }
}
