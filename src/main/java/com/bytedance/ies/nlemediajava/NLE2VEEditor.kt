/*
 * Drives a VEEditor from an NLE editing model. updateNleModel takes the model's stage. When the
 * scene object is unchanged and a previous stage exists, it diffs tracks, slots, effects and
 * keyframes by name and id and sends only the matching add, delete or update calls. Any negative
 * result falls back to a full rebuild: add clips and audio tracks, prepare, seek to 0, then apply
 * per-slot filters, effects, stickers and transitions. Every VE call is addressed through
 * clipIndexMap, which maps slot ids to clip, track, filter and sticker indices, so each VE add,
 * delete or shift is mirrored there. veEditor must be created before any other call.
 */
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
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.VecNLEFilterSPtr
import com.bytedance.ies.nlemediajava.utils.toIntMillis
import com.bytedance.ies.nlemediajava.utils.toSeconds
import com.bytedance.ies.nlemediajava.utils.toVeX
import com.bytedance.ies.nlemediajava.utils.toVeY
import com.ss.android.vesdk.clipparam.VEClipSourceParam
import com.ss.android.vesdk.clipparam.VEClipTimelineParam
import com.ss.android.vesdk.filterparam.VECanvasFilterParam
import kotlin.math.abs
import com.bytedance.ies.nle.editor_jni.NLECanvasType
import com.bytedance.ies.nle.editor_jni.NLEMask
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.VecNLEMaskSPtr
import com.ss.android.vesdk.filterparam.VEAudioVolumeFilterParam
import com.bytedance.ies.nle.editor_jni.NLESegmentEmojiSticker
import com.bytedance.ies.nle.editor_jni.VecNLEPointSPtr
import org.json.JSONArray
import org.json.JSONObject
import android.text.TextUtils
import android.util.Log
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegment
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframePropertiesFormatter
import com.bytedance.ies.nlemediajava.utils.toIntTime
import com.ss.android.vesdk.VEUtils
import com.bytedance.ies.nle.editor_jni.NLESegmentTransition
import com.ss.android.vesdk.VEAudioEffectBean
import com.ss.android.vesdk.filterparam.VEAudioEffectFilterParam
import com.ss.android.vesdk.filterparam.VEAudioFadeFilterParam
import com.bytedance.ies.nle.editor_jni.NLEFilterName
import com.bytedance.ies.nle.editor_jni.NLESegmentComposerFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.ss.android.vesdk.filterparam.VEVideoCropFilterParam
import com.bytedance.ies.nle.editor_jni.NLESegmentMask
import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentSubtitleSticker
import com.bytedance.ies.nlemediajava.utils.toIntDuration
import kotlin.math.max

/**
 * workSpace and view are used only to build the EditorManager, which creates and releases the
 * VEEditor instances this class drives.
 */
class NLE2VEEditor (workSpace: String, view: SurfaceView?)  {

    /**
     * Fired from the full-rebuild branch of updateNleModel, right after a fresh VEEditor has been
     * created following destroyVEEditor, so listeners can rebind to the new instance.
     */
    interface EditorCallback {
        /**
         * 新的[VEEditor]创建完成时调用回调
         */
        fun onEditorReady(veEditor: VEEditor)
    }

    companion object {
        private const val TAG = "NLE2VEEditor"

        /**
         * Fixed param string sent with amazing-engine global effects in addOrUpdateSlotEffect;
         * updateSlotEffect writes the same JSON inline.
         */
        private const val DEFAULT_AMAZING_PARAM = "{\"intensity\":1.0}"
    }

    /**
     * lateinit, so reading it before createVEEditor or updateNleModel(switchColor = false) throws
     * UninitializedPropertyAccessException. After destroyVEEditor it still points at the released
     * editor until the next full rebuild replaces it.
     */
    lateinit var veEditor: VEEditor

    /**
     * Builds editors in createVEEditor and updateNleModel, and is released in destroyVEEditor; the
     * same manager instance lives for the whole lifetime of this object.
     */
    private val editorManager: EditorManager = EditorManager(workSpace, view)

    // 索引管理器
    private val clipIndexMap: ClipIndexMap

    /**
     * Parses the audio changer JSON into VEAudioEffectBean and is handed to
     * KeyframePropertiesFormatter when building keyframe payloads.
     */
    private val gson: Gson = Gson()

    /**
     * Compared by identity (===) against the result of SceneFactory.create, so only the very same
     * Scene instance lets updateNleModel try the incremental path.
     */
    private var scene: Scene? = null

    /**
     * Stage model from the last successful update; it is the baseline that applyModelChanges diffs
     * the new stage against. While it is null the incremental attempt is skipped and a full
     * rebuild runs.
     */
    private var lastModel: NLEModel? = null

    /**
     * Cleared before each incremental attempt and set when a clip's source changes or position
     * conditions require it; once the attempt succeeds, it decides whether the editor seeks back
     * to currPos.
     */
    private var isPrepared: Boolean = false

    /**
     * Receives onSlotChanged for video and audio slots; it shares clipIndexMap, so both must be
     * built from the same map instance (see init).
     */
    private var trackHelper: AudioFilterHandler

    /**
     * Keyed by the VE filter index, or by sticker index for sticker keyframes, with insertion
     * order kept by LinkedHashMap. addOrUpdateKeyframeSlot overwrites entries; nothing in this
     * class removes them, so indices of deleted keyframes stay listed.
     */
    private val keyframeInfos: MutableMap<Int, KeyframeInfo> = LinkedHashMap()

    //core模型引用
    private var currentModel: NLEModel? = null

    //core模型引用
    private var exportModel: NLEModel? = null

    /**
     * Called only when the full-rebuild branch creates a new VEEditor.
     */
    private var editorListener: EditorCallback? = null

    /**
     * Playback position captured before an update (only while not initialized) and sought back to
     * afterwards, so a rebuild or incremental update does not jump the player.
     */
    private var currPos: Int = 0

    /**
     * Mirrors coverEnabled after setDataSource. While false, updateNleModel re-reads the player
     * position each time; while true, a successful incremental update always marks the editor as
     * needing a seek.
     */
    private var initialized: Boolean = false

    /**
     * True while the model's cover is enabled. In that mode updateNleModel skips the final seek
     * back to currPos, because updateCover performs its own seek to the cover frame.
     */
    private var coverEnabled: Boolean = false

    private var firstBuild: Boolean = true

    /**
     * Starts as PREPARE, becomes REFRESH after a successful incremental update and returns to
     * PREPARE in destroyVEEditor.
     */
    private var renderMode: RenderMode = RenderMode.RENDER_MODE_PREPARE

    enum class RenderMode {
        // 空、未占用状态
        RENDER_MODE_NULL,

        // 实时刷新
        RENDER_MODE_REFRESH,

        /**
         * Value after construction and after destroyVEEditor, before an incremental update has
         * refreshed the editor.
         */
        RENDER_MODE_PREPARE,
    }

    /**
     * clipIndexMap is assigned first because AudioFilterHandler is constructed with it; swapping
     * the two lines would pass an unassigned map.
     */
    init {

        clipIndexMap = ClipIndexMap()
        trackHelper = AudioFilterHandler(clipIndexMap)
    }

    /**
     * Reports a change when rotation, either mirror flag, scale or translation differ, or when the
     * video alpha or blend file path differs. For non-video segments both alphas and both blend
     * paths are null; nullable equals treats null and null as equal, so only the transform fields
     * decide.
     */
    private fun hasSlotTransformChanged(oldS: NLETrackSlot, newS: NLETrackSlot): Boolean {
        val blendPathNew = NLESegmentVideo.dynamicCast(oldS.mainSegment)?.blendFile?.resourceFile
        val blendPathOld = NLESegmentVideo.dynamicCast(newS.mainSegment)?.blendFile?.resourceFile
        val videoAlphaNew = NLESegmentVideo.dynamicCast(oldS.mainSegment)?.alpha
        val videoAlphaOld = NLESegmentVideo.dynamicCast(newS.mainSegment)?.alpha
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
            // Each chroma channel becomes one amazing filter whose param JSON carries the colour
            // converted from ARGB to RGBA plus intensity and shadow. For example, intensity 0.5
            // and shadow 0.2 give {"color":<rgba>,"intensity":0.5,"shadow":0.2}. Channels without
            // a chroma segment or resource file are skipped.
            slot.chromaChannels?.forEach {
                val channel = NLESegmentChromaChannel.dynamicCast(it.segment) ?: return@forEach
                val resourceFile = channel.effectSDKChroma.resourceFile ?: return@forEach
                NLELogger.log(TAG, "rebuildSlotChromaChannel resourceFile: $resourceFile")
                val param = VEAmazingFilterParam()
                val paramStr = "{\"color\":" + NLEStyText.ARGB2RGBA(channel.color) + ",\"intensity\":" + channel.intensity + ",\"shadow\":" + channel.shadow + "}"
                param.path = resourceFile
                param.param = paramStr
                param.order = 5500
                param.filterDurationType = 1
                NLELogger.log(TAG, "rebuildSlotChromaChannel param: $paramStr")

                // A bare return leaves the whole method, not just this channel, so when the slot
                // has no clip or track index none of the remaining channels are applied.
                val clipIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: return
                val filterIndex = clipIndexMap.getTrackIndex(slotId(slot)) ?: return
                // Every channel of a slot is looked up with the same type 0, key "chroma" and
                // track index, so the channels address the same filter index and each one
                // overwrites the previous one's parameters.
                val index =  clipIndexMap.getFilterIndex(0, "chroma", filterIndex, param)
                val ret = veEditor.updateTrackClipFilter(clipIndex, index, param)
                NLELogger.log(TAG, "rebuildSlotChromaChannel VEResult: $ret")
                // A VE failure is only logged through NLEPlaybackException, never thrown, so the
                // loop continues with the next channel.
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
        // A missing transition counts as an empty path and zero duration, so a slot with no
        // transition compares equal to one whose transition has no resource and zero length. Only
        // the resource and duration are compared; the overlap flag is not.
        val resourceFileNew = oldS?.endTransition?.effectSDKTransition?.resourceFile ?: ""
        val resourceFileOld = newS?.endTransition?.effectSDKTransition?.resourceFile ?: ""

        val durationNew = oldS?.endTransition?.duration ?: 0L
        val durationOld = newS?.endTransition?.duration ?: 0L

        return resourceFileNew != resourceFileOld || durationNew != durationOld
    }

    /**
     * Passes the slot as both the current and new slot, so addOrUpdateSlotFilter decides the
     * filter kind from this slot's own main segment.
     */
    private fun applySlotFilters(slot: NLETrackSlot) {
            slot.filters?.forEach {
                addOrUpdateSlotFilter(slot, slot, it.segment)
            }
        }

    /**
     * Builds the amazing-engine param for track-level filters: order 12000, engine type 2 and
     * duration type 0, with the JSON intensity taken from the filter. A filter intensity of 0.7
     * yields {"intensity":0.7}.
     */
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
            // Runs only when the slot has an end transition. The type is variable-time when the
            // transition overlaps its neighbours, otherwise single. A missing clip index falls
            // back to 0, so the call then targets the first clip.
            slot.endTransition?.let {
                val param = VETransitionFilterParam()
                param.transName = it.effectSDKTransition?.resourceFile ?: ""
                param.tranDuration = TimeUtils.toVeTime(it.transitionDuration)
                param.tranType = if (it.overlap)
                    VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME.ordinal
                else
                    VETransitionFilterParam.TransitionType.TransitionType_SINGLE.ordinal
                val veResult = veEditor.changeTransitionAt(clipIndexMap.getClipIndex(slotId(slot)) ?: 0, param)
                NLELogger.log(TAG, "rebuildSlotTransition VEResult: $veResult")
                if (veResult != 0) {
                    val msg = "rebuildSlotTransition VETransitionFilterParam error from ve : $veResult"
                    val exception = NLEPlaybackException(msg)
                    NLELogger.error(exception)
                }
            }
        }

