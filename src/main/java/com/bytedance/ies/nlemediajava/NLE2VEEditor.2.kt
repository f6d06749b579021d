package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.VecNLEFilterSPtr
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframeInfo
import com.bytedance.ies.nlemediajava.utils.toIntMillis
import com.bytedance.ies.nlemediajava.utils.toSeconds
import com.bytedance.ies.nlemediajava.utils.toVeX
import com.bytedance.ies.nlemediajava.utils.toVeY
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.clipparam.VEClipSourceParam
import com.ss.android.vesdk.clipparam.VEClipTimelineParam
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam
import com.ss.android.vesdk.filterparam.VECanvasFilterParam
import kotlin.math.abs

class NLE2VEEditor {
    private var currentModel: NLEModel? = null

    // 索引管理器
    private val clipIndexMap: ClipIndexMap = ClipIndexMap()
    private val keyframeInfos: MutableMap<Int, KeyframeInfo> = HashMap()

    private var coverEnabled = false
    lateinit var veEditor: VEEditor

    private fun updateStickerAnimation(nleSegmentSticker: NLESegmentSticker, integer: Int) {
        val animations = nleSegmentSticker.animation
        if (animations != null) {
            // Nothing is set when the sticker has no animation; empty strings go in for the in and
            // out resource paths.
            val ret = veEditor.setStickerAnimation(
                    integer,
                    animations.loop,
                    "",
                    toSeconds(animations.inDuration),
                    "",
                    toSeconds(animations.outDuration)
            )
            // The log tag says delete, but the return value logged here is from setting the
            // animation.
            NLELogger.info("NLE2VEEditor", "deleteStickerAnimation Ret: $ret")
        }
    }

    private fun applySlots(track: NLETrack) {
        for (slot in track.sortedSlots) {
            val seg = slot.mainSegment
            val video: NLESegmentVideo? = NLESegmentVideo.dynamicCast(seg)
            if (video != null) {
                rebuildVideoSlot(track, slot, video)
                continue
            }
            val audio: NLESegmentAudio? = NLESegmentAudio.dynamicCast(seg)
            if (audio != null) {
                processSlot(track, slot, audio)
                continue
            }
            val sticker: NLESegmentSticker? = NLESegmentSticker.dynamicCast(seg)
            if (sticker != null) {
                updateSticker(slot, null)
                continue
            }
            val textTemplate: NLESegmentTextTemplate? = NLESegmentTextTemplate.dynamicCast(seg)
            if (textTemplate != null) {
                updateSlotTextTemplate(slot, textTemplate)
                continue
            }
            val effectSeg: NLESegmentEffect? = NLESegmentEffect.dynamicCast(seg)
            if (effectSeg != null) {
                // Effect segments on an extra effect track go through updateEffectSlot; on any
                // other track they are treated as slot effects of that track.
                if (track.extraTrackType === NLETrackType.EFFECT) {
                    updateEffectSlot(slot, effectSeg)
                } else {
                    updateSlotEffect(track, null, slot, effectSeg)
                }
                continue
            }
            val filter: NLESegmentFilter? = NLESegmentFilter.dynamicCast(seg)
            if (filter != null) {
                addOrUpdateSlotFilter(slot, slot, filter)
            }
        }
        // This second pass runs only after every slot's main segment has been applied, so filters,
        // animations, chroma and transitions see all clips of a video track.
        for (slot in track.sortedSlots) {
            if (track.trackType === NLETrackType.VIDEO) {
                applySlotFilters(slot)
                rebuildSlotVideoAnimations(slot)
                rebuildChromaChannels(slot)
                rebuildSlotTransition(slot)
            }
        }
    }

