package com.bytedance.ies.nlemediajava

import android.text.TextUtils
import android.util.Log
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegment
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframeInfo
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframePropertiesFormatter
import com.bytedance.ies.nlemediajava.utils.toIntTime
import com.google.gson.Gson
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEUtils
import com.ss.android.vesdk.clipparam.VEClipSourceParam
import com.ss.android.vesdk.clipparam.VEClipTimelineParam
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam
import com.ss.android.vesdk.filterparam.VEAudioVolumeFilterParam
import com.ss.android.vesdk.filterparam.VECanvasFilterParam

class NLE2VEEditor {

    private var scene: Scene? = null
    private val clipIndexMap = ClipIndexMap()
    lateinit var veEditor: VEEditor
    private var coverEnabled = false

    private val keyframeInfos: MutableMap<Int, KeyframeInfo> = mutableMapOf()

    private var trackHelper = AudioFilterHandler()

    private val gson = Gson()


    private fun updateClipSource(oldSlot: NLETrackSlot, newSlot: NLETrackSlot, newTrack: NLETrack): Int {

        // If the slot has no clip index recorded, index 0 is used.
        val slotId = clipIndexMap.getClipIndex(slotId(newSlot)) ?: 0.toInt()

        // Only main-track slots use their position in the track. Slots on other tracks always pass
        // index 0.
        val clipTrackIndex = if (newTrack.mainTrack) newTrack.getSlotIndex(newSlot) else 0
        val clipSource = VEClipSourceParam()
        clipSource.sourceType = 0
        val slot = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
        var videoPath = if (!TextUtils.isEmpty(getReverseVideoPath(slot))) getReverseVideoPath(slot) else slot.avFile.resourceFile
        clipSource.clipFilePath = videoPath

        val param = VEClipTimelineParam()
        if (slot.type == NLEResType.VIDEO) {
            val info = VEUtils.getVideoFileInfo(videoPath)
            val duration = info.duration
            // Trims are measured back from the end of the file, because the clip plays reversed.
            // Example: duration 10000, timeClipStart 2000, timeClipEnd 7000 gives trimIn 3000 and
            // trimOut 8000. A negative trimIn is clamped to 0.
            param.trimIn = if ((duration - slot.timeClipEnd.toIntTime()) < 0) 0 else duration - slot.timeClipEnd.toIntTime()
            param.trimOut = duration - slot.timeClipStart.toIntTime()
        } else {
            // Non-video sources (such as images) have no file duration to read, so the old slot's
            // duration is used as the length instead.
            val duration = oldSlot.duration.toIntTime()
            param.trimIn = if ((duration - slot.timeClipEnd.toIntTime()) < 0) 0 else duration - slot.timeClipEnd.toIntTime()
            param.trimOut = duration - slot.timeClipStart.toIntTime()
        }
        param.speed = slot.absSpeed
        // The two result codes are combined with a bitwise or, so the result is 0 only when both
        // updates return 0. Any nonzero code from either call is kept in the bits.
        return veEditor.updateClipSourceParam(0, slotId, intArrayOf(clipTrackIndex), arrayOf(clipSource)) or
                veEditor.updateClipsTimelineParam(0, slotId, intArrayOf(clipTrackIndex), arrayOf(param))
    }

