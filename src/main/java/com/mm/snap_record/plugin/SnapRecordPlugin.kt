/*
 * Shows the results of snapshots and recordings on a play screen: toasts, play-state text, a
 * thumbnail of the saved image and an optional capture sound. The host inflates the portrait and
 * landscape thumbnail holders through createRecordView and createPreviewView, and recordListener
 * forwards observer callbacks to the public handlers. A finished recording is renamed with its
 * type index, along with its .jpg cover. The cover is then shown in the holder for the current
 * orientation and handed to the media scanner.
 */
package com.mm.snap_record.plugin

import android.content.res.Configuration
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.base.PlayerEvents
import com.mm.base.play_commponent.audio.SoundPlayer
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.snap_record.R
import com.mm.snap_record.observer.SnapRecordObserver
import com.mm.snap_record.plugin.thumbholder.LandscapeThumbHolder
import com.mm.snap_record.plugin.thumbholder.PortraitThumbHolder

class SnapRecordPlugin(fragment: Fragment, private val isSnapEnabled: Boolean = false) :
    BasePlayPlugin<PlayerEvents, BasePresenter<PlayerEvents>>(fragment), PlayerEvents {

    private var recordView: PortraitThumbHolder? = null
    private var previewView: LandscapeThumbHolder? = null

    /**
     * Created on first use; the holder is kept so onDestroy can check isInitialized and avoid
     * building a SoundPlayer only to release it.
     */
    private val musicToolHolder = lazy {
        SoundPlayer(fragment.context)
    }
    private val musicTool: SoundPlayer by musicToolHolder

    override fun createPresenter(): BasePresenter<PlayerEvents> {
        return BasePresenter()
    }

    val recordListener = object : SnapRecordObserver() {
        override fun onRecordStart(isPreview: Int) {
            showRecordFailedToast()
        }

        override fun onSnapshotSaved(isPreview: Int, currentFileName: String, recordType: Int) {
            onRecordFinished(currentFileName, recordType)
        }

        override fun onSnapshotFailed(isPreview: Int) {
            onRecordStarted()
        }

        override fun onRecordStop(isPreview: Int) {
            onCaptureFailed()
        }

        override fun onRecordError(type: Int, currentFileName: String) {
            displayRecordedFile(currentFileName, true)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?, playFragment: Bundle?) {
        super.onRestoreState(savedInstanceState, playFragment)
        // Loading sound slot 0 here forces the lazy SoundPlayer to be created; displayRecordedFile
        // later plays that same slot.
        musicTool.load(0, R.raw.play_capture)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Any thumbnail on screen is hidden on rotation; the next result appears in the holder
        // matching the new orientation.
        recordView?.hideThumbImage()
        previewView?.hideThumbImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        recordView?.dismissAll()
        previewView?.dismissAll()
        if (musicToolHolder.isInitialized()) {
            musicTool.release()
        }
    }

    private fun renameRecordFile(type: Int, file: String): Array<String> {
        LogUtils.debug("recordTime", "renameRecordFile: $type")
        // The .jpg cover is renamed first to match the new video name, e.g. a.mp4 becoming X.mp4
        // moves a.jpg to X.jpg; replace changes every ".mp4" in the path, not only the extension.
        val newFile = RecordFileUtils.setRecordIndex(file, type)
        val lastJpg = newFile.replace(".mp4", ".jpg")
        FileUtils2.renameFile(file.replace(".mp4", ".jpg"), lastJpg)
        FileUtils2.renameFile(file, newFile)
        return arrayOf(newFile, lastJpg)
    }

    fun showRecordFailedToast() {
        showImageToast(
            R.string.play_module_media_play_record_failed,
            R.drawable.play_module_toast_failed_icon
        )
    }

    fun onRecordFinished(file: String, type: Int) {
        // Index 1 is the renamed cover image, which is what gets shown.
        displayRecordedFile(renameRecordFile(type, file)[1])
    }

    fun displayRecordedFile(file: String, withVoice: Boolean = false) {
        if (isLandscape()) {
            previewView?.setCorridorMode2(true)
            previewView?.let {
                // The landscape thumbnail is attached to the portrait holder's parent, so
                // recordView must already exist; the !! throws otherwise.
                val parent = recordView!!.getHostView().parent as ViewGroup
                it.showThumbImage(file, parent, 5)
            }
        } else {
            recordView?.setCorridorMode3(false)
            recordView?.let {
                val parent = it.getHostView().parent as ViewGroup
                it.showThumbImage(file, parent, 5)
            }
        }
        if (withVoice) {
            musicTool.play(0, 0)
        }
        // Registers the file with the media scanner so gallery apps can index it.
        MediaScannerConnection.scanFile(fragment2.activity, arrayOf(file), null, null)
    }

    fun onCaptureFailed() {
        setPlayState(R.string.play_module_media_play_capture_failed)
    }

    fun onRecordStarted() {
        showImageToast(
            R.string.play_module_video_media_start_record,
            R.drawable.snap_record_module_menu_record_hor_normal
        )
    }

    fun createRecordView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = PortraitThumbHolder(inflater, parent)
        // Kept so display and lifecycle calls reach this holder; calling again replaces the
        // reference.
        recordView = view
        view.setCorridorMode3(isSnapEnabled)
        return view.getHostView()
    }

    fun createPreviewView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = LandscapeThumbHolder(inflater, parent)
        previewView = view
        view.setCorridorMode2(isSnapEnabled)
        return view.getHostView()
    }

    companion object
}
