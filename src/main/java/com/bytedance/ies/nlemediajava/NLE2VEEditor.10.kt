package com.bytedance.ies.nlemediajava

import android.text.TextUtils
import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentEmojiSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentSubtitleSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.utils.toIntDuration
import com.bytedance.ies.nlemediajava.utils.toIntTime
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.clipparam.VEClipTimelineParam
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam
import com.ss.android.vesdk.filterparam.VEVideoTransformFilterParam
import kotlin.math.max

class NLE2VEEditor {

    private var initialized = false

    lateinit var veEditor: VEEditor
    private var currentModel: NLEModel? = null
    private var exportModel: NLEModel? = null
    private val clipIndexMap: ClipIndexMap = ClipIndexMap()
    private lateinit var trackHelper: AudioFilterHandler

    /**
     * 更新贴纸
     */
    private fun updateSticker(oldSlot: NLETrackSlot, newSlot: NLETrackSlot) {
        val imgSticker = NLESegmentImageSticker.dynamicCast(oldSlot.mainSegment)
        val infoSticker = NLESegmentInfoSticker.dynamicCast(oldSlot.mainSegment)
        val slotTextSticker = NLESegmentTextSticker.dynamicCast(oldSlot.mainSegment)
        val emojiSticker = NLESegmentEmojiSticker.dynamicCast(oldSlot.mainSegment)
        val subtitle = NLESegmentSubtitleSticker.dynamicCast(oldSlot.mainSegment)

        when {
            imgSticker != null -> {
                addOrUpdateImageSticker(oldSlot, newSlot, imgSticker)
            }
            infoSticker != null -> {
                addOrUpdateSlotInfoSticker(oldSlot, newSlot, infoSticker)
            }
            slotTextSticker != null -> {
                addOrUpdateSlotTextSticker(oldSlot, newSlot, slotTextSticker)
            }
            emojiSticker != null -> {
                addOrUpdateSlotEmojiSticker(oldSlot, newSlot, emojiSticker)
            }
            subtitle != null -> {
                // 修改的Slot 通过SlotID确认
                val stickerIndex = clipIndexMap.getSubtitleIndex(oldSlot.slotId) ?: -1
                if (stickerIndex < 0) {
                    return
                }

                veEditor.setSrtInitialPosition(stickerIndex, oldSlot.transformX,
                        oldSlot.transformY)
                subtitle.srtFile?.resourceFile?.let {
                    veEditor.setSrtInfo(stickerIndex, oldSlot.startTime.toIntTime(), it)
                }

                subtitle.style?.font?.resourceFile?.let { srtFontFile ->
                    veEditor.setSrtFont(stickerIndex, srtFontFile)
                }
                subtitle.style?.textColor?.let { srtColor ->
                    val colorSrt = srtColor
                    veEditor.setSrtColor(stickerIndex, colorSrt.toInt())
                }

                // The audio track index falls back to -1 when the audio slot was never registered,
                // and is still passed to VE.
                subtitle.getVeAudioSlotId()?.let {
                    val audioSlotId = it.toInt()
                    val trackIndex = clipIndexMap.getAudioTrackIndex(audioSlotId) ?: -1
                    val trimIn = oldSlot.startTime.toIntTime()
                    val soundTrimIn = subtitle.timeClipStart.toIntTime()
                    val soundTrimOut = subtitle.timeClipEnd.toIntTime()
                    veEditor.setSrtAudioInfo(stickerIndex, trackIndex, trimIn, soundTrimIn, soundTrimOut,
                            subtitle.animation.loop)
                }
            }

            else -> {
            }
        }
    }

    private fun isVideoSlotChanged(oldSlot: NLETrackSlot, newSlot: NLETrackSlot): Boolean {
        return when {
            oldSlot.startTime != newSlot.startTime -> true
            oldSlot.endTime != newSlot.endTime -> true
            // Elvis binds looser than !=, so this reads as newAbsSpeed ?: (1 != oldAbsSpeed ?: 1).
            // A non-video new slot compares 1 against the old speed; a video new slot yields its
            // own speed as the branch condition.
            NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.absSpeed
                ?: 1 != NLESegmentVideo.dynamicCast(oldSlot.mainSegment)?.absSpeed
                ?: 1 -> true
            // Any curve-speed points on the new slot count as a change, even when they match the
            // old slot's points.
            NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.seqCurveSpeedPoints?.isNotEmpty()
                ?: false -> true
            else -> false
        }
    }

    private fun updateStickerAnimation2(stickerSegment: NLESegmentSticker, index: Int) {
        val animation = stickerSegment.animation
        animation?.apply {
            val inAnimFile = inAnim?.resourceFile ?: ""
            val outAnimFile = outAnim?.resourceFile ?: ""
            // With neither an in nor an out animation file there is nothing to set, so VE is not
            // called.
            if (inAnimFile.isEmpty() && outAnimFile.isEmpty()) return

            val ret = veEditor.setStickerAnimation(
                    index, loop,
                    inAnimFile, inDuration.toIntDuration(),
                    outAnimFile, outDuration.toIntDuration())
            NLELogger.info("NLE2VEEditor", "addOrUpdateStickerAnimation Ret: $ret")
        }
    }

