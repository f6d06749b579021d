/*
 * Turns talk-session callbacks into analytics events for one session at a time, tracked in plain
 * fields rather than per id. onTalkLoading stamps a start time and takes a new request id when
 * getTalkSource returns a source. onTalking or onTalkFailure then emit a result with elapsed cost
 * while that id is set. onTalking also opens a traffic window in which onDataLength sums byte
 * counts, and onTalkStopped clears the session and, for a P2P talk, records the window's duration
 * and size as a flow event.
 */
package com.mm.base.play_commponent.report

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.lc.media.components.talk.observer.TalkObserver
import com.lc.media.components.talk.source.TalkSource
import com.mm.android.mobilecommon.jjevent.EventReporter2
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkResult
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkStart
import com.mm.android.mobilecommon.jjevent.bean.EventBean
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder
import com.mm.android.mobilecommon.jjevent.util.FlowLogFormatter
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.utils.PlayUtils
import app.base.common.context.AppContextHolder
import org.json.JSONObject

abstract class TalkReportObserver : TalkObserver() {
    /**
     * Epoch ms of the current talk's loading; 0 after onTalkStopped.
     */
    private var startTime: Long = 0
    /**
     * Bytes counted since onTalking; reset only when a P2P flow record is written.
     */
    private var totalLength: Long = 0
    /**
     * Non-zero from onTalking until the flow report in onTalkStopped, and gates byte counting in
     * onDataLength.
     */
    private var flowStartTime: Long = 0
    /**
     * Empty means no session awaits a result, which suppresses result events.
     */
    private var requestId: String = ""

