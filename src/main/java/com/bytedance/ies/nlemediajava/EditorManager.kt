/*
 * Owns a single VEEditor. getEditor creates it on first use, applies the stored settings and
 * listeners, runs it on a dedicated HandlerThread looper and then calls every registered editor
 * callback. initEditor picks an initializer from the model's scene and loads the model into that
 * editor, so getEditor must run first or the editor!! there throws. Listener and settings setters
 * store their value so that an editor created later still receives it. release destroys the
 * editor, stops the thread and clears the reference, so the next getEditor builds a new one.
 */
package com.bytedance.ies.nlemediajava

import android.os.HandlerThread
import android.util.Log
import android.view.SurfaceView
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.ss.android.vesdk.VECommonCallback
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VESDK
import java.util.concurrent.atomic.AtomicBoolean

class EditorManager(
    private val workSpace: String,
    private val surfaceView: SurfaceView?
) {
    private var workThread: HandlerThread? = null
    private var editor: VEEditor? = null
    private val firstFrameRendered = AtomicBoolean(false)
    private var firstFrameListener: VEListener.VEFirstFrameListener? = null
    /**
     * Forwards only the first onRendered to firstFrameListener, because compareAndSet makes later
     * or concurrent renders drop out.
     */
    private val firstFrameWrapper = object : VEListener.VEFirstFrameListener {
        override fun onRendered() {
            if (firstFrameRendered.compareAndSet(false, true)) {
                firstFrameListener?.onRendered()
            }
        }
    }
    @Volatile
    private var videoOutputListener: VEListener.VEVideoOutputListener? = null
    @Volatile
    private var releaseResourceListener: VEListener.VEEditorAsyncReleaseEngineUnitResourceListener? = null
    @Volatile
    private var infoCallback: VECommonCallback? = null
    @Volatile
    private var errorCallback: VECommonCallback? = null
    @Volatile
    private var mvInitListener: VEListener.VEMVInitListener? = null
    private var destroyVersion = false
    private var simpleProcessor = false
    private var loopPlay = false
    /**
     * Each callback runs once, on the editor that getEditor creates; callbacks added after that
     * are not run for the existing editor.
     */
    private val editorCallbacks = mutableListOf<(VEEditor) -> Unit>()
    private var previewFps = 30
    private var pageMode = -1

    /**
     * The global VEEditor switches are set on every call, before construction. An existing editor
     * is returned as is; otherwise a new one is built with the SurfaceView when one is present. A
     * null scene makes scene!! throw.
     */
    private fun createEditor(scene: Scene?): VEEditor {
        VESDK.setEnableStickerAmazing(true)
        VEEditor.setMaxImageBufferCount(10)
        applyOptConfig()
        VEEditor.setEnableEffectTransition(true)
        VEEditor.setEnableEffectCanvas(true)
        VEEditor.enableHighSpeed(true)
        val config = EditorConfigFactory.buildUserConfig(scene!!)
        return editor ?: run {
            val newEditor = surfaceView?.let {
                VEEditor(workSpace, it, config)
            } ?: VEEditor(workSpace, config)
            editor = newEditor
            newEditor
        }
    }

    private fun initWithScene(scene: Scene?, editor: VEEditor, model: NLEModel): Int {
        // Any scene other than CANVAS, including null, uses the track-based initializer.
        val initializer = when (scene) {
            Scene.CANVAS -> CanvasEditorInitializer()
            else -> TrackEditorInitializer()
        }
        return initializer.initEditor(editor, model)
    }

    fun addEditorCallback(callback: (VEEditor) -> Unit) {
        editorCallbacks += callback
    }

    // 获取 editor，不存在时创建并完成配置
    fun getEditor(model: NLEModel?): VEEditor {
        val scene = SceneFactory.getScene(model)
        // 初始化 VEEditor
        if (editor == null) {
            editor = createEditor(scene)
            editor?.apply {
                setPreviewFps(30)
                setLoopPlay(loopPlay)
                setDestroyVersion(destroyVersion)
                workThread = HandlerThread("nle-ve-async")
                workThread?.start()
                setMessageHandlerLooper(workThread!!.looper!!)
                setDestroyVersion(destroyVersion)
                setPreviewFps(previewFps)
                enableSimpleProcessor(simpleProcessor)
                setPageMode(pageMode)
                setFirstFrameListener(firstFrameWrapper)
                videoOutputListener?.let {
                    setVideoOutputListener(it)
                }
                releaseResourceListener?.let {
                    releaseEngineUnitResourceAsync(it)
                }
                infoCallback?.let {
                    setOnInfoListener(it)
                }
                errorCallback?.let {
                    setOnErrorListener(it)
                }
                mvInitListener?.let {
                    setListenerForMV(it)
                }
                editorCallbacks.forEach {
                    it.invoke(this)
                }
            }
        }
        return editor!!
    }

    fun release() {
        editor?.destroy()
        workThread?.quit()
        editor = null
    }

    /**
     * select a Scene by the model and init editor
     */
    fun initEditor(model: NLEModel?) {
        // A null model returns here without initializing anything, and a negative result is only
        // logged, not reported to the caller.
        val scene = SceneFactory.getScene(model)
        model ?: return
        val ret = initWithScene(scene, editor!!, model)
        if (ret < 0) {
            Log.e("NLE2VEEditor", "createAndInitVEEditor: init VE fail, scene $scene ret $ret")
        }
    }

    fun setInfoCallback(callback: VECommonCallback) {
        infoCallback = callback
        // The callback is stored as well as applied, so an editor created afterwards still gets it
        // in getEditor.
        editor?.setOnInfoListener(callback)
    }

    fun setPreviewFps(fps: Int): Int {
        previewFps = fps
        // Returns 0 when no editor exists yet; the stored value is applied when the editor is
        // created.
        return editor?.setPreviewFps(fps) ?: 0
    }

    fun applyOptConfig() {
        // The chosen config value depends only on DeviceCaps.info.isSupported.
        VEEditor.setOptConfig(if (DeviceCaps.info.isSupported) 13060256 else (0xc348a0 or Int.MIN_VALUE))
    }

    companion object {
    }
}
