/*
 * Hands each player result to the base listener, then on the handler thread checks it: a result of
 * type 2 with code "-1" stops the timer, sets the state to STOPPED and notifies observers with a
 * FileSavedEvent that carries the mapped error code.
 */
package com.lc.media.components.local_play.Listener

import android.os.Handler
import com.lc.media.components.base.BasePlayListener
import com.lc.media.components.base.event.FileSavedEvent
import com.lc.media.components.utils.ErrorCodeMapper
import com.lc.media.components.utils.h.runOnMainThread

class LocalPlayListener(handler: Handler) : BasePlayListener(handler) {
    override fun onPlayerResult(index: Int, code: String?, type: Int, info: String?) {
        super.onPlayerResult(index, code, type, info)
        handler.runOnMainThread {
            //结果类型为2且结果码为-1时停止播放并通知
            if(type == 2 && code == "-1"){
                timer.stopTimer()
                playStatus = "STOPPED"
                setChanged()
                notifyObservers(
                    FileSavedEvent(
                        index,
                        ErrorCodeMapper.mapErrorCode(type, code),
                        info,
                    )
                )
            }
        }
    }
}
