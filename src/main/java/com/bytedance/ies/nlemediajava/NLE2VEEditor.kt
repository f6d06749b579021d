package com.bytedance.ies.nlemediajava

import android.view.SurfaceView
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResTag
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentChromaChannel
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLESegmentVideoAnimation
import com.bytedance.ies.nle.editor_jni.NLEStyText
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackMV
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframeInfo
import com.bytedance.ies.nlemediajava.utils.TimeUtils
import com.google.gson.Gson
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam
import com.ss.android.vesdk.filterparam.VEEffectFilterParam
import com.ss.android.vesdk.filterparam.VETransitionFilterParam
import com.ss.android.vesdk.filterparam.VEVideoTransformFilterParam
import java.util.LinkedHashMap

class NLE2VEEditor (workSpace: String, view: SurfaceView?)  {

    interface EditorCallback {
        fun onEditorReady(editor: VEEditor)
    }

    companion object {
        private const val TAG = "NLE2VEEditor"
    }
    lateinit var veEditor: VEEditor

    private val editorManager: EditorManager = EditorManager(workSpace, view)
    private val clipIndexMap: ClipIndexMap

    private val gson: Gson = Gson()
    private var scene: Scene? = null
    private var lastModel: NLEModel? = null
    private var isPrepared: Boolean = false
    private var trackHelper: AudioFilterHandler
    private val keyframeInfos: MutableMap<Int, KeyframeInfo> = LinkedHashMap()
    private var currentModel: NLEModel? = null
    private var exportModel: NLEModel? = null
    private var editorListener: EditorCallback? = null
    private var currPos: Int = 0
    private var initialized: Boolean = false
    private var coverEnabled: Boolean = false
    private var firstBuild: Boolean = true
    private var renderMode: RenderMode = RenderMode.RENDER_MODE_PREPARE

    enum class RenderMode {
        RENDER_MODE_NULL,
        RENDER_MODE_REFRESH,
        RENDER_MODE_PREPARE,
    }


    init {

        clipIndexMap = ClipIndexMap()
        trackHelper = AudioFilterHandler(clipIndexMap)
    }


    private fun hasSlotTransformChanged(oldS: NLETrackSlot, newS: NLETrackSlot): Boolean {
        // The local names are swapped against their sources: the "New" values are read from oldS
        // and the "Old" values from newS, so only the inequality between the two sides matters.
        val blendPathNew = NLESegmentVideo.dynamicCast(oldS.mainSegment)?.blendFile?.resourceFile
        val blendPathOld = NLESegmentVideo.dynamicCast(newS.mainSegment)?.blendFile?.resourceFile
        val videoAlphaNew = NLESegmentVideo.dynamicCast(oldS.mainSegment)?.alpha
        val videoAlphaOld = NLESegmentVideo.dynamicCast(newS.mainSegment)?.alpha
        // A change to any transform field, the video alpha or the blend file path counts as a
        // change; a slot whose main segment is not a video compares its null alpha and null path
        // against the other side.
        return oldS.rotation != newS.rotation ||
                oldS.mirror_X != newS.mirror_X ||
                oldS.mirror_Y != newS.mirror_Y ||
                oldS.scale != newS.scale ||
                oldS.transformX != newS.transformX ||
                oldS.transformY != newS.transformY ||
                videoAlphaNew != videoAlphaOld ||
                !blendPathNew.equals(blendPathOld)
    }


        /**
         * 重建色度抠图
         */
        private fun rebuildChromaChannels(slot: NLETrackSlot) {
            slot.chromaChannels?.forEach {
                val channel = NLESegmentChromaChannel.dynamicCast(it.segment) ?: return@forEach
                val resourceFile = channel.effectSDKChroma.resourceFile ?: return@forEach
                NLELogger.log(TAG, "rebuildSlotChromaChannel resourceFile: $resourceFile")
                val param = VEAmazingFilterParam()
                // The JSON is built by hand, so color, intensity and shadow must print as bare
                // numbers; color is converted from ARGB to RGBA before it is written.
                val paramStr = "{\"color\":" + NLEStyText.ARGB2RGBA(channel.color) + ",\"intensity\":" + channel.intensity + ",\"shadow\":" + channel.shadow + "}"
                param.path = resourceFile
                param.param = paramStr
                // Chroma keying sits at order 5500, ahead of the slot filters created at 12000.
                param.order = 5500
                param.filterDurationType = 1
                NLELogger.log(TAG, "rebuildSlotChromaChannel param: $paramStr")

                // This returns from the whole function, not just this channel, so once the slot
                // has no clip or track index the remaining chroma channels are skipped too.
                val clipIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: return
                val filterIndex = clipIndexMap.getTrackIndex(slotId(slot)) ?: return
                val index =  clipIndexMap.getFilterIndex(0, "chroma", filterIndex, param)
                val ret = veEditor.updateTrackClipFilter(clipIndex, index, param)
                NLELogger.log(TAG, "rebuildSlotChromaChannel VEResult: $ret")
                if (ret != 0) {
                    val msg = "rebuildSlotChromaChannel VEAmazingFilterParam error from ve : $ret"
                    val exception = NLEPlaybackException(msg)
                    NLELogger.error(exception)
                }
            }
        }

