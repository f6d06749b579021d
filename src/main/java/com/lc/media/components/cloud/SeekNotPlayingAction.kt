/*
 * Reusable action that throws a RuntimeException reporting nothing is playing.
 */
package com.lc.media.components.cloud

internal object SeekNotPlayingAction : () -> Unit {
    override fun invoke() {
        throw RuntimeException("current not playing")
    }
}
