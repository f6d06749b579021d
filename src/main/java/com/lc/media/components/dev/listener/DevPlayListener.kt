/*
 * Adds device-specific failure sorting on top of the base player listener. Each player result is
 * logged first. A fixed set of type and status pairs is then mapped through ErrorCodeMapper and
 * reported as a failure, while one status is reported as stream info instead. Speed changes are
 * passed through the handler's runOnMainThread and sent to observers as an event.
 */
package com.lc.media.components.dev.listener

import android.os.Handler
import android.util.Log
import com.lc.media.components.base.BasePlayListener
import com.lc.media.components.base.event.PlaySpeedChangEvent
import com.lc.media.components.log.LCMediaLogger
import com.lc.media.components.utils.ErrorCodeMapper
import com.lc.media.components.utils.h.runOnMainThread

abstract class DevPlayListener(handler: Handler) : BasePlayListener(handler) {

    /**
     * Supplies the status used for type 3 results, whose own status is ignored.
     */
    abstract fun getFallbackCode(): String

    override fun onPlayerResult(winId: Int, status: String?, type: Int, reason: String?) {
        super.onPlayerResult(winId, status, type, reason)
        //事件回调，用于监听播放器各种事件
        LCMediaLogger.log(
            Log.INFO,
            "DevPlayListener",
            "type:$type  code:$status"
        )

        // 以下类型与状态码按播放失败回调
        if ((type == 0 && (status == "-1" || status == "0" || status == "1" || status == "101" || status == "12" || status == "7" || status == "99" || status == "3"))
            || type == 3 || type == 99 || (type == 5 && (status == "400000" || status == "-1" || status == "403000" || status == "404000" || status == "16390" || status == "408000" || status == "500000" || status == "503000" || status == "503001" || status == "504000" || status == "503006" || status == "503007" || status == "1000000" || status == "401000" || status == "1000005"))
        ) {
            // For example, type 3 with any status maps getFallbackCode(), and type 5 with status
            // "404000" maps "404000"; type 99 fails for every status.
            onPlayFailure(
                ErrorCodeMapper.mapErrorCode(
                    type,
                    if (type == 3) getFallbackCode() else status
                ),
                reason
            )
        } else if (type == 5 && (status == "16392")) {
            // Type 5 with status 16392 is not a failure and goes to onStreamInfo; all other
            // results are only logged.
            onStreamInfo(ErrorCodeMapper.mapErrorCode(type, status), reason)
        }
    }

    /**
     * The event is built and sent inside the runOnMainThread block, not on the caller's stack.
     */
    fun dispatchSpeedChanged(oldSpeed: Float, newSpeed: Float) {
        handler.runOnMainThread {
            setChanged()
            notifyObservers(PlaySpeedChangEvent(playState, oldSpeed, newSpeed))
        }
    }

}
