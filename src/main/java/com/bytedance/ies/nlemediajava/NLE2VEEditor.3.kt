package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLECanvasType
import com.bytedance.ies.nle.editor_jni.NLEMask
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.VecNLEMaskSPtr
import com.bytedance.ies.nlemediajava.utils.TimeUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.clipparam.VEClipSourceParam
import com.ss.android.vesdk.clipparam.VEClipTimelineParam
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam
import com.ss.android.vesdk.filterparam.VEAudioVolumeFilterParam
import com.ss.android.vesdk.filterparam.VECanvasFilterParam
import com.ss.android.vesdk.filterparam.VEEffectFilterParam

class NLE2VEEditor {

  lateinit var veEditor: VEEditor
  private var initialized: Boolean = false

  private var currentModel: NLEModel? = null
  private val clipIndexMap: ClipIndexMap = ClipIndexMap()

  /**
   *  移除 newSlot 所在时间点上各类滤镜的关键帧。
   */
  private fun removeKeyFrames(
    oriSlot: NLETrackSlot,
    newSlot: NLETrackSlot
  ) {
    // Falls back to -1 when the slot has no recorded index, and the removal calls below still run
    // with that value.
    val slotIndex = clipIndexMap.getSlotIndex(oriSlot.slotId) ?: -1
    // 1. 轨道关键帧
    val keyFrameTime = TimeUtils.toEditorTime(oriSlot.startTime + newSlot.startTime)
    val trackIndex = clipIndexMap.getTrackIndex(oriSlot.slotId) ?: -1
    // 1.1 轨道画布
    if (NLESegmentVideo.dynamicCast(newSlot.mainSegment) != null) {
      val canvasParam = VECanvasFilterParam()
      val canvasFilterIndex =
          clipIndexMap.obtainFilterIndex(0, "canvas blend", trackIndex, canvasParam)
      veEditor.removeKeyFrameParam(canvasFilterIndex, slotIndex, keyFrameTime)
      val videoVolFilterIndex =
          clipIndexMap.obtainFilterIndex(0, "video_volume", trackIndex, VEAudioVolumeFilterParam())
      veEditor.removeKeyFrameParam(videoVolFilterIndex, slotIndex, keyFrameTime)
    } else if (NLESegmentAudio.dynamicCast(newSlot.mainSegment) != null) {
      // 1.2 轨道滤镜
      val trackIndex = clipIndexMap.getAudioSlotIndex(oriSlot.slotId) ?: return
      val trackIndex4TrackVol: Int = clipIndexMap.getAudioTrackIndex(oriSlot.slotId) ?: return
      val audioVolRawParam = VEAudioVolumeFilterParam()
      val audioVolFilterIndex =
          clipIndexMap.obtainFilterIndex(1, "audio volume filter", trackIndex4TrackVol, audioVolRawParam)
      veEditor.removeKeyFrameParam(audioVolFilterIndex, trackIndex, keyFrameTime)
    }
    // 3. 片段滤镜关键帧
    for (newRawSlotFilter in newSlot.filters) {
      // Clip filters are keyed as "_<uuid>_clip_<filterName>" on the slot's track. Filters never
      // registered are skipped rather than created.
      val oriRawSlotFilter =
          clipIndexMap.findFilterIndex(
              0,
              "_${oriSlot.uuid}_clip_${newRawSlotFilter.segment.filterName}",
              trackIndex,
              VEAmazingFilterParam()
          ) ?: continue
      veEditor.removeKeyFrameParam(oriRawSlotFilter.toInt(), slotIndex, keyFrameTime)
    }
    // 4. 蒙板关键帧
    val newMaskList: VecNLEMaskSPtr = newSlot.masks
    // Only whether any mask exists matters. A single "mask_filter" per track holds the keyframes
    // for all of them.
    if (newMaskList.firstOrNull() != null) {
      val maskTrackIndex = clipIndexMap.getTrackIndex(oriSlot.slotId)
      val oriMaskFilterIndex =
          clipIndexMap.findFilterIndex(0, "mask_filter", maskTrackIndex ?: -1, VEAmazingFilterParam())
      if (oriMaskFilterIndex != null) {
        veEditor.removeKeyFrameParam(oriMaskFilterIndex.toInt(), slotIndex, keyFrameTime)
      }
    }
    // 5. 贴纸关键帧
    (NLESegmentSticker.dynamicCast(newSlot.mainSegment)
        ?: NLESegmentTextTemplate.dynamicCast(newSlot.mainSegment))?.let {
      // For stickers and text templates the sticker index is passed where filter indices go
      // elsewhere, with -1 as the slot index.
      val slotIndex = clipIndexMap.getStickerIndex(oriSlot.slotId) ?: -1
      veEditor.removeKeyFrameParam(slotIndex, -1, keyFrameTime)
    }
    // 7. 全局滤镜
    if (NLESegmentFilter.dynamicCast(newSlot.mainSegment) != null) {
      for (newRawSlotFilter in newSlot.filters) {
        // Global filters are keyed as "_<uuid>_filter_<filterName>" on track -1, not on a clip
        // track.
        val oriRawSlotFilter =
            clipIndexMap.findFilterIndex(
                0,
                "_${oriSlot.uuid}_filter_${newRawSlotFilter.segment.filterName}", -1,
                VEAmazingFilterParam()
            ) ?: continue
        veEditor.removeKeyFrameParam(oriRawSlotFilter.toInt(), -1, keyFrameTime)
      }
    }
  }