    /**
     * Mutates the given param in place, setting path, an intensity-only JSON and duration type 1;
     * unlike createAmazingFilterParam it leaves order and engine type untouched.
     */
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
            // Applies every per-slot video property in a fixed order: transform, transition, crop,
            // canvas (main track only), audio volume, masks, animations, audio effect, track
            // helper, filters, and keyframes last. The keyframe calls look up the canvas, volume,
            // mask and clip-filter indices, so those base filters are written first.
            addOrUpdateSlotVideoTransform(track, slot, video)
            updateSlotTransition(track, slot, video)
            updateSlotVideoCrop(track, slot, video)
            if (track.mainTrack) {
                updateSlotVideoCanvas(track, slot, video)
            }

            addOrUpdateSlotAudioVolume(track, slot, video)

            rebuildSlotVideoMasks(slot, slot, video)
            // 处理视频特效(动画).
            slot.videoAnims?.forEach { videoAnim ->
                updateSlotVideoAnimation(videoAnim, slot)
            }

            // NLESegmentVideo is accepted where NLESegmentAudio is expected, so the video's own
            // sound track receives the voice-changer filter here.
            updateSlotAudioEffect(track, slot, video)

            // A null old slot tells the handler this slot is applied from scratch rather than
            // changed.
            trackHelper.onSlotChanged(null, slot, track)

