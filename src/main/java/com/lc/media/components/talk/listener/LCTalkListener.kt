/*
 * Bridges the SDK's talk callbacks to java.util.Observable observers and tracks a string talk
 * state. startTalk schedules a delayed function, sets LOADING and emits a loading event.
 * onTalkResult then sets TALKING for three accepted type and error pairs, or passes a mapped code
 * to onTalkFailure, which sets STOPPED as stopTalk does. State changes run through
 * mainHandler.runOnMainThread, while data and log callbacks notify observers directly on the
 * calling thread. Each notifyObservers follows setChanged, because Observable notifies nobody
 * unless its changed flag is set.
 */
package com.lc.media.components.talk.listener

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lc.media.components.base.event.DataAnalysisEvent
import com.lc.media.components.base.event.DataLengthEvent
import com.lc.media.components.base.event.StreamLogEvent
import com.lc.media.components.base.event.TalkFailureEvent
import com.lc.media.components.base.event.EmptyEventTwo as TalkLoadingEvent
import com.lc.media.components.base.event.TalkLogEvent
import com.lc.media.components.base.event.EmptyEventThree as TalkStoppedEvent
import com.lc.media.components.base.event.EmptyEventOne as TalkingEvent
import com.lc.media.components.utils.DelayedRunner
import com.lc.media.components.utils.ErrorCodeMapper
import com.lc.media.components.utils.h.runOnMainThread
import com.lorreno.lcsdk.LCSDK_TalkerListener
import java.util.Observable

class LCTalkListener : Observable(), LCSDK_TalkerListener {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built on mainHandler; startTalk schedules on it, and each move to TALKING or STOPPED calls
     * its stopTimer.
     */
    val delayedRunner = DelayedRunner(mainHandler)

    /**
     * Holds "STOPPED", "LOADING" or "TALKING", starting as STOPPED, and is written only inside the
     * runOnMainThread blocks below.
     */
    var state = "STOPPED"

    /**
     * Call when the listener is discarded: with no observers left, later SDK callbacks notify
     * nobody.
     */
    fun release() {
        // 取消所有延迟任务
        delayedRunner.cancelAll()

        // 移除所有观察者
        deleteObservers()
    }

    ///////////////////////////////////////////////////////////////////////////
    // talk state
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 对讲失败
     * @param errorCode 错误码
     */
    fun onTalkFailure(errorCode: Int) {
        mainHandler.runOnMainThread {
            // 取消超时计时器
            delayedRunner.stopTimer()

            // 更新状态
            state = "STOPPED"

            // 通知观察者
            setChanged()
            notifyObservers(TalkFailureEvent(errorCode))
        }
    }

    fun startTalk(delay: Long, func: () -> Unit) {
        mainHandler.runOnMainThread {
            // 启动延迟任务
            delayedRunner.runDelayed(delay, func)

            // 更新状态
            state = "LOADING"

            // 通知观察者
            setChanged()
            notifyObservers(TalkLoadingEvent())
        }
    }

    fun stopTalk() {
        mainHandler.runOnMainThread {
            // 取消超时计时器
            delayedRunner.stopTimer()

            // 更新状态
            state = "STOPPED"

            // 通知观察者
            setChanged()
            notifyObservers(TalkStoppedEvent())
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    override fun onDataAnalysis(info: String?) {
        setChanged()
        // A null info is still wrapped and sent, and the first constructor argument is always 0
        // here.
        notifyObservers(DataAnalysisEvent(0, info))
    }

    override fun onDataLength(length: Int) {
        setChanged()
        notifyObservers(DataLengthEvent(length))
    }

    /**
     * Null messages are dropped, so observers only ever receive non-null log text.
     */
    override fun onTalkLogMessage(msg: String?) {
        msg?.let {
            setChanged()
            notifyObservers(TalkLogEvent(msg))
        }
    }

    override fun onAudioReceive(
        bytes: ByteArray?,
        tag: Int,
        sampleRate: Int,
        channel: Int,
        sampleBits: Int
    ) {
    }

    override fun onAudioRecord(
        bytes: ByteArray?,
        tag: Int,
        sampleRate: Int,
        channel: Int,
        sampleBits: Int
    ) {
    }

    /**
     * 请求对讲结果
     * @param type 响应类型
     * @param errorId 错误码
     */
    override fun onTalkResult(type: String?, errorId: Int) {
        // 对讲成功的类型与错误码组合
        if ((TextUtils.equals(type, "4") && errorId == 0) ||
            (TextUtils.equals(type, "0") && errorId == 3) ||
            (TextUtils.equals(type, "1000") && errorId == 5)
        ) {
            // Example: type "4" with errorId 0 lands here and sets TALKING, while type "4" with
            // errorId 3 matches no pair and goes to onTalkFailure. Because TextUtils.equals is
            // used, a null type fails every pair.
            mainHandler.runOnMainThread {
                // 取消超时计时器
                delayedRunner.stopTimer()

                // 更新状态
                state = "TALKING"

                // 通知观察者
                setChanged()
                notifyObservers(TalkingEvent())
            }
        } else {
            // The mapped code is what TalkObserver.onTalkFailure later receives, not the raw
            // errorId.
            onTalkFailure(ErrorCodeMapper.mapErrorCode(errorId, type))
        }
    }

    override fun onIVSInfo(type: String?, first: Long, second: Long, third: Long) {}

    override fun onTalkStreamLogInfo(msg: String?) {
        msg?.let {
            setChanged()
            notifyObservers(StreamLogEvent(msg))
        }
    }

    override fun onTalkBegan() {}

    override fun onTalkPlayReady() {}
}
