/*
 * Loads the first enabled main track and the first audio track of an NLEModel into a VEEditor. It
 * uses init2, or the plainer init when any video end time is not positive, and returns the
 * editor's result, or -2 when no enabled main track exists. Video arrays are filled in sorted slot
 * order with path, clip times, speed, rotation and the slot's end transition. Audio arrays are
 * filled in the audio track's slot order.
 */
package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nlemediajava.utils.toMillis
import com.ss.android.vesdk.ROTATE_DEGREE
import com.ss.android.vesdk.VEEditor

class TrackEditorInitializer : EditorInitializer {
    /**
     * Only exact values of 90, 180 and 270 map to a rotation; any other value, such as 45 or -90,
     * gives ROTATE_NONE.
     */
    private fun toRotateDegree(nleRotate: Float) =
        when (nleRotate) {
            90f -> ROTATE_DEGREE.ROTATE_90
            180f -> ROTATE_DEGREE.ROTATE_180
            270f -> ROTATE_DEGREE.ROTATE_270
            else -> ROTATE_DEGREE.ROTATE_NONE
        }

    /**
     * Returns true for an empty array, so a track with no slots takes the init2 path.
     */
    private fun IntArray.allPositive() = all { it > 0 }

    /**
     * init video editor instance with the input nle model.
     */
    override fun initEditor(veEditor: VEEditor, nleModel: NLEModel): Int {
        val mainTrack = nleModel.tracks.firstOrNull { it.mainTrack && it.enable }
            ?: return -2
        // 主轨道里的素材数量
        val slotCount = mainTrack.slots.size()
        val videoPaths = Array<String>(slotCount) { "" }
        val startTimes = IntArray(slotCount)
        val endTimes = IntArray(slotCount)
        val transitionPaths = Array<String>(slotCount) { "" }
        val speeds = FloatArray(slotCount)
        val rotateDegrees = Array<ROTATE_DEGREE>(slotCount) { ROTATE_DEGREE.ROTATE_NONE }
        val videoOutRatio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL
        for ((index, slot) in mainTrack.sortedSlots.withIndex()) {
            val videoSegment = NLESegmentVideo.dynamicCast(slot.mainSegment)
            videoPaths[index] = videoSegment.avFile.resourceFile
            startTimes[index] = videoSegment.timeClipStart.toMillis()
            endTimes[index] = videoSegment.timeClipEnd.toMillis()
            // Unlike the canvas initializer, the speed is passed as is, sign included, and the
            // same array is given to init2 twice.
            speeds[index] = videoSegment.speed
            rotateDegrees[index] = toRotateDegree(slot.rotation)

            transitionPaths[index] = slot.endTransition?.resource?.resourceFile ?: ""
        }
        // The audio track is chosen by type alone, without checking enable; when there is none,
        // the audio arrays are empty.
        val audioTrack = nleModel.tracks.firstOrNull { it.trackType == NLETrackType.AUDIO }
        val audioSlotCount = audioTrack?.slots?.size() ?: 0
        val audioPaths = Array(audioSlotCount) { "" }

        val audioStartTimes = IntArray(audioSlotCount)
        val audioEndTimes = IntArray(audioSlotCount)

        audioTrack?.slots?.withIndex()?.forEach { (index, slot) ->
            val audioSegment = NLESegmentAudio.dynamicCast(slot.mainSegment)
            audioPaths[index] = audioSegment.avFile.resourceFile
            audioStartTimes[index] = audioSegment.timeClipStart.toMillis()
            audioEndTimes[index] = audioSegment.timeClipEnd.toMillis()
        }
        // For example, end times [3000, 0] fail this check, so init receives only the paths and
        // the ratio, and the times, speeds and rotations are dropped.
        return if (endTimes.allPositive()) {
            veEditor.init2(
                videoPaths, startTimes, endTimes,
                transitionPaths, audioPaths, audioStartTimes,
                audioEndTimes, speeds, speeds, rotateDegrees,
                videoOutRatio
            )
        } else {
            veEditor.init(videoPaths, transitionPaths, audioPaths, videoOutRatio)
        }
    }
}
