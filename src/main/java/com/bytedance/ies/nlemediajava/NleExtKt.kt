/*
 * Adds Kotlin extensions to NLE model, track, slot and segment types. They derive integer ids from
 * name hash codes and wrap string extras in typed getters and setters. An empty extra reads as 0
 * or null.
 */
package com.bytedance.ies.nlemediajava

import android.text.TextUtils
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentSubtitleSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import kotlin.math.abs

/**
 * Distinct names can get the same id because hash codes can collide, and abs(Int.MIN_VALUE) stays
 * negative.
 */
fun String.absHashCode(): Int = abs(hashCode())

fun NLETrack.trackId(): Int = name.absHashCode()

fun NLETrackSlot.slotId(): Int = name.absHashCode()

fun NLESegmentVideo.getReverseVideoPath(): String = getExtra("REVERSE_VIDEO_PATH")

fun NLESegmentVideo.setReverseVideoPath(path: String) = setExtra("REVERSE_VIDEO_PATH", path)

fun NLEModel.setTrackLayer(layer: Int) {
    setExtra("track_layer", layer.toString())
}

/**
 * The extra is read twice here, and non-numeric text throws NumberFormatException.
 */
fun NLEModel.getTrackLayer(): Int = if (TextUtils.isEmpty(getExtra("track_layer"))) {
    0
} else {
    getExtra("track_layer").toInt()
}

/**
 * The width is read with getTransientExtra, the same store that setCanvasWidth writes to.
 * Empty gives null, and non-numeric text throws.
 */
fun NLEModel.getCanvasWidth(): Int? {
    val width = getTransientExtra("Canvas_Width")
    if (width.isEmpty()) return null
    return width.toInt()
}

fun NLESegmentSubtitleSticker.getVeAudioSlotId(): Int? {
    val slotID = getTransientExtra("VE_AUDIO_SLOT_ID")
    if (slotID.isEmpty()) return null
    return slotID.toInt()
}

fun NLEModel.setCanvasWidth(width: Int?) {
    setTransientExtra("Canvas_Width", width?.toString() ?: "")
}
