/*
 * Sorts each player result into a play failure, a stream-info notice or nothing, after the base
 * listener has handled it and the result has been logged. Type 0 and type 5 results count only for
 * the listed command codes. Type 3 and type 99 results count as failures whatever the code.
 * ErrorCodeMapper maps the code before either callback receives it. Results that match neither
 * branch are only logged.
 */
package com.lc.media.components.live.dev

import android.os.Handler
import com.lc.media.components.base.BasePlayListener
import com.lc.media.components.log.LCMediaLogger
import com.lc.media.components.utils.ErrorCodeMapper
import com.lc.media.components.utils.h.runOnMainThread

abstract class DevPlayListener2(handler: Handler) : BasePlayListener(handler) {
    override fun onPlayerResult(playerId: Int, cmd: String?, type: Int, result: String?) {
        super.onPlayerResult(
            playerId,
            cmd,
            type,
            result
        )
        LCMediaLogger.log(4, "DevPlayListener", "type:$type  code:$cmd")
        // Known failure codes are reported as play failures; otherwise 16392 on type 5 is reported as stream info
        if (((type == 0 && ((cmd != null && (cmd.equals("-1") || cmd.equals("0") || cmd.equals("1") || cmd.equals("101")
                    || cmd.equals("12") || cmd.equals("7") || cmd.equals("99") || cmd.equals("3")))) || type == 3 || type == 99) ||
                    (type == 5 && ((cmd != null) && (cmd.equals("400000") || cmd.equals("-1") || cmd.equals("403000") || cmd.equals("404000") || cmd.equals("16390") || cmd.equals("408000") ||
                            cmd.equals("500000") || cmd.equals("503000") || cmd.equals("503001") || cmd.equals("504000") || cmd.equals("503006") || cmd.equals("503007") || cmd.equals("1000000") ||
                            cmd.equals("401000") || cmd.equals("1000005")))))
        ) {
            // For type 3 the incoming cmd is dropped, so a type 3 result is mapped from the
            // subclass's getDefaultErrorCode() instead of from its own code.
            onPlayFailure(
                ErrorCodeMapper.mapErrorCode(
                    type, if (type == 3) getDefaultErrorCode() else cmd
                ), result
            )
        } else if (type == 5 && (cmd != null && cmd.equals("16392"))) {
            onStreamInfo(ErrorCodeMapper.mapErrorCode(type, cmd), result)
        }
    }

    /**
     * A new source was set: a load timeout armed for the previous source no longer applies.
     */
    fun onSourceChanged() {
        // The timer is stopped inside handler.runOnMainThread, so the stop goes through the
        // handler this listener was built with.
        handler.runOnMainThread {
            timer.stopTimer()
        }
    }

    abstract fun getDefaultErrorCode(): String?
}