  private fun diffNodes(
    oriNodes: List<NLENode>,
    newNodes: List<NLENode>,
  ): List<NodeChangeInfo> {
    val diffInfos = mutableListOf<NodeChangeInfo>()

    // Keyed by node name from newNodes. Nodes from oriNodes are matched against it by name, and
    // each matched name is removed, so whatever remains afterwards is reported as DELETE.
    val _oriNodes = hashMapOf<String, String>()
    for (oriNode in newNodes) {
      _oriNodes[oriNode.name] = oriNode.stringId
    }
    for (node in oriNodes) {
      val name = node.name
      val oriId = _oriNodes[name]
      // A name with no entry, or an empty id, yields ADD with the same node on both sides.
      if (oriId == null || oriId.isEmpty() || !_oriNodes.containsValue(oriId)) {
        diffInfos.add(NodeChangeInfo(NodeChangeType.CHANGE_TYPE_ADD, node, node))
        continue
      }

      // update
      if (oriId != node.stringId) {
        val oriNode = newNodes.firstOrNull { it.stringId == oriId }
            ?: throw Exception("ori node not found")
        val updateInfo = NodeChangeInfo(
            NodeChangeType.CHANGE_TYPE_UPDATE, oriNode, node)
        diffInfos.add(updateInfo)
      }

      _oriNodes.remove(name)
    }

    // delete
    for (entry in _oriNodes.entries) {
      val oriId = entry.value
      val oriNode = newNodes.firstOrNull { it.stringId == oriId }
          ?: throw Exception("ori node not found")
      diffInfos.add(NodeChangeInfo(NodeChangeType.CHANGE_TYPE_DELETE, oriNode, oriNode))
    }

    return diffInfos
  }