    /**
     * 获取原始的Matrix
     */
    private fun getRawMatrix(trackSlot: NLETrackSlot): NLEMatrix? {
        return exportModel?.getRawNLEMatrix(trackSlot)
    }

    private fun updateSlotEffect(track: NLETrack, oldSlot: NLETrackSlot?, newSlot: NLETrackSlot,
                                 segment: NLESegmentEffect?) {

        val effect = segment?.effectSDKEffect
        val effectFile = effect?.resourceFile ?: return
        // The !! cannot fail, because the return above already left when segment or its effect was
        // null.
        val resourceTag = segment!!.effectSDKEffect.resourceTag

        // Only AMAZING-tagged effects are mapped to a VE filter; other tags are ignored.
        if (resourceTag != NLEResTag.AMAZING) return

        val amazingFilterParam = VEAmazingFilterParam()
        amazingFilterParam.path = effectFile

        // 这里写死强度参数
        amazingFilterParam.param = "\"{intensity\":1.0}"
        amazingFilterParam.amazingEngineType = segment.applyTargetType
        amazingFilterParam.order = newSlot.transformZ
        amazingFilterParam.filterDurationType = 0

        if (track.mainTrack) {
            val filterIndex = clipIndexMap.addTrackFilter(
                    0, segment.name,
                    0, amazingFilterParam,
                    newSlot.startTime.toIntTime(), newSlot.endTime.toIntTime());
            // A filter index of 0 or less is not updated, so a filter that lands at index 0 never
            // receives its parameters here.
            if (filterIndex > 0) {
                val ret = veEditor.updateTrackFilterParam(filterIndex, amazingFilterParam)
                NLELogger.info("NLE2VEEditor", "addOrUpdateSlotEffect Ret: $ret")
                if (ret != 0) {
                    NLELogger.report(NLEPlaybackException("addOrUpdateSlotEffect VEAmazingFilterParam error from ve : $ret"))
                }
            }
        } else {
            // 对应轨道添加滤镜
            val trackList = clipIndexMap.getEffectTrackIndexes(newSlot.slotId)
            val timeList = mutableListOf<Pair<Long, Long>>()
            // A slot is picked when its end or start falls in [newSlot.startTime,
            // newSlot.endTime), or when it spans the whole effect range (starts at or before it
            // and ends at or after it).
            track.slots.filter { slot ->
                slot.endTime in newSlot.startTime until newSlot.endTime ||
                        slot.startTime in newSlot.startTime until newSlot.endTime ||
                        !(slot.startTime > newSlot.startTime || slot.endTime < newSlot.endTime)
            }.forEach {
                // Every picked slot must already have a track index in clipIndexMap, or the !!
                // throws. Each appended track gets the effect's own full time range, not the
                // overlap with the slot.
                trackList.add(clipIndexMap.getTrackIndex(it.slotId)!!)
                timeList.add(newSlot.startTime to newSlot.endTime)
            }
            // trackList and timeList stay index-aligned only for entries added in the loop above.
            // Indexes already returned by getEffectTrackIndexes have no matching time entry, so
            // timeList[index] can go out of bounds when that list is not empty.
            trackList.forEachIndexed { index, trackIndex ->
                NLELogger.info("incrementUpdataSlotSlotEffect", "index = $index startTime = ${timeList[index].first} endTime = ${timeList[index].second}")
                val filterIndex = clipIndexMap.addTrackFilter(
                        0, segment.name,
                        trackIndex, amazingFilterParam,
                        timeList[index].first.toIntTime(), timeList[index].second.toIntTime());
                if (filterIndex > 0) {
                    val ret = veEditor.updateTrackFilterParam(filterIndex, amazingFilterParam)
                    if (ret != 0) {
                        NLELogger.report(NLEPlaybackException("addOrUpdateSlotEffect VEAmazingFilterParam error from ve : $ret"))
                    }
                }
            }
        }
    }

    private fun updateKeyframes(track: NLETrack, oldSlot: NLETrackSlot, newSlot: NLETrackSlot) {
        // All old keyframes are removed from the new slot before any is re-added, so an add never
        // meets a stale keyframe at the same point.
        oldSlot.keyframes.forEach {
            removeKeyFrames(newSlot, it)
        }
        oldSlot.keyframes.forEach {
            // Keyframes are rebuilt from oldSlot's list and data, not newSlot's.
            addOrUpdateKeyframeSlot(track, it, oldSlot)
        }
    }

