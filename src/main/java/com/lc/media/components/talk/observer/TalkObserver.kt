/*
 * Turns the event objects that LCTalkListener emits into typed callbacks: update matches the
 * argument's class and calls one open, empty method, so a subclass overrides only the events it
 * needs. A null argument, or an event of any class not listed, is ignored. A DataAnalysisEvent
 * whose data is null triggers no callback.
 */
package com.lc.media.components.talk.observer

import com.lc.media.components.base.event.DataAnalysisEvent
import com.lc.media.components.base.event.DataLengthEvent
import com.lc.media.components.base.event.StreamLogEvent
import com.lc.media.components.base.event.TalkFailureEvent
import com.lc.media.components.base.event.EmptyEventTwo as TalkLoadingEvent
import com.lc.media.components.base.event.TalkLogEvent
import com.lc.media.components.base.event.EmptyEventThree as TalkStoppedEvent
import com.lc.media.components.base.event.EmptyEventOne as TalkingEvent
import java.util.Observable
import java.util.Observer

/**
 * 对讲事件观察者
 */
open class TalkObserver : Observer {

    /**
     * Register through LCTalkListener.addObserver; the Observable argument is unused, so one
     * observer can serve several listeners.
     */
    override fun update(observable: Observable?, arg: Any?) {
        arg?.let { event ->
            when (event) {
                is TalkingEvent -> onTalking()
                is TalkFailureEvent -> onTalkFailure(event.errorCode)
                is TalkLoadingEvent -> onTalkLoading()
                is TalkStoppedEvent -> onTalkStopped()
                is DataAnalysisEvent -> event.data?.let { onDataAnalysis(it) }
                is TalkLogEvent -> onTalkLog(event.logMessage)
                is StreamLogEvent -> onStreamLog(event.streamLog)
                is DataLengthEvent -> onDataLength(event.length)
            }
        }
    }

    /**
     * 正在对讲
     */
    open fun onTalking() {}

    /**
     * 对讲失败
     * @param errorCode 错误码
     */
    open fun onTalkFailure(errorCode: Int) {}

    /**
     * 正在请求对讲
     */
    open fun onTalkLoading() {}

    /**
     * 停止对讲
     */
    open fun onTalkStopped() {}

    /**
     * 数据分析结果
     * @param content 数据内容
     */
    open fun onDataAnalysis(content: String) {}

    /**
     * 对讲日志信息
     * @param logMessage 日志信息
     */
    open fun onTalkLog(logMessage: String) {}

    /**
     * 对讲流日志信息
     * @param streamLog 流日志信息
     */
    open fun onStreamLog(streamLog: String) {}

    /**
     * 数据长度
     * @param length 数据长度
     */
    open fun onDataLength(length: Int) {}
}