            slot.filters?.forEach {
                addOrUpdateSlotFilter(slot, slot, it.segment)
            }
            // 处理Slot关键帧
            slot.keyframes.forEach { addOrUpdateKeyframeSlot(track, it, slot) }
        }

    /**
     * For each video animation with a non-empty resource, writes an UPDATE_VIDEO_ANIMATION
     * transform param into the slot's "canvas blend" filter. The transform and keyframe code use
     * that same filter key.
     */
    private fun rebuildSlotVideoAnimations(slot: NLETrackSlot) {
            slot.videoAnims?.forEach { videoAnim ->
                NLELogger.log(TAG, "rebuildSlotVideoAnimation VideoAnim: $videoAnim")
                val anim = NLESegmentVideoAnimation.dynamicCast(videoAnim.segment) ?: return@forEach
                // An empty or missing animation resource returns from the whole method, so later
                // animations of the slot are not applied either.
                val resourceFile = anim.effectSDKVideoAnimation?.resourceFile?.takeIf { it.isNotEmpty() }
                    ?: return
                val param = VEVideoTransformFilterParam()
                param.animPath = resourceFile
                param.animStartTime = TimeUtils.toVeTime(videoAnim.startTime)
                param.animEndTime = TimeUtils.toVeTime(videoAnim.endTime)
                param.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal
                val clipIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: return
                val fileIndex = clipIndexMap.getTrackIndex(slotId(slot)) ?: return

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
            // The amazing-or-not decision reads the tag from the slot's main segment, while the
            // filter key comes from the effect argument's name. Amazing effects are keyed as type
            // 0 and also clear the slot's effect mapping; other effects are keyed as type 2. The
            // index entry is removed even when the VE delete fails, and the method always returns
            // 200.
            val effectSDKEffect: NLEResourceNode = NLESegmentEffect.dynamicCast(slot.mainSegment).effectSDKEffect
            if (effectSDKEffect.resourceTag == NLEResTag.AMAZING){
                val param = VEAmazingFilterParam()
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
            return 200
        }

    /**
         * 根据NLETrack来重建轨道
         */
        private fun rebuildTracks(timelineModel: NLEModel) {

            // 添加轨道
            timelineModel.tracks.forEach { track ->
                if (!track.enable) return@forEach
                // MV tracks are skipped. Only VIDEO and AUDIO tracks add VE clips or tracks before
                // prepare: the main video track replaces track 0's clips, while other video tracks
                // become external sub-video tracks.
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

            // Seeks to 0 after prepare. The per-slot pass below then runs on every enabled non-MV
            // track, including sticker, effect and filter tracks that added nothing before
            // prepare.
            veEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
            // prepare之后再应用各轨道的片段
            timelineModel.tracks.forEach {
                if (!it.enable || NLETrackMV.dynamicCast(it) != null) return@forEach
                applySlots(it)
            }
        }

    /**
     * Applies only to slots whose main segment is video. Each slot filter key
     * "_<uuid>_clip_<filterName>" receives a blank VEAmazingFilterParam. A missing clip index
     * throws NLEPlaybackException, while a missing track index returns silently.
     */
    private fun removeSlotFilters(slot: NLETrackSlot) {
            NLELogger.log(TAG, "删除单个slot的filter")
            // 删除片段特效
            NLESegmentVideo.dynamicCast(slot.mainSegment) ?: return
            slot.filters?.forEach { filter ->
                val param = VEAmazingFilterParam()
                val clipIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: throw NLEPlaybackException("addOrUpdateSlotFilter clipIndex  error is null : $")
                val fileIndex = clipIndexMap.getTrackIndex(slotId(slot)) ?: return
                val index = clipIndexMap.getFilterIndex(0, "_" + slot.uuid + "_clip_" + filter.segment.filterName, fileIndex, param)
                veEditor.updateTrackClipFilter(clipIndex, index, param)
            }
        }

    /**
     * Reapplies only the loop flag and in/out durations, in seconds, with empty animation paths;
     * updateStickerAnimation2 is the variant that also sends the animation files.
     */
    private fun updateStickerAnimation(nleSegmentSticker: NLESegmentSticker, integer: Int) {
        val animations = nleSegmentSticker.animation
        if (animations != null) {
            val ret = veEditor.setStickerAnimation(
                    integer,
                    animations.loop,
                    "",
                    toSeconds(animations.inDuration),
                    "",
                    toSeconds(animations.outDuration)
            )
            NLELogger.info("NLE2VEEditor", "deleteStickerAnimation Ret: $ret")
        }
    }

    /**
     * The first pass dispatches each slot on its main segment type in a fixed order: video, audio,
     * sticker, text template, effect, filter. The first match wins, so a video slot never reaches
     * the audio branch even though video segments are also audio segments. The second pass
     * reapplies filters, animations, chroma and transitions, and runs only for VIDEO tracks.
     */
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
                // Effect slots on a track whose extra type is EFFECT go to updateEffectSlot;
                // effect slots anywhere else are applied as amazing filters via updateSlotEffect
                // with no previous slot.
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
        for (slot in track.sortedSlots) {
            if (track.trackType === NLETrackType.VIDEO) {
                applySlotFilters(slot)
                rebuildSlotVideoAnimations(slot)
                rebuildChromaChannels(slot)
                rebuildSlotTransition(slot)
            }
        }
    }

    /**
     * Rebuilds track 0's clip list in one batch. The arrays are sized by slot count and filled at
     * each slot's position in sortedSlots. index advances for every slot, so a non-video slot or
     * one without a file leaves a 0 index and null params at its position.
     */
    private fun rebuildTrackVideo(track: NLETrack) {
        val slots = track.sortedSlots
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
                    // A negative timeClipStart falls back to the slot start and a non-positive
                    // timeClipEnd to the slot end; for example, timeClipEnd 0 with slot end
                    // 5,000,000 trims out at toIntMillis(5,000,000).
                    val trimIn = if (videoSeg.timeClipStart < 0) slot.startTime else videoSeg.timeClipStart
                    val trimOut = if (videoSeg.timeClipEnd <= 0) slot.endTime else videoSeg.timeClipEnd

                    val trimInMs = toIntMillis(trimIn)
                    val trimOutMs = toIntMillis(trimOut)
                    // The absolute speed is used, so a speed of -2.0 becomes 2.0; reversal is
                    // handled by switching to the reverse video file instead.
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
                            // With curve points present, the effective speed is the base speed
                            // times the curve's average. For example, speed 2.0 and curveAveSpeed
                            // 1.5 give 3.0; the raw x/y points are passed alongside it.
                            this.speed = speed * videoSeg.curveAveSpeed
                            this.curveSpeedPointX = curveSpeedPointXArray
                            this.curveSpeedPointY = curveSpeedPointYArray
                        }
                    }
                    videoIndices[index] = index
                    videoSources[index] = clipInfo
                    infos[index] = timeInfo
                    clipIndexMap.setSlotClipIndex(slotId(slot),0)
                    clipIndexMap.removeSlotClipIndex(slotId(slot))
                }
            }
            applySlotVideo(track, slot)
            index++
        }
        // Sources are updated before timelines. A negative source result returns early, so neither
        // the timeline params nor the track's video effects are applied.
        val updateClipSourceParamRet: Int = veEditor.updateClipSourceParam(0, videoIndices, videoSources)
        NLELogger.info("NLE2VEEditor", "rebuildTrackVideo: updateClipSourceParam: $updateClipSourceParamRet")
        if (updateClipSourceParamRet < 0) {
            return
        }
        NLELogger.info("NLE2VEEditor", "rebuildTrackVideo: updateClipsTimelineParam: " + veEditor.updateClipsTimelineParam(0, videoIndices, infos))

        // Video effects are applied after the clip timelines, so their filters are added against
        // the final clip layout.
        val videoEffects = track.videoEffects ?: return
        for (videoEffect in videoEffects) {
            val es = NLESegmentEffect.dynamicCast(videoEffect.mainSegment)
            updateSlotEffect(track, null, videoEffect, es)
        }
    }

    /**
     * Order matters: the VE track is deleted first, then the slot's clip mapping is cleared, then
     * the index is released and every sub-video index above it is shifted down by one, keeping
     * later sub-video slots pointing at the right VE track. No mapping means nothing is deleted.
     */
    private fun deleteSubVideo(slot: NLETrackSlot) {
        val subVideoIndex = clipIndexMap.getSubVideoIndex(slotId(slot))
        if (subVideoIndex == null) return
        val subVideoIndexInt = subVideoIndex.toInt()
        NLELogger.info("subVideo", "delete subvideo $subVideoIndexInt")
        NLELogger.info("subVideo", "delete ret " + veEditor.deleteExternalVideoTrack(subVideoIndexInt))
        clipIndexMap.setSlotClipIndex(slotId(slot), null)
        clipIndexMap.releaseSubVideoIndex(subVideoIndexInt)
        clipIndexMap.shiftSubVideoIndices(0, subVideoIndexInt)
    }

    /**
     * Falls back to sticker index 0 when the slot has no recorded info-sticker index; the mapping
     * is cleared afterwards either way.
     */
    private fun deleteSticker(slot: NLETrackSlot) {
        val integer = clipIndexMap.getInfoStickerIndex(slotId(slot))
        veEditor.removeInfoSticker(integer ?: 0)
        clipIndexMap.setInfoStickerIndex(slotId(slot), null)
    }

    /**
     * Main-track effects live on track 0 under the effect name; the index is re-registered in the
     * map only when the VE delete succeeds. Sub-track effects may span several tracks: every
     * recorded track's index is gathered, all are deleted in one VE call, and the slot's set is
     * cleared without checking the result.
     */
    private fun deleteSlotEffect(track: NLETrack, slot: NLETrackSlot) {
        if (track.mainTrack) {
            val segmentFilter = NLESegmentEffect.dynamicCast(slot.mainSegment)
            val veAmazingFilterParam = VEAmazingFilterParam()

            val filterIndex: Int = EffectFilterUtils.AmazingFilterHelper.addAmazingFilter(
                    clipIndexMap, 0, segmentFilter.name, 0, veAmazingFilterParam, 0, 0)
            val ret = veEditor.deleteFilterEffects(intArrayOf(filterIndex))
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

                clipIndexMap.putFilterIndex(0, segmentFilter.name, filterIndice, veAmazingFilterParam)
            }
            val ret = veEditor.deleteFilterEffects(indices)
            clipIndexMap.setFilterIndices(slotId(slot), null)

            NLELogger.info("NLE2VEEditor", "deleteSlotEffect subVideo Ret: $ret")
        }
    }

    /**
     * A negative index (VE add failure) does nothing. Flip and time are sent only when the slot
     * explicitly has those fields, so defaults never overwrite VE state. Rotation is negated
     * before passing, and positions go through toVeX/toVeY. Alpha, position, rotation and layer
     * are always sent.
     */
    private fun applyInfoSticker(stickerIndex: Int, slot: NLETrackSlot, lastSlot: NLETrackSlot, seg: NLESegmentSticker) {
        if (stickerIndex < 0) return

        clipIndexMap.setInfoStickerIndex(slotId(slot), stickerIndex)

        if (slot.hasMirror_X() || slot.hasMirror_Y()) {
            veEditor.setInfoStickerFlip(stickerIndex, slot.mirror_X, slot.mirror_Y)
        }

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
        veEditor.setInfoStickerRotation(stickerIndex, -slot.rotation)
        veEditor.setInfoStickerLayer(stickerIndex, slot.layer)
    }

    /**
     * Always returns 200; VE failures are only logged. With no resource of its own and at least
     * one slot filter, each slot filter's global key "_<uuid>_filter_<name>" receives a blank
     * param. Otherwise the single key under the filter's own name does.
     */
    private fun deleteGlobalFilter(segmentFilter: NLESegmentFilter, slot: NLETrackSlot): Int {
        val filterPath = segmentFilter.effectSDKFilter?.resourceFile

        val filters: VecNLEFilterSPtr? = slot.filters
        val size = filters?.size ?: 0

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
        return 200
    }

    /**
     * Width comes from getCanvasWidth, or 720 if absent; height is width divided by the model's
     * width-to-height ratio, truncated. For example, 720 with ratio 0.5625 gives 1280, and ratio
     * 1.0 gives 720.
     */
    private fun updateCanvasResolution(model: NLEModel) {
        val ratio = model.canvasRatio // 宽高比
        val width = getCanvasWidth(model) ?: 720 // 宽

        val height = (width / ratio).toInt()


        val param = VECanvasFilterParam().apply {
            this.width = width
            this.height = height
        }
        veEditor.updateCanvasResolutionParam(param)
    }

    /**
   *  移除 newSlot 所在时间点上各类滤镜的关键帧。
   */
  private fun removeKeyFrames(
    oriSlot: NLETrackSlot,
    newSlot: NLETrackSlot
  ) {
    // Keyframe times are relative to their slot, so the removal time is the owning slot start plus
    // the keyframe start. For example, a slot at 2,000,000 with a keyframe at 500,000 removes at
    // toEditorTime(2,500,000). Missing slot or track indices become -1.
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
      // Audio keyframes use the audio slot index and the audio track's "audio volume filter"; if
      // either index is missing the method returns before clip filters, masks, stickers and global
      // filters are handled.
      val trackIndex4TrackVol: Int = clipIndexMap.getAudioTrackIndex(oriSlot.slotId) ?: return
      val audioVolRawParam = VEAudioVolumeFilterParam()
      val audioVolFilterIndex =
          clipIndexMap.obtainFilterIndex(1, "audio volume filter", trackIndex4TrackVol, audioVolRawParam)
      veEditor.removeKeyFrameParam(audioVolFilterIndex, trackIndex, keyFrameTime)
    }
    // 3. 片段滤镜关键帧
    for (newRawSlotFilter in newSlot.filters) {
      // findFilterIndex yields null for filters never registered, which skips them instead of
      // creating new indices.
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
    // Only the first mask is considered, matching addOrUpdateKeyframeSlot, which keyframes only
    // the first mask.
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
      // Sticker keyframes are keyed by the sticker index itself with slot index -1, matching how
      // addOrUpdateKeyframeSlot sets them.
      val slotIndex = clipIndexMap.getStickerIndex(oriSlot.slotId) ?: -1
      veEditor.removeKeyFrameParam(slotIndex, -1, keyFrameTime)
    }
    // 7. 全局滤镜
    if (NLESegmentFilter.dynamicCast(newSlot.mainSegment) != null) {
      for (newRawSlotFilter in newSlot.filters) {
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

    /**
     * The first list is the target state and the second the baseline; every caller passes them in
     * that order. Nodes pair up by name. A name missing from the baseline is ADD; the same name
     * with a different stringId is UPDATE (baseline node, target node); baseline names never
     * matched are DELETE. For example, old [A#1,B#2] and new [A#1,B#3,C#4] give UPDATE B and ADD
     * C.
     */
    private fun diffNodes(
    oriNodes: List<NLENode>,
    newNodes: List<NLENode>,
  ): List<NodeChangeInfo> {
    val diffInfos = mutableListOf<NodeChangeInfo>()

    // Only one stringId per name is kept; with duplicate names in the baseline, the later node
    // replaces the earlier one.
    val _oriNodes = hashMapOf<String, String>()
    for (oriNode in newNodes) {
      _oriNodes[oriNode.name] = oriNode.stringId
    }
    for (node in oriNodes) {
      val name = node.name
      val oriId = _oriNodes[name]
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

      // Removing the name once matched means a second target node with the same name is reported
      // as ADD, and whatever stays in the map afterwards is reported as DELETE.
      _oriNodes.remove(name)
    }

    // delete
    for (entry in _oriNodes.entries) {
      val oriId = entry.value
      val oriNode = newNodes.firstOrNull { it.stringId == oriId }
          ?: throw Exception("ori node not found")
      // DELETE entries carry the baseline node as both old and new node, so later code reading
      // newNode on a delete still gets a non-null node.
      diffInfos.add(NodeChangeInfo(NodeChangeType.CHANGE_TYPE_DELETE, oriNode, oriNode))
    }

    return diffInfos
  }

    /**
     * Builds a preview model from a deep clone. When the cover material is not a video frame, the
     * model's tracks are dropped and the cover's video tracks become main tracks. Otherwise the
     * model is kept and only the cover's sticker tracks are added. An empty result returns without
     * touching the editor; otherwise it is staged, pushed through updateNleModel, then seeked to
     * the cover frame.
     */
    private fun updateCover(model: NLEModel) {
    val newModel = NLEModel.dynamicCast(model.deepClone())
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
    if (newModel.tracks.isEmpty()) {
      return
    }
    newModel.addToStage(0)
    // Goes through the normal update path, so the cover model is diffed against the previous stage
    // like any other edit.
    updateNleModel(newModel)
    val videoFrameTime = model.cover!!.videoFrameTime.toInt()
    val seekTime = TimeUtils.toSeekTime(videoFrameTime)
    val result = veEditor.seek(seekTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
    if (result.toInt() != 0) {
      NLELogger.log("NLE2VEEditor", "updateCover: seek error, errorCode= $result")
    }
  }

    /**
     * When the slot's start and end are unchanged, only a different resource file causes work: the
     * old effect is removed and the new one added. When the time range changed, the existing
     * filter's time is updated instead, looked up as type 2 by the effect name. A negative index
     * is logged and nothing is sent.
     */
    private fun updateGlobalEffect(
    oriSlot: NLETrackSlot,
    newSlot: NLETrackSlot,
    newEffect: NLESegmentEffect,
  ) {
    val oriEffect = NLESegmentEffect.dynamicCast(oriSlot.mainSegment)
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

    /**
     * Handles one clip moved within the main track by scanning inward from both ends until the
     * first mismatching name on each side. For example, old [A,B,C,D] and new [A,C,B,D] stop at
     * i=1, j=2; C is inserted at 1 and index 3 is deleted, giving [A,C,B,D]. Both tracks are
     * indexed with the same positions, so they must have equal slot counts.
     */
    private fun moveVideoClip(
    oriTrack: NLETrack,
    newTrack: NLETrack,
  ): Int {
    // 从两端向中间收缩，找到首尾第一个不一致的片段位置
    var i = 0
    var j = oriTrack.slots.size - 1
    var findStart = false
    var findEnd = false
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

    // 判断片段移动的方向；无法匹配时置为 -1，返回 -205 由调用方全量重建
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
    if (i < 0) return -205
    // 先插入新位置再删除旧位置，索引需根据先后关系修正
    val insertIndex = if (j < i) i + 1 else i
    val deleteIndex = if (j >= i) j + 1 else j

    val oriSlot = newTrack.sortedSlots[i]
    val videoSegment = NLESegmentVideo.dynamicCast(oriSlot.mainSegment)
    // Only video slots are moved; any other segment type leaves the editor unchanged, and the
    // method still returns 0.
    videoSegment?.let {
      val clipSourceParam = VEClipSourceParam()
      clipSourceParam.sourceType = 0
      clipSourceParam.clipFilePath = it.resource.resourceFile
      val clipTimelineParam = VEClipTimelineParam()
      clipTimelineParam.trimIn = TimeUtils.toEditorTime(it.timeClipStart)
      clipTimelineParam.trimOut = TimeUtils.toEditorTime(it.timeClipEnd)
      clipTimelineParam.speed = it.absSpeed
      veEditor.insertClip(0, insertIndex, clipSourceParam, clipTimelineParam)
      clipIndexMap.insertSlotIndex(insertIndex, oriSlot.slotId)
      veEditor.deleteClip(0, deleteIndex)
      // The index map is updated in the same insert-then-delete order as the VE clips, so
      // positions in the map stay aligned with the editor.
      clipIndexMap.removeSlotIndex(deleteIndex)
      rebuildVideoSlot(newTrack, oriSlot, it)
    }
    return 0
  }

    // MARK: Filter

  private fun createMaskFilterParam(
    mask: NLEMask,
    resourcePath: String,
    params: String
  ): VEAmazingFilterParam {
    // The mask's transformZ becomes the filter order, so masks stack by depth; duration type 1
    // matches the other per-clip filters.
    val rawParam = VEAmazingFilterParam()
    rawParam.order = mask.transformZ
    rawParam.path = resourcePath
    rawParam.param = params
    rawParam.filterDurationType = 1
    return rawParam
  }

    /**
     * A different resource file means delete and re-add. A time-only change updates the main-track
     * filter's time in place. On other tracks it deletes and re-adds, because updateSlotEffect
     * chooses which sub-video tracks receive the effect from the time overlap, which the new range
     * may change.
     */
    private fun updateEffect(
    oriTrack: NLETrack,
    slot: NLETrackSlot,
    newSlot: NLETrackSlot,
    newEffect: NLESegmentEffect
  ) {
    val oriResourceFile = NLESegmentEffect.dynamicCast(slot.mainSegment)?.resource?.resourceFile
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
   * Returns 0 whenever reading the editor position throws, for instance before the editor is
   * ready.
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

    private fun updateVideoSegSource(track: NLETrack, srcSlot: NLETrackSlot, desSlot: NLETrackSlot,
                                     videoSeg: NLESegmentVideo): Int {
        var ret = 0
        // The track index is mandatory and its absence throws IllegalStateException; a mapped slot
        // without a clip index throws the same way inside the block.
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
        // Returns 0 on success or the negative VE result, so callers can treat any value below
        // zero as a failed source update.
        val ret2: Int = veEditor.updateClipSourceParam(0, trackIndex, clipIndexes, clipSrcParams)
        NLELogger.d(TAG,"updateVideoSegSource: updateClipSourceParam: $ret2")
        if (ret2 < 0) {
            ret = ret2
        }
        return ret
    }

    /**
     * Trims are converted with TimeUtils.toMillis and speed is absolute; with curve points, speed
     * becomes absSpeed times curveAveSpeed and the x/y arrays are attached. Returns 0 on success
     * or -205, which makes callers fall back to a full rebuild.
     */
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
        val segCurveSpeedPoint: VecNLEPointSPtr? = videoSeg.seqCurveSpeedPoints.takeIf { !it.isEmpty() }

        segCurveSpeedPoint?.apply {
            val x = FloatArray(this.size)
            val y = FloatArray(this.size)
            forEachIndexed { index, point ->
                x[index] = point.x
                y[index] = point.y
                NLELogger.d("Vantor", "updateVideoSegTimeLine : sequence curve speed (x,y) : (${point.x},${point.y})")
            }
            NLELogger.d("Vantor", "updateVideoSegTimeLine : sequence curve speed ****************************")
            clipTimeline.apply {
                speed = videoSeg.absSpeed * videoSeg.curveAveSpeed
                curveSpeedPointX = x
                curveSpeedPointY = y
            }

            videoSeg.segCurveSpeedPoints.forEach { point ->
                NLELogger.d("Vantor", "updateVideoSegTimeLine : segment curve speed (x,y) : (${point.x},${point.y})")
            }
            NLELogger.d("Vantor", "updateVideoSegTimeLine : segment curve speed ****************************")
        }

        // Main-track clips live on track 0 at their clip index, and the pitch flag is reapplied
        // whatever the timeline result.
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
            return -205
        } else {
            // A sub-video slot owns its own external track with one clip at index 0, so the mapped
            // track index addresses it; the track's sequence start is then moved to the slot
            // start. A missing mapping throws through !!.
            val slotStartTime = (TimeUtils.toMillis(desSlot.startTime))
            val clipIndex: Int = clipIndexMap.getTrackIndex(srcSlot.slotId)!!
            val ret = veEditor.updateClipsTimelineParam(0, clipIndex, intArrayOf(0), arrayOf(clipTimeline))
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
        // Builds {"depend_resource_list":[...]} with one object per font; for example, one font
        // with id "f1" and path "p1" gives
        // {"depend_resource_list":[{"resource_id":"f1","path":"p1"}]}. No fonts yields an empty
        // list.
        val depends = JSONArray()

        for (font in segmentTextTemplate.fonts) {
            val dependModel = JSONObject()
            dependModel.put("resource_id", font.resourceId)
            dependModel.put("path", font.resourceFile)
            depends.put(dependModel)
        }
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
        // Builds the template's initial state as JSON. Times are in seconds via
        // TimeUtils.toSeconds, position is [transformX, transformY], rotation is negated like
        // other sticker rotations, and the single slot scale is repeated for both axes, for
        // example "scale":[1.2,1.2].
        val textArray = JSONArray()

        for ((index, clip) in segTemplate.textClips.withIndex()) {
            val textModel = JSONObject()
            textModel.put("index", clip.index)
            textModel.put("value", clip.content)
            textArray.put(textModel)
        }

        val json = JSONObject()
        json.put("duration", TimeUtils.toSeconds(slot.duration))

        val positions = JSONArray()
        positions.put(slot.transformX)
        positions.put(slot.transformY)
        json.put("position", positions)

        json.put("rotation", -slot.rotation)

        val scales = JSONArray()
        scales.put(slot.scale)
        scales.put(slot.scale)
        json.put("scale", scales)

        json.put("start_time", TimeUtils.toSeconds(slot.startTime))
        json.put("text_list", textArray)

        return json.toString()
    }

    private fun setInfoStickerScale(stickerIndex: Int, track: NLETrackSlot, oriSlot: NLETrackSlot?) {
        // Sends the ratio of the new scale to the old one, falling back to 1 without an old slot;
        // for example, old 2.0 and new 1.0 send 0.5, while no old slot and 1.5 sends 1.5.
        val scaleVal = track.scale / (oriSlot?.scale ?: 1.0f)
        veEditor.setInfoStickerScale(stickerIndex, scaleVal)
    }

    /**
     * True only when the slot-list diff reports at least one DELETE; no changes or only adds and
     * updates give false. Both nodes must cast to NLETrack, otherwise false.
     */
    private fun checkSlotRemoved(m: NodeChangeInfo): Boolean {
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

        val diffList = slotList2.diffNodes(slotList1)
        if(diffList.isEmpty()) return false
        diffList.forEach {
            if(it.changeType == NodeChangeType.CHANGE_TYPE_DELETE){
                return true
            }
        }
        return false
    }

    /**
     * Same check as checkSlotRemoved, applied to the tracks' video-effect slots instead of their
     * main slots.
     */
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

        val diffList = videoFx2.diffNodes(videoFx1)
        if(diffList.isEmpty()) return false
        diffList.forEach {
            if(it.changeType == NodeChangeType.CHANGE_TYPE_DELETE){
                return true
            }
        }
        return false
    }

    /**
     * Does nothing without an effect resource or when the slot's own main segment is not an
     * effect. Amazing effects become a global type 0 filter (track -1) with the default intensity,
     * engine type 2 and order from transformZ. Other effects become a type 2 VEEffectFilterParam,
     * with composer tags only when the tag is non-empty; both are registered over the slot's time
     * range.
     */
    private fun addOrUpdateSlotEffect(slot: NLETrackSlot, effectSegment: NLESegmentEffect) {
        val effectPath = effectSegment.effectSDKEffect?.resourceFile ?: return
        val mainSegment = slot.mainSegment
        if(NLESegmentEffect.dynamicCast(mainSegment) == null) return
        NLELogger.d(TAG, " addOrUpdateGlobalEffect amazing = ${effectSegment.effectSDKEffect.resourceTag == NLEResTag.AMAZING}")
        when (effectSegment.effectSDKEffect.resourceTag) {
            NLEResTag.AMAZING -> {
                val amazingFilterParam = VEAmazingFilterParam();
                amazingFilterParam.path = effectPath
                amazingFilterParam.param = DEFAULT_AMAZING_PARAM
                amazingFilterParam.amazingEngineType = 2
                amazingFilterParam.order = slot.transformZ
                amazingFilterParam.filterDurationType = 0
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
                if(effectTag.isNotEmpty()){
                    veEffectParam.composerTags = arrayOf(effectSegment.effectTag)
                }
                val trackFilterIndex: Int = clipIndexMap.addTrackFilter(2, effectSegment.name,
                    -1, veEffectParam,
                    TimeUtils.toMillis(slot.startTime), TimeUtils.toMillis(slot.endTime))
                veEditor.updateTrackFilterParam(trackFilterIndex, veEffectParam)
                // The time range is pushed only when the end is positive, so a slot with no end
                // time keeps whatever range addTrackFilter set.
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

    /**
     * Inserts at the slot's position in the track and records that position as the clip index on
     * track 0; reversed slots use the reverse video file. Returns the raw VE insert result, which
     * is not checked here.
     */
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
        val index = track.getSlotIndex(slot)
        val segmentIndex = veEditor.insertClip(0, index, clipSrcParam, clipTimeParam)
        clipIndexMap.putClipIndex(index, slot.slotId)
        clipIndexMap.putTrackIndex(slot.slotId, 0)
        veEditor.setClipReservePitch(0, 0, index, videoSegment.keepTone)
        return segmentIndex
    }

    /**
     * For sub-track slots the second VE argument is the mapped track index and the third is 0; for
     * main-track slots the second is 0 and the third is the slot's position. Non-video slots are
     * ignored.
     */
    private fun updateClipReservePitch(track: NLETrack, slot: NLETrackSlot) {
        val videoSeg = NLESegmentVideo.dynamicCast(slot.mainSegment) ?: return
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
        // A negative VE result leaves the slot unmapped, so later volume, fade and effect calls
        // for it find no audio track and return early.
        if (index >= 0) {
            NLELogger.d(TAG,"add audio track success  $index")
            clipIndexMap.putAudioTrackIndex(slot.slotId, index)
        }
    }

    private fun addOrUpdateEmojiSticker(oldSlot: NLETrackSlot, slot: NLETrackSlot, stickerSegment: NLESegmentEmojiSticker){
        // An existing sticker index is reused; only a new emoji sticker gets its animation set
        // here.
        var ret: Int = clipIndexMap.getStickerIndex(oldSlot.slotId) ?: -1
        if (ret < 0) {
            ret = veEditor.addEmojiSticker(stickerSegment.getutf8Code())
            updateStickerAnimation2(stickerSegment, ret)
        }
        NLELogger.d(TAG,"addOrUpdateEmojiSticker Ret: $ret")

        // The old slot is the one applied as the sticker's state; the second slot is passed only
        // for its animation lookup.
        applyInfoSticker(ret, oldSlot, slot,  stickerSegment)
    }

    private fun updateClipSource(oldSlot: NLETrackSlot, newSlot: NLETrackSlot, newTrack: NLETrack): Int {

        // Missing clip index falls back to 0; the VE calls then receive it as their track argument
        // and clipTrackIndex as the clip.
        val slotId = clipIndexMap.getClipIndex(slotId(newSlot)) ?: 0.toInt()

        val clipTrackIndex = if (newTrack.mainTrack) newTrack.getSlotIndex(newSlot) else 0
        val clipSource = VEClipSourceParam()
        clipSource.sourceType = 0
        val slot = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
        var videoPath = if (slot.rewind && !TextUtils.isEmpty(getReverseVideoPath(slot))) getReverseVideoPath(slot) else slot.avFile.resourceFile
        clipSource.clipFilePath = videoPath

        val param = VEClipTimelineParam()
        // A reversed clip plays the mirror of the trimmed range, so trims are measured from the
        // end. For example, duration 10000 with timeClipStart 2000 and timeClipEnd 7000 gives
        // trimIn 3000 and trimOut 8000. A negative trimIn is clamped to 0.
        if (!slot.rewind) {
            param.trimIn = slot.timeClipStart.toIntTime()
            param.trimOut = slot.timeClipEnd.toIntTime()
        } else if (slot.type == NLEResType.VIDEO) {
            val info = VEUtils.getVideoFileInfo(videoPath)
            val duration = info.duration
            param.trimIn = if ((duration - slot.timeClipEnd.toIntTime()) < 0) 0 else duration - slot.timeClipEnd.toIntTime()
            param.trimOut = duration - slot.timeClipStart.toIntTime()
        } else {
            val duration = oldSlot.duration.toIntTime()
            param.trimIn = if ((duration - slot.timeClipEnd.toIntTime()) < 0) 0 else duration - slot.timeClipEnd.toIntTime()
            param.trimOut = duration - slot.timeClipStart.toIntTime()
        }
        param.speed = slot.absSpeed
        // The two results are combined with bitwise or, so the result is 0 only when both calls
        // return 0, and any negative result makes it negative.
        return veEditor.updateClipSourceParam(0, slotId, intArrayOf(clipTrackIndex), arrayOf(clipSource)) or
                veEditor.updateClipsTimelineParam(0, slotId, intArrayOf(clipTrackIndex), arrayOf(param))
    }

    private fun addOrUpdateImageSticker(oldSlot: NLETrackSlot, newSlot: NLETrackSlot?, segment: NLESegmentImageSticker) {
        // Without an image file nothing happens. An existing sticker index is reused; otherwise
        // the sticker is added with position and relative size when those are all known, or as a
        // plain info sticker when they are not.
        var segmentFile = segment.imageFile.resourceFile
        segmentFile?.apply {
            var index = clipIndexMap.getStickerIndex(slotId(oldSlot)) ?: -1
            if (index < 0) {
                index = if (oldSlot.hasRelativeWidth() && oldSlot.hasRelativeHeight() && (oldSlot.hasTransformX() || oldSlot.hasTransformY())) {
                    veEditor.addImageSticker(segmentFile, oldSlot.transformX, oldSlot.transformY, oldSlot.relativeWidth, oldSlot.relativeHeight)
                } else {
                    veEditor.addInfoSticker(segmentFile, null)
                }
            }

            // A failed add is logged but the method goes on; applyInfoSticker then returns early
            // on the negative index.
            if (index < 0) {
                NLELogger.error(
                        NLEPlaybackException("addOrUpdateImageSticker error from ve : $index")
                )
            }

            val oldSegment = NLESegmentSticker.dynamicCast(newSlot?.mainSegment)
            // In/out animation files on this segment take precedence; otherwise, when both this
            // segment and the other slot's segment have an animation, only loop and durations are
            // refreshed using the other slot's sticker index.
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
     * Dispatches a newly added slot by segment type. Video returns 0 only when its add succeeded;
     * any other result falls through to the remaining type checks. Sticker, template, effect,
     * filter and audio slots return 200 after applying themselves and their keyframes. No matching
     * type returns -203, which aborts the incremental update.
     */
    private fun addOrUpdateSlot(newTrack: NLETrack, newSlot: NLETrackSlot): Int {
        NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.let {
            if (newTrack.mainTrack) {
                val result = updateMainTrackVideoSlot(newTrack, newSlot, it)
                // On the main track keyframes are applied before reserved(); on sub tracks after
                // it.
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
        // The audio branch applies the clip, then volume, voice changer and fade, then notifies
        // the track helper, and finally keyframes, which need the audio indices created by
        // applyAudioSlot.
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
     * The second parameter is the keyframe (itself a slot) and mainSlot its owner; the keyframe
     * time is the owner's start plus the keyframe's start. Each segment kind writes its keyframe
     * payload to the matching filter (canvas and volume for video, volume for audio, first mask,
     * sticker, filters) and records the owner in keyframeInfos.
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
            // The same keyframe time is written to the canvas filter and then to the video volume
            // filter, so transform and volume keyframes stay in step.
            veEditor.setKeyFrameParam(
                filterIndex,
                mainTrackIndex,
                startTime,
                key
            )
            keyframeInfos[filterIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), "canvas blend")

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
            // Without audio track or clip indices the method returns, which also skips the mask,
            // sticker and filter keyframes below.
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


        // NLESegmentTextSticker is a kind of NLESegmentSticker, so the return keeps the generic
        // sticker branch below from writing the same sticker index a second time.
        NLESegmentTextSticker.dynamicCast(newSlot.mainSegment)?.let { segmentTextSticker ->
            var key = KeyframePropertiesFormatter.format(segmentTextSticker,newSlot,"sticker_text", gson, null)
            val stickerIndex = clipIndexMap.getStickerIndex(slotId(mainSlot)) ?: -1
            veEditor.setKeyFrameParam(
                    stickerIndex,
                    -1,
                    startTime,
                    key
            )
            keyframeInfos[stickerIndex] = KeyframeInfo(slotId(mainSlot), trackId(newTrack), "text_sticker")
            return
        }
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



        // Keyframes whose main segment is a filter drive global filters "_<uuid>_filter_<name>" on
        // track -1; all others drive per-clip filters "_<uuid>_clip_<name>" on the clip index. The
        // elvis branch runs only when the cast yields null, because the let body ends in forEach
        // and returns Unit.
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
     * Always returns 0, whether or not the slot holds video.
     */
    private fun updateVideoSlot(newTrack: NLETrack, newSlot: NLETrackSlot): Int {
        NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.let {
            rebuildVideoSlot(newTrack, newSlot, it)
        }
        return 0
    }

    private fun updateSlotAudioFade(
        track: NLETrack,
        slot: NLETrackSlot,
        main: NLESegmentAudio
    ) {
        // Fade lengths are converted with TimeUtils.toVeTime and written to the audio track's
        // "audio fading" filter; a slot without audio clip or track index is silently skipped.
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
        // Gson returns null for empty JSON, in which case no filter is written. Video segments
        // (which are audio segments too) use the video clip and track indices with filter type 0;
        // pure audio uses the audio indices with type 1. A missing index returns without a VE
        // call.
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
        // Returns 200 when the change was applied in place, and -205 when it needs a full rebuild.
        // A changed transition segment name means -205 before anything is touched. Otherwise the
        // slot's segment type picks a branch, and types without a branch end in -205.
        if (NLESegmentTransition.dynamicCast(oldSlot.mainSegment)?.name != NLESegmentTransition.dynamicCast(slot.mainSegment)?.name) {
            // 转场有变更，无法增量
            NLELogger.d("NLE2VEEditor", "转场有变更，无法增量")
            return -205
        }
        val videoSeg = NLESegmentVideo.dynamicCast(slot.mainSegment)
        val start = System.currentTimeMillis()
        if (videoSeg != null) {
            val oriSlotVideoSeg = NLESegmentVideo.dynamicCast(oldSlot.mainSegment)
            // A change of reverse file or rewind flag swaps the clip source, and it also forces
            // the transform, volume, audio effect, transition and pitch steps below to run.
            var hasChangedClip =
                !TextUtils.equals(videoSeg.getReverseVideoPath(),
                    oriSlotVideoSeg.getReverseVideoPath()) || videoSeg.rewind != oriSlotVideoSeg.rewind
            if (hasChangedClip) {
                isPrepared = true
                updateClipSource(oldSlot, slot, track)
            }
            // Start, end or speed changes retime the clip and move its keyframes; a trim change
            // also retimes, so both checks can call updateSlotClipTime for the same update.
            if (oldSlot.startTime != slot.startTime || oldSlot.endTime != slot.endTime || videoSeg.absSpeed != oriSlotVideoSeg.absSpeed) {
                hasChangedClip = true
                updateSlotClipTime(track, oldSlot, slot, videoSeg)
                updateKeyframes(track, slot, oldSlot)
            }

            val oldMainVideo = NLESegmentVideo.dynamicCast(oldSlot.mainSegment)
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
            val hasSlotKeyframeChanged = if (slot.keyframes.isNotEmpty() || oldSlot.keyframes.isNotEmpty()) {
                updateBlendMode(oldSlot, slot)
                updateSlotKeyframes(oldTrack, track, oldSlot, slot)
            } else {
                false
            }
            // When keyframes changed, the method returns right after the keyframe diff, so
            // transform, canvas, masks, crop, volume, audio effect, transition, animations,
            // filters and pitch are not reapplied in that update.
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

            // Masks and crop are always reapplied, with no change check.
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

            // Animations are diffed and filters are fully replaced on every update, whether or not
            // they changed.
            updateSlotVideoAnimations(oldSlot, slot, videoSeg)
            updateSlotFilters(oldSlot, slot)

            val type = track.trackType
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

        // Audio slots: a retime updates the audio track (the !! throws if the slot has no audio
        // track index), keyframe changes return early, and otherwise volume, voice changer, helper
        // notification and fades are refreshed. Filters are reapplied last.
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

            // Fades are re-sent when their lengths change or the slot is retimed, since the fade
            // positions depend on the slot's range.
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
                val oldStickerIndex = clipIndexMap.getStickerIndex(slot.slotId())?.toInt() ?: -1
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
            addOrUpdateSlotFilter(slot, oldSlot, filterSeg)

            updateSlotKeyframes(oldTrack, track, oldSlot, slot)

            return 200
        }


        return -205
    }

    /**
     * Removes one slot's VE objects and index entries and returns 200. Unknown segment types
     * return -204, which aborts the incremental path. Main-track video deletes its clip and its
     * clip filters; sub-track video deletes its external track.
     */
    private fun deleteSlotIncrement(slot: NLETrackSlot, track: NLETrack): Int {
        val videoSeg = NLESegmentVideo.dynamicCast(slot.mainSegment)
        if (videoSeg != null) {
            // Only main-track video is deleted by clip index here; sub-track video goes through
            // deleteSubVideo and returns.
            if (track.mainTrack) {
                // 主轨
                val clipIndex = clipIndexMap.getVideoClipIndex(slot.slotId())
                    ?: throw IllegalStateException("clip index should not be null ")
                NLELogger.d("NLE2VEEditor", "incrementSlotDelete: deleteClip(0,$clipIndex) in main track")
                val ret = veEditor.deleteClip(0, clipIndex)
                if (ret < 0) {
                    NLELogger.d("NLE2VEEditor", "incrementSlotDelete: deleteClip(0,$clipIndex) error: $ret")
                }

                // Only filters whose key contains the type 0 prefix and this slot's
                // "_<uuid>_clip_" part are deleted, and the canvas blend and video_canvas keys are
                // always excluded. The matching keys are then dropped from the filter map, so map
                // and editor stay in step.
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

                clipIndexMap.removeVideoClip(clipIndex)
                allRelatedFilters.keys.forEach { videoEffectKey ->
                    clipIndexMap.getFilterMap().remove(videoEffectKey)
                }
                clipIndexMap.setVideoClipIndex(slot.slotId(), null)
                return 200
            } else {
                deleteSubVideo(slot)
                return 200
            }
        }

        val audioSeg = NLESegmentAudio.dynamicCast(slot.mainSegment)

        if (audioSeg != null) {
            // The index map is cleared and later audio track indices are shifted down before the
            // VE delete; a missing index falls back to 0.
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

        return -204
    }

    /**
     * 音量
     */
    private fun addOrUpdateSlotAudioVolume(track: NLETrack, slot: NLETrackSlot, audio: NLESegmentAudio) {
        val param = VEAudioVolumeFilterParam()
        val isVideo = audio is NLESegmentVideo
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
        NLELogger.log("NLE2VEEditor", "addOrUpdateSlotAudioVolume, volume: ${audio.volume}  ${if (isVideo) "clipIndex:$clipIndex" else "trackIndex:$trackIndex clipIndex:$clipIndex  filterIndex:$filterIndex"}")
        NLELogger.log("NLE2VEEditor", "addOrUpdateSlotAudioVolume, Ret: $ret")
    }

    /**
     * 轨道处理相关
     */
    private fun addOrUpdateTrack(track: NLETrack): Int {
        // The first pass adds each slot and prepares it; the second pass runs addOrUpdateVideoSlot
        // on every slot, then the track's video effects are applied. Any negative slot result is
        // returned at once, leaving later slots unapplied.
        val slots = track.sortedSlots
        for (slot in slots) {
            val ret = addOrUpdateSlot(track, slot)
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
        return 200
    }

    /**
     * The branch is chosen by the slot's main segment, not by the filter argument. A
     * filter-segment slot becomes global filters through addOrUpdateSlotFilter2, except HDR and
     * LENS_HDR filters. Any other slot gets the filter as a per-clip amazing filter keyed
     * "_<uuid>_clip_<filterName>" on its track.
     */
    private fun addOrUpdateSlotFilter(slot: NLETrackSlot, newSlot: NLETrackSlot?, filter: NLESegmentFilter) {
        val comFilter = NLESegmentComposerFilter.dynamicCast(slot.mainSegment)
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
                    // A missing clip index is sent as -1; a missing track index already returned
                    // above, so no filter key is created without a track.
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
        // Stops at the first slot whose deletion fails, leaving the later slots of the track in
        // the editor.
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
        // Without an effect resource nothing happens. A new sticker gets its layer set to its own
        // index; an existing index is reused as is. A negative index is logged, and
        // applyInfoSticker then skips it.
        val stickerPath = sticker.effectSDKFile.resourceFile
        if (stickerPath != null) {
            val tagArray = sticker.infoStringList.toTypedArray()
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
            if (index < 0) {
                NLELogger.logError(
                    NLEPlaybackException("addOrUpdateSlotInfoSticker error from ve : $index")
                )
            }
            val newInfoSticker = NLESegmentSticker.dynamicCast(newSlot?.mainSegment)
            // In/out animation files on this segment win; otherwise the other slot's animation
            // refreshes only loop and durations on that slot's sticker index.
            if (sticker.animation != null) {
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
        // A track volume change of more than 0.00001 re-sends every audio slot's volume, since
        // slot volume filters are recomputed from the track.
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
        // Changes are applied in a fixed order: a main-track reorder first, then deletions against
        // the old track, then additions and updates against the new track, and finally video
        // effects. Any negative result returns at once and makes the caller rebuild.
        val slotChangeInfos = diffNodes(newSlots, oriSlots)
        if (slotChangeInfos.isEmpty()) {
            NLELogger.log("NLE2VEEditor", "no slot change ")
        }
        // Reordering is handled only on the main track, and a failed move (-205) aborts before any
        // slot is deleted.
        if (new.mainTrack) {
            if (hasSlotOrderChanged(ori, new, slotChangeInfos)) {
                val moveRet = moveVideoClip(ori, new)
                if (moveRet < 0) return moveRet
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
                res = addOrUpdateSlot(new, newSlot)
                // New slots also get the second-pass video setup and, if they are video, the video
                // change handling, matching what addOrUpdateTrack does for whole tracks.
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
                    // After the in-place update, video slots that were retimed, resped or carry
                    // curve speed points also go through applyVideoSlotChange.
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
        // Nothing happens if the sticker produces no effect JSON. An existing sticker index is
        // updated with the new JSON; otherwise a new text sticker is added. An animation on this
        // sticker is always reapplied; without one, the other slot's animation refreshes loop and
        // durations only.
        sticker.toEffectJson()?.apply {
            var index = (clipIndexMap.getStickerIndex(slotId(slot)) ?: -1)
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
                updateStickerAnimation2(sticker, index)
            } else if (sticker.animation == null && newInfoSticker?.animation != null) {
                updateStickerAnimation(newInfoSticker, newSlot?.let { clipIndexMap.getStickerIndex(slotId(it)) } ?: -1)
            }
            applyInfoSticker(index, slot, newSlot, sticker)
        }
    }

    /**
     * Replaces filters wholesale: every old filter is reset, then every new one is written, even
     * when they are the same.
     */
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

    private fun updateSlotTextTemplate(newSlot: NLETrackSlot, newSt: NLESegmentTextTemplate) {
        // Nothing happens without a template resource. An existing sticker index gets the new edit
        // params; otherwise the template is added first. A negative index is not stored, so the
        // next update tries to add it again.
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
                NLELogger.d(TAG, "addOrUpdateSlotTextTemplate add StickerIndex: ${clipIndexMap.getStickerIndex(newSlot.slotId)}")
            }

            if (stickerIndex < 0) {
                return;
            }
            clipIndexMap.putStickerIndex(newSlot.slotId, stickerIndex);
        }
    }

    /**
     * Diffs the tracks' video-effect slots, then deletes removed effects from the old track, adds
     * new ones on the new track, and updates changed ones through updateEffect.
     */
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
        if (list.isEmpty() || list.size < 1) {
            NLELogger.d(TAG, "no effect slot change ");
        }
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

        // A null animation sends an empty path with start and end 0, which is how a deleted
        // animation is cleared from the slot's "canvas blend" filter. Nothing is sent if the slot
        // has no clip or track index.
        val path = newVA?.segment?.effectSDKVideoAnimation?.resourceFile ?: ""
        val videoAnim = VEVideoTransformFilterParam()
        videoAnim.animPath = path
        videoAnim.animStartTime = newVA?.startTime?.let { TimeUtils.toVETime(it) } ?: 0
        videoAnim.animEndTime = newVA?.endTime?.let { TimeUtils.toVETime(it) } ?: 0
        videoAnim.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal;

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
        // For a DELETE the diff puts the old animation in newNode, so the non-null check passes
        // and the DELETE branch clears it with null.
        val changeVideoAnims = diffNodes(newSlot.videoAnims, oriSlot.videoAnims)
        if (changeVideoAnims.isEmpty()) {
            NLELogger.d(TAG, "no changeVideoAnims change ");
        }
        changeVideoAnims.forEach {
            val newVA = NLEVideoAnimation.dynamicCast(it.newNode)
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
        // Without a canvas style nothing is sent. Colour, video-frame blur and image canvases set
        // their own fields; any other type is logged as an error, but the default param is still
        // written to the "video_canvas" filter.
        val canvas = segment.canvasStyle
        if (canvas != null) {
            val filterParam = VECanvasFilterParam()
            filterParam.filterDurationType = 1
            when (canvas.type) {
                NLECanvasType.COLOR -> {
                    filterParam.sourceType = VECanvasFilterParam.SourceType.COLOR.ordinal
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

    /**
     * Returns true when any keyframe was added, moved, updated or deleted, and false when the diff
     * is empty. A keyframe whose start time changed is removed at its old time before being
     * re-added. Once the last keyframe is deleted, the slot's own state is written back.
     */
    private fun updateSlotKeyframes(oriTrack: NLETrack, newTrack: NLETrack,
                                    oriSlot: NLETrackSlot, newSlot: NLETrackSlot
    ) : Boolean {
        val oldList : MutableList<NLETrackSlot> = mutableListOf();
        val newList : MutableList<NLETrackSlot> = mutableListOf();

        oriSlot.keyframes.forEach { slot -> oldList.add(slot) };
        newSlot.keyframes.forEach { slot -> newList.add(slot) };

        // Changes are sorted with KeyframeComparator before applying, so removals and adds happen
        // in that comparator's order, not in diff order.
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
                            return@forEach;
                        }
                    }
                }
            }
        }

        return true;
    }

    private fun updateSlotVideoCrop(
        newTrack: NLETrack,
        newSlot: NLETrackSlot,
        segment: NLESegmentVideo
    ) {
        // Without a crop the param is sent with no corner coordinates. The eight values go in the
        // order left, upper, right-upper x and y, left-lower x and y, right, lower.
        val cropFilterParam = VEVideoCropFilterParam()
        val crop = segment.crop
        if (crop != null) {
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
                // The key is the literal " video_crop" with a leading space, so any lookup of this
                // crop filter has to use that exact string.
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

    /**
     * A model with the same id is treated as unchanged and returns 0. Otherwise deleted tracks are
     * removed, updated tracks are processed with priority nodes first, then secondary, then the
     * rest, and added tracks are built. A negative result at any step returns at once.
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
            // The comparator returns -1 whenever the left node is a priority node and 0 for two
            // plain nodes; sortedWith is stable, so plain nodes keep their diff order.
            override fun compare(lhs: NodeChangeInfo, rhs: NodeChangeInfo): Int {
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

        // Resolution is recomputed only when the canvas ratio differs from the previous stage.
        if (model.canvasRatio != lastModel.canvasRatio) {
            updateCanvasResolution(model)
        }
        return 0
    }

    /**
     * When the slot has lost all its masks, the "mask_filter" entry gets an empty path and param,
     * which clears the mask. Otherwise each mask with a resource is rebuilt from its effect JSON.
     * The !! throws if the slot has no filter clip index.
     */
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

    /**
     * With no resource of its own and some slot filters, each slot filter becomes a global filter
     * "_<slotUuid>_filter_<name>" over the slot's time range. Otherwise the filter's own resource
     * applies from 0 to the export model's maxTargetEnd. Without an export model the end is
     * Long.MAX_VALUE, whose toInt() is -1.
     */
    private fun addOrUpdateSlotFilter2(filter: NLESegmentFilter, curSlot: NLETrackSlot) {
        val filterPath = filter.effectSDKFilter?.resourceFile ?: ""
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

    /**
     * Mirroring maps to VE codes: X only is 1, Y only is 2, and both is 0 with 180 added to the
     * rotation, since flipping both axes equals a half turn. For example, both mirrors with
     * rotation 270 give mirror 0 and degree 90. Kotlin's % keeps the sign, so -90 stays -90.
     */
    private fun addOrUpdateSlotVideoTransform(track: NLETrack, slot: NLETrackSlot, slotSeg: NLESegmentVideo) {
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
            // Crop changes the visible aspect ratio. For example, a 1920x1080 source cropped to
            // half its width gives 1.777 × 0.5 / 1 ≈ 0.889, which is then used to fit the clip to
            // the canvas.
            var videoAspectRatio = slotSeg.resource.width.toFloat() / slotSeg.resource.height.toFloat()
            val crop = slotSeg.crop
            if (crop != null) {
                videoAspectRatio = videoAspectRatio * Math.abs(crop.xRight - crop.xLeft) / Math.abs(crop.yUpper - crop.yLower)
            }
            // Scale, degree, mirror, blend and alpha are set only when both a raw matrix and an
            // export model exist; otherwise a param with defaults is still written to "canvas
            // blend".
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

    /**
     * A null old slot counts as unchanged. A missing blend file on both sides compares equal,
     * because nullable equals treats null and null as the same.
     */
    private fun hasBlendFileChanged(oldSlot: NLETrackSlot?, newSlot: NLETrackSlot): Boolean {
        if (oldSlot == null) {
            return false
        }
        val oldSlotSeg = NLESegmentVideo.dynamicCast(newSlot.mainSegment)
        val oldBlendFile = oldSlotSeg?.blendFile?.resourceFile
        val newSlotSeg = NLESegmentVideo.dynamicCast(oldSlot.mainSegment)
        val newBlendFile = newSlotSeg?.blendFile?.resourceFile
        return !oldBlendFile.equals(newBlendFile)
    }

    /**
     * Unlike the single-argument overload, this one always sends a transition. A slot without one
     * sends an empty name and duration 0, which clears any transition on that clip; the duration
     * here is converted with TimeUtils.toMillis.
     */
    private fun rebuildSlotTransition(track: NLETrack, slot: NLETrackSlot, newSlotSeg: NLESegmentVideo) {
        val seg = slot.endTransition
        val transition = VETransitionFilterParam()
        val srcPath = seg?.effectSDKTransition?.resourceFile ?: ""
        transition.transName = srcPath
        transition.tranDuration = seg?.let { TimeUtils.toMillis(seg.transitionDuration) } ?: 0
        val type = if (seg?.overlap == true) {
            VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME
        } else {
            VETransitionFilterParam.TransitionType.TransitionType_SINGLE
        }
        transition.tranType = type.ordinal
        val transIndex = clipIndexMap.getClipIndex(slotId(slot)) ?: 0
        val transitionRet = veEditor.changeTransitionAt(transIndex, transition)
        NLELogger.log(TAG, "rebuildSlotTransition transIndex: $transIndex  VEResult: $transitionRet")
        if (transitionRet != 0) {
            NLELogger.logError(NLEPlaybackException("rebuildSlotTransition VETransitionFilterParam error from ve : $transitionRet"))
        }
    }

    /**
     * Any ADD or DELETE returns false at once, so a reorder is only detected when the slot set is
     * unchanged. Only slots reported as UPDATE are compared by position, so a slot that moved
     * without its stringId changing is not counted.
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

    /**
     * Any start, end or absolute speed difference counts as a change, with 1 as the speed for
     * non-video slots. Elvis binds tighter than !=, so each side defaults separately. A new slot
     * with curve speed points always counts as changed.
     */
    private fun isVideoSlotChanged(oldSlot: NLETrackSlot, newSlot: NLETrackSlot): Boolean {
        return when {
            oldSlot.startTime != newSlot.startTime -> true
            oldSlot.endTime != newSlot.endTime -> true
            NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.absSpeed
                ?: 1 != NLESegmentVideo.dynamicCast(oldSlot.mainSegment)?.absSpeed
                ?: 1 -> true
            NLESegmentVideo.dynamicCast(newSlot.mainSegment)?.seqCurveSpeedPoints?.isNotEmpty()
                ?: false -> true
            else -> false
        }
    }

    /**
     * Both animation files empty means nothing is sent; otherwise files and loop are sent with
     * durations converted by toIntDuration.
     */
    private fun updateStickerAnimation2(stickerSegment: NLESegmentSticker, index: Int) {
        val animation = stickerSegment.animation
        animation?.apply {
            val inAnimFile = inAnim?.resourceFile ?: ""
            val outAnimFile = outAnim?.resourceFile ?: ""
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
        // Null without an export model, which makes addOrUpdateSlotVideoTransform skip all
        // matrix-based fields.
        return exportModel?.getRawNLEMatrix(trackSlot)
    }

    /**
     * Only amazing effects with a resource are applied. On the main track the effect is one
     * track-0 filter over the slot's time range. On other tracks it goes to every slot whose range
     * overlaps the effect's, each over the effect's time range. A returned filter index of 0 or
     * below is not updated.
     */
    private fun updateSlotEffect(track: NLETrack, oldSlot: NLETrackSlot?, newSlot: NLETrackSlot,
                                 segment: NLESegmentEffect?) {

        val effect = segment?.effectSDKEffect
        val effectFile = effect?.resourceFile ?: return
        val resourceTag = segment!!.effectSDKEffect.resourceTag

        if (resourceTag != NLEResTag.AMAZING) return

        val amazingFilterParam = VEAmazingFilterParam()
        amazingFilterParam.path = effectFile

        // 这里写死强度参数
        amazingFilterParam.param = "{\"intensity\":1.0}"
        amazingFilterParam.amazingEngineType = segment.applyTargetType
        amazingFilterParam.order = newSlot.transformZ
        amazingFilterParam.filterDurationType = 0

        if (track.mainTrack) {
            val filterIndex = clipIndexMap.addTrackFilter(
                    0, segment.name,
                    0, amazingFilterParam,
                    newSlot.startTime.toIntTime(), newSlot.endTime.toIntTime());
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
            // A slot overlaps when its end or start falls in [effect start, effect end) or when it
            // covers the whole effect. For an effect 2..5, slots 0..3, 4..8 and 0..10 match and
            // slot 6..9 does not. Matching slots must have a track index, or !! throws.
            track.slots.filter { slot ->
                slot.endTime in newSlot.startTime until newSlot.endTime ||
                        slot.startTime in newSlot.startTime until newSlot.endTime ||
                        !(slot.startTime > newSlot.startTime || slot.endTime < newSlot.endTime)
            }.forEach {
                trackList.add(clipIndexMap.getTrackIndex(it.slotId)!!)
                timeList.add(newSlot.startTime to newSlot.endTime)
            }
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

    /**
     * Callers pass the new slot first and the old slot second. Each keyframe of the first slot is
     * removed at the second slot's offset and re-added at the first slot's. For example, a slot
     * moved from 1000 to 3000 with a keyframe at 500 is removed at 1500 and added at 3500.
     */
    private fun updateKeyframes(track: NLETrack, oldSlot: NLETrackSlot, newSlot: NLETrackSlot) {
        oldSlot.keyframes.forEach {
            removeKeyFrames(newSlot, it)
        }
        oldSlot.keyframes.forEach {
            addOrUpdateKeyframeSlot(track, it, oldSlot)
        }
    }

    /**
     * 添加子视频轨道
     * return [Int] updateTrackClipFilter 的返回值
     */
    private fun addSubVideoTrack(nleSlot: NLESegmentVideo, slot: NLETrackSlot, track: NLETrack): Int {
        // Times are divided by 1000 and truncated, so 2,500,000 becomes 2500. The export model's
        // track layer is raised to at least this slot's layer. A blend filter is then created as
        // the carrier for transform and animation, and the clip's trims and speed are set. Returns
        // that blend update's VE result.
        val avFile = nleSlot.avFile
        val avFileStr = avFile.resourceFile
        val videoPath = if (nleSlot.rewind) {
            getReverseVideoPath(nleSlot)
        } else {
            avFileStr
        }

        val trackIndex = veEditor.addExternalVideoTrack(videoPath,
                (nleSlot.timeClipStart / 1000).toInt(),
                (nleSlot.timeClipEnd / 1000).toInt(),
                (slot.startTime / 1000).toInt(),
                (slot.measuredEndTime / 1000).toInt(),
                slot.layer)

        exportModel?.setTrackLayer(
                max(slot.layer, exportModel?.getTrackLayer()!!)
        )

        // 1. 设置一个 BLEND 的 FILTER 作为载体
        val transParam = VEVideoTransformFilterParam()
        transParam.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION_AND_ANIMATION.ordinal
        transParam.scaleFactor = slot.scale

        val filterIndex = EffectFilterUtils.AmazingFilterHelper.addBlendFilter(
                clipIndexMap, 0,
                "canvas blend", trackIndex, transParam)
        val ret = veEditor.updateTrackClipFilter(0, filterIndex, transParam)

        // 2. 设置 TRIM 与速度
        val timeLineParam = VEClipTimelineParam()
        timeLineParam.trimIn = nleSlot.timeClipStart.toIntTime()
        timeLineParam.trimOut = nleSlot.timeClipEnd.toIntTime()
        timeLineParam.speed = nleSlot.absSpeed.toFloat()

        veEditor.updateClipsTimelineParam(0, trackIndex, intArrayOf(0), arrayOf(timeLineParam))

        NLELogger.info("subVideo", "add subvideo $trackIndex && updateResult = $ret")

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

    /**
     * Adds one VE audio track per audio slot that has a file and records the returned index
     * without checking its sign; slots without audio or file are skipped.
     */
    private fun rebuildAudioTracks(track: NLETrack) {
        track.sortedSlots.forEach {
            val audioSegment = NLESegmentAudio.dynamicCast(it.mainSegment) ?: return@forEach
            val avFile = audioSegment.avFile?.resourceFile ?: return@forEach
            val ret = veEditor.addAudioTrack(
                    avFile,
                    audioSegment.timeClipStart.toIntTime(),
                    audioSegment.timeClipEnd.toIntTime(),
                    it.startTime.toIntTime(),
                    it.measuredEndTime.toIntTime(),
                    false)
            clipIndexMap.putAudioTrack(it.slotId, ret)
            NLELogger.info("NLE2VEEditor", "rebuildAudioTrack, TrackIndex:$ret")
        }
    }

    /**
     * Does nothing unless the blend file changed. An empty new blend file leaves the path unset,
     * which clears the blend mode on the slot's "canvas blend" filter. The !! throws if the slot
     * has no track index.
     */
    private fun updateBlendMode(oldSlot: NLETrackSlot, newSlot: NLETrackSlot) {
        if (hasBlendFileChanged(oldSlot, newSlot)) {
            val videoTransformFilterParam = VEVideoTransformFilterParam()
            videoTransformFilterParam.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_TRANSFORM.ordinal
            val blendFile = NLESegmentVideo.dynamicCast(newSlot.mainSegment).blendFile?.resourceFile
            if (!TextUtils.isEmpty(blendFile)) { // 修改BlendMode
                videoTransformFilterParam.blendModePath = blendFile
            }

            val trackIndex = clipIndexMap.getTrackIndex(newSlot.slotId)!!
            val filterIndex = EffectFilterUtils.AmazingFilterHelper.addBlendFilter(clipIndexMap, 0, "canvas blend", trackIndex, videoTransformFilterParam)
            veEditor.updateTrackClipFilter(clipIndexMap.getClipFilterIndex(newSlot.slotId) ?: 0, filterIndex, videoTransformFilterParam)
        }
    }

    /**
     * Set by destroyVEEditor and consumed by the next full rebuild in updateNleModel, which then
     * creates exactly one replacement editor. While false, the full rebuild reuses the current
     * veEditor.
     */
    private var isEnabled = false

    /**
     * Each video slot of a non-main track becomes its own external VE track; non-video slots are
     * skipped, and failures are only reflected in the missing success log.
     */
    private fun addSubVideos(track: NLETrack) {
        val slots = track.sortedSlots
        for (slot in slots) {
            val segment = NLESegmentVideo.dynamicCast(slot.mainSegment)
            if (segment != null) {
                val result = addSubVideoTrack(segment, slot, track)
                if (result == 0) {
                    NLELogger.log(TAG, "add sub video success")
                }
            }
        }
    }

    /**
     * Only the canvas style ids are compared, so edits that keep the id are not detected; a
     * missing style on either side counts as a change unless both are missing.
     */
    private fun isCanvasStyleChanged(
        video: NLESegmentVideo,
        lastVideo: NLESegmentVideo?
    ): Boolean {
        val id1 = video.canvasStyle?.id
        val id2 = lastVideo?.canvasStyle?.id
        return id1 != id2
    }

    /**
     * Full audio slot setup used after prepare: volume, voice changer and fade filters, then the
     * track helper, then every slot filter.
     */
    private fun processSlot(track: NLETrack, slot: NLETrackSlot, audio: NLESegmentAudio) {
        addOrUpdateSlotAudioVolume(track, slot, audio)
        updateSlotAudioEffect(track, slot, audio)
        updateSlotAudioFade(track, slot, audio)
        trackHelper.onSlotChanged(null, slot, track)
        val filters = slot.filters
        if (filters != null) {
            for (filter in filters) {
                val segment = filter.segment
                addOrUpdateSlotFilter(slot, slot, segment)
            }
        }
    }

    /**
     * Replaces veEditor with a new editor from the manager; the index map and track helper are not
     * rebound here, which updateNleModel does itself after calling this.
     */
    fun createVEEditor(): VEEditor {
        veEditor = editorManager.createEditor(null)
        NLELogger.log(TAG, "createVEEditor: $veEditor")
        return veEditor
    }

    /**
     * Returns the VE result of redrawing the current frame without seeking.
     */
    fun refreshFrame(): Int {
        return veEditor.refreshCurrentFrame()
    }

    /**
     * 设置数据源：封面启用时更新封面，否则更新[NLEModel]。
     */
    fun setDataSource(inData: NLEModel?) {
        NLELogger.log("nle-build", "update nle data Source")
        currentModel = inData
        try {
            if (inData != null && inData.cover?.enable == true) {
                coverEnabled = true
                updateCover(inData)
            } else {
                coverEnabled = false
                updateNleModel(inData)
            }
            initialized = coverEnabled
        } catch (e: NLEPlaybackException) {
            NLELogger.log(TAG, "setDataSource error : ${e.message}")
            NLELogger.logError(e)
        }
    }

    /**
     * 更新模型：先尝试增量更新，失败则全量更新。
     */
    fun updateNleModel(inData: NLEModel?, switchColor: Boolean = true) {
        // Null input, a missing stage or a stage without tracks destroys the editor and returns.
        // With switchColor false the stage is only recorded as the baseline and a new editor is
        // created, with no rendering. Otherwise an incremental update is tried when the scene
        // instance is unchanged, falling back to a full rebuild, and the player is returned to
        // currPos.
        val startTime = System.currentTimeMillis()
        NLELogger.log("timeCost", "start")
        if (inData == null) {
            destroyVEEditor()
            return
        }
        exportModel = NLEModel.dynamicCast(inData.stage)
        if (exportModel == null) {
            destroyVEEditor()
            return
        }
        val tracks = exportModel!!.tracks
        if (tracks == null || tracks.isEmpty()) {
            destroyVEEditor()
            return
        }

        val canvasModel: NLEModel = exportModel!!
        val newScene = SceneFactory.create(canvasModel)
        NLELogger.log(TAG, "scene: $newScene")
        // 首次更新
        if (!switchColor) {
            lastModel = exportModel
            scene = newScene
            // 创建editor
            veEditor = editorManager.createEditor(null)
            clipIndexMap.setEditor(veEditor)
            return
        } else {
            if (!initialized) {
                currPos = getCurPosition()
            }
            // 场景相同 && 可以增量更新
            if (scene === newScene) {
                // Without a previous stage, -1 forces the full rebuild even when the scene
                // matches.
                isPrepared = false
                val returnValue = if (lastModel != null) applyModelChanges(
                    exportModel!!, lastModel!!
                ) else -1
                NLELogger.log(TAG, "增量 incrementVESequence return $returnValue")
                if (returnValue >= 0) {
                    val endTime1 = System.currentTimeMillis()
                    refreshFrame()
                    NLELogger.log("NLE2VEEditor", "timeCost total = " + (endTime1 - startTime) * 1.0f + " ms")
                    lastModel = exportModel
                    renderMode = RenderMode.RENDER_MODE_REFRESH
                    NLELogger.log(TAG, "======currPos total = $currPos  ${veEditor.curPosition}")
                    // After an incremental update the editor seeks back to currPos when
                    // initialized without a cover, or when the editor reset to 0 while the saved
                    // position was not 0. The seek is skipped if it already sits at that non-zero
                    // position.
                    if (!coverEnabled && initialized) {
                        isPrepared = true
                    }

                    if (veEditor.curPosition == 0 && currPos != 0) {
                        isPrepared = true
                    }

                    if (isPrepared && !(veEditor.curPosition == currPos && currPos != 0)) {
                        veEditor.seek(currPos, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing)
                    }

                    return
                }
            }
            // A previous stage means an editor was built before, so it is destroyed, which also
            // arms isEnabled to create a new one just below.
            if (lastModel != null) {
                destroyVEEditor()
            }
            lastModel = exportModel
            scene = newScene
            // The index map is cleared before the rebuild, since every index it held belonged to
            // the editor being replaced.
            clipIndexMap.clear()
            if (isEnabled) {
                isEnabled = false
                veEditor = createVEEditor()
                trackHelper.setEditor(veEditor)
                NLELogger.log(TAG, "create new editor: " + veEditor.hashCode())
                clipIndexMap.setEditor(veEditor)
                editorManager.setModel(exportModel!!)
                editorListener?.onEditorReady(veEditor)
            }
            NLELogger.log(TAG, "尝试增量更新失败，开始全量更新")
            // 全量更新
            rebuildTracks(exportModel!!)
            updateCanvasResolution(exportModel!!)
        }

        // Outside cover mode the rebuilt editor is sought back to the saved position; updateCover
        // performs its own seek instead.
        if (!coverEnabled) {
            if (veEditor.curPosition != currPos) {
                veEditor.seek(currPos, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
            }
        }
        refreshFrame()
    }

    /**
     * Clears all indices and filter state and releases the manager's editor. isEnabled is armed so
     * the next full rebuild creates a new editor. veEditor still references the released instance
     * until then.
     */
    fun destroyVEEditor() {
        NLELogger.log(TAG, "destroyVEEditor: $veEditor")
        clipIndexMap.clear()
        trackHelper.clear()
        editorManager.release()
        renderMode = RenderMode.RENDER_MODE_PREPARE
        isEnabled = true
    }

    /**
     * Calls prepare on the current editor and returns its VE result unchanged.
     */
    fun forcePrepare(): Int {
        val res = veEditor.prepare()
        NLELogger.log(TAG, "forcePrepare: $res")
        return res
    }

    /**
     * Returns the live index map, not a copy, so changes made by callers affect this editor's
     * later lookups.
     */
    fun getEngine(): ClipIndexMap {
        return clipIndexMap
    }

    /**
     * Returns the live map; entries keep being overwritten as keyframes are applied.
     */
    fun getKeyframeInfos(): Map<Int, KeyframeInfo> {
        return keyframeInfos
    }

    /**
     * JvmName gives this accessor a different JVM name from the getVeEditor getter Kotlin
     * generates for the veEditor property, so the two do not clash.
     */
    @JvmName("obtainVeEditor")
    fun getVeEditor(): VEEditor {
        return veEditor
    }

    fun getEditorManager(): EditorManager {
        return editorManager
    }

    private fun noOp() {}
}
