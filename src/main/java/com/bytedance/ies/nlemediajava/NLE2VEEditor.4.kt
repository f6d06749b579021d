package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentEmojiSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.VecNLEPointSPtr
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframeInfo
import com.bytedance.ies.nlemediajava.utils.TimeUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.clipparam.VEClipSourceParam
import com.ss.android.vesdk.clipparam.VEClipTimelineParam
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam
import com.ss.android.vesdk.filterparam.VEEffectFilterParam
import org.json.JSONArray
import org.json.JSONObject

class NLE2VEEditor {
    companion object {
        private const val TAG = "NLE2VEEditor"
        private const val DEFAULT_AMAZING_PARAM = "\"{intensity\":1.0}"
    }

    lateinit var veEditor: VEEditor
    private var initialized = false

    private var currentModel: NLEModel? = null

    private val editorManager = EditorManager()
    private val clipIndexMap = ClipIndexMap()
    private val keyframeInfos: MutableMap<Int, KeyframeInfo> = mutableMapOf()

    private var trackHelper = AudioFilterHandler(editorManager)

    private fun updateVideoSegSource(track: NLETrack, srcSlot: NLETrackSlot, desSlot: NLETrackSlot,
                                     videoSeg: NLESegmentVideo): Int {
        var ret = 0
        // The slot must already be mapped to a track, otherwise this throws before anything is
        // sent to the engine.
        val trackIndex = clipIndexMap.getTrackIndex(srcSlot.slotId)
            ?: throw IllegalStateException("track index should not be null ")
        val clipIndexes = IntArray(1)
        val clipSrcParams = arrayOfNulls<VEClipSourceParam>(1)
        // without a resource file the single entry stays empty
        videoSeg.avFile?.resourceFile?.let {
            val clipFilePath = if (videoSeg.rewind)
                getReverseVideoPath(videoSeg)
            else
                it
            val clipSrcParam = VEClipSourceParam().apply {
                sourceType = 0
                this.clipFilePath = clipFilePath
            }
            clipIndexes[0] = clipIndexMap.getClipIndex(srcSlot.slotId)
                ?: throw IllegalStateException("clip index should not be null ")
            clipSrcParams[0] = clipSrcParam
        }
        // The engine is called even when the slot has no resource file, in which case the source
        // array holds a single null entry.
        val ret2: Int = veEditor.updateClipSourceParam(0, trackIndex, clipIndexes, clipSrcParams)
        NLELogger.d(TAG,"updateVideoSegSource: updateClipSourceParam: $ret2")
        // Only negative engine results are passed back; zero and positive results both give 0.
        if (ret2 < 0) {
            ret = ret2
        }
        return ret
    }

