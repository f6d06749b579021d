package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLECanvasType
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.bytedance.ies.nlemediajava.utils.TimeUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.filterparam.VECanvasFilterParam
import com.ss.android.vesdk.filterparam.VEVideoCropFilterParam
import com.ss.android.vesdk.filterparam.VEVideoTransformFilterParam

class NLE2VEEditor {
    companion object {
        const val TAG = "NLE2VEEditor"
    }

    private val clipIndexMap = ClipIndexMap()

    private fun updateSlotTextTemplate(newSlot: NLETrackSlot, newSt: NLESegmentTextTemplate) {
        val newSETF = newSt.effectSDKFile;
        (newSETF.resourceFile)?.let { resourceFile ->
            val editMap = buildTextTemplateEditParams(newSlot, newSt);

            // Reuse the sticker already bound to this slot, otherwise add a new one
            var stickerIndex = clipIndexMap.getStickerIndex(newSlot.slotId) ?: -1;

            if (stickerIndex >= 0) {
                veEditor.setInfoStickerTemplateParams(stickerIndex, editMap);
                NLELogger.d(TAG, "addOrUpdateSlotTextTemplate update StickerIndex: $stickerIndex")
            } else {
                val templateParam = buildTextTemplateParam(newSt);
                stickerIndex = veEditor.addInfoStickerTemplate(resourceFile, templateParam);
                veEditor.setInfoStickerTemplateParams(stickerIndex, editMap);
                // This logs the map value before putStickerIndex runs, so a newly added sticker
                // shows the previous mapping (usually null), not the index just returned.
                NLELogger.d(TAG, "addOrUpdateSlotTextTemplate add StickerIndex: ${clipIndexMap.getStickerIndex(newSlot.slotId)}")
            }

            // addInfoStickerTemplate can return a negative index on failure; in that case no
            // mapping is stored, so the next call for this slot adds a new sticker again instead
            // of updating a broken one.
            if (stickerIndex < 0) {
                return;
            }
            clipIndexMap.putStickerIndex(newSlot.slotId, stickerIndex);
        }
    }


    lateinit var veEditor: VEEditor
    private var initialized = false
    private var renderMode: RenderMode? = null

    private var coverEnabled = false

    private var currentModel: NLEModel? = null //core模型引用
    private var exportModel: NLEModel? = null //core模型引用


    private fun incrementUpdateSlotEffects(
        oriTrack: NLETrack,
        newTrack: NLETrack
    ) {
        NLELogger.d(TAG, "incrementUpdateSlotSlotEffect >>>");
        val oldList: MutableList<NLETrackSlot> = ArrayList()
        oriTrack.videoEffects.forEach { slot ->
            oldList.add(slot)
        }
        val newList: MutableList<NLETrackSlot> = ArrayList()
        newTrack.videoEffects.forEach { slot ->
            newList.add(slot)
        }
        val list = diffNodes(newList, oldList)
        // An empty diff is only logged; the delete, add and update passes below then do nothing.
        if (list.isEmpty() || list.size < 1) {
            NLELogger.d(TAG, "no effect slot change ");
        }
        // Deletes are applied before adds and updates, so an effect that was removed is cleared
        // before its replacement is placed.
        val deleteList = list.filter { it.changeType == NodeChangeType.CHANGE_TYPE_DELETE }
        deleteList.forEach {
            val oriNode = NLETrackSlot.dynamicCast(it.oriNode)
            NLELogger.d(TAG, "incrementUpdataSlotSlotEffect CHANGE_TYPE_DELETE");
            deleteSlotEffect(oriTrack, oriNode)
        }

        val addList = list.filter { it.changeType == NodeChangeType.CHANGE_TYPE_ADD }
        addList.forEach {
            val newNode = NLETrackSlot.dynamicCast(it.newNode);
            val oriNode = NLETrackSlot.dynamicCast(it.oriNode)
            val effectSt = NLESegmentEffect.dynamicCast(newNode.mainSegment);

            // Passing null as the old slot makes updateSlotEffect treat this as a new effect.
            updateSlotEffect(newTrack, null, newNode, effectSt)
            NLELogger.d(TAG, "incrementUpdataSlotSlotEffect CHANGE_TYPE_ADD");
        }

        val updateList = list.filter { it.changeType == NodeChangeType.CHANGE_TYPE_UPDATE }
        updateList.forEach {
            val oriNode = NLETrackSlot.dynamicCast(it.oriNode)
            val newNode = NLETrackSlot.dynamicCast(it.newNode);
            val newSt = NLESegmentEffect.dynamicCast(newNode.mainSegment)
            NLELogger.d(TAG, "incrementUpdataSlotSlotEffect CHANGE_TYPE_UPDATE");
            updateEffect(newTrack, oriNode, newNode, newSt)
        }
    }