    /**
     * 添加子视频轨道
     * return [Int] updateTrackClipFilter 的返回值
     */
    private fun addSubVideoTrack(nleSlot: NLESegmentVideo, slot: NLETrackSlot, track: NLETrack): Int {
        val avFile = nleSlot.avFile
        val avFileStr = avFile.resourceFile
        val videoPath = if (nleSlot.rewind) {
            getReverseVideoPath(nleSlot)
        } else {
            avFileStr
        }

        // NLE times are in microseconds; dividing by 1000 gives the milliseconds VE expects, e.g.
        // 2_500_000 becomes 2500.
        val trackIndex = veEditor.addExternalVideoTrack(videoPath,
                (nleSlot.timeClipStart / 1000).toInt(),
                (nleSlot.timeClipEnd / 1000).toInt(),
                (slot.startTime / 1000).toInt(),
                (slot.measuredEndTime / 1000).toInt(),
                slot.layer)

        // The export model keeps the highest layer in use. The !! throws if exportModel exists but
        // has no layer.
        exportModel?.setTrackLayer(
                max(slot.layer, exportModel?.getTrackLayer()!!)
        )

        // 1. 设置一个 BLEND 的 FILTER 作为载体
        val transParam = VEVideoTransformFilterParam()
        transParam.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION_AND_ANIMATION.ordinal
        transParam.scaleFactor = slot.scale

        // The blend filter carries the scale and animation for the new track and must exist before
        // trim and speed are set.
        val filterIndex = EffectFilterUtils.AmazingFilterHelper.addBlendFilter(
                clipIndexMap, 0,
                "canvas blend", trackIndex, transParam)
        val ret = veEditor.updateTrackClipFilter(0, filterIndex, transParam)

        // 2. 设置 TRIM 与速度
        val timeLineParam = VEClipTimelineParam()
        timeLineParam.trimIn = nleSlot.timeClipStart.toIntTime()
        timeLineParam.trimOut = nleSlot.timeClipEnd.toIntTime()
        timeLineParam.speed = nleSlot.absSpeed.toFloat()

        // The new external track holds a single clip, so clip index 0 is the only one updated.
        veEditor.updateClipsTimelineParam(0, trackIndex, intArrayOf(0), arrayOf(timeLineParam))

        NLELogger.info("subVideo", "add subvideo $trackIndex && updateResult = $ret")

        // The track index is recorded before the effects are re-applied, because updateSlotEffect
        // looks slots up by slotId.
        clipIndexMap.putVideoTrack(slot.slotId, trackIndex)

        // 与该子视频时间重叠的特效：先删除，再重新添加
        track.videoEffects?.filter { effect ->
            (effect.startTime in slot.startTime until slot.endTime) ||
                    (effect.endTime in slot.startTime until slot.endTime) ||
                    !(effect.startTime >= slot.startTime || effect.endTime <= slot.endTime)
        }?.forEach {
            deleteSlotEffect(track, it)
            val effect = NLESegmentEffect.dynamicCast(it.mainSegment)
            updateSlotEffect(track, null, it, effect)
        }

        return ret
    }

    private fun rebuildAudioTracks(track: NLETrack) {
        track.sortedSlots.forEach {
            // Slots that are not audio, or that have no resource file, are skipped without
            // stopping the rebuild.
            val audioSegment = NLESegmentAudio.dynamicCast(it.mainSegment) ?: return@forEach
            val avFile = audioSegment.avFile?.resourceFile ?: return@forEach
            val ret = veEditor.addAudioTrack(
                    avFile,
                    audioSegment.timeClipStart.toIntTime(),
                    audioSegment.timeClipEnd.toIntTime(),
                    it.startTime.toIntTime(),
                    it.measuredEndTime.toIntTime(),
                    false)
            // VE's return value is stored as the track index even when it signals an error.
            clipIndexMap.putAudioTrack(it.slotId, ret)
            NLELogger.info("NLE2VEEditor", "rebuildAudioTrack, TrackIndex:$ret")
        }
    }

    private fun updateBlendMode(oldSlot: NLETrackSlot, newSlot: NLETrackSlot) {
        if (hasBlendFileChanged(oldSlot, newSlot)) {
            val videoTransformFilterParam = VEVideoTransformFilterParam()
            videoTransformFilterParam.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_TRANSFORM.ordinal
            val blendFile = NLESegmentVideo.dynamicCast(newSlot.mainSegment).blendFile?.resourceFile
            // With an empty blend path the filter is updated without a blend mode.
            if (!TextUtils.isEmpty(blendFile)) { // 修改BlendMode
                videoTransformFilterParam.blendModePath = blendFile
            }

            // The slot must already be mapped to a track, or this throws.
            val trackIndex = clipIndexMap.getTrackIndex(newSlot.slotId)!!
            val filterIndex = EffectFilterUtils.AmazingFilterHelper.addBlendFilter(clipIndexMap, 0, "canvas blend", trackIndex, videoTransformFilterParam)
            // A slot with no recorded clip filter index falls back to 0.
            veEditor.updateTrackClipFilter(clipIndexMap.getClipFilterIndex(newSlot.slotId) ?: 0, filterIndex, videoTransformFilterParam)
        }
    }

}
