/*
 * Holds the enable flag and two effect values that TalkController.applySpeechChange passes to the
 * SDK.
 */
package com.lc.media.components.talk.speech

data class SpeechEntity(
    val bStart: Boolean,
    val scEffect: Int,
    val scTsm: Float
)