    /**
     * 视频动画更新
     */
    private fun updateSlotVideoAnimation(
        newVA: NLEVideoAnimation?,
        oriSlot: NLETrackSlot
    ) {

        // A null animation (the delete case) sends an empty path with times 0 through the same
        // update call, which clears the animation on the clip.
        val path = newVA?.segment?.effectSDKVideoAnimation?.resourceFile ?: ""
        val videoAnim = VEVideoTransformFilterParam()
        videoAnim.animPath = path
        videoAnim.animStartTime = newVA?.startTime?.let { TimeUtils.toVETime(it) } ?: 0
        videoAnim.animEndTime = newVA?.endTime?.let { TimeUtils.toVETime(it) } ?: 0
        videoAnim.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal;

        // Nothing is sent unless both clip and track indices are known; a slot that was never
        // added to the editor is silently ignored.
        val clipIndex = clipIndexMap.getClipIndex(oriSlot.slotId)
        if (clipIndex != null) {
            val trackIndex = clipIndexMap.getTrackIndex(oriSlot.slotId)
            if (trackIndex != null) {
                val videoAnimKey =
                    clipIndexMap.getFilterIndex(0, "canvas blend", trackIndex, videoAnim);

                NLELogger.d(
                    TAG,
                    "addOrUpdateSlotVideoAnimation  clipIndex = $clipIndex  trackIndex = $trackIndex filterIndex=$videoAnimKey"
                )
                val ret = veEditor.updateTrackClipFilter(clipIndex, videoAnimKey, videoAnim)
                NLELogger.d(TAG, " addOrUpdateSlotVideoAnimation ret = $ret")

            }
        }
    }

    private fun updateSlotVideoAnimations(
        oriSlot: NLETrackSlot,
        newSlot: NLETrackSlot,
        segment: NLESegmentVideo
    ) {
        val changeVideoAnims = diffNodes(newSlot.videoAnims, oriSlot.videoAnims)
        if (changeVideoAnims.isEmpty()) {
            NLELogger.d(TAG, "no changeVideoAnims change ");
        }
        changeVideoAnims.forEach {
            val newVA = NLEVideoAnimation.dynamicCast(it.newNode)
            // The new node is checked even for deletes, so a delete whose newNode is null makes no
            // editor call.
            if (newVA != null) {
                if (it.changeType == NodeChangeType.CHANGE_TYPE_DELETE) {
                    updateSlotVideoAnimation(null, oriSlot)
                } else {
                    updateSlotVideoAnimation(NLEVideoAnimation.dynamicCast(it.newNode), oriSlot)
                }
            }
        }
    }

