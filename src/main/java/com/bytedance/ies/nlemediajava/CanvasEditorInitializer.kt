/*
 * Builds the arguments for a canvas-mode VEEditor from the first enabled main track of an NLEModel
 * and returns the editor's init result. It returns -1 when there is no such track or the track has
 * no sorted slots. Each slot becomes one entry in parallel arrays of paths, clip times, speeds and
 * canvas filter parameters, all indexed by the slot's position in sorted order. Every filter gets
 * the same computed canvas size.
 */
package com.bytedance.ies.nlemediajava

import android.graphics.Color
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nlemediajava.utils.toMillis
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.filterparam.VECanvasFilterParam
import kotlin.math.abs

class CanvasEditorInitializer : EditorInitializer {
    /**
     * Width is fixed at 720 and height is rounded down to a multiple of 16. A 16:9 ratio gives
     * 720/1.777 = 405, then 405/16 = 25, times 16 = 400, so the canvas is 720x400.
     */
    private fun computeCanvasSize(canvasRatio: Float): Pair<Int, Int> {
        val canvasWidth = 720
        val canvasHeight = ((canvasWidth / canvasRatio).toInt() / 16) * 16
        return Pair(canvasWidth, canvasHeight)
    }

    override fun initEditor(veEditor: VEEditor, nleModel: NLEModel): Int {
        veEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CANVAS) // 设置缩放模式
        val mainTrack = nleModel.tracks.firstOrNull { it.mainTrack && it.enable }
            ?: return -1
        val sortedSlots = mainTrack.sortedSlots ?: return -1
        // 主轨道里的素材数量
        val slotCount = sortedSlots.size()
        NLELogger.log(TAG, "slots.size=$slotCount")
        val videoPaths = Array(slotCount) { "" }
        val startTimes = IntArray(slotCount)
        val endTimes = IntArray(slotCount)
        val speeds = FloatArray(slotCount)
        // 获取画布宽高
        val (width, height) = computeCanvasSize(nleModel.canvasRatio)
        val filterParams = Array<VECanvasFilterParam?>(slotCount) { null }

        // The arrays are sized from sortedSlots while this check compares sortedSlots with slots,
        // so a mismatch aborts with an exception instead of returning an error code.
        if (mainTrack.slots.size() != mainTrack.sortedSlots.size()) {
            throw RuntimeException("sorted slots is not equals with the origin slots.")
        }
        for ((slotIndex, slot) in mainTrack.sortedSlots.withIndex()) {
            NLELogger.log(TAG, "sortedSlots.size=${mainTrack.sortedSlots.size()}")
            // Slots whose main segment is not a video are skipped, which leaves an empty path,
            // zero times, zero speed and a null filter at that index.
            val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment) ?: continue

            NLELogger.log(
                TAG,
                "videoPaths.size=${slotCount}" + ", slots.size=${mainTrack.sortedSlots.size()}" + ", index=$slotIndex"
            )

            if (videoSegment.rewind) {
                videoPaths[slotIndex] = getReverseVideoPath(videoSegment)
            } else {
                videoPaths[slotIndex] = videoSegment.avFile?.resourceFile ?: ""
            }
            startTimes[slotIndex] = videoSegment.timeClipStart.toMillis()
            endTimes[slotIndex] = videoSegment.timeClipEnd.toMillis()
            // The absolute value is taken, so a negative speed is passed to the editor as a
            // positive one.
            speeds[slotIndex] = abs(videoSegment.speed)

            filterParams[slotIndex] = VECanvasFilterParam()
                .apply {
                    sourceType = VECanvasFilterParam.SourceType.COLOR.ordinal
                    color = Color.parseColor("#000000")
                    radius = 10
                    this.width = width
                    this.height = height
                }
        }
        veEditor.setBackgroundColor(Color.parseColor("#181718"))
        return veEditor.initWithCanvas(
            videoPaths, startTimes, endTimes, null,
            null, null, null, speeds, filterParams,
            VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL,
            VEEditor.VIDEO_GRAVITY.CENTER_IN_PARENT,
            VEEditor.VIDEO_SCALETYPE.CENTER
        )
    }

    companion object {
        private const val TAG = "VEEditorInitializerCanvas"
    }

}
