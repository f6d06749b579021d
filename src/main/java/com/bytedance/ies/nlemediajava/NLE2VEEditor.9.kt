package com.bytedance.ies.nlemediajava

import android.text.TextUtils
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentMask
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.utils.TimeUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam
import com.ss.android.vesdk.filterparam.VETransitionFilterParam
import com.ss.android.vesdk.filterparam.VEVideoTransformFilterParam

class NLE2VEEditor {
    lateinit var veEditor: VEEditor
    private val clipIndexMap = ClipIndexMap()
    private var initialized = false
    private var currentModel: NLEModel? = null
    private var exportModel: NLEModel? = null

    /**
     * Returns 0 on success or when the model id is unchanged; otherwise it returns the first
     * negative code and stops there. Deletions run first, then updates, then additions, so removed
     * slots give up their clip indices before others are placed.
     */
    private fun applyModelChanges(model: NLEModel, lastModel: NLEModel): Int {
        if (model.id == lastModel.id) {
            NLELogger.log(TAG, "model未变更")
            return 0
        }
        val diffResult = diffNodes(model.tracks, lastModel.tracks)
        diffResult.filter { node ->
            node.changeType == NodeChangeType.CHANGE_TYPE_DELETE
        }.forEach { node ->
            val oriTrack = NLETrack.dynamicCast(node.oriNode)
            if (oriTrack != null) {
                NLELogger.log(TAG, "NLETrack删除, oriTrack: $oriTrack")
                val ret = removeTrackSlots(oriTrack)
                if (ret < 0) {
                    return ret
                }
            }
        }

        // Priority nodes go first, then secondary nodes, then the rest.
        val updateTracks = diffResult.filter { node ->
            node.changeType == NodeChangeType.CHANGE_TYPE_UPDATE
        }.sortedWith(object : Comparator<NodeChangeInfo> {
            // This comparator is not a consistent total order: two priority nodes each report -1
            // against the other. Only the grouping into priority, then secondary, then the rest is
            // relied upon.
            override fun compare(lhs: NodeChangeInfo, rhs: NodeChangeInfo): Int {
                // The lhs check is done first, so a priority lhs wins even when rhs is also a
                // priority node.
                return if (isPriorityNode(this@NLE2VEEditor, lhs)) {
                    -1
                }
                else {
                    if (isPriorityNode(this@NLE2VEEditor, rhs)) {
                        1
                    } else {
                        if (isSecondaryNode(this@NLE2VEEditor, lhs)) {
                            -1
                        } else if (isSecondaryNode(this@NLE2VEEditor, rhs)) {
                            1
                        } else {
                            0
                        }
                    }
                }
            }
        })
        // An update whose old or new node is not a track is skipped silently.
        updateTracks.forEach { node ->
            val oriTrack = NLETrack.dynamicCast(node.oriNode)
            if (oriTrack != null) {
                val newTrack = NLETrack.dynamicCast(node.newNode)
                if (newTrack != null) {
                    NLELogger.log(TAG, "NLETrack更新, oriTrack: $oriTrack")
                    NLELogger.log(TAG, "NLETrack更新, newTrack: $newTrack")
                    val updateRet = compareAndUpdateTrack(oriTrack, newTrack)
                    if (updateRet < 0) {
                        return updateRet
                    }
                }
            }
        }
        diffResult.filter { node ->
            node.changeType == NodeChangeType.CHANGE_TYPE_ADD
        }.forEach { node ->
            val newTrack = NLETrack.dynamicCast(node.newNode)
            if (newTrack != null) {
                NLELogger.log(TAG, "NLETrack增加, newTrack: $newTrack")
                val ret = addOrUpdateTrack(newTrack)
                if (ret < 0) {
                    return ret
                }
            }
        }

        // Canvas resolution is refreshed only after every track delete, update and add has
        // succeeded; an early negative return skips it.
        if (model.canvasRatio != lastModel.canvasRatio) {
            updateCanvasResolution(model)
        }
        return 0
    }