    /**
     * 判断转场效果或时长是否变化
     */
    private fun hasTransitionChanged(oldS: NLETrackSlot?, newS: NLETrackSlot?): Boolean {
        // As above, "New" reads oldS; a missing slot or transition becomes an empty path and a
        // zero duration, so two slots without an end transition compare as unchanged.
        val resourceFileNew = oldS?.endTransition?.effectSDKTransition?.resourceFile ?: ""
        val resourceFileOld = newS?.endTransition?.effectSDKTransition?.resourceFile ?: ""

        val durationNew = oldS?.endTransition?.duration ?: 0L
        val durationOld = newS?.endTransition?.duration ?: 0L

        return resourceFileNew != resourceFileOld || durationNew != durationOld
    }

        private fun applySlotFilters(slot: NLETrackSlot) {
            slot.filters?.forEach {
                addOrUpdateSlotFilter(slot, slot, it.segment)
            }
        }

        private fun createAmazingFilterParam(path: String, filter: NLESegmentFilter): VEAmazingFilterParam {
            val param = VEAmazingFilterParam()
            param.path = path
            val paramStr = "{\"intensity\":" + filter.intensity + "}"
            param.param = paramStr
            param.order = 12000
            param.amazingEngineType = 2
            param.filterDurationType = 0

            return param
        }

        /**
         * 重建Slot的转场
         */
        private fun rebuildSlotTransition(slot: NLETrackSlot) {
            slot.endTransition?.let {
                val param = VETransitionFilterParam()
                param.transName = it.effectSDKTransition?.resourceFile ?: ""
                param.tranDuration = TimeUtils.toVeTime(it.transitionDuration)
                // An overlapping transition uses the variable-time type; otherwise the single type
                // is used.
                param.tranType = if (it.overlap)
                    VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME.ordinal
                else
                    VETransitionFilterParam.TransitionType.TransitionType_SINGLE.ordinal
                // Without a known clip index the transition is applied to clip 0.
                val veResult = veEditor.changeTransitionAt(clipIndexMap.getClipIndex(slotId(slot)) ?: 0, param)
                NLELogger.log(TAG, "rebuildSlotTransition VEResult: $veResult")
                if (veResult != 0) {
                    val msg = "rebuildSlotTransition VETransitionFilterParam error from ve : $veResult"
                    val exception = NLEPlaybackException(msg)
                    NLELogger.error(exception)
                }
            }
        }

        private fun setIntensityParam(param: VEAmazingFilterParam, path: String, intensity: Float) {
            param.path= path
            val paramStr = "{\"intensity\":" + intensity + "}"
            param.param = paramStr
            param.filterDurationType = 1
        }


        /**
         * 重建视频片段
         */
        private fun rebuildVideoSlot(track: NLETrack, slot: NLETrackSlot, video: NLESegmentVideo) {
            addOrUpdateSlotVideoTransform(track, slot, video)
            updateSlotTransition(track, slot, video)
            updateSlotVideoCrop(track, slot, video)
            // The canvas is only updated for slots on the main video track.
            if (track.mainTrack) {
                updateSlotVideoCanvas(track, slot, video)
            }

            addOrUpdateSlotAudioVolume(track, slot, video)

            // Masks are rebuilt before the animations and filters that follow them.
            rebuildSlotVideoMasks(slot, slot, video)
            // 处理视频特效(动画).
            slot.videoAnims?.forEach { videoAnim ->
                updateSlotVideoAnimation(videoAnim, slot)
            }

            updateSlotAudioEffect(track, slot, video)

            trackHelper.onSlotChanged(null, slot, track)

            slot.filters?.forEach {
                addOrUpdateSlotFilter(slot, slot, it.segment)
            }
            // 处理Slot关键帧
            slot.keyframes.forEach { addOrUpdateKeyframeSlot(track, it, slot) }
        }