    private fun rebuildTrackVideo(track: NLETrack) {
        val slots = track.sortedSlots
        // Arrays are sized by track.slots while the loop walks sortedSlots; both must hold the
        // same slots or the writes at index can run past the end.
        val size = track.slots.size
        val videoIndices = IntArray(size)
        val videoSources = arrayOfNulls<VEClipSourceParam>(size)
        val infos = arrayOfNulls<VEClipTimelineParam>(size)
        var index = 0
        for (slot in slots) {
            val videoSeg: NLESegmentVideo? = NLESegmentVideo.dynamicCast(slot.mainSegment)
            if (videoSeg != null) {
                val avFile = videoSeg.avFile
                if (avFile != null && avFile.resourceFile != null) {
                    // A negative clip start or a non-positive clip end means the segment has no
                    // trim of its own, so the slot's start or end time is used instead.
                    val trimIn = if (videoSeg.timeClipStart < 0) slot.startTime else videoSeg.timeClipStart
                    val trimOut = if (videoSeg.timeClipEnd <= 0) slot.endTime else videoSeg.timeClipEnd

                    val trimInMs = toIntMillis(trimIn)
                    val trimOutMs = toIntMillis(trimOut)
                    // The sign of speed is dropped here; playing backwards is handled by the
                    // rewind flag, which swaps in the reversed file.
                    val speed = abs(videoSeg.speed).toDouble()
                    val sourceFile = if (videoSeg.rewind) {
                        getReverseVideoPath(videoSeg)
                    } else {
                        avFile.resourceFile
                    }

                    val clipInfo = VEClipSourceParam().apply {
                        sourceType = 0
                        clipFilePath = sourceFile
                    }
                    val timeInfo = VEClipTimelineParam().apply {
                        this.trimIn = trimInMs
                        this.trimOut = trimOutMs
                        if (videoSeg.seqCurveSpeedPoints == null || videoSeg.seqCurveSpeedPoints.isEmpty()) {
                            // 如果没有变速点，使用slot上的变速
                            this.speed = speed
                        } else {
                            // 如果有变速点，使用slot上的变送点，并且倍速取平均值
                            val curveSpeedPointXArray = FloatArray(videoSeg.seqCurveSpeedPoints.size)
                            val curveSpeedPointYArray = FloatArray(videoSeg.seqCurveSpeedPoints.size)
                            var j = 0
                            for (nlePoint in videoSeg.seqCurveSpeedPoints) {
                                curveSpeedPointXArray[j] = nlePoint.x
                                curveSpeedPointYArray[j++] = nlePoint.y
                            }
                            // The slot speed is scaled by the curve's average speed; for example a
                            // slot speed of 2.0 with an average of 1.5 gives a clip speed of 3.0.
                            this.speed = speed * videoSeg.curveAveSpeed
                            this.curveSpeedPointX = curveSpeedPointXArray
                            this.curveSpeedPointY = curveSpeedPointYArray
                        }
                    }
                    // A video slot that is skipped leaves its entry at 0 and a null source and
                    // timeline, but index still advances, so each array position matches the
                    // slot's position in sortedSlots.
                    videoIndices[index] = index
                    videoSources[index] = clipInfo
                    infos[index] = timeInfo
                    // The index is set to 0 and then removed straight away, so after this line the
                    // slot has no clip index entry.
                    clipIndexMap.setSlotClipIndex(slotId(slot),0)
                    clipIndexMap.removeSlotClipIndex(slotId(slot))
                }
            }
            applySlotVideo(track, slot)
            index++
        }
        val updateClipSourceParamRet: Int = veEditor.updateClipSourceParam(0, videoIndices, videoSources)
        NLELogger.info("NLE2VEEditor", "rebuildTrackVideo: updateClipSourceParam: $updateClipSourceParamRet")
        // A negative result from updateClipSourceParam stops the rebuild, so the timeline params
        // and the track's video effects are left untouched.
        if (updateClipSourceParamRet < 0) {
            return
        }
        NLELogger.info("NLE2VEEditor", "rebuildTrackVideo: updateClipsTimelineParam: " + veEditor.updateClipsTimelineParam(0, videoIndices, infos))

        val videoEffects = track.videoEffects ?: return
        for (videoEffect in videoEffects) {
            val es = NLESegmentEffect.dynamicCast(videoEffect.mainSegment)
            updateSlotEffect(track, null, videoEffect, es)
        }
    }

