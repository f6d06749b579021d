/*
 * Puts a device-record plugin and a cloud-record plugin behind one API and one view. createView
 * inflates a layout and adds each plugin's view to the same frame. playRecordStream stores the
 * source, shows the matching view, hides the other and starts the matching plugin. Most other
 * calls check the stored source: they forward to the cloud plugin for an LCCloudSource and to the
 * device plugin otherwise, and they do nothing or return a default when there is no source. Mute,
 * observers and release go to both plugins. winId and setCoverAdapter read the container that
 * createView sets.
 */
package com.lc.media.components.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lc.media.components.R
import com.lc.media.components.cloud.LCCloudPlugin
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.compose.events.ComposeEventObserver
import com.lc.media.components.dev.LCDevPlugin
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.log.LCMediaLogger
import com.lc.media.components.source.RecordRemoteSource
import com.lc.media.components.ui.observer.UiEventObserver
import com.lc.media.components.ui.timer.TimerHolderPool

class LCComposePlugin(context: Context) {
    private val devPlugin = LCDevPlugin(context)
    private val cloudPlugin = LCCloudPlugin(context)
    /**
     * Root of the inflated layout. It stays null until createView runs, and winId and
     * setCoverAdapter check it.
     */
    private var container: ViewGroup? = null
    private var devView: View? = null
    private var cloudView: View? = null
    /**
     * Chooses the plugin for every per-source call. playRecordStream sets it when given a non-null
     * source, and callers can also set it directly.
     */
    var source: RecordRemoteSource? = null


    fun setCover(coverPath: String, filePath: String) {
        source?.let {
            if (it is LCCloudSource) {
                cloudPlugin.recordWithCover(coverPath, filePath)
            } else {
                devPlugin.recordWithCover(coverPath, filePath)
            }
        }
    }

    /**
     * Returns false when there is no source. The cloud plugin only resumes, while the device
     * plugin may also start playback.
     */
    fun play(msCutIsValid: Boolean = true): Boolean {
        return source?.let {

            if (it is LCCloudSource) {
                cloudPlugin.resume()
            } else {
                devPlugin.resumeOrPlay()
            }
            // true: there was a source to continue or start
            true

        } ?: return false
    }

    fun stop() {
        source?.let {
            if (it is LCCloudSource) {
                cloudPlugin.stopRecord()
            } else {
                devPlugin.stopRecord()
            }
        }
    }

    fun setMuted(muted: Boolean) {
        cloudPlugin.setMuted(muted)
        devPlugin.setMuted(muted)
    }

    fun addObserver(
        observer: ComposeEventObserver
    ) {

        devPlugin.addSimpleObserver(observer)

        cloudPlugin.addSimpleObserver(observer)
    }

    /**
     *注意区分
     */
    fun addUiObserver(
        observer: UiEventObserver
    ) {

        // UI observers are registered as window observers on both plugins, whereas addObserver
        // registers simple observers.
        devPlugin.addWindowObserver(observer)

        cloudPlugin.addWindowObserver(observer)
    }

    fun refresh() {

        // Only a device source refreshes the view; a cloud source or no source does nothing.
        if (source is BaseDevSource) {
            devPlugin.player.refreshView()
        }

    }

    /**
     * Returns the chosen plugin's debugInfo text, or an empty string when no source is set.
     */
    fun getPlayTime(): String {
        source?.let {
            if (it is LCCloudSource) {
                return cloudPlugin.debugInfo
            } else {
                return devPlugin.debugInfo
            }
        }
        return ""
    }

    /**
     * Speed falls back to 1 and playState to "STOPPED" when no source is set.
     */
    val speed: Float
        get() {
            return source?.let {
                if (it is LCCloudSource) {
                    cloudPlugin.playSpeed2
                } else {
                    devPlugin.playSpeed2
                }
            } ?: 1f
        }

    val playState: String
        get() = source?.let {
            if (it is LCCloudSource) {
                cloudPlugin.getPlayState()
            } else {
                devPlugin.getPlayState()
            }
        } ?: "STOPPED"


    /**
     * Before createView there is no window: this throws when logging is enabled and returns 0
     * otherwise. Once the container exists, a null source counts as a device source and returns
     * the device plugin's id.
     */
    val winId: Int get() {
        if (container == null) {
            runIfDebug {
                throw RuntimeException("play window not create")
            }
            return 0
        }
        return if (source is LCCloudSource) cloudPlugin.getWinId() else devPlugin.getWinId()
    }


    /**
     * Reports the chosen plugin's isRecording flag, or false when no source is set.
     */
    val isPlaying: Boolean
        get() {
            return source?.let {
                if (it is LCCloudSource) {
                    cloudPlugin.isRecording
                } else {
                    devPlugin.isRecording
                }
            } ?: false
        }

    fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        val root =
            inflater.inflate(R.layout.play_compose_layout, viewGroup, false) as ViewGroup
        container = root

