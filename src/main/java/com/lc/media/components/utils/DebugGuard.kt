/*
 * Runs the given block only when LCMediaLogger reports logging enabled.
 */
package com.lc.media.components.utils

import com.lc.media.components.log.LCMediaLogger

object DebugGuard {
    fun runIfDebug(func: () -> Unit) {
        if (LCMediaLogger.isEnabled()) {
            func()
        }
    }
}