    private fun rebuildSlotVideoMasks(lastSlot: NLETrackSlot, curSlot: NLETrackSlot, lastVideoSeg: NLESegmentVideo) {
        // The slot no longer has masks: reset the mask filter with an empty effect.
        if (lastSlot.masks.size > 0 && (curSlot.masks == null || curSlot.masks.size == 0)) {
            val param = VEAmazingFilterParam()
            param.path = ""
            param.param = ""
            param.filterDurationType = 1
            val filterIndex = clipIndexMap.getFilterClipIndex(slotId(curSlot))
            val name = clipIndexMap.addOrUpdateFilter(
                0, "mask_filter", filterIndex!!, param)
            veEditor.updateTrackClipFilter(clipIndexMap.getClipIndex(slotId(curSlot)) ?: 0, name, param)
        } else {
            // Each mask reuses the same "mask_filter" name on the same clip, so with several masks
            // only the last one applied stays on that clip.
            curSlot.masks?.forEach { mask ->
                val filterSege = NLESegmentMask.dynamicCast(mask.segment)
                if (filterSege != null) {
                    val effect = filterSege.getEffectSDKMask()
                    val resourcePath = effect.getResourceFile()
                    if (resourcePath != null) {
                        val param = filterSege.toEffectJson()
                        NLELogger.log(TAG, "addOrUpdateSlotVideoMask resourceFile: $resourcePath param: $param")
                        val amazingParam = buildMaskParam(mask, resourcePath, param)
                        val clipIndex = clipIndexMap.getFilterClipIndex(slotId(curSlot))
                        val filterIndex = clipIndexMap.addOrUpdateFilter(
                            0, "mask_filter", clipIndex!!, amazingParam)
                        val trackClipFilterIndex = veEditor.updateTrackClipFilter(clipIndexMap.getClipIndex(slotId(curSlot)) ?: 0, filterIndex, amazingParam)
                        NLELogger.log(TAG, "rebuildSlotMask filterIndex: $filterIndex")
                        NLELogger.log(TAG, "rebuildSlotMask VEResult: $trackClipFilterIndex")
                        if (trackClipFilterIndex != 0) {
                            NLELogger.logError(NLEPlaybackException("rebuildSlotMask VEAmazingFilterParam error from ve : $trackClipFilterIndex"))
                        }
                    }
                }
            }
        }
    }

    private fun addOrUpdateSlotFilter2(filter: NLESegmentFilter, curSlot: NLETrackSlot) {
        val filterPath = filter.effectSDKFilter?.resourceFile ?: ""
        // When the filter segment has no SDK filter but the slot carries filters, the slot's own
        // filters are re-applied over the slot's time span. Otherwise the single filter spans from
        // 0 to the model end.
        if (filter.effectSDKFilter == null && (curSlot.filters?.size ?: 0) > 0) {
            curSlot.filters?.forEach { it ->
                val filterSegeNew = it.segment
                val filterPathNew = filterSegeNew.effectSDKFilter.resourceFile
                val amazingParam = createAmazingFilterParam(filterPathNew, filterSegeNew)
                val filterIndex = clipIndexMap.addOrUpdateFilter(
                    0, "_" + curSlot.uuid + "_filter_" + it.segment.filterName, -1, amazingParam)
                val outRet = veEditor.updateTrackFilterParam(filterIndex, amazingParam)
                val startTime = TimeUtils.toMillis(curSlot.startTime)
                val endTime = TimeUtils.toMillis(curSlot.endTime)
                veEditor.updateTrackFilterTime(filterIndex, startTime, endTime)
                NLELogger.log(TAG, "addOrUpdateSlotFilter, filterIndex =$filterIndex Path: $filterPathNew")
                NLELogger.log(TAG, "addOrUpdateSlotFilter Ret: $outRet")
                if (outRet != 0) {
                    NLELogger.logError(NLEPlaybackException("addOrUpdateSlotFilter VEAmazingFilterParam error from ve : $outRet"))
                }
            }
        } else {
            if (!TextUtils.isEmpty(filterPath)) {
                val amazingParam = createAmazingFilterParam(filterPath, filter)
                val filterIndex = clipIndexMap.addOrUpdateFilter(
                    0, "_" + filter.uuid + "_filter_" + filter.filterName, -1, amazingParam)
                val outRet = veEditor.updateTrackFilterParam(filterIndex, amazingParam)
                // With no export model the end falls back to Long.MAX_VALUE, and toInt() truncates
                // that to -1. Only in-range maxTargetEnd values reach VE unchanged.
                val endTime = exportModel?.maxTargetEnd ?: Long.MAX_VALUE
                veEditor.updateTrackFilterTime(filterIndex, 0, endTime.toInt())
                NLELogger.log(TAG, "addOrUpdateSlotFilter, filterIndex =$filterIndex Path: $filterPath")
                NLELogger.log(TAG,"addOrUpdateSlotFilter Ret: $outRet")
                if (outRet != 0) {
                    NLELogger.logError(NLEPlaybackException("addOrUpdateSlotFilter VEAmazingFilterParam error from ve : $outRet"))
                }
            }
        }
    }

