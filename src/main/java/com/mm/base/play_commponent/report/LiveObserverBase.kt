/*
 * Turns live-player callbacks into analytics events sent through EventReporter2, keyed by play id.
 * onPlayStarted stores a start time and a new request id for any play whose source getSource can
 * supply. onPlayStopped and onFileSaved later read those two maps to emit begin and result events
 * with elapsed cost, and onFileSaved clears the start time. Failure text is parsed as JSON, given
 * network and screen details, byte-encoded and tracked, while cover and error text go out
 * unchanged as stubs. Subclasses supply getSource and may hook putRequestId.
 */
package com.mm.base.play_commponent.report

import android.text.TextUtils
import com.lc.media.components.live.observer.ObserverAdapter
import com.lc.media.components.live.source.LCLiveSource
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

abstract class LiveObserverBase(
    private var screen_name: String = ""
) : ObserverAdapter() {

    /**
     * Start time per play id. A missing entry means no result is pending for that play, and
     * onFileSaved removes it after reporting.
     */
    private val startTimes = HashMap<Int, Long>()
    /**
     * Request id per play id, written only by putRequestId from onPlayStarted; within this class
     * entries are only overwritten, never removed.
     */
    private val requestIds = HashMap<Int, String>()
    override fun onPlayFailed(playId: Int, errMsg: String?) {
        super.onPlayFailed(playId, errMsg)
        // Only a non-null errMsg is reported, and it must be a JSON object string; otherwise
        // JSONObject throws, the catch prints the stack trace and nothing is tracked.
        errMsg?.let {
            LogUtils.debug("LCLiveReportObserver", "onDataAnalysis(LCLiveReportObserver.kt:50)------->>$errMsg")
            val netTypeName = PlayUtils.getNetworkTypeName(NetworkUtils.getNetworkType())
            try {
                val jsonObject = JSONObject(it)
                jsonObject.put("logId", "videoLog")
                jsonObject.put("scId", "scReal")
                jsonObject.put("evId", "real")
                jsonObject.put("net", netTypeName)
                // screen_name is added only when non-empty, so the default constructor value
                // leaves the key out.
                if (!TextUtils.isEmpty(screen_name)) {
                    jsonObject.put("screen_name", screen_name)
                }
                val appForegroundTracker = AppForegroundTracker.getInstance()
                // bgStayTime is included only when a tracker instance exists.
                appForegroundTracker?.let { foregroundTracker ->
                    jsonObject.put("bgStayTime", foregroundTracker.backgroundDuration)
                }
                LogUtils.debug("LCLiveReportObserver", "onDataAnalysis(LCLiveReportObserver.kt:63)------->>$jsonObject")
                // The current time is passed as both timestamps, and the enriched JSON is
                // byte-encoded before tracking under "real" with version "v3".
                EventReporter2.trackEncodedV3(
                    "real",
                    java.lang.System.currentTimeMillis(),
                    java.lang.System.currentTimeMillis(),
                    ByteEncoder.encode(jsonObject.toString().toByteArray()),
                    "v3"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Emits a result only when the play has a non-empty request id and a positive start time, that
     * is, onPlayStarted ran for it and no earlier save consumed it. Cost is elapsed ms: start 1000
     * and now 4500 gives 3500. Removing the start time afterwards makes a second save for the same
     * play report nothing until the next start.
     */
    override fun onFileSaved(playId: Int, code: Int, msg: String?) {
        super.onFileSaved(playId, code, msg)
        val requestid = requestIds[playId]
        val startTime = startTimes[playId] ?: 0L
        if (!TextUtils.isEmpty(requestid) && startTime > 0) {
            val result = AndroidPlayerResult()
            result.requestid = requestid
            val currentTimeMillis = System.currentTimeMillis()
            result.time = currentTimeMillis
            result.code = code.toString()
            result.cost = currentTimeMillis - startTime
            result.channelInfo = getSource(playId)
            EventReporter2.setupStub(EventBean.EventType.AndroidPlayerResult.type, result.toString())
            startTimes.remove(playId)
        }
    }


    /**
     * Plays without a source are ignored entirely, so no start time or request id is stored and
     * later stop or save callbacks for them report nothing.
     */
    override fun onPlayStarted(id: Int) {
        super.onPlayStarted(id)
        val source = getSource(id)
        if (source != null) {
            startTimes[id] = System.currentTimeMillis()
            val requestId = EventReporter2.generateRequestId()
            val start = AndroidPlayStart()
            start.requestid = requestId
            val channel = ChannelCache.getChannel(
                UuidUtils.buildUuid(
                    source.did,
                    source.cid.toString() + "",
                    source.pid))
            // nop is null when the channel is not cached, true when its media config marks
            // isNonePass, and false otherwise.
            val nop: Boolean? = channel?.let { it.mediaConfig?.isNonePass == true }
            // MTS needs both a forced-MTS source and a cached channel known not to be none-pass:
            // forceMts true with nop false gives MTS, while forceMts true with no cached channel
            // (nop null) gives P2P.
            start.playProtocolOnStart =
                if (source.forceMts && nop == false) "MTS" else "P2P"
            start.time = System.currentTimeMillis()
            start.channelInfo = getSource(id)
            LogUtils.logParts(
                "cacheLog",
                "_",
                this.javaClass.simpleName,
                Thread.currentThread().id,
                "play ",
                requestId
            )
            EventReporter2.setupStub(EventBean.EventType.AndroidPlayStart.type, start.toString())
            // putRequestId runs last and is open; an override that skips the base call leaves the
            // map empty, so onPlayStopped and onFileSaved would then report nothing.
            putRequestId(id, requestId)
        }
    }


    /**
     * Reports a begin event with the same protocol rule as onPlayStarted and cost from the stored
     * start time; unlike onFileSaved it leaves both maps untouched, so a later save for the same
     * play can still report its result.
     */
    override fun onPlayStopped(playId: Int) {
        super.onPlayStopped(playId)
        val source = getSource(playId)
        if (source != null) {
            val requestid:String? = requestIds[playId]
            val startTime = startTimes[playId] ?: 0L
            if (!TextUtils.isEmpty(requestid) && startTime > 0) {
                val begin = AndroidPlayBegin()
                begin.requestid = requestid
                val channel = ChannelCache.getChannel(UuidUtils.buildUuid(source.did, source.cid.toString() + "", source.pid))
                val nop: Boolean? = channel?.let { it.mediaConfig?.isNonePass == true }
                begin.playProtocolOnBegin = if (source.forceMts && nop == false) "MTS" else "P2P"
                val currentTimeMillis = System.currentTimeMillis()
                begin.time = currentTimeMillis
                begin.channelInfo = source
                begin.cost = currentTimeMillis - startTime
                EventReporter2.setupStub(EventBean.EventType.AndroidPlayBegin.type, begin.toString())
            }

        }

    }

    override fun onCoverChanged(playId: Int, logInfo: String?) {
        super.onCoverChanged(playId, logInfo)
        LogUtils.debug("LCLiveReportObserver", "onProgressStatus=====>$logInfo")
        // Null log text is skipped; anything else is forwarded unchanged.
        logInfo?.let {
            EventReporter2.setupStub("_LCSDKLogInfo", it)
        }
    }

    override fun onErrorReported(playId: Int, errMsg: String?) {
        super.onErrorReported(playId, errMsg)
        LogUtils.debug("LCLiveReportObserver", "onStreamLogInfo=====>$errMsg")
        errMsg?.let {
            EventReporter2.setupStub("StreamAppLogInfo", it)
        }
    }


    /**
     * Maps a play id to its live source; returning null makes onPlayStarted and onPlayStopped skip
     * reporting, and onFileSaved attaches whatever it returns, null included, as channelInfo.
     */
    abstract fun getSource(playId: Int): LCLiveSource?


    open fun putRequestId(id: Int, requestId: String) {
        requestIds.put(id, requestId)
    }

    companion object

}