        // Both plugin views go into the same play frame, device first, so the cloud view sits on
        // top. playRecordStream later hides whichever view is not in use.
        devPlugin.createView(inflater, container!!, 0)?.let {
            devView = it
            root.findViewById<FrameLayout>(R.id.play_containor)
                .addView(it)
        }
        cloudPlugin.createView(inflater, container, 0)?.let {
            cloudView = it
            root.findViewById<FrameLayout>(R.id.play_containor)
                .addView(it)
        }

        return root
    }

    fun release() {

        cloudPlugin.release()
        devPlugin.release()
    }

    fun pause() {
        source?.let {

            if (it is LCCloudSource) {
                cloudPlugin.pauseAsync()
            } else {
                devPlugin.pauseAsync()
            }
        }
    }

    //拍照
    fun snapshot(cache: Boolean = true): Boolean {
        return source?.let {
            // the plugins take no picture without a path (that is saveFile): this pauses the
            // stream, which is what the controller's pausePlayback asks of it
            if (it is LCCloudSource) {
                cloudPlugin.pauseAsync()

            } else {
                devPlugin.pauseAsync()
            }
            // True whenever a source exists, false otherwise.
            true
        } ?: false
    }

    fun playRecordStream(
        recordSource: RecordRemoteSource?
    ) {
        // Having neither a new nor a stored source throws only when logging is enabled. Otherwise
        // the call continues, and with source null it takes the device branch.
        if (recordSource == null && source == null) {
            runIfDebug {
                throw NullPointerException("no playSource")
            }
        }
        // A null argument keeps the stored source, so that source is played again.
        recordSource?.let {
            this.source = recordSource
        }

        if (source is LCCloudSource) {
            cloudView?.visibility = View.VISIBLE
            devView?.visibility = View.GONE
            // The plugin gets the new source, or null when the stored one is reused. For example,
            // playRecordStream(null) after a cloud source shows the cloud view and passes null to
            // the cloud plugin.
            cloudPlugin.playCloudRecordStream(if (recordSource is LCCloudSource) recordSource else null)
        } else {
            cloudView?.visibility = View.GONE
            devView?.visibility = View.VISIBLE
            devPlugin.playDeviceRecordStream(if (recordSource is BaseDevSource) recordSource else null)
        }
    }


    fun setAudioEnabled(isEnable: Boolean) {

        source?.let {
            if (it is LCCloudSource) {
                if (isEnable) cloudPlugin.startAudio(true) else cloudPlugin.stopAudio(true)
            } else {
                if (isEnable) devPlugin.startAudio(true) else devPlugin.stopAudio(true)
            }
        }

    }

    fun setVideoEnabled(isEnable: Boolean) {
        source?.let {
            if (it is LCCloudSource) {
                cloudPlugin.stopPlayAsync(isEnable)
            } else {
                devPlugin.stopPlayAsync(isEnable)
            }
        }

    }

    /**
     * Restarting re-applies the current speed on the active plugin.
     */
    fun restart() {
        source?.let {
            if (it is LCCloudSource) {
                cloudPlugin.applySpeed()
            } else {
                devPlugin.applySpeed()
            }
        }
    }

    /**
     * On a device source this calls resume, not resumeOrPlay as play does.
     */
    fun stepForward() {

        source?.let {
            if (it is LCCloudSource) {
                cloudPlugin.resume()
            } else {
                devPlugin.resume()
            }
        }

    }

    /**
     * Runs func only while LCMediaLogger is enabled, so the checks above throw in that mode and
     * fall through otherwise.
     */
    fun runIfDebug(func: () -> Unit) {
        if (LCMediaLogger.isEnabled()) {
            func()
        }
    }


    /**
     * Does nothing before createView or when the cover layout is absent. Otherwise it replaces the
     * layout's children with the adapter's view for position 0, built without a recycled view and
     * sized to match the parent.
     */
    fun <H : TimerHolderPool.Holder, C : TimerHolderPool<H>> setCoverAdapter(coverViewAdapter: C) {
        container?.let {
            val containerLayout = it.findViewById<LinearLayout>(R.id.compose_cover_layout)
            containerLayout?.run {

                val cover = coverViewAdapter.getView(0, null, containerLayout)
                removeAllViews()
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                cover?.layoutParams = params

                addView(cover)
            }
        }

    }


    fun setSpeed(speed: Float) {
        source?.let {
            if (it is LCCloudSource) {
                cloudPlugin.setPlaySpeed(speed)
            } else {
                devPlugin.setPlaySpeed(speed)
            }
        }
    }

    /**
     * 设置requestId
     * 
     * @param requestId 请求ID
     */
    fun setRequestId(requestId: String) {
        source?.let {
            if (it is LCCloudSource) {
                cloudPlugin.setRequestId(requestId)
            } else {
                devPlugin.setRequestId(requestId)
            }
        }
    }

    /**
     * Picture capture with a path happens here through snapPicture. It returns the plugin's
     * result, or false when no source is set.
     */
    fun saveFile(filePath: String, async: Boolean = true): Boolean {
        return source?.let {

            if (it is LCCloudSource) {
                cloudPlugin.snapPicture(filePath, async)
            } else {
                devPlugin.snapPicture(filePath, async)
            }

        } ?: false


    }
}