    private fun updateSlotVideoCanvas(
        newTrack: NLETrack,
        newSlot: NLETrackSlot,
        segment: NLESegmentVideo
    ) {
        val canvas = segment.canvasStyle
        if (canvas != null) {
            val filterParam = VECanvasFilterParam()
            // When the canvas type is not supported, only an error is logged; the filter is still
            // sent with just this duration type set.
            filterParam.filterDurationType = 1
            when (canvas.type) {
                NLECanvasType.COLOR -> {
                    filterParam.sourceType = VECanvasFilterParam.SourceType.COLOR.ordinal
                    // The color is narrowed to Int for the editor, keeping the low 32 bits of the
                    // model's value.
                    filterParam.color = canvas.color.toInt()
                    NLELogger.d(TAG, "addOrUpdateSlotVideoCanvas, CanvasColor: ${canvas.color}");
                }
                NLECanvasType.VIDEOFRAME -> {
                    filterParam.sourceType = VECanvasFilterParam.SourceType.VIDEOFRAME.ordinal
                    filterParam.radius = canvas.blurRadius.toInt()
                    NLELogger.d(TAG, "addOrUpdateSlotVideoCanvas, CanvasBlur ${canvas.blurRadius}");

                }
                NLECanvasType.IMAGE -> {
                    filterParam.sourceType = VECanvasFilterParam.SourceType.IMAGE.ordinal
                    filterParam.imagePath = canvas.image.resourceFile
                    NLELogger.d(TAG, "addOrUpdateSlotVideoCanvas, CanvasImage ${canvas.image.resourceFile}");
                }
                else -> NLELogger.e(
                    Exception("not support this canvas type")
                )
            }

            val clipIndex = clipIndexMap.getClipIndex(newSlot.slotId)

            if (clipIndex != null) {
                val trackIndex = clipIndexMap.getTrackIndex(newSlot.slotId)
                if (trackIndex != null) {
                    // " video_crop" below begins with a space, unlike "video_canvas"; keys are
                    // looked up by the exact string, so they must match wherever the same filter
                    // is fetched.
                    val canVasKey =
                        clipIndexMap.getFilterIndex(0, "video_canvas", trackIndex, filterParam);
                    val ret = veEditor.updateTrackClipFilter(clipIndex, canVasKey, filterParam)
                    NLELogger.d(TAG, "addOrUpdateSlotVideoCanvas, Ret: $ret");
                    if (ret != 0) {
                        NLELogger.e(NLEPlaybackException("addOrUpdateSlotVideoCanvas error from ve : $ret"))
                    }
                }
            }
        }
    }

