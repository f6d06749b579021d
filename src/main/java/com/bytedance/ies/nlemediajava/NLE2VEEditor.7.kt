package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEFilterName
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentComposerFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframeInfo
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam
import com.ss.android.vesdk.filterparam.VEAudioVolumeFilterParam
import kotlin.math.abs

class NLE2VEEditor {

    private val keyframeInfos: MutableMap<Int, KeyframeInfo> = HashMap()
    lateinit var veEditor: VEEditor
    private var initialized = false
    private var currentModel: NLEModel? = null
    private val clipIndexMap = ClipIndexMap()

    /**
     * 音量
     */
    private fun addOrUpdateSlotAudioVolume(track: NLETrack, slot: NLETrackSlot, audio: NLESegmentAudio) {
        val param = VEAudioVolumeFilterParam()
        val isVideo = audio is NLESegmentVideo
        // A video segment with audio disabled gets volume 0 rather than its stored volume, so
        // muting survives a volume change.
        val volume = if (isVideo) {
            if ((audio as NLESegmentVideo).enableAudio) audio.volume else 0f
        } else {
            audio.volume
        }
        param.volume = volume
        var clipIndex = -1
        var trackIndex = -1
        var filterIndex = -1
        if (isVideo) {
            // Video slots without a clip or track index in clipIndexMap are skipped silently; no
            // volume filter is created for them.
            clipIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: return
            trackIndex = clipIndexMap.getTrackIndex(slotId(slot)) ?: return
            //获取音量索引
            filterIndex = clipIndexMap.getFilterIndex(0, "video_volume", trackIndex, param)
        } else {
            clipIndex = clipIndexMap.getAudioClipIndex(slotId(slot)) ?: return
            trackIndex = clipIndexMap.getAudioTrackIndex(slotId(slot)) ?: return
            //获取音量索引
            filterIndex = clipIndexMap.getFilterIndex(1, "audio volume filter", trackIndex, param)
        }
        val ret = veEditor.updateTrackClipFilter(clipIndex, filterIndex, param)
        // This logs audio.volume, not the applied value, so a muted video still shows its stored
        // volume.
        NLELogger.log("NLE2VEEditor", "addOrUpdateSlotAudioVolume, volume: ${audio.volume}  ${if (isVideo) "clipIndex:$clipIndex" else "trackIndex:$trackIndex clipIndex:$clipIndex  filterIndex:$filterIndex"}")
        NLELogger.log("NLE2VEEditor", "addOrUpdateSlotAudioVolume, Ret: $ret")
    }

    /**
     * 轨道处理相关
     */
    private fun addOrUpdateTrack(track: NLETrack): Int {
        // All slots are added and prepared before any video-specific pass runs, so
        // addOrUpdateVideoSlot sees every clip of the track already placed.
        val slots = track.sortedSlots
        for (slot in slots) {
            val ret = addOrUpdateSlot(track, slot)
            // The first negative result stops the whole track and is returned as-is; slots after
            // it are left unprocessed.
            if (ret < 0) {
                return ret
            }
            prepareSlot(track, slot)
        }
        val slots2 = track.sortedSlots
        for (slot in slots2) {
            val ret = addOrUpdateVideoSlot(track, slot)
            if (ret < 0) {
                return ret
            }
        }
        for (slot in track.videoEffects ?: emptyList()) {
            val effect = NLESegmentEffect.dynamicCast(slot.mainSegment)
            updateSlotEffect(track, null, slot, effect)
        }
        // 200 marks success for the whole track, unlike the VE calls, which return 0 on success.
        return 200
    }

