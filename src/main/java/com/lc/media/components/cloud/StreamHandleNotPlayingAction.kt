/*
 * Reusable action that throws a RuntimeException reporting the window isn't playing.
 */
package com.lc.media.components.cloud

internal object StreamHandleNotPlayingAction: () -> Unit {
    override fun invoke() {
         throw RuntimeException("window is not playing")
    }
}