    private fun deleteSubVideo(slot: NLETrackSlot) {
        val subVideoIndex = clipIndexMap.getSubVideoIndex(slotId(slot))
        // A slot with no sub video index has nothing to delete on the editor.
        if (subVideoIndex == null) return
        val subVideoIndexInt = subVideoIndex.toInt()
        NLELogger.info("subVideo", "delete subvideo $subVideoIndexInt")
        NLELogger.info("subVideo", "delete ret " + veEditor.deleteExternalVideoTrack(subVideoIndexInt))
        clipIndexMap.setSlotClipIndex(slotId(slot), null)
        clipIndexMap.releaseSubVideoIndex(subVideoIndexInt)
        // After the external track is deleted, the indices of the remaining sub videos are shifted
        // to close the gap left by the freed index.
        clipIndexMap.shiftSubVideoIndices(0, subVideoIndexInt)
    }

    private fun deleteSticker(slot: NLETrackSlot) {
        val integer = clipIndexMap.getInfoStickerIndex(slotId(slot))
        // With no stored index, sticker 0 is passed to removeInfoSticker, and the slot's sticker
        // index is cleared either way.
        veEditor.removeInfoSticker(integer ?: 0)
        clipIndexMap.setInfoStickerIndex(slotId(slot), null)
    }


    private fun deleteSlotEffect(track: NLETrack, slot: NLETrackSlot) {
        if (track.mainTrack) {
            val segmentFilter = NLESegmentEffect.dynamicCast(slot.mainSegment)
            val veAmazingFilterParam = VEAmazingFilterParam()

            val filterIndex: Int = EffectFilterUtils.AmazingFilterHelper.addAmazingFilter(
                    clipIndexMap, 0, segmentFilter.name, 0, veAmazingFilterParam, 0, 0)
            val ret = veEditor.deleteFilterEffects(intArrayOf(filterIndex))
            // Only a zero return from deleteFilterEffects records the filter index again; any
            // other value is just logged.
            if (ret == 0) {
                clipIndexMap.putFilterIndex(0, segmentFilter.name, 0, veAmazingFilterParam)
            } else {
                NLELogger.info("NLE2VEEditor", "deleteSlotEffect filterIndex = $filterIndex Ret: $ret")
            }
        } else {

            val filterIndices: Set<Int> = clipIndexMap.getFilterIndices(slotId(slot))
            val segmentFilter = NLESegmentEffect.dynamicCast(slot.mainSegment)
            val veAmazingFilterParam = VEAmazingFilterParam()

            val indices = IntArray(filterIndices.size)
            var i = 0
            for (filterIndice in filterIndices) {
                val filterIndex: Int = EffectFilterUtils.AmazingFilterHelper.addAmazingFilter(
                        clipIndexMap, 0, segmentFilter.name, filterIndice, veAmazingFilterParam, 0, 0)
                indices[i++] = filterIndex

                // The filter index is recorded for each entry before deleteFilterEffects runs,
                // whatever that call returns.
                clipIndexMap.putFilterIndex(0, segmentFilter.name, filterIndice, veAmazingFilterParam)
            }
            val ret = veEditor.deleteFilterEffects(indices)
            // The slot's filter indices are cleared whatever deleteFilterEffects returns.
            clipIndexMap.setFilterIndices(slotId(slot), null)

            NLELogger.info("NLE2VEEditor", "deleteSlotEffect subVideo Ret: $ret")
        }
    }