    private fun addOrUpdateImageSticker(oldSlot: NLETrackSlot, newSlot: NLETrackSlot?, segment: NLESegmentImageSticker) {
        var segmentFile = segment.imageFile.resourceFile
        segmentFile?.apply {
            // A stored index means the sticker already exists in the editor, so only its animation
            // and info are updated. Otherwise a new sticker is created below.
            var index = clipIndexMap.getStickerIndex(slotId(oldSlot)) ?: -1
            if (index < 0) {
                // The positioned image-sticker call is used only when both relative sizes are set
                // and at least one transform axis is set. Any other case falls back to a plain
                // info sticker with no position.
                index = if (oldSlot.hasRelativeWidth() && oldSlot.hasRelativeHeight() && (oldSlot.hasTransformX() || oldSlot.hasTransformY())) {
                    veEditor.addImageSticker(segmentFile, oldSlot.transformX, oldSlot.transformY, oldSlot.relativeWidth, oldSlot.relativeHeight)
                } else {
                    veEditor.addInfoSticker(segmentFile, null)
                }
            }

            // A negative index is logged, but the animation and info steps below still run with
            // that index.
            if (index < 0) {
                NLELogger.error(
                        NLEPlaybackException("addOrUpdateImageSticker error from ve : $index")
                )
            }

            val oldSegment = NLESegmentSticker.dynamicCast(newSlot?.mainSegment)
            // In or out animations are applied to the index just resolved. Other animation changes
            // are only pushed when both segments carry an animation, and they use the new slot's
            // recorded index, which is -1 when it is missing.
            if (segment.animation?.inAnim != null || segment.animation?.outAnim != null) {
                applyStickerAnimation(segment, index)
            } else if (segment.animation != null && oldSegment?.animation != null) {
                val slotIndex = if (newSlot != null) clipIndexMap.getStickerIndex(slotId(newSlot)) ?: -1 else -1
                updateStickerAnimation(oldSegment, slotIndex)
            }
            applyInfoSticker(index, oldSlot, newSlot, segment)
        }

    }

    /**
     * Returns 0 when a video slot update succeeds and 200 for every other segment kind that is
     * handled. A video slot whose update fails falls through to the other casts. -203 means no
     * cast matched.
     */
    private fun addOrUpdateSlot(newTrack: NLETrack, newSlot: NLETrackSlot): Int {
        NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.let {
            if (newTrack.mainTrack) {
                val result = updateMainTrackVideoSlot(newTrack, newSlot, it)
                // On the main track, keyframes are applied before reserved(). On a sub track they
                // are applied after it. The order differs between the two branches.
                newSlot.keyframes.forEach { keyframe->
                    addOrUpdateKeyframeSlot(newTrack, keyframe, newSlot)
                }
                reserved()
                if (result == 0) return 0
            } else {
                val result = addSubVideoTrack(it, newSlot, newTrack)
                reserved()
                newSlot.keyframes.forEach { keyframe->
                    addOrUpdateKeyframeSlot(newTrack, keyframe, newSlot)
                }
                if (result == 0) return 0
            }
        }
        NLESegmentSticker.dynamicCast(newSlot.mainSegment)?.let {
            updateSticker(newSlot,null)
            newSlot.keyframes.forEach { keyframe->
                addOrUpdateKeyframeSlot(newTrack, keyframe, newSlot)
            }
            return 200
        }
        NLESegmentTextTemplate.dynamicCast(newSlot.mainSegment)?.let {
            updateSlotTextTemplate(newSlot, it)
            newSlot.keyframes.forEach { keyframe->
                addOrUpdateKeyframeSlot(newTrack, keyframe, newSlot)
            }
            return 200
        }

        NLESegmentEffect.dynamicCast(newSlot.mainSegment)?.let {
            addOrUpdateSlotEffect(newSlot, it)
            return 200
        }
        NLESegmentFilter.dynamicCast(newSlot.mainSegment)?.let {
            addOrUpdateSlotFilter(newSlot, newSlot, it)
            newSlot.keyframes.forEach { keyframe->
                addOrUpdateKeyframeSlot(newTrack, keyframe, newSlot)
            }
            return 200
        }
        NLESegmentAudio.dynamicCast(newSlot.mainSegment)?.let {
            val segment = NLESegmentAudio.dynamicCast(newSlot.mainSegment)
            if (segment != null) {
                applyAudioSlot(segment, newSlot)
                addOrUpdateSlotAudioVolume(newTrack, newSlot, it)
                updateSlotAudioEffect(newTrack, newSlot, it)
                updateSlotAudioFade(newTrack, newSlot, it)
                trackHelper.onSlotChanged(null, newSlot, newTrack)
                newSlot.keyframes.forEach { keyframe->
                    addOrUpdateKeyframeSlot(newTrack, keyframe, newSlot)
                }
                return 200
            }
        }

        return -203
    }