    private fun addOrUpdateSlotVideoTransform(track: NLETrack, slot: NLETrackSlot, slotSeg: NLESegmentVideo) {
        // Mirror code 1 is X-only and 2 is Y-only. Mirroring both axes is sent as no mirror plus
        // an extra 180 degrees, e.g. rotation 270 with both flags gives degree (270 + 180) % 360 =
        // 90.
        val (mirror, degree) = if (slot.mirror_X && !slot.mirror_Y) {
            Pair(1, slot.rotation.toInt() % 360)
        } else if (slot.mirror_Y && !slot.mirror_X) {
            Pair(2, slot.rotation.toInt() % 360)
        } else if (slot.mirror_X && slot.mirror_Y) {
            Pair(0, (slot.rotation.toInt() + 180) % 360)
        } else {
            Pair(0, slot.rotation.toInt() % 360)
        }
        val transformParam = VEVideoTransformFilterParam()
        val matrix = getRawMatrix(slot)
        matrix?.let {
            transformParam.transX = it.transformX
            transformParam.transY = it.transformY
            var videoAspectRatio = slotSeg.resource.width.toFloat() / slotSeg.resource.height.toFloat()
            val crop = slotSeg.crop
            if (crop != null) {
                // Crop fractions rescale the source aspect, e.g. a 1920x1080 video cropped to x
                // 0..0.5 and y 0..1 gives 1.777 * 0.5 / 1 = 0.888.
                videoAspectRatio = videoAspectRatio * Math.abs(crop.xRight - crop.xLeft) / Math.abs(crop.yUpper - crop.yLower)
            }
            // Without an export model only the translation is filled in; scale, degree, mirror,
            // blend mode and alpha keep the param defaults.
            exportModel?.let { canvasModel ->
                transformParam.scaleFactor = Math.max(it.relativeWidth, it.relativeHeight) * track.getVideoScaleAfterFixCenter(canvasModel.canvasRatio, videoAspectRatio)
                transformParam.degree = degree
                transformParam.mirror = mirror
                transformParam.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_TRANSFORM.ordinal
                val blendFile = slotSeg.blendFile?.resourceFile
                if (!TextUtils.isEmpty(blendFile)) {
                    transformParam.blendModePath = blendFile
                }
                transformParam.alpha = slotSeg.alpha
            }
        }
        NLELogger.log(TAG, "addOrUpdateSlotVideoTransform, transX: ${slot.transformX}, transY: ${slot.transformY}, degree: $degree, mirror: $mirror, scaleFactor: ${slot.scale}, alpha: ${slotSeg.alpha}")
        val filterIndex = clipIndexMap.addOrUpdateFilter(
            0, "canvas blend", clipIndexMap.getFilterClipIndex(slotId(slot))!!, transformParam)
        val outRet = veEditor.updateTrackClipFilter(clipIndexMap.getClipIndex(slotId(slot)) ?: 0, filterIndex, transformParam)
        NLELogger.log(TAG, "addOrUpdateSlotVideoTransform, Ret: $outRet")
        if (outRet != 0) {
            NLELogger.logError(NLEPlaybackException("addOrUpdateSlotVideoTransform error from ve : $outRet"))
        }

    }

