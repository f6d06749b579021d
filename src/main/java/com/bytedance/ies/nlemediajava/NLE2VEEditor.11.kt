package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nlemediajava.keyframe.bean.KeyframeInfo
import com.ss.android.vesdk.VEEditor

class NLE2VEEditor private constructor() {

    companion object {
        private const val TAG = "NLE2VEEditor"
    }

    private var coverEnabled = false
    private var initialized = false

    private var currentModel: NLEModel? = null
    private var exportModel: NLEModel? = null
    private var currPos: Int = 0
    private var lastModel: NLEModel? = null
    private var scene: Scene? = null
    private var isPrepared = false

    private val editorManager: EditorManager = EditorManager()
    internal lateinit var veEditor: VEEditor
    private val clipIndexMap: ClipIndexMap = ClipIndexMap()
    private val keyframeInfos: Map<Int, KeyframeInfo> = HashMap()
    private var trackHelper: AudioFilterHandler = AudioFilterHandler()

    private var isEnabled = false
    private lateinit var renderMode: RenderMode

    private var editorListener: EditorCallback? = null

    private fun addSubVideos(track: NLETrack) {
        val slots = track.sortedSlots
        for (slot in slots) {
            val segment = NLESegmentVideo.dynamicCast(slot.mainSegment)
            if (segment != null) {
                val result = addSubVideoTrack(segment, slot, track)
                // A result of 0 means the sub video was added; other results are silently skipped.
                if (result == 0) {
                    NLELogger.log(TAG, "add sub video success")
                }
            }
        }
    }

    /**
     * Compares canvas style ids; a missing style on either side counts as null, so two segments
     * without styles are unchanged.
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
     * Volume, effect and fade are applied before the filters, and each slot filter is added or
     * updated one by one.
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

    fun createVEEditor(): VEEditor {
        veEditor = editorManager.createEditor(null)
        NLELogger.log(TAG, "createVEEditor: $veEditor")
        return veEditor
    }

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
            // initialized follows coverEnabled, so it stays false whenever the plain model path is
            // taken; the next update then re-reads the playhead into currPos.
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
        val startTime = System.currentTimeMillis()
        NLELogger.log("timeCost", "start")
        // A null model, a stage that is not an NLEModel, or one with no tracks all tear the editor
        // down instead of building anything.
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
            // The playhead is captured before any rebuild, so the seek after a full update can
            // return to it.
            if (!initialized) {
                currPos = getCurPosition()
            }
            // 场景相同 && 可以增量更新
            if (scene === newScene) {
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
                    if (!coverEnabled && initialized) {
                        isPrepared = true
                    }

                    // Incremental update reset the playhead to 0 while a nonzero position was
                    // saved, so it must be restored even when the normal readiness checks fail.
                    if (veEditor.curPosition == 0 && currPos != 0) {
                        isPrepared = true
                    }

                    // Seeks only when prepared and the editor is not already at the saved nonzero
                    // position. With currPos 0 a seek is still issued, since a zero position is
                    // never treated as already restored.
                    if (isPrepared && !(veEditor.curPosition == currPos && currPos != 0)) {
                        veEditor.seek(currPos, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing)
                    }

                    return
                }
            }
            // The old editor is released before rebuilding; destroyVEEditor also sets isEnabled,
            // which makes the next block create a replacement editor.
            if (lastModel != null) {
                destroyVEEditor()
            }
            lastModel = exportModel
            scene = newScene
            clipIndexMap.clear()
            // A new editor is created only after a destroy, so listeners receive onEditorReady
            // once per replacement editor.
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

        // In cover mode the playhead is not restored after a full rebuild.
        if (!coverEnabled) {
            if (veEditor.curPosition != currPos) {
                veEditor.seek(currPos, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
            }
        }
        refreshFrame()
    }

    /**
     * Releases resources but keeps veEditor referencing the released editor until a new one is
     * created; renderMode PREPARE and isEnabled mark that a rebuild must create a new editor.
     */
    fun destroyVEEditor() {
        NLELogger.log(TAG, "destroyVEEditor: $veEditor")
        clipIndexMap.clear()
        trackHelper.clear()
        editorManager.release()
        renderMode = RenderMode.RENDER_MODE_PREPARE
        isEnabled = true
    }

    fun forcePrepare(): Int {
        val res = veEditor.prepare()
        NLELogger.log(TAG, "forcePrepare: $res")
        return res
    }

    fun getEngine(): ClipIndexMap {
        return clipIndexMap
    }

    fun getKeyframeInfos(): Map<Int, KeyframeInfo> {
        return keyframeInfos
    }

    fun getVeEditor(): VEEditor {
        return veEditor
    }

    fun getEditorManager(): EditorManager {
        return editorManager
    }

    private fun noOp() {}

    enum class RenderMode {
        // 空、未占用状态
        RENDER_MODE_NULL,

        // 实时刷新
        RENDER_MODE_REFRESH,

        RENDER_MODE_PREPARE,
    }

    interface EditorCallback {
        /**
         * 新的[VEEditor]创建完成时调用回调
         */
        fun onEditorReady(veEditor: VEEditor)
    }
}
