/*
 * Each invoke builds a new Handler on the main looper, so tasks posted to it run on the UI thread.
 */
package com.mm.android.iot_play_module.previewsetting.p_crossLine

import android.os.Handler
import android.os.Looper

/**
 *
 * Intro handler initializer
 *
 */
internal object HandlerInitializer : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
