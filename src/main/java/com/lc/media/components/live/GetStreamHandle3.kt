/*
 * Invoking this function object always throws a RuntimeException saying the window is not playing.
 */
package com.lc.media.components.live

internal object GetStreamHandle3 : () -> Unit {
    override fun invoke() {
        throw RuntimeException("window is not playing")
    }
}
