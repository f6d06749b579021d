package com.bytedance.ies.nlemediajava

import android.text.TextUtils
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentTransition
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframeInfo
import com.bytedance.ies.nlemediajava.utils.TimeUtils
import com.google.gson.Gson
import com.ss.android.vesdk.VEAudioEffectBean
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.filterparam.VEAudioEffectFilterParam
import com.ss.android.vesdk.filterparam.VEAudioFadeFilterParam

internal class NLE2VEEditor(
    private val gson: Gson = Gson()
) {
    lateinit var veEditor: VEEditor

    private var isPrepared = false
    private val clipIndexMap = ClipIndexMap()
    private var coverEnabled = false
    private val keyframeInfos = mutableMapOf<Int, KeyframeInfo>()
    private var scene: Scene? = null

    private var renderMode: RenderMode? = null
    private var exportModel: NLEModel? = null

    private lateinit var trackHelper: AudioFilterHandler

    private fun updateSlotAudioFade(
        track: NLETrack,
        slot: NLETrackSlot,
        main: NLESegmentAudio
    ) {
        val model = VEAudioFadeFilterParam()
        // 淡入时长
        model.fadeInLength = TimeUtils.toVeTime(main.fadeInLength)
        // 淡出时长
        model.fadeOutLength = TimeUtils.toVeTime(main.fadeOutLength)

        val clipIndex = clipIndexMap.getAudioClipIndex(slot.slotId())
        clipIndex?.let {
            val trackIndex = clipIndexMap.getAudioTrackIndex(slot.slotId())
            trackIndex?.let {
                // 1: 音频轨
                val filterIndex = clipIndexMap.obtainFilterIndex(
                    1,
                    "audio fading",
                    trackIndex,
                    model)
                val ret = veEditor.updateTrackClipFilter(clipIndex, filterIndex, model)
                NLELogger.d("NLE2VEEditor", "addOrUpdateSlotAudioFadeLength, trackIndex:${trackIndex} clipIndex:${clipIndex}  filterIndex:${filterIndex}  Ret: $ret")
                if (ret != 0) {
                    NLELogger.e(NLEPlaybackException("addOrUpdateSlotAudioFadeLength error from ve : $ret"))
                }
            }
        }
    }

    private fun updateSlotAudioEffect(
        track: NLETrack,
        slot: NLETrackSlot,
        oriSlot: NLESegmentAudio,
    ) {
        val effectJson = oriSlot.changerToEffectJson()
        val veEffectBean = gson.fromJson(effectJson, VEAudioEffectBean::class.java)
        if (veEffectBean != null) {
            val model = VEAudioEffectFilterParam()
            model.audioEffectBean = veEffectBean

            // 0: 视频轨, 1: 音频轨
            val ret = if (oriSlot is NLESegmentVideo) {
                val clipIndex = clipIndexMap.getVideoClipIndex(slot.slotId()) ?: return
                val trackIndex = clipIndexMap.getVideoTrackIndex(slot.slotId()) ?: return

                val filterIndex = clipIndexMap.obtainFilterIndex(
                    0, "audio effect", trackIndex, model
                )

                veEditor.updateTrackClipFilter(clipIndex, filterIndex, model)
            } else {
                val clipIndex = clipIndexMap.getAudioClipIndex(slot.slotId()) ?: return
                val trackIndex = clipIndexMap.getAudioTrackIndex(slot.slotId()) ?: return

                val filterIndex = clipIndexMap.obtainFilterIndex(
                    1, "audio effect", trackIndex, model
                )

                veEditor.updateTrackClipFilter(clipIndex, filterIndex, model)
            }

            if (ret != 0) {
                NLELogger.e(NLEPlaybackException("addOrUpdateSlotAudioType error from ve : $ret"))
            }
        }

    }

    // 尝试增量更新，如果是复杂变更则返回失败，需要全量更新
    private fun updateSlotIncremental(
        oldSlot: NLETrackSlot, slot: NLETrackSlot,
        oldTrack: NLETrack, track: NLETrack
    ): Int {
        // Transitions are compared by name only, and a slot without a transition yields null on
        // both sides, so two plain slots pass this check.
        if (NLESegmentTransition.dynamicCast(oldSlot.mainSegment)?.name != NLESegmentTransition.dynamicCast(slot.mainSegment)?.name) {
            // 转场有变更，无法增量
            NLELogger.d("NLE2VEEditor", "转场有变更，无法增量")
            // Returning -205 tells the caller this change can't be applied incrementally and the
            // whole model must be rebuilt; any non-200 result from this method means the same.
            return -205
        }
        val videoSeg = NLESegmentVideo.dynamicCast(slot.mainSegment)
        val start = System.currentTimeMillis()
        if (videoSeg != null) {
            val oriSlotVideoSeg = NLESegmentVideo.dynamicCast(oldSlot.mainSegment)
            // A changed reverse path or rewind flag means a different clip source, and
            // hasChangedClip then forces transform, volume, audio effect, transition and keep-tone
            // to be reapplied below even when their own fields are unchanged.
            var hasChangedClip =
                !TextUtils.equals(videoSeg.getReverseVideoPath(),
                    oriSlotVideoSeg.getReverseVideoPath()) || videoSeg.rewind != oriSlotVideoSeg.rewind
            if (hasChangedClip) {
                // isPrepared is set before updateClipSource so the editor counts as prepared while
                // the clip source is swapped.
                isPrepared = true
                updateClipSource(oldSlot, slot, track)
            }
            // Start, end or speed changes alter the clip's timeline span, so keyframes are
            // re-placed against the new times.
            if (oldSlot.startTime != slot.startTime || oldSlot.endTime != slot.endTime || videoSeg.absSpeed != oriSlotVideoSeg.absSpeed) {
                hasChangedClip = true
                updateSlotClipTime(track, oldSlot, slot, videoSeg)
                updateKeyframes(track, slot, oldSlot)
            }

            val oldMainVideo = NLESegmentVideo.dynamicCast(oldSlot.mainSegment)
            // This can run a second time right after the block above; both calls set the same trim
            // from videoSeg, so repeating it is harmless.
            if (oldMainVideo == null || (videoSeg.timeClipStart != oldMainVideo.timeClipStart || videoSeg.timeClipEnd != oldMainVideo.timeClipEnd)) {
                // 截取时间改变，重新设置随之改变
                updateSlotClipTime(track, oldSlot, slot, videoSeg)
            }
            if (videoSeg.resource.resourceFile != NLESegmentVideo.dynamicCast(oldSlot.mainSegment).resource.resourceFile) {
                // 尝试增量，如果资源都有变更，需要走回全量,这里不再处理
                if (updateSlotResource(track, oldSlot, slot, videoSeg) < 0) {
                    NLELogger.d("NLE2VEEditor", "视频资源变更，无法增量")
                    return -205
                }
            }
            // Keyframes are only touched when either side has any, so slots with no keyframes skip
            // both blend mode and keyframe work.
            val hasSlotKeyframeChanged = if (slot.keyframes.isNotEmpty() || oldSlot.keyframes.isNotEmpty()) {
                updateBlendMode(oldSlot, slot)
                updateSlotKeyframes(oldTrack, track, oldSlot, slot)
            } else {
                false
            }
            // When keyframes changed, the method stops here and the transform, canvas, mask, audio
            // and transition steps below are skipped.
            if (hasSlotKeyframeChanged) {
                return 200
            }

            if (hasSlotTransformChanged(slot, oldSlot) || hasChangedClip) {
                addOrUpdateSlotVideoTransform(track, slot, videoSeg)
            } else {
                NLELogger.d("NLE2VEEditor", "Transform无变化，无需操作nle addOrUpdateSlotVideoTransform---------")
            }

            if (isCanvasStyleChanged(videoSeg, oriSlotVideoSeg)) {
                updateSlotVideoCanvas(track, slot, videoSeg)
            }

            // Masks, crop, animations and filters are reapplied on every call, whether or not they
            // changed.
            rebuildSlotVideoMasks(oldSlot, slot, videoSeg)
            updateSlotVideoCrop(track, slot, videoSeg)


            if (videoSeg.enableAudio != oriSlotVideoSeg.enableAudio || videoSeg.volume != oriSlotVideoSeg.volume || hasChangedClip) {
                addOrUpdateSlotAudioVolume(track, slot, videoSeg)
            }

            if (videoSeg.changerToEffectJson() != oriSlotVideoSeg.changerToEffectJson() || hasChangedClip) {
                updateSlotAudioEffect(track, slot, videoSeg)
            }

            if (hasTransitionChanged(slot, oldSlot) || hasChangedClip) {
                rebuildSlotTransition(track, slot, videoSeg)
            }

            updateSlotVideoAnimations(oldSlot, slot, videoSeg)
            updateSlotFilters(oldSlot, slot)

            val type = track.trackType
            // trackHelper is a lateinit and must be set before any incremental update reaches this
            // line.
            if (type == NLETrackType.VIDEO || type == NLETrackType.AUDIO) {
                trackHelper.onSlotChanged(oldSlot, slot, track)
            }
            if (videoSeg.keepTone != oriSlotVideoSeg.keepTone || hasChangedClip) {
                updateSlotKeepTone(track, slot)
            }

            val end = System.currentTimeMillis()
            NLELogger.d("NLE2VEEditor", "timeCost video = ${end - start} ms")

            return 200
        }

        val audioSeg = NLESegmentAudio.dynamicCast(slot.mainSegment)
        if (audioSeg != null) {
            // Audio
            if (oldSlot.startTime != slot.startTime || oldSlot.endTime != slot.endTime) {
                // 播放控制 起始时间/结束时间
                val trackIndex = clipIndexMap.getAudioTrackIndex(slot.slotId())!!

                // 截取时间改变，重新设置随之改变
                veEditor.updateAudioTrack(
                    trackIndex,
                    TimeUtils.toVeTime(audioSeg.timeClipStart),
                    TimeUtils.toVeTime(audioSeg.timeClipEnd),
                    TimeUtils.toVeTime(slot.startTime),
                    TimeUtils.toVeTime(slot.endTime),
                    false,
                    true
                )
            }
            val hasKeyframeChanged = if (slot.keyframes.isNotEmpty() || oldSlot.keyframes.isNotEmpty())
                updateSlotKeyframes(oldTrack, track, oldSlot, slot)
            else
                false
            // As with video, a keyframe change ends the update early and skips volume, effect,
            // fade and filter updates.
            if (hasKeyframeChanged) {
                return 200
            }
            // 音量
            addOrUpdateSlotAudioVolume(track, slot, audioSeg)

            // 原声变声
            updateSlotAudioEffect(track, slot, audioSeg)

            val type = track.trackType
            if (type == NLETrackType.VIDEO || type == NLETrackType.AUDIO) {
                trackHelper.onSlotChanged(oldSlot, slot, track)
            }

            // The fade is rebuilt when the slot's start or end moves as well, since it sits at the
            // clip's edges.
            if (audioSeg.fadeInLength != NLESegmentAudio.dynamicCast(oldSlot.mainSegment).fadeInLength
                || audioSeg.fadeOutLength != NLESegmentAudio.dynamicCast(oldSlot.mainSegment).fadeOutLength
                || oldSlot.startTime != slot.startTime || oldSlot.endTime != slot.endTime) {
                // AudioFade 淡入淡出效果
                updateSlotAudioFade(track, slot, audioSeg)
            }

            // Audio effect 滤镜效果
            slot.filters?.forEach { filter ->
                addOrUpdateSlotFilter(slot, slot, filter.segment)
            }

            return 200
        }

        val stickerSeg = NLESegmentSticker.dynamicCast(slot.mainSegment)
        if (stickerSeg != null) {
            // 贴纸
            if (oldSlot.startTime != slot.startTime || oldSlot.endTime != slot.endTime) {
                // -1 is passed on when no sticker index is known for this slot.
                val oldStickerIndex = clipIndexMap.getStickerIndex(slot.slotId())?.toInt() ?: -1
                // setInfoStickerTime is only called if the slot has an explicit start or end time.
                if (slot.hasStartTime() || slot.hasEndTime()) {
                    // 这么设置，如果贴纸开始、结束都没设过，不需要设置
                    veEditor.setInfoStickerTime(
                        oldStickerIndex,
                        TimeUtils.toVeTime(slot.startTime),
                        TimeUtils.toVeTime(slot.endTime)
                    )
                }
                updateKeyframes(track, slot, oldSlot)
            }

            if (slot.keyframes.isNotEmpty() || oldSlot.keyframes.isNotEmpty()) {
                updateSlotKeyframes(oldTrack, track, oldSlot, slot)
            }

            updateSticker(slot, oldSlot)

            return 200
        }

        val stickerTemplateSeg = NLESegmentTextTemplate.dynamicCast(slot.mainSegment)
        if (stickerTemplateSeg != null) {
            // 字幕
            if (oldSlot.startTime != slot.startTime || oldSlot.endTime != slot.endTime) {
                if (slot.hasStartTime() || slot.hasEndTime()) {
                    updateSlotTextTemplate(slot, stickerTemplateSeg)
                }
                updateKeyframes(track, slot, oldSlot)
            }

            if (slot.keyframes.isNotEmpty() || oldSlot.keyframes.isNotEmpty()) {
                updateSlotKeyframes(oldTrack, track, oldSlot, slot)
            }

            // update sticker resource file
            if (stickerTemplateSeg.effectSDKFile.resourceFile != NLESegmentTextTemplate.dynamicCast(
                    oldSlot.mainSegment).effectSDKFile.resourceFile) {
                deleteSticker(oldSlot)
            }
            updateSlotTextTemplate(slot, stickerTemplateSeg)

            return 200
        }

        val effectSeg = NLESegmentEffect.dynamicCast(slot.mainSegment)

        if (effectSeg != null) {
            // 特效
            if (track.extraTrackType == NLETrackType.EFFECT) {
                updateGlobalEffect(oldSlot, slot, effectSeg)
            } else {
                updateSlotEffect(track, oldSlot, slot, effectSeg)
            }

            return 200
        }

        val filterSeg = NLESegmentFilter.dynamicCast(slot.mainSegment)
        if (filterSeg != null) {
            // 图片调节/滤镜
            if (oldSlot.startTime != slot.startTime || oldSlot.endTime != slot.endTime) {
                addOrUpdateSlotFilter(slot, oldSlot, filterSeg)
                updateKeyframes(track, slot, oldSlot)
            }
            val oldNlefilterSeg = NLESegmentFilter.dynamicCast(oldSlot.mainSegment)
            val newNlefilterSeg = NLESegmentFilter.dynamicCast(slot.mainSegment)
            if (oldNlefilterSeg.filterName != newNlefilterSeg.filterName || slot.filters.size != oldSlot.filters.size) {
                addOrUpdateSlotFilter(slot, oldSlot, filterSeg)
                updateKeyframes(track, slot, oldSlot) // 重新全量添加滤镜关键帧
            }
            // addOrUpdateSlotFilter always runs here, so when the timing or filter changed it runs
            // two or three times in a row.
            addOrUpdateSlotFilter(slot, oldSlot, filterSeg)

            updateSlotKeyframes(oldTrack, track, oldSlot, slot)

            return 200
        }


        // Other segment types have no incremental path.
        return -205
    }

    private fun deleteSlotIncrement(slot: NLETrackSlot, track: NLETrack): Int {
        val videoSeg = NLESegmentVideo.dynamicCast(slot.mainSegment)
        if (videoSeg != null) {
            // Only main-track video is deleted by clip index here; sub-track video goes through
            // deleteSubVideo and then falls through to the checks below.
            if (track.mainTrack) {
                // 主轨
                val clipIndex = clipIndexMap.getVideoClipIndex(slot.slotId())
                    ?: throw IllegalStateException("clip index should not be null ")
                NLELogger.d("NLE2VEEditor", "incrementSlotDelete: deleteClip(0,$clipIndex) in main track")
                val ret = veEditor.deleteClip(0, clipIndex)
                if (ret < 0) {
                    NLELogger.d("NLE2VEEditor", "incrementSlotDelete: deleteClip(0,$clipIndex) error: $ret")
                }

                // The prefix is built from video track 0; together with the "_<uuid>_clip_" part
                // it picks out this slot's clip filters.
                val prefix = clipIndexMap.getFilterKeyPrefix(0, "", 0, null)
                val allRelatedFilters = clipIndexMap.getFilterMap().filter {
                    it.key.contains(prefix)
                        && !it.key.contains("canvas blend")
                        && !it.key.contains("video_canvas")
                        && it.key.contains("_${slot.uuid}_clip_")
                }

                val filterIds = allRelatedFilters.values.toIntArray()
                NLELogger.d("NLE2VEEditor", "incrementSlotDelete: deleteFilters: ${filterIds.joinToString()}")
                val ret2 = veEditor.deleteFilters(filterIds)
                if (ret2 < 0) {
                    NLELogger.d("NLE2VEEditor", "incrementSlotDelete: deleteFilters(${filterIds.joinToString()}} error: $ret2")
                }

                // The VE filters are removed first, then clipIndexMap and the filter map are
                // cleared, so the map entries drop only after their IDs were read.
                clipIndexMap.removeVideoClip(clipIndex)
                allRelatedFilters.keys.forEach { videoEffectKey ->
                    clipIndexMap.getFilterMap().remove(videoEffectKey)
                }
                clipIndexMap.setVideoClipIndex(slot.slotId(), null)
                return 200
            } else {
                deleteSubVideo(slot)
            }
        }

        val audioSeg = NLESegmentAudio.dynamicCast(slot.mainSegment)

        if (audioSeg != null) {
            // With no recorded index this falls back to audio track 0.
            val trackIndex = clipIndexMap.getAudioTrackIndex(slot.slotId()) ?: 0
            clipIndexMap.setAudioTrackIndex(slot.slotId(), null)
            // 1: 音频轨
            clipIndexMap.shiftTrackIndexes(1, trackIndex)
            veEditor.deleteAudioTrack(trackIndex)
            return 200
        }

        val stickerSeg = NLESegmentSticker.dynamicCast(slot.mainSegment)
        if (stickerSeg != null) {
            // 贴纸
            val oldStickerIndex = clipIndexMap.getStickerIndex(slot.slotId()) ?: 0
            veEditor.removeInfoSticker(oldStickerIndex)
            clipIndexMap.setStickerIndex(slot.slotId(), null)
            return 200
        }

        val effectSeg = NLESegmentEffect.dynamicCast(slot.mainSegment)
        if (effectSeg != null) {
            removeSlotEffect(slot, effectSeg)
            return 200
        }

        val filterSeg = NLESegmentFilter.dynamicCast(slot.mainSegment)

        if (filterSeg != null) {
            return removeSlotFilter(filterSeg, slot)
        }

        val stickerTemplateSeg = NLESegmentTextTemplate.dynamicCast(slot.mainSegment)
        if (stickerTemplateSeg != null) {
            // 字幕
            deleteSticker(slot)
            return 200
        }

        // -204 means no segment type matched, so nothing was deleted.
        return -204
    }

}