    private fun addOrUpdateSlotFilter(slot: NLETrackSlot, newSlot: NLETrackSlot?, filter: NLESegmentFilter) {
        val comFilter = NLESegmentComposerFilter.dynamicCast(slot.mainSegment)
        // A composer filter is never applied here: the tag, value and param arrays are built from
        // only the first key/value pair and then dropped.
        if (comFilter != null) {
            comFilter.effectSDKFilter?.resourceFile
            val typeArray = if (comFilter.effectTags.isNullOrEmpty()) arrayOf("") else comFilter.effectTags.toTypedArray()
            var valueArray = Array(1) { "" }
            var params = FloatArray(1) { 0f }
            for ((i, pair) in comFilter.effectNodeKeyValuePairs.withIndex()) {
                if (i < 1) {
                    valueArray[i] = pair.first
                    params[i] = pair.second
                }
            }
        } else {
            val segmentFilter = NLESegmentFilter.dynamicCast(slot.mainSegment)
            if (segmentFilter != null) {
                //HDR 滤镜不在此处理
                if (filter.filterName != NLEFilterName.getHDR() && filter.filterName != NLEFilterName.getLENS_HDR()) {
                    addOrUpdateSlotFilter2(segmentFilter, slot)
                }
                return
            } else {
                val filterPath = filter.effectSDKFilter.resourceFile
                if (filterPath != null) {
                    val param = VEAmazingFilterParam()
                    setIntensityParam(param, filterPath, filter.intensity)
                    NLELogger.log("NLE2VEEditor", "addOrUpdateSlotFilter, Path: $filterPath")
                    //clipIndex 为空时记录错误并使用 -1
                    val clipIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: run {
                        NLELogger.logError(NLEPlaybackException("addOrUpdateSlotFilter clipIndex  error is null : $"))
                        -1
                    }
                    val trackIndex = clipIndexMap.getTrackIndex(slotId(slot)) ?: return
                    val filterIndex = clipIndexMap.getFilterIndex(
                        0,
                        "_" + slot.uuid + "_clip_" + filter.filterName,
                        trackIndex,
                        param
                    )
                    val ret = veEditor.updateTrackClipFilter(
                        clipIndex,
                        filterIndex,
                        param
                    )
                    NLELogger.log(
                        "NLE2VEEditor",
                        "addOrUpdateSlotFilter trackIndex: $trackIndex clipIndex: $clipIndex filterIndex: $filterIndex Ret: $ret"
                    )
                    if (ret != 0) {
                        val e = NLEPlaybackException("addOrUpdateSlotFilter VEAmazingFilterParam error from ve : $ret")
                        NLELogger.logError(e)
                    }
                }
            }
        }
    }

    /**
     * 增量
     */
    private fun deleteTrackSlots(track: NLETrack): Int {
        val slots = track.sortedSlots
        for (slot in slots) {
            val ret = deleteSlotIncrement(slot, track)
            if (ret < 0) {
                return ret
            }
        }
        return 200
    }

    /**
     * 贴纸
     */
    private fun addOrUpdateSlotInfoSticker(
        slot: NLETrackSlot,
        newSlot: NLETrackSlot?,
        sticker: NLESegmentInfoSticker
    ) {
        val stickerPath = sticker.effectSDKFile.resourceFile
        if (stickerPath != null) {
            val tagArray = sticker.infoStringList.toTypedArray()
            // No stored sticker index means the sticker is new: it is added once and its layer set
            // equal to its index, which keeps later stickers on top.
            var index = (clipIndexMap.getStickerIndex(slotId(slot)) ?: -1)
            if (index < 0) {
                index = if (tagArray.isEmpty()) {
                    veEditor.addInfoSticker(stickerPath, null)
                } else {
                    veEditor.addInfoSticker(stickerPath, tagArray)
                }
                veEditor.setInfoStickerLayer(index, index)
            }
            NLELogger.log("NLE2VEEditor", "addOrUpdateSlotInfoSticker Ret: $index")
            // A negative index is logged but animation and applyInfoSticker still run with it.
            if (index < 0) {
                NLELogger.logError(
                    NLEPlaybackException("addOrUpdateSlotInfoSticker error from ve : $index")
                )
            }
            val newInfoSticker = NLESegmentSticker.dynamicCast(newSlot?.mainSegment)
            if (sticker.animation != null) {
                // The slot's own in/out animation wins; the new slot's animation is only used when
                // the current one has neither.
                if (sticker.animation.inAnim != null || sticker.animation.outAnim != null) {
                    updateStickerAnimation2(sticker, index)
                } else if (newInfoSticker?.animation != null) {
                    updateStickerAnimation(newInfoSticker, newSlot?.let { clipIndexMap.getStickerIndex(slotId(it)) } ?: -1)
                }
            }
            applyInfoSticker(index, slot, newSlot, sticker)
        }
    }

