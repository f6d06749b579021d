/*
 * Runs func at once when called on the main thread; otherwise posts it to this handler's queue.
 */
package com.lc.media.components.utils.h

import android.os.Handler
import android.os.Looper

inline fun Handler.runOnMainThread(crossinline func: () -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        this
    } else {
        null
    }?.let {
        func()
    } ?: run {
        this.post { func() }
    }
}