    private fun applyInfoSticker(stickerIndex: Int, slot: NLETrackSlot, lastSlot: NLETrackSlot, seg: NLESegmentSticker) {
        // A negative sticker index means the sticker was not added, so no index is stored and no
        // properties are set.
        if (stickerIndex < 0) return

        clipIndexMap.setInfoStickerIndex(slotId(slot), stickerIndex)

        if (slot.hasMirror_X() || slot.hasMirror_Y()) {
            veEditor.setInfoStickerFlip(stickerIndex, slot.mirror_X, slot.mirror_Y)
        }

        // The display time is set only when the slot has a start or end time of its own.
        if (slot.hasStartTime() || slot.hasEndTime()) {
            veEditor.setInfoStickerTime(
                    stickerIndex,
                    toIntMillis(slot.startTime),
                    toIntMillis(slot.endTime)
            )
        }
        applyStickerAnimations(stickerIndex, slot, lastSlot)
        veEditor.setInfoStickerAlpha(stickerIndex, seg.alpha)
        veEditor.setInfoStickerPosition(stickerIndex, toVeX(slot.transformX), toVeY(slot.transformY))
        // The rotation is negated, so the editor's rotation runs the other way to the slot's.
        veEditor.setInfoStickerRotation(stickerIndex, -slot.rotation)
        veEditor.setInfoStickerLayer(stickerIndex, slot.layer)
    }

    private fun deleteGlobalFilter(segmentFilter: NLESegmentFilter, slot: NLETrackSlot): Int {
        val filterPath = segmentFilter.effectSDKFilter?.resourceFile

        val filters: VecNLEFilterSPtr? = slot.filters
        val size = filters?.size ?: 0

        // With no effect SDK filter on the global filter, each local filter of the slot is
        // restored under the name "_" + uuid + "_filter_" + filterName rather than removing one
        // global filter.
        if (segmentFilter.effectSDKFilter == null && size > 0) {
            val slotFilters = slot.filters
            if (slotFilters != null) {
                for (filter in slotFilters) {
                    //删除全局滤镜前，还原相同类型的局部滤镜
                    val subSegmentFilter = filter.segment
                    val veAmazingFilterParam = VEAmazingFilterParam()
                    val filterIndex: Int = EffectFilterUtils.AmazingFilterHelper.addAmazingFilter(
                            clipIndexMap, 0, "_" + slot.uuid + "_filter_" + subSegmentFilter.filterName,
                            -1, veAmazingFilterParam, 0, 0)

                    val updateTrackFilterParam = veEditor.updateTrackFilterParam(filterIndex, veAmazingFilterParam)
                    NLELogger.info("NLE2VEEditor", "deleteGlobloFilter filterIndex = $filterIndex Ret: $updateTrackFilterParam")
                    if (updateTrackFilterParam != 0) {
                        NLELogger.logError(NLEPlaybackException("addOrUpdateSlotFilter VEAmazingFilterParam error from ve : $updateTrackFilterParam"))
                    }
                }
            }

        } else {

            val veAmazingFilterParam = VEAmazingFilterParam()
            val filterIndex: Int = EffectFilterUtils.AmazingFilterHelper.addAmazingFilter(
                    clipIndexMap, 0, segmentFilter.filterName, -1, veAmazingFilterParam, 0, 0)

            val updateTrackFilterParam = veEditor.updateTrackFilterParam(filterIndex, veAmazingFilterParam)
            NLELogger.info("NLE2VEEditor", "deleteGlobloFilter filterIndex = $filterIndex Ret: $updateTrackFilterParam")
            if (updateTrackFilterParam != 0) {
                NLELogger.logError(NLEPlaybackException("addOrUpdateSlotFilter VEAmazingFilterParam error from ve : $updateTrackFilterParam"))
            }
        }
        // Every path returns 200; failures from updateTrackFilterParam are only logged.
        return 200
    }


    private fun updateCanvasResolution(model: NLEModel) {
        val ratio = model.canvasRatio // 宽高比
        // With no canvas width, 720 is used.
        val width = getCanvasWidth(model) ?: 720 // 宽

        // The height comes from width over ratio, cut to an int; for example 720 / (9/16) gives
        // 1280, and a ratio of 0 gives an infinite value.
        val height = (width / ratio).toInt()


        val param = VECanvasFilterParam().apply {
            this.width = width
            this.height = height
        }
        veEditor.updateCanvasResolutionParam(param)
    }
}