    private fun updateVideoSegTimeLine(
        track: NLETrack,
        srcSlot: NLETrackSlot,
        desSlot: NLETrackSlot,
        videoSeg: NLESegmentVideo
    ): Int {
        val clipTimeline = VEClipTimelineParam().apply {
            trimIn = TimeUtils.toMillis(videoSeg.timeClipStart)
            trimOut = TimeUtils.toMillis(videoSeg.timeClipEnd)
            speed = videoSeg.absSpeed
        }
        // An empty curve-point vector counts as no curve, so the plain speed set above stays in
        // effect.
        val segCurveSpeedPoint: VecNLEPointSPtr? = videoSeg.seqCurveSpeedPoints.takeIf { !it.isEmpty() }

        segCurveSpeedPoint?.apply {
            // The x and y arrays are filled by index in one pass, so point i of the curve lands at
            // slot i of both.
            val x = FloatArray(this.size)
            val y = FloatArray(this.size)
            forEachIndexed { index, point ->
                x[index] = point.x
                y[index] = point.y
                NLELogger.d("Vantor", "updateVideoSegTimeLine : sequence curve speed (x,y) : (${point.x},${point.y})")
            }
            NLELogger.d("Vantor", "updateVideoSegTimeLine : sequence curve speed ****************************")
            clipTimeline.apply {
                // With a curve, the engine speed is the absolute speed scaled by the curve's
                // average speed; for example, 2.0 times an average of 1.5 sends 3.0.
                speed = videoSeg.absSpeed * videoSeg.curveAveSpeed
                curveSpeedPointX = x
                curveSpeedPointY = y
            }

            videoSeg.segCurveSpeedPoints.forEach { point ->
                NLELogger.d("Vantor", "updateVideoSegTimeLine : segment curve speed (x,y) : (${point.x},${point.y})")
            }
            NLELogger.d("Vantor", "updateVideoSegTimeLine : segment curve speed ****************************")
        }

        // Main-track clips are addressed by clip index on track 0, while clips on other video
        // tracks are addressed by their stored track index with clip 0.
        if (track.mainTrack) {
            val clipIndex = clipIndexMap.getClipIndex(srcSlot.slotId)
                ?: throw IllegalStateException("clip index should not be null ")
            val trackIndex: Int = clipIndexMap.getTrackIndex(srcSlot.slotId) ?: 0

            val ret = veEditor.updateClipsTimelineParam(0, intArrayOf(clipIndex), arrayOf(clipTimeline))
            veEditor.setClipReservePitch(0, trackIndex, clipIndex, videoSeg.keepTone)
            if (ret == 0) {
                NLELogger.d(TAG,"update main video track slot time success ")
                return 0
            } else {
                NLELogger.d(TAG,"update main video track slot time fail (VEEditor.setClipReservePitch), 无法增量")
            }
            // Any non-zero result from the timeline update is reported as -205, whatever code the
            // engine returned.
            return -205
        } else {
            val slotStartTime = (TimeUtils.toMillis(desSlot.startTime))
            // On a non-main track the stored track index is used as the engine track, and the call
            // throws if no index was recorded for the slot.
            val clipIndex: Int = clipIndexMap.getTrackIndex(srcSlot.slotId)!!
            val ret = veEditor.updateClipsTimelineParam(0, clipIndex, intArrayOf(0), arrayOf(clipTimeline))
            // The track's sequence-in is moved to the new slot's start, so changing a sub-track
            // slot's position shifts the whole track.
            veEditor.setExtVideoTrackSeqIn(clipIndex, slotStartTime)
            if (ret == 0) {
                NLELogger.d(TAG, "update sub video track slot time success ")
                return 0
            } else {
                NLELogger.d(TAG, "update sub video track slot time fail (VEEditor.updateClipsTimelineParam), 无法增量")
            }
            return -205
        }

    }


    /**
     * gene text template dependinfos json string
     *
     * @return [String]
     */
    private fun buildTextTemplateDependJson(
        segmentTextTemplate: NLESegmentTextTemplate
    ): String {
        val depends = JSONArray()

        for (font in segmentTextTemplate.fonts) {
            val dependModel = JSONObject()
            dependModel.put("resource_id", font.resourceId)
            dependModel.put("path", font.resourceFile)
            depends.put(dependModel)
        }
        // The font list is written inside a hand-built object wrapper; an empty font list gives an
        // empty array.
        return "{" +
                "\"depend_resource_list\":$depends" +
                "}"
    }

    /**
     * gene text template initinfos json string
     *
     * @return [String]
     */
    private fun buildTextTemplateInitInfo(slot: NLETrackSlot, segTemplate: NLESegmentTextTemplate): String {
        val textArray = JSONArray()

        for ((index, clip) in segTemplate.textClips.withIndex()) {
            val textModel = JSONObject()
            textModel.put("index", clip.index)
            textModel.put("value", clip.content)
            textArray.put(textModel)
        }

        val json = JSONObject()
        // Duration and start time go to the template in seconds, while clip trims elsewhere in
        // this class use milliseconds.
        json.put("duration", TimeUtils.toSeconds(slot.duration))

        val positions = JSONArray()
        positions.put(slot.transformX)
        positions.put(slot.transformY)
        json.put("position", positions)

        // Rotation is sent negated.
        json.put("rotation", -slot.rotation)

        val scales = JSONArray()
        // The same uniform scale is written twice, once for each axis.
        scales.put(slot.scale)
        scales.put(slot.scale)
        json.put("scale", scales)

        json.put("start_time", TimeUtils.toSeconds(slot.startTime))
        json.put("text_list", textArray)

        return json.toString()
    }