  private fun updateCover(model: NLEModel) {
    val newModel = NLEModel.dynamicCast(model.deepClone())
    // When the cover is not a video frame, the clone's tracks are cleared and every cover track is
    // added, with video tracks marked main. Otherwise only cover sticker tracks are layered on top
    // of the cloned model.
    val mainTrack = model.cover!!.coverMaterial?.type != NLECanvasType.VIDEO_FRAME
    if (mainTrack) {
      newModel.clearTrack()
    }
    model.cover!!.tracks?.let { tracks ->
      for (track in tracks) {
        val newTrack = NLETrack.dynamicCast(track.deepClone())
        if (mainTrack && track.trackType == NLETrackType.VIDEO) {
          newTrack.mainTrack = true
        }
        if (!mainTrack && track.trackType != NLETrackType.STICKER) {
          continue
        }
        newModel.addTrack(newTrack)
      }
    }
    // With no tracks there is nothing to render, so staging, the model update and the seek are all
    // skipped.
    if (newModel.tracks.isEmpty()) {
      return
    }
    newModel.addToStage(0)
    updateNleModel(newModel)
    val videoFrameTime = model.cover!!.videoFrameTime.toInt()
    val seekTime = TimeUtils.toSeekTime(videoFrameTime)
    // Seeks to the cover frame time. A non-zero result is only logged and is not raised.
    val result = veEditor.seek(seekTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
    if (result.toInt() != 0) {
      NLELogger.log("NLE2VEEditor", "updateCover: seek error, errorCode= $result")
    }
  }

  private fun updateGlobalEffect(
    oriSlot: NLETrackSlot,
    newSlot: NLETrackSlot,
    newEffect: NLESegmentEffect,
  ) {
    val oriEffect = NLESegmentEffect.dynamicCast(oriSlot.mainSegment)
    // If the timing is unchanged, only a different resource file triggers removal and re-adding.
    // Otherwise nothing is touched.
    val updateGlobalFilter = oriSlot.startTime != newSlot.startTime ||
        oriSlot.endTime != newSlot.endTime
    if (!updateGlobalFilter) {
      if (oriEffect.resource.resourceFile
          != newEffect.resource.resourceFile) {
        removeSlotEffect(oriSlot, oriEffect)
        addSlotEffect(newSlot, newEffect)
      }
      return
    }
    val filterId =
        if (newEffect.resource.resourceTag == NLEResTag.AMAZING) clipIndexMap.obtainFilterIndex(
            2,
            newEffect.name,
            -1,
            VEAmazingFilterParam()
        )
        else clipIndexMap.obtainEffectFilterIndex(
            2,
            newEffect.name,
            -1,
            VEEffectFilterParam(),
            TimeUtils.toEditorTime(newSlot.startTime),
            TimeUtils.toEditorTime(newSlot.endTime)
        )
    // A negative id means no filter could be obtained, so the time update is skipped.
    if (filterId >= 0) {
      veEditor.updateTrackFilterTime(
          filterId,
          TimeUtils.toEditorTime(newSlot.startTime),
          TimeUtils.toEditorTime(newSlot.endTime)
      )
    } else {
      NLELogger.log("NLE2VEEditor", "updateGlobalEffect time  error")
    }
  }

  private fun moveVideoClip(
    oriTrack: NLETrack,
    newTrack: NLETrack,
  ) {
    // 从两端向中间收缩，找到首尾第一个不一致的片段位置
    var i = 0
    var j = oriTrack.slots.size - 1
    var findStart = false
    var findEnd = false
    // Scans from both ends until the first mismatching name is found on each side. The loop stops
    // when i meets j.
    while (i != j && i < j) {
      if (oriTrack.sortedSlots[i].name == newTrack.sortedSlots[i].name &&
          !findStart) {
        i++
      } else {
        findStart = true
      }

      if (oriTrack.sortedSlots[j].name == newTrack.sortedSlots[j].name &&
          !findEnd) {
        j--
      } else {
        findEnd = true
      }

      if (findEnd && findStart) {
        break
      }
    }

    // 判断片段移动的方向；无法匹配时置为 -1
    if (newTrack.sortedSlots[i].name != oriTrack.sortedSlots[j].name) {
      if (newTrack.sortedSlots[j].name == oriTrack.sortedSlots[i].name) {
        val temp = i
        i = j
        j = temp
      } else {
        j = -1
        i = -1
      }
    }
    // 先插入新位置再删除旧位置，索引需根据先后关系修正
    val insertIndex = if (j < i) i + 1 else i
    val deleteIndex = if (j >= i) j + 1 else j

    val oriSlot = newTrack.sortedSlots[i]
    val videoSegment = NLESegmentVideo.dynamicCast(oriSlot.mainSegment)
    videoSegment?.let {
      val clipSourceParam = VEClipSourceParam()
      clipSourceParam.sourceType = 0
      clipSourceParam.clipFilePath = it.resource.resourceFile
      val clipTimelineParam = VEClipTimelineParam()
      clipTimelineParam.trimIn = TimeUtils.toEditorTime(it.timeClipStart)
      clipTimelineParam.trimOut = TimeUtils.toEditorTime(it.timeClipEnd)
      clipTimelineParam.speed = it.absSpeed
      // The editor clips and clipIndexMap are changed in the same order, so their indices stay
      // aligned.
      veEditor.insertClip(0, insertIndex, clipSourceParam, clipTimelineParam)
      clipIndexMap.insertSlotIndex(insertIndex, oriSlot.slotId)
      veEditor.deleteClip(0, deleteIndex)
      clipIndexMap.removeSlotIndex(deleteIndex)
      rebuildVideoSlot(newTrack, oriSlot, it)
    }
  }

  // MARK: Filter

  private fun createMaskFilterParam(
    mask: NLEMask,
    resourcePath: String,
    params: String
  ): VEAmazingFilterParam {
    val rawParam = VEAmazingFilterParam()
    rawParam.order = mask.transformZ
    rawParam.path = resourcePath
    rawParam.param = params
    rawParam.filterDurationType = 1
    return rawParam
  }

  private fun updateEffect(
    oriTrack: NLETrack,
    slot: NLETrackSlot,
    newSlot: NLETrackSlot,
    newEffect: NLESegmentEffect
  ) {
    val oriResourceFile = NLESegmentEffect.dynamicCast(slot.mainSegment)?.resource?.resourceFile
    // A changed resource always recreates the effect. A timing-only change retimes it in place on
    // the main track (track 0) and recreates it on other tracks.
    if (oriResourceFile != newEffect.resource.resourceFile) {
      deleteSlotEffect(oriTrack, slot)
      updateSlotEffect(oriTrack, slot, newSlot, newEffect)
    } else if (slot.startTime != newSlot.startTime || slot.endTime != newSlot.endTime) {
      if (oriTrack.mainTrack) {
        val filterId = clipIndexMap.obtainFilterIndex(0, newEffect.name, 0, VEAmazingFilterParam())
        veEditor.updateTrackFilterTime(
            filterId,
            TimeUtils.toEditorTime(newSlot.startTime),
            TimeUtils.toEditorTime(newSlot.endTime)
        )
      } else {
        deleteSlotEffect(oriTrack, slot)
        updateSlotEffect(oriTrack, slot, newSlot, newEffect)
      }
    }
  }

  /**
   * Returns 0 when reading the position throws, and the exception is ignored.
   */
  private fun curPosition(): Int {
    var curPosition = 0
    try {
      curPosition = veEditor.curPosition
      NLELogger.log("NLE2VEEditor", "player curPosition = $curPosition")
    } catch (e: Exception) {
    }
    return curPosition
  }


}