    /**
     * 增量操作，根据变化情况更新轨道
     */
    private fun compareAndUpdateTrack(ori: NLETrack, new: NLETrack): Int {
        // Volume is a float, so changes below 0.00001 count as equal and cause no volume update.
        if (abs(ori.volume - new.volume) > 0.00001) {
            new.sortedSlots.forEach { slot ->
                NLESegmentAudio.dynamicCast(slot.mainSegment)?.let {
                    addOrUpdateSlotAudioVolume(new, slot, it)
                }
            }
        }
        //更新slot
        val oriSlots = arrayListOf<NLETrackSlot>().apply {
            ori.sortedSlots.forEach {
                this.add(it)
            }
        }
        //更新slot
        val newSlots = arrayListOf<NLETrackSlot>().apply {
            new.sortedSlots.forEach {
                this.add(it)
            }
        }
        val slotChangeInfos = diffNodes(newSlots, oriSlots)
        if (slotChangeInfos.isEmpty()) {
            NLELogger.log("NLE2VEEditor", "no slot change ")
        }
        if (new.mainTrack) {
            // Clip order is only rearranged on the main track, and before the deletes, adds and
            // updates below.
            if (hasSlotOrderChanged(ori, new, slotChangeInfos)) {
                moveVideoClip(ori, new)
            }
        }
        var res = 0
        //处理删除
        slotChangeInfos.filter { it.changeType == NodeChangeType.CHANGE_TYPE_DELETE }.forEach {
            NLELogger.log("NLE2VEEditor", "NLETrackSlot变更类型: ${it.changeType}")
            val oriSlot = NLETrackSlot.dynamicCast(it.oriNode)
            if (oriSlot != null) {
                NLELogger.log("NLE2VEEditor", "NLETrackSlot删除, oriSlot: ${oriSlot}")
                res = deleteSlotIncrement(oriSlot, ori)
                if (res < 0) return res
            }
        }
        //处理增加
        slotChangeInfos.filter { it.changeType == NodeChangeType.CHANGE_TYPE_ADD }.forEach {
            NLELogger.log("NLE2VEEditor", "NLETrackSlot变更类型: ${it.changeType}")
            val newSlot = NLETrackSlot.dynamicCast(it.newNode)
            if (newSlot != null) {
                // The result of addOrUpdateSlot is checked only after the video pass and video
                // change have also run for this slot.
                res = addOrUpdateSlot(new, newSlot)
                // The return of addOrUpdateVideoSlot is ignored here, unlike in addOrUpdateTrack.
                addOrUpdateVideoSlot(new, newSlot)
                val newVideo = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
                if (newVideo != null) {
                    applyVideoSlotChange(new, newSlot, newSlot, newVideo)
                }
                if (res < 0) {
                    return res
                }
            }
        }
        //处理更新
        slotChangeInfos.filter { it.changeType == NodeChangeType.CHANGE_TYPE_UPDATE }.forEach {
            NLELogger.log("NLE2VEEditor", "NLETrackSlot变更类型: ${it.changeType}")
            val oriSlot = NLETrackSlot.dynamicCast(it.oriNode)
            if (oriSlot != null) {
                val newSlot = NLETrackSlot.dynamicCast(it.newNode)
                if (newSlot != null) {
                    res = updateSlotIncremental(oriSlot, newSlot, ori, new)
                    // Video-specific changes are applied only when isVideoSlotChanged reports a
                    // difference, which avoids re-sending unchanged clips.
                    if (isVideoSlotChanged(oriSlot, newSlot)) {
                        val newVideo = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
                        if (newVideo != null) {
                            applyVideoSlotChange(new, oriSlot, newSlot, newVideo)
                        }
                    }
                    if (res < 0) {
                        return res
                    }
                }
            }
        }
        // Effects are diffed after all slot changes, so they target the final clip layout.
        incrementUpdateSlotEffects(ori, new)
        return 200
    }

    /**
     * 文字贴纸
     */
    private fun addOrUpdateSlotTextSticker(
        slot: NLETrackSlot,
        newSlot: NLETrackSlot?,
        sticker: NLESegmentTextSticker
    ) {
        // A sticker with no effect JSON is skipped entirely.
        sticker.toEffectJson()?.apply {
            var index = (clipIndexMap.getStickerIndex(slotId(slot)) ?: -1)
            // A stored index means VE already holds this text sticker, so it is updated in place
            // instead of added again.
            if (index >= 0) {
                NLELogger.log("NLE2VEEditor", "addOrUpdateSlotTextSticker update StickerIndex: $index")
                veEditor.updateTextSticker(index, this)
            } else {
                NLELogger.log(
                    "NLE2VEEditor", "addOrUpdateSlotTextSticker add StickerIndex: ${clipIndexMap.getStickerIndex(slotId(slot))}"
                )
                index = veEditor.addTextSticker(this)
            }
            val newInfoSticker = NLESegmentSticker.dynamicCast(newSlot?.mainSegment)
            if (sticker.animation != null) {
                // Unlike info stickers, any animation on the slot itself is used, even one with no
                // in or out animation.
                updateStickerAnimation2(sticker, index)
            } else if (sticker.animation == null && newInfoSticker?.animation != null) {
                updateStickerAnimation(newInfoSticker, newSlot?.let { clipIndexMap.getStickerIndex(slotId(it)) } ?: -1)
            }
            applyInfoSticker(index, slot, newSlot, sticker)
        }
    }

    private fun updateSlotFilters(oriSlot: NLETrackSlot, newSlot: NLETrackSlot) {
        //1.清除已经导入的
        if (oriSlot.filters != null && oriSlot.filters.isNotEmpty()) {
            removeSlotFilters(oriSlot)
        }
        //2.将新增的导入
        if (newSlot.filters != null && newSlot.filters.isNotEmpty()) {
            newSlot.filters.forEach { filter ->
                addOrUpdateSlotFilter(newSlot, newSlot, filter.segment)
            }
        }
    }
}