    /**
     * content must parse as a JSON object; otherwise the exception is printed and nothing is
     * tracked. The object gets fixed log, scene and event ids plus the network name, then is
     * byte-encoded and tracked with evId "talk".
     */
    override fun onDataAnalysis(content: String) {
        super.onDataAnalysis(content)
        LogUtils.debug("LCTalkReportObserver", "onDataAnalysis(LCTalkReportObserver.kt:30)------->>$content")
        try {
            val netTypeName = PlayUtils.getNetworkTypeName(NetworkUtils.getNetworkType())
            val jsonObject = JSONObject(content)
            jsonObject.put("logId", "videoLog")
            jsonObject.put("scId", "scReal")
            jsonObject.put("evId", "talk")
            jsonObject.put("net", netTypeName)
            // The provider's getNickname() is the one that answers the stored user country.
            jsonObject.put("country", ProviderRouter.getUserProvider().getNickname())
            LogUtils.debug("225650", "=====>$jsonObject")
            EventReporter2.trackEncodedV3(
                "real",
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                ByteEncoder.encode(jsonObject.toString().toByteArray()),
                "v3"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDataLength(dataLength: Int) {
        super.onDataLength(dataLength)
        // Lengths arriving before onTalking, or after a P2P stop has reset flowStartTime to 0, are
        // ignored.
        if (flowStartTime != 0L) {
            totalLength += dataLength.toLong()
        }
    }

    override fun onTalkFailure(errorCode: Int) {
        super.onTalkFailure(errorCode)
        // Reports only while a request id is set, so a failure after onTalkStopped emits nothing.
        // errorCode becomes the result code, and cost uses startTime: loading at 10000 and failure
        // at 12500 gives 2500.
        if (!TextUtils.isEmpty(requestId)) {
            val startTime = startTime
            val result = AndroidTalkResult()
            result.requestid = requestId
            // The label here comes from isP2pTalk, whereas onTalkLoading derives the start
            // protocol from the source's tcpEnabled flag.
            result.talkProtocolOnBegin = if (isP2pTalk()) "P2P" else "MTS"
            val currentTimeMillis = System.currentTimeMillis()
            result.time = currentTimeMillis
            result.channelInfo = getTalkSource()
            result.code = errorCode.toString()
            result.cost = currentTimeMillis - startTime
            LogUtils.logParts(
                "cacheLog",
                "_",
                this.javaClass.simpleName,
                Thread.currentThread().id,
                "onTalkResult requestid = ",
                requestId
            )
            EventReporter2.setupStub(EventBean.EventType.AndroidTalkResult.type, result.toString())
        }
    }

    override fun onTalkLog(logMessage: String) {
        super.onTalkLog(logMessage)
        EventReporter2.setupStub("_LCSDKLogInfo", logMessage)
    }

    override fun onTalkLoading() {
        super.onTalkLoading()
        // startTime changes even when no source is available and no request id is issued; with a
        // source it is overwritten by the start record's time further down.
        startTime = System.currentTimeMillis()
        val info = getTalkSource()
        if (info != null) {
            requestId = EventReporter2.generateRequestId()
            val start = AndroidTalkStart()
            start.requestid = requestId
            // Any connection that is not WiFi, including none, is labelled WWAN.
            start.networkType =
                if (NetworkUtils.isWifiConnected(AppContextHolder.getContext())) "WIFI" else "WWAN"
            start.talkProtocolOnStart = if (info.tcpEnabled) "MTS" else "P2P"
            start.time = System.currentTimeMillis()
            val talkChannelInfo = TalkChannelInfo()
            talkChannelInfo.setMode(0)
            talkChannelInfo.setLabel(info.label)
            talkChannelInfo.setRecordEnabled(info.recordEnabled)
            val encryptMode: Int = info.encryptMode
            talkChannelInfo.setEncryptMode(encryptMode)
            // encrypted follows the mode: mode 1 gives false and every other value gives true.
            talkChannelInfo.setEncrypted(encryptMode != 1)
            talkChannelInfo.setTcpEnabled(info.tcpEnabled)
            start.channelInfo = talkChannelInfo
            start.isOptHandleOk = false
            start.talkToChannel = "device"
            start.call = "talk"
            start.isMultiChannel = info.lowLatency
            LogUtils.logParts(
                "cacheLog",
                "_", TalkSource::class.java.simpleName,
                Thread.currentThread().id,
                "startTalk requestid = ",
                requestId
            )
            startTime = start.time
            // setRequestId is open; an override must still store the id, since onTalking and
            // onTalkFailure report only when requestId is non-empty.
            setRequestId(requestId)
        }
    }

    override fun onTalkStopped() {
        super.onTalkStopped()
        // Clearing startTime and requestId first makes any result callback after a stop report
        // nothing.
        startTime = 0
        requestId = ""
        val info = getTalkSource()
        // The flow event needs a source, a talk that reached onTalking and a P2P talk. Size is
        // whole megabytes by integer division: 3,000,000 bytes gives 3000000/1024/1024 = 2.
        if (info != null && flowStartTime != 0L && isP2pTalk()) {
            val currentTimeMillis = System.currentTimeMillis()
            val format = FlowLogFormatter.format(
                info.label,
                "0",
                "p2pTalk",
                (currentTimeMillis - flowStartTime).toString() + "",
                (totalLength / 1024 / 1024).toString() + "",
                "rtsp"
            )
            // The record spans flowStartTime to now, after which both counters are zeroed for the
            // next talk.
            EventReporter2.recordStub(
                EventBean.EventType.flow.type, flowStartTime, currentTimeMillis, format
            )
            flowStartTime = 0
            totalLength = 0
        }
    }

    override fun onStreamLog(streamLog: String) {
        super.onStreamLog(streamLog)
        EventReporter2.setupStub("StreamAppLogInfo", streamLog)
    }

    override fun onTalking() {
        super.onTalking()
        // The transfer window opens even when no request id is set; the success result (code 0)
        // then measures cost from loading to now.
        flowStartTime = System.currentTimeMillis()
        if (!TextUtils.isEmpty(requestId)) {
            val startTime = startTime
            val result = AndroidTalkResult()
            result.requestid = requestId
            result.talkProtocolOnBegin = if (isP2pTalk()) "P2P" else "MTS"
            val currentTimeMillis = System.currentTimeMillis()
            result.time = currentTimeMillis
            result.channelInfo = getTalkSource()
            result.code = "0"
            result.cost = currentTimeMillis - startTime
            LogUtils.logParts(
                "cacheLog",
                "_",
                this.javaClass.simpleName,
                Thread.currentThread().id,
                "onTalkResult requestid = ",
                requestId
            )
            EventReporter2.setupStub(EventBean.EventType.AndroidTalkResult.type, result.toString())
        }
    }

    /**
     * Returning null makes onTalkLoading issue no request id, so no result follows for that
     * session, and onTalkStopped skips its flow record.
     */
    abstract fun getTalkSource(): TalkSource?

    abstract fun isP2pTalk(): Boolean

    open fun setRequestId(requestId: String) {
        this.requestId = requestId
    }

    companion object

    /**
     * Holder for the channel details of a talk start record; setters fill private fields that
     * toString renders as JSON.
     */
    private class TalkChannelInfo {
        private var mode = 0
        private var label: String? = null
        private var recordEnabled = false
        private var encryptMode = 0
        private var encrypted = false
        private var tcpEnabled = false
        fun setRecordEnabled(recordEnabled: Boolean) {
            this.recordEnabled = recordEnabled
        }

        fun setMode(mode: Int) {
            this.mode = mode
        }

        fun setLabel(label: String?) {
            this.label = label
        }

        fun setEncrypted(encrypted: Boolean) {
            this.encrypted = encrypted
        }

        fun setEncryptMode(encryptMode: Int) {
            this.encryptMode = encryptMode
        }

        fun setTcpEnabled(tcpEnabled: Boolean) {
            this.tcpEnabled = tcpEnabled
        }

        /**
         * Gson reads the private fields by reflection, and disableHtmlEscaping keeps characters
         * such as < or & in the label literal instead of writing unicode escapes.
         */
        override fun toString(): String {
            val gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
            return gson.toJson(this).toString()
        }
    }
}
