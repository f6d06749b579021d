/*
 * Acts as a java.util.Observer that turns the event objects passed to update into calls on typed
 * hook methods. Every hook has an empty default, so subclasses override only the ones they care
 * about.
 */
package com.iot.message_play.plugin.observer

import com.iot.message_play.events.EmptyCellViewEvent
import com.iot.message_play.events.PrepareSuccessEvent
import com.iot.message_play.events.WindowSelectedEvent
import com.iot.message_play.plugin.observer.event.PlayErrorEvent
import com.iot.message_play.plugin.observer.event.PlayModeEvent
import com.iot.message_play.plugin.observer.event.PlayProgressEvent
import com.iot.message_play.plugin.observer.event.RecordStateEvent
import java.util.Observable
import java.util.Observer

/**
 * 播放回调
 *
 */
open class PlayEventObserver : Observer{

    /**
     * The observable source is ignored, and dispatch depends only on the runtime type of arg.
     */
    override fun update(
        observable: Observable?,
        arg: Any?
    ) {
        // A null argument, or a type not matched below, is dropped without any callback.
        if (arg != null)
        // Some hook names differ from their events: WindowSelectedEvent goes to onDeviceAlarm,
        // PrepareSuccessEvent to onDeviceEvent, and the winId of EmptyCellViewEvent goes to
        // onPlayStatusChanged.
        when (arg) {
            is WindowSelectedEvent -> onDeviceAlarm(arg.did,arg.cid,arg.pid)   //选择窗口
            is EmptyCellViewEvent -> onPlayStatusChanged(arg.winId)  //播放错误事件，窗口为空页面
            is PlayModeEvent ->    onPlayModeChanged(arg.playMode) //播放模式变化
            is PrepareSuccessEvent -> onDeviceEvent(arg.did,arg.cid,arg.pid)  //设备事件

            is PlayProgressEvent -> onPlayProgress(arg.progress,arg.total)  //回播进度
            is RecordStateEvent -> onRecordStateChanged(arg.sate)    //录制状态
            is PlayErrorEvent -> onPlayError(arg.errorCode)     //回播错误
        }
    }

    open fun onDeviceAlarm(did: String, cid: Int, pid: String) {

    }

    open fun onDeviceEvent(did: String, cid: Int, pid: String) {

    }

    open fun onPlayProgress(progress: Int, total: Int) {

    }



    open fun onPlayModeChanged(playMode: Int) {

    }

    open fun onRecordStateChanged(state: Int) {

    }

    open fun onPlayError(errorCode: Int) {

    }

    open fun onPlayStatusChanged(playStatus: Int) {

    }


}
