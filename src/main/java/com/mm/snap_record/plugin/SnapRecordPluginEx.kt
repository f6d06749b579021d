/*
 * Portrait-only variant of the snapshot and record feedback plugin. It renames a finished
 * recording and its .jpg cover, shows the cover in its single thumbnail holder, registers the
 * cover with the media scanner and can play a capture sound. checkStorageAvailable shows a failure
 * toast and returns false when storage space or the SD card is missing.
 */
package com.mm.snap_record.plugin

import android.content.res.Configuration
import android.media.MediaScannerConnection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StorageUtils
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.base.PlayerEvents
import com.mm.base.play_commponent.audio.SoundPlayer
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.snap_record.R
import com.mm.snap_record.plugin.thumbholder.PortraitThumbHolder

class SnapRecordPluginEx(fragment: Fragment, private val isSnapEnabled: Boolean = false) :
    BasePlayPlugin<PlayerEvents, BasePresenter<PlayerEvents>>(fragment), PlayerEvents {

    private var recordView: PortraitThumbHolder? = null

    /**
     * The sound is loaded into slot 0 as part of lazy initialisation, so the first play call both
     * creates and loads the SoundPlayer; onDestroy releases it only if it was ever created.
     */
    private val musicToolHolder = lazy {
        SoundPlayer(fragment.context).apply {
            load(0, R.raw.play_capture)
        }
    }
    private val musicTool: SoundPlayer by musicToolHolder

    override fun createPresenter(): BasePresenter<PlayerEvents> {
        return BasePresenter()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        recordView?.hideThumbImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (musicToolHolder.isInitialized()) {
            musicTool.release()
        }
    }

    private fun renameRecordFile(type: Int, file: String): Array<String> {
        LogUtils.debug("recordTime", "renameRecordFile: $type")
        val newFile = RecordFileUtils.setRecordIndex(file, type)

        // The matching .jpg is renamed before the video, e.g. a.mp4 becoming X.mp4 moves a.jpg to
        // X.jpg.
        val lastJpg = newFile.replace(".mp4", ".jpg")
        FileUtils2.renameFile(file.replace(".mp4", ".jpg"), lastJpg)
        FileUtils2.renameFile(file, newFile)

        // 返回录像文件绝对路径和快照文件绝对路径
        return arrayOf(newFile, lastJpg)
    }

    fun onRecordFailed() {
        showImageToast(
            R.string.play_module_media_play_record_failed,
            R.drawable.play_module_toast_failed_icon
        )
    }

    fun checkStorageAvailable(): Boolean {
        var ok = false
        // Free space is tested before the mount check, so when both fail only the full-storage
        // toast appears; the result is true only when neither check fails.
        if (!StorageUtils.hasEnoughSpace()) {
            showImageToast(
                R.string.play_module_media_play_record_sdcard_full,
                R.drawable.play_module_toast_failed_icon
            )
        } else if (!StorageUtils.isSdCardMounted()){
            showImageToast(
                R.string.play_module_media_play_record_no_sdcard,
                R.drawable.play_module_toast_failed_icon
            )
        } else {
            ok = true
        }
        return ok
    }

    fun onRecordFinished(file: String, type: Int) {
        // 显示最后一个录像文件的封面图
        var newFiles = renameRecordFile(type, file)
        displayRecordedFile(newFiles[1])
    }

    fun displayRecordedFile(file: String, withVoice: Boolean = false){
        // If createRecordView was never called, nothing is shown, but the media scan and the sound
        // still run.
        recordView?.setCorridorMode3(false)
        recordView?.let {
            val parent = it.getHostView().parent as ViewGroup
            it.showThumbImage(file, parent, 5)
        }
        MediaScannerConnection.scanFile(fragment2.activity, arrayOf(file), null, null)
        if (withVoice) {
            musicTool.play(0, 0)
        }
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

    /**
     * Stores the holder that displayRecordedFile and onConfigurationChanged use.
     */
    fun createRecordView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = PortraitThumbHolder(inflater, parent)
        recordView = view
        view.setCorridorMode3(isSnapEnabled)
        return view.getHostView()
    }

    companion object
}
