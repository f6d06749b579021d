/*
 * Sends messages to Android's log only up to a global level, which starts at -1 so nothing is
 * logged. Long messages are split into pieces so that each piece stays within a length set by the
 * tag.
 */
package com.lc.media.components.log

import android.util.Log

object LCMediaLogger {

    /**
     * 日志等级：<0: 没有日志, 0、1:仅打印错误日志 2:打印错误、告警 3:打印错误、告警、信息
     * 4:打印错误、告警、信息、调试 5及以上:打印错误、告警、信息、调试、详细日志
     */
    private var level = -1

    /**
     * Each chunk holds 2001 minus the tag length characters. For example, a 5-character tag and
     * 4000 characters give chunks of 1996, 1996 and 8. Empty content still calls block once.
     */
    private fun writeChunked(tag: String, content: String, block: (tag: String, chunk: String) -> Unit) {
        val max = 2001 - tag.length
        var rest = content
        while (rest.length > max) {
            val chunk = rest.substring(0, max)
            block(tag, chunk)
            rest = rest.substring(max)
        }
        block(tag, rest)
    }

    fun isEnabled(): Boolean {
        return level > 0
    }

    fun log(priority: Int, tag: String, content: String) {
        // Priorities above 6 pass this check but match no branch, so they are dropped.
        if (level < priority) return
        when (priority) {
            0, 1 -> writeChunked(tag, content) { t, msg -> Log.e(t, msg) }
            2 -> writeChunked(tag, content) { t, msg -> Log.w(t, msg) }
            3 -> writeChunked(tag, content) { t, msg -> Log.i(t, msg) }
            4 -> writeChunked(tag, content) { t, msg -> Log.d(t, msg) }
            5, 6 -> writeChunked(tag, content) { t, msg -> Log.v(t, msg) }
        }
    }

    fun setLevel(level: Int) {
        this.level = level
    }

}