        private fun rebuildSlotVideoAnimations(slot: NLETrackSlot) {
            slot.videoAnims?.forEach { videoAnim ->
                NLELogger.log(TAG, "rebuildSlotVideoAnimation VideoAnim: $videoAnim")
                val anim = NLESegmentVideoAnimation.dynamicCast(videoAnim.segment) ?: return@forEach
                // A missing or empty animation path returns from the whole function, so later
                // animations on the slot are not applied; a segment that is not a video animation
                // only skips that entry.
                val resourceFile = anim.effectSDKVideoAnimation?.resourceFile?.takeIf { it.isNotEmpty() }
                    ?: return
                val param = VEVideoTransformFilterParam()
                param.animPath = resourceFile
                param.animStartTime = TimeUtils.toVeTime(videoAnim.startTime)
                param.animEndTime = TimeUtils.toVeTime(videoAnim.endTime)
                param.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal
                val clipIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: return
                val fileIndex = clipIndexMap.getTrackIndex(slotId(slot)) ?: return

                // The animation is filed under the "canvas blend" filter name for this slot's
                // track index, so it updates that filter entry rather than adding a separate one.
                val index = clipIndexMap.getFilterIndex(0, "canvas blend", fileIndex, param)

                val veResult = veEditor.updateTrackClipFilter(clipIndex, index, param)
                NLELogger.log(TAG, "rebuildSlotVideoAnimation VEResult: $veResult")
                if (veResult != 0) {
                    val msg = "rebuildSlotVideoAnimation VEVideoTransformFilterParam error from ve : $veResult"
                    val exception = NLEPlaybackException(msg)
                    NLELogger.error(exception)
                }
            }
        }

        /**
         * 删除全局的特效
         */
        private fun removeSlotEffect(slot: NLETrackSlot, effect: NLESegmentEffect) : Int {
            // dynamicCast is used without a null check here, so the slot's main segment is
            // expected to be an effect segment.
            val effectSDKEffect: NLEResourceNode = NLESegmentEffect.dynamicCast(slot.mainSegment).effectSDKEffect
            // Amazing-tagged effects are indexed in bucket 0 and also clear the slot's effect
            // record; other effects are indexed in bucket 2. Both use -1 as the track index
            // because the effect is global.
            if (effectSDKEffect.resourceTag == NLEResTag.AMAZING){
                val param = VEAmazingFilterParam()
                // The index is looked up before its mapping is removed, so the delete call still
                // receives the index that was registered.
                val index = clipIndexMap.getFilterIndex(0, effect.name, -1, param)
                val ret = veEditor.deleteFilterEffects(intArrayOf(index))
                clipIndexMap.removeFilterIndex(0, effect.name, -1, param)
                clipIndexMap.setSlotEffect(slotId(slot), null)
                if (ret != 0)
                    NLELogger.log(TAG, "deleteGlobalEffect filterIndex = $index Ret: $ret")
            }else{
                val param = VEEffectFilterParam()
                val index = clipIndexMap.getFilterIndex(2, effect.name, -1, param)
                val ret = veEditor.deleteFilterEffects(intArrayOf(index))
                clipIndexMap.removeFilterIndex(2, effect.name, -1, param)
                if (ret != 0)
                    NLELogger.log(TAG, "deleteGlobalEffect filterIndex = $index Ret: $ret")
            }
            // A fixed 200 is returned whatever the delete result; a failure is only logged.
            return 200
        }


        /**
         * 根据NLETrack来重建轨道
         */
        private fun rebuildTracks(timelineModel: NLEModel) {

            // 添加轨道
            timelineModel.tracks.forEach { track ->
                if (!track.enable) return@forEach
                // MV tracks are skipped in the build pass; other track types besides video and
                // audio add nothing.
                if (NLETrackMV.dynamicCast(track) == null)
                    when (track.trackType) {
                        NLETrackType.VIDEO -> {
                            if (track.mainTrack) {
                               rebuildTrackVideo(track)
                            } else {
                                addSubVideos(track)
                            }
                        }
                        NLETrackType.AUDIO -> {
                            rebuildAudioTracks(track)
                        }
                        else -> {}
                    }
            }
            // prepare数据
            val veResult = veEditor.prepare()
            NLELogger.log(TAG, "rebuildTrack: prepare $veResult")

            // Seeking to 0 gives the applied slots a defined position to render from.
            veEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
            // prepare之后再应用各轨道的片段
            timelineModel.tracks.forEach {
                applySlots(it)
            }
        }

        private fun removeSlotFilters(slot: NLETrackSlot) {
            NLELogger.log(TAG, "删除单个slot的filter")
            // 删除片段特效
            NLESegmentVideo.dynamicCast(slot.mainSegment) ?: return
            slot.filters?.forEach { filter ->
                val param = VEAmazingFilterParam()
                // A missing clip index throws, whereas a missing track index just returns quietly.
                val clipIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: throw NLEPlaybackException("addOrUpdateSlotFilter clipIndex  error is null : $")
                val fileIndex = clipIndexMap.getTrackIndex(slotId(slot)) ?: return
                // Filters are keyed as "_<uuid>_clip_<filterName>", so two filters with the same
                // name on one slot share a single entry.
                val index = clipIndexMap.getFilterIndex(0, "_" + slot.uuid + "_clip_" + filter.segment.filterName, fileIndex, param)
                // Updating with a fresh, empty param replaces the filter's settings instead of
                // deleting the filter index.
                veEditor.updateTrackClipFilter(clipIndex, index, param)
            }
        }



}