    private fun updateSlotKeyframes(oriTrack: NLETrack, newTrack: NLETrack,
                                    oriSlot: NLETrackSlot, newSlot: NLETrackSlot
    ) : Boolean {
        val oldList : MutableList<NLETrackSlot> = mutableListOf();
        val newList : MutableList<NLETrackSlot> = mutableListOf();

        oriSlot.keyframes.forEach { slot -> oldList.add(slot) };
        newSlot.keyframes.forEach { slot -> newList.add(slot) };

        // Changes are sorted with KeyframeComparator before they are applied, because removing and
        // adding keyframes on the editor depends on the order they are replayed in.
        val keyframeChangeList = diffNodes(newList, oldList).sortedWith(KeyframeComparator());
        if (keyframeChangeList.isEmpty()) {
            NLELogger.d(TAG, "No keyframe change");
            return false;
        }

        keyframeChangeList.forEach {
            when (it.changeType) {
                NodeChangeType.CHANGE_TYPE_ADD -> {
                    val newKeyframe = NLETrackSlot.dynamicCast(it.newNode)
                    addOrUpdateKeyframeSlot(newTrack, newKeyframe, newSlot)
                }
                NodeChangeType.CHANGE_TYPE_UPDATE -> {
                    val oldKeyframe = NLETrackSlot.dynamicCast(it.oriNode)
                    val newKeyframe = NLETrackSlot.dynamicCast(it.newNode)

                    // A keyframe whose start time moved is removed at its old time first;
                    // otherwise the editor would keep both the old and the new time point.
                    if (oldKeyframe.startTime != newKeyframe.startTime) {
                        removeKeyFrames(oriSlot, oldKeyframe)
                    }

                    addOrUpdateKeyframeSlot(newTrack, newKeyframe, newSlot)
                }
                NodeChangeType.CHANGE_TYPE_DELETE -> {
                    val oldKeyframe = NLETrackSlot.dynamicCast(it.oriNode)
                    removeKeyFrames(oriSlot, oldKeyframe)
                    // With no keyframes left, restore the slot's own state
                    if (newList.isEmpty()) {
                        val segment = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
                        segment?.let { segmentVideo ->
                            addOrUpdateSlotVideoTransform(newTrack, newSlot, segmentVideo)
                            addOrUpdateSlotAudioVolume(newTrack, newSlot, segmentVideo)
                        }

                        // 对于贴纸的处理
                        val st = NLESegmentSticker.dynamicCast(newSlot.mainSegment);
                        st?.let {
                            updateSticker(newSlot, oriSlot);
                        }

                        // 对于模板贴纸的处理
                        val templateSt = NLESegmentTextTemplate.dynamicCast(newSlot.mainSegment);
                        templateSt?.let {
                            updateSlotTextTemplate(newSlot, it);
                        }

                        // 恢复滤镜
                        val changeFilter = oldKeyframe.filters
                        // Filters and masks are rebuilt only if the removed keyframe carried them,
                        // which avoids touching filters on slots whose keyframes only animated
                        // other properties.
                        if (changeFilter.isNotEmpty()) {
                            updateSlotFilters(oriSlot, newSlot)
                        }

                        //恢复蒙板
                        val changeMasks = oldKeyframe.masks
                        if (changeMasks.isNotEmpty()) {
                            val oldSegmentVideo = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
                            rebuildSlotVideoMasks(oriSlot, newSlot, oldSegmentVideo)
                        }
                        val filterSegment = NLESegmentFilter.dynamicCast(newSlot.mainSegment);
                        filterSegment?.let {
                            addOrUpdateSlotFilter2(it, newSlot);
                            // This skips only the rest of this change entry; the remaining
                            // keyframe changes are still processed.
                            return@forEach;
                        }
                    }
                }
            }
        }

        // Returns true whenever any keyframe change was seen, even if a cast or lookup along the
        // way did nothing.
        return true;
    }

    private fun updateSlotVideoCrop(
        newTrack: NLETrack,
        newSlot: NLETrackSlot,
        segment: NLESegmentVideo
    ) {
        val cropFilterParam = VEVideoCropFilterParam()
        val crop = segment.crop
        // Without a crop, the parameter goes out with its default coordinates, which resets any
        // earlier crop on the clip.
        if (crop != null) {
            // The corners are given in the order left-upper, right-upper, left-lower, right-lower,
            // with x before y in each pair.
            cropFilterParam.cropNodesCoord = floatArrayOf(
                crop.xLeft,
                crop.yUpper,
                crop.xRightUpper,
                crop.yRightUpper,
                crop.xLeftLower,
                crop.yLeftLower,
                crop.xRight,
                crop.yLower,
            )
        }

        NLELogger.d(TAG, "addOrUpdateSlotVideoCrop: ${cropFilterParam.cropNodesCoord.joinToString()}");
        val clipIndex = clipIndexMap.getClipIndex(newSlot.slotId)
        if (clipIndex != null) {
            val trackIndex = clipIndexMap.getTrackIndex(newSlot.slotId)
            if (trackIndex != null) {
                val cropKey = clipIndexMap.getFilterIndex(0, " video_crop", trackIndex, cropFilterParam);

                val ret = veEditor.updateTrackClipFilter(clipIndex, cropKey, cropFilterParam)
                NLELogger.d(TAG, "addOrUpdateSlotVideoCrop: clipIndex:$clipIndex, filterIndex:$cropKey");
                NLELogger.d(TAG, "addOrUpdateSlotVideoCrop Ret: $ret, trackIndex: ${clipIndexMap.getTrackIndex(newSlot.slotId)}");
                if (ret != 0) {
                    NLELogger.e(NLEPlaybackException("addOrUpdateSlotVideoCrop error from ve : $ret"));
                }

            }
        }
    }
}