    private fun setInfoStickerScale(stickerIndex: Int, track: NLETrackSlot, oriSlot: NLETrackSlot?) {
        // The scale is relative to the original slot; with no original slot the divisor is 1, so
        // the absolute scale is applied.
        val scaleVal = track.scale / (oriSlot?.scale ?: 1.0f)
        veEditor.setInfoStickerScale(stickerIndex, scaleVal)
    }

    private fun checkSlotRemoved(m: NodeChangeInfo): Boolean {
        // If either node is not a track, the change is not treated as a removal.
        val track1 = NLETrack.dynamicCast(m.oriNode) ?: return false
        val track2 = NLETrack.dynamicCast(m.newNode) ?: return false

        val slotList1 = ArrayList<NLETrackSlot>().apply {
            track1.sortedSlots.forEach { track: NLETrackSlot ->
                this.add(track)
            }
        }
        val slotList2 = ArrayList<NLETrackSlot>().apply {
            track2.sortedSlots.forEach { track: NLETrackSlot ->
                this.add(track)
            }
        }

        // The new slot list is diffed against the original one, and any delete in the result
        // counts as a removal.
        val diffList = slotList2.diffNodes(slotList1)
        if(diffList.isEmpty()) return false
        diffList.forEach {
            if(it.changeType == NodeChangeType.CHANGE_TYPE_DELETE){
                return true
            }
        }
        return false
    }

    private fun checkVideoEffectRemoved(m: NodeChangeInfo): Boolean {
        val track1 = NLETrack.dynamicCast(m.oriNode) ?: return false
        val track2 = NLETrack.dynamicCast(m.newNode) ?: return false

        val videoFx1: MutableList<NLETrackSlot> = ArrayList()
        for (track in track1.videoEffects) {
            videoFx1.add(track)
        }
        val videoFx2: MutableList<NLETrackSlot> = ArrayList()
        for (track in track2.videoEffects) {
            videoFx2.add(track)
        }

        // The same delete check is applied to the video-effect lists instead of the slots.
        val diffList = videoFx2.diffNodes(videoFx1)
        if(diffList.isEmpty()) return false
        diffList.forEach {
            if(it.changeType == NodeChangeType.CHANGE_TYPE_DELETE){
                return true
            }
        }
        return false
    }

    private fun addOrUpdateSlotEffect(slot: NLETrackSlot, effectSegment: NLESegmentEffect) {
        // Effects with no resource file are skipped without touching the engine.
        val effectPath = effectSegment.effectSDKEffect?.resourceFile ?: return
        val mainSegment = slot.mainSegment
        // Only slots whose main segment is itself an effect segment are handled.
        if(NLESegmentEffect.dynamicCast(mainSegment) == null) return
        NLELogger.d(TAG, " addOrUpdateGlobalEffect amazing = ${effectSegment.effectSDKEffect.resourceTag == NLEResTag.AMAZING}")
        when (effectSegment.effectSDKEffect.resourceTag) {
            NLEResTag.AMAZING -> {
                val amazingFilterParam = VEAmazingFilterParam();
                amazingFilterParam.path = effectPath
                amazingFilterParam.param = DEFAULT_AMAZING_PARAM
                amazingFilterParam.amazingEngineType = 2
                // The slot's z value sets the filter order, so overlapping effects stack by
                // transformZ.
                amazingFilterParam.order = slot.transformZ
                amazingFilterParam.filterDurationType = 0
                // Amazing effects are added with filter type 0 and the default intensity
                // parameter, while other effects use type 2 below.
                val ret: Int = clipIndexMap.addTrackFilter(0, effectSegment.name,
                    -1, amazingFilterParam,
                    TimeUtils.toMillis(slot.startTime), TimeUtils.toMillis(slot.endTime))
                NLELogger.d(TAG,"addOrUpdateSlotEffect, ret = ${veEditor.updateTrackFilterParam(ret, amazingFilterParam)} " + "Order: " + slot.transformZ)
            }
            // 其他
            else -> {
                val veEffectParam = VEEffectFilterParam()
                veEffectParam.effectPath = effectPath
                val effectTag = effectSegment.effectTag
                // Composer tags are set only when the effect tag is non-empty.
                if(effectTag.isNotEmpty()){
                    veEffectParam.composerTags = arrayOf(effectSegment.effectTag)
                }
                val trackFilterIndex: Int = clipIndexMap.addTrackFilter(2, effectSegment.name,
                    -1, veEffectParam,
                    TimeUtils.toMillis(slot.startTime), TimeUtils.toMillis(slot.endTime))
                veEditor.updateTrackFilterParam(trackFilterIndex, veEffectParam)
                // The time range is sent again only when the slot has a positive end time; a
                // failing update is logged as an error but not returned.
                if(TimeUtils.toMillis(slot.endTime) > 0){
                    val ret =
                        veEditor.updateTrackFilterTime(trackFilterIndex, TimeUtils.toMillis(slot.startTime),TimeUtils.toMillis(slot.endTime))
                    NLELogger.d(TAG,"addOrUpdateGlobalEffect Ret: $ret")
                    if(ret != 0){
                        NLELogger.e(NLEPlaybackException("addOrUpdateSlotEffect VEEffectFilterParam error from ve : $ret"))
                    }
                }
            }
        }
    }