    private fun hasBlendFileChanged(oldSlot: NLETrackSlot?, newSlot: NLETrackSlot): Boolean {
        if (oldSlot == null) {
            return false
        }
        // The names are crossed: oldSlotSeg is read from newSlot and newSlotSeg from oldSlot. The
        // result is still correct because only inequality of the two paths is returned.
        val oldSlotSeg = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
        val oldBlendFile = oldSlotSeg?.blendFile?.resourceFile
        val newSlotSeg = NLESegmentVideo.dynamicCast(oldSlot.mainSegment)
        val newBlendFile = newSlotSeg?.blendFile?.resourceFile
        // A null old path (no video segment or no blend file) compared with a non-null new path
        // counts as changed; both null counts as unchanged.
        return !oldBlendFile.equals(newBlendFile)
    }

    private fun rebuildSlotTransition(track: NLETrack, slot: NLETrackSlot, newSlotSeg: NLESegmentVideo) {
        val seg = slot.endTransition
        val transition = VETransitionFilterParam()
        val srcPath = seg?.effectSDKTransition?.resourceFile ?: ""
        transition.transName = srcPath
        // TimeUtils.toMillis converts the transition duration before it is handed to VE.
        transition.tranDuration = seg?.let { TimeUtils.toMillis(seg.transitionDuration) } ?: 0
        val type = if (seg?.overlap == true) {
            VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME
        } else {
            VETransitionFilterParam.TransitionType.TransitionType_SINGLE
        }
        transition.tranType = type.ordinal
        // The transition is addressed by the slot's clip index, falling back to 0. A missing
        // endTransition sends an empty name with 0 duration, which clears the transition at that
        // index.
        val transIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: 0
        val transitionRet = veEditor.changeTransitionAt(transIndex, transition)
        NLELogger.log(TAG, "rebuildSlotTransition transIndex: $transIndex  VEResult: $transitionRet")
        if (transitionRet != 0) {
            NLELogger.logError(NLEPlaybackException("rebuildSlotTransition VETransitionFilterParam error from ve : $transitionRet"))
        }
    }

    /**
     * Returns false as soon as any change pairs two slots with type ADD or DELETE. Otherwise it
     * returns true if at least one updated slot's index differs between the two tracks.
     */
    private fun hasSlotOrderChanged(oriTrack: NLETrack, newTrack: NLETrack, slotChanges: List<NodeChangeInfo>): Boolean {
        var orderChangeCount = 0
        slotChanges.forEach { slotNode ->
            val oriSlot = NLETrackSlot.dynamicCast(slotNode.oriNode)
            if (oriSlot != null) {
                val newSlot = NLETrackSlot.dynamicCast(slotNode.newNode)
                if (newSlot != null) {
                    when (slotNode.changeType) {
                        NodeChangeType.CHANGE_TYPE_DELETE,
                        NodeChangeType.CHANGE_TYPE_ADD,
                          -> {
                            return false
                        }
                        NodeChangeType.CHANGE_TYPE_UPDATE,
                          -> {
                            val newOrderIndex = newTrack.getSlotIndex(newSlot)
                            val oriIndex = oriTrack.getSlotIndex(oriSlot)
                            if (newOrderIndex != oriIndex) {
                                orderChangeCount++
                            }
                        }
                    }
                }
            }
        }
        return orderChangeCount > 0
    }

    companion object {
        private const val TAG = "NLE2VEEditor"
    }

}