    /**
     * Here newSlot is a keyframe slot and mainSlot is the slot that owns it. Indices are looked up
     * from the owning slot, and the keyframe time is absolute: the keyframe's own start time plus
     * the owner's start time.
     */
    private fun addOrUpdateKeyframeSlot(newTrack: NLETrack, newSlot: NLETrackSlot, mainSlot:NLETrackSlot) {
        val mainTrackIndex = clipIndexMap.getMainTrackIndex(slotId(mainSlot)) ?: -1
        val clipIndex = clipIndexMap.getClipIndex(slotId(mainSlot)) ?: -1
        val startTime = (newSlot.startTime + mainSlot.startTime).toIntTime()
        NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.let { segmentVideo ->
            var key = KeyframePropertiesFormatter.format(segmentVideo, newSlot, "canvas blend", gson, null)
            var filterIndex = EffectFilterUtils.AmazingFilterHelper.addFilter(
                clipIndexMap,
                0,
                "canvas blend",
                clipIndex,
                VECanvasFilterParam()
            )
            veEditor.setKeyFrameParam(
                filterIndex,
                mainTrackIndex,
                startTime,
                key
            )
            // keyframeInfos is keyed by the filter or sticker index that setKeyFrameParam
            // received. A later entry with the same index replaces the earlier one.
            keyframeInfos[filterIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), "canvas blend")

            // The format key is "audio volume filter", but the filter is registered and recorded
            // as "video_volume".
            key = KeyframePropertiesFormatter.format(segmentVideo, newSlot, "audio volume filter", gson, null)
            filterIndex = EffectFilterUtils.AmazingFilterHelper.addFilter(
                clipIndexMap,
                0,
                "video_volume",
                clipIndex,
                VEAudioVolumeFilterParam()
            )
            veEditor.setKeyFrameParam(
                filterIndex,
                mainTrackIndex,
                startTime,
                key
            )
            keyframeInfos[filterIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), "video_volume")
        }
        NLESegmentAudio.dynamicCast(newSlot.mainSegment)?.let { segmentAudio ->
            val key = KeyframePropertiesFormatter.format(segmentAudio, newSlot, "audio volume filter", gson, null)
            // An audio keyframe is skipped without any effect when the owner has no audio track or
            // clip index recorded.
            val audioTrackIndex = clipIndexMap.getAudioTrackIndex(slotId(mainSlot)) ?: return
            val audioClipIndex = clipIndexMap.getAudioClipIndex(slotId(mainSlot)) ?: return
            val filterIndex = EffectFilterUtils.AmazingFilterHelper.addFilter(
                    clipIndexMap,
                    1,
                    "audio volume filter",
                    audioClipIndex,
                    VEAudioVolumeFilterParam()
            )
            veEditor.setKeyFrameParam(
                    filterIndex,
                    audioTrackIndex,
                    startTime,
                    key
            )
            keyframeInfos[filterIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), "audio volume filter")
        }

        // Only the first mask of the keyframe slot is keyframed. A mask whose resource file is
        // null is skipped.
        newSlot.masks.firstOrNull()?.let { mask ->
            mask.segment?.let { maskSegment ->
                val key = KeyframePropertiesFormatter.format(maskSegment,newSlot,"mask_filter", gson, null)
                val maskFile = maskSegment.effectSDKMask.resourceFile
                if (maskFile != null) {
                    val m = mask
                    val maskFilterParam = createMaskFilterParam(m, maskFile, maskSegment.toEffectJson())
                    val filterIndex = EffectFilterUtils.AmazingFilterHelper.addFilter(
                            clipIndexMap,
                            0,
                            "mask_filter",
                            clipIndex,
                            maskFilterParam
                    )
                    veEditor.setKeyFrameParam(
                            filterIndex,
                            mainTrackIndex,
                            startTime,
                            key
                    )
                    keyframeInfos[filterIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), "mask_filter")
                }
            }
        }


        NLESegmentTextSticker.dynamicCast(newSlot.mainSegment)?.let { segmentTextSticker ->
            var key = KeyframePropertiesFormatter.format(segmentTextSticker,newSlot,"sticker_text", gson, null)
            val stickerIndex = clipIndexMap.getStickerIndex(slotId(mainSlot)) ?: -1
            // Stickers pass -1 as the track index. The sticker index itself identifies the target,
            // and it is -1 when no sticker is recorded for the owner.
            veEditor.setKeyFrameParam(
                    stickerIndex,
                    -1,
                    startTime,
                    key
            )
            keyframeInfos[stickerIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), "text_sticker")
            // Returning here stops a text-sticker keyframe from also passing through the sticker
            // and filter steps below.
            return
        }
        // A plain sticker and a text template share the same keyframe path and are both recorded
        // as "info_sticker".
        val stickerSegment: NLESegment? = NLESegmentSticker.dynamicCast(newSlot.mainSegment)
                ?: NLESegmentTextTemplate.dynamicCast(newSlot.mainSegment)
        stickerSegment?.let { segmentSticker ->
            var key = KeyframePropertiesFormatter.format(segmentSticker,newSlot,"sticker_text", gson, null)
            val stickerIndex = clipIndexMap.getStickerIndex(slotId(mainSlot)) ?: -1
            veEditor.setKeyFrameParam(
                    stickerIndex,
                    -1,
                    startTime,
                    key
            )
            keyframeInfos[stickerIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), "info_sticker")
        }



        // For a filter segment, each filter is attached at the timeline level: clip index -1,
        // under a name built from the owner's uuid. Otherwise the slot's filters are attached to
        // the owning clip under a "_clip_" name.
        NLESegmentFilter.dynamicCast(newSlot.mainSegment)?.let {
            newSlot.filters.forEach { filterSlot ->
                val segmentFilter = filterSlot.segment
                val key = KeyframePropertiesFormatter.format(segmentFilter, newSlot, "filter", gson, null)

                segmentFilter.effectSDKFilter.resourceFile?.let {
                    val filterIndex =
                            EffectFilterUtils.AmazingFilterHelper.addFilter(
                                    clipIndexMap,
                                    0,
                                    "_" + mainSlot.uuid + "_filter_" + segmentFilter.filterName,
                                    -1,
                                    createAmazingFilterParam(it, segmentFilter)
                            )
                    Log.d("NLE2VEEditor", "addOrUpdateKeyframeSlot:  $key")
                    veEditor.setKeyFrameParam(
                            filterIndex,
                            -1,
                            startTime,
                            key
                    )
                    keyframeInfos[filterIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), segmentFilter.filterName)
                } ?: return
            }
        } ?: newSlot.filters.forEach { filterSlot ->
            val segmentFilter = filterSlot.segment
            val key = KeyframePropertiesFormatter.format(segmentFilter, newSlot, "filter", gson, null)
            segmentFilter.effectSDKFilter.resourceFile?.let {
                val filterIndex =
                        EffectFilterUtils.AmazingFilterHelper.addFilter(
                                clipIndexMap,
                                0,
                                "_" + mainSlot.uuid + "_clip_" + segmentFilter.filterName,
                                clipIndex,
                                VEAmazingFilterParam().apply {
                                    setIntensityParam(this, it, segmentFilter.intensity)
                                }
                        )
                veEditor.setKeyFrameParam(
                        filterIndex,
                        mainTrackIndex,
                        startTime,
                        key
                )
                keyframeInfos[filterIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), segmentFilter.filterName)
            } ?: return
        }
    }

    /**
     * Always returns 0, whether or not the slot holds a video segment.
     */
    private fun updateVideoSlot(newTrack: NLETrack, newSlot: NLETrackSlot): Int {
        NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.let {
            rebuildVideoSlot(newTrack, newSlot, it)
        }
        return 0
    }

}