    private fun insertVideoSegment(track: NLETrack, slot: NLETrackSlot,
                                   videoSegment: NLESegmentVideo): Int {

        val clipSrcParam = VEClipSourceParam().apply {
            sourceType = 0
            clipFilePath = if (videoSegment.rewind) {
                getReverseVideoPath(videoSegment)
            } else {
                videoSegment.avFile.resourceFile
            }
        }
        val clipTimeParam = VEClipTimelineParam().apply {
            speed = videoSegment.absSpeed
            trimIn = TimeUtils.toMillis(videoSegment.timeClipStart)
            trimOut = TimeUtils.toMillis(videoSegment.timeClipEnd)
        }
        // The slot's position in the track is used both as the engine insert position and as the
        // stored clip index, so the two must stay in step.
        val index = track.getSlotIndex(slot)
        val segmentIndex = veEditor.insertClip(0, index, clipSrcParam, clipTimeParam)
        clipIndexMap.putClipIndex(index, slot.slotId)
        // Clips inserted here always go to main track 0.
        clipIndexMap.putTrackIndex(slot.slotId, 0)
        veEditor.setClipReservePitch(0, 0, index, videoSegment.keepTone)
        return segmentIndex
    }

    private fun updateClipReservePitch(track: NLETrack, slot: NLETrackSlot) {
        val videoSeg = NLESegmentVideo.dynamicCast(slot.mainSegment) ?: return
        // For a non-main track the stored track index is used, falling back to 0; for the main
        // track this is always 0.
        val clipIndex = (if (!track.mainTrack) clipIndexMap.getTrackIndex(slot.slotId) else null) ?: 0
        val trackIndex: Int = if (track.mainTrack) track.getSlotIndex(slot) else 0
        veEditor.setClipReservePitch(0, clipIndex, trackIndex, videoSeg.keepTone)
    }

    private fun addAudioTrackFromSegment(audio: NLESegmentAudio, slot: NLETrackSlot) {
        val index = veEditor.addAudioTrack(
                audio.resource.resourceFile,
                TimeUtils.toMillis(audio.timeClipStart), TimeUtils.toMillis(audio.timeClipEnd),
                TimeUtils.toMillis(slot.startTime), TimeUtils.toMillis(slot.measuredEndTime),
                false, true
        )
        // A negative index means the engine rejected the track, and no mapping is stored for the
        // slot.
        if (index >= 0) {
            NLELogger.d(TAG,"add audio track success  $index")
            clipIndexMap.putAudioTrackIndex(slot.slotId, index)
        }
    }

    private fun addOrUpdateEmojiSticker(oldSlot: NLETrackSlot, slot: NLETrackSlot, stickerSegment: NLESegmentEmojiSticker){
        // A sticker already mapped for the old slot is reused; otherwise a new emoji sticker is
        // created and its animation applied once.
        var ret: Int = clipIndexMap.getStickerIndex(oldSlot.slotId) ?: -1
        if (ret < 0) {
            ret = veEditor.addEmojiSticker(stickerSegment.getutf8Code())
            updateStickerAnimation2(stickerSegment, ret)
        }
        NLELogger.d(TAG,"addOrUpdateEmojiSticker Ret: $ret")

        // Placement is applied for both new and reused stickers.
        applyInfoSticker(ret, oldSlot, slot,  stickerSegment)
    }


}
