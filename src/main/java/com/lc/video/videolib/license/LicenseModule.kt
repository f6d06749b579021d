/*
 * Initializes the video clip module synchronously. It records the bundled license file name in
 * AuthUtil, initializes VideoLibInitializer, then tries to download a license bag into
 * app-specific external storage. The download URL is read from DataStore under
 * "video_clip_license", so nothing is fetched while that value is blank.
 */
package com.lc.video.videolib.license

import android.app.Application
import app.init.core.BaseInitializer
import com.lc.video.videolib.app.AuthUtil
import com.lc.video.videolib.utils.DownloadUtils
import com.lc.video.videolib.utils.LogUtil
import com.lc.video.videolib.utils.VideoLibInitializer
import com.mm.android.mobilecommon.utils.DataStore
import java.io.File

class LicenseModule:BaseInitializer() {
    companion object{

    }

    /**
     * 证书文件名称
     */
    private val licensePath = "lecheng_20220428_20230427_com.mm.android.smartlifeiot_4.0.2.5.licbag"

    /**
     * 下载license文件
     * @param context
     */
    private fun downloadLicense(context: Application) {

        val url = DataStore.getInstance(context).getString("video_clip_license")
        LogUtil.log("证书下载地址: $url")
        // getExternalFilesDir returns null when external storage is unavailable, and the download
        // is then skipped.
        val file = context.getExternalFilesDir("license")
        if (!url.isNullOrBlank()) {
            // The download runs only for a non-blank URL starting with "http" and an available
            // "license" directory, and it always targets video_clip.licbag there.
            if (url.startsWith("http") && file != null) {

                // Exceptions from the download call are caught and logged, so a failed download
                // does not abort doInit.
                try {
                    DownloadUtils.instance.download(context,
                        url, file.absolutePath +
                                File.separator + "video_clip.licbag"
                    )
                }catch (e:Exception){
                    e.printStackTrace()
                    LogUtil.log("证书下载异常")
                }
            }
        }
    }

    override fun doInit(application: Application?, processType: Int): Boolean {
        LogUtil.log("视频剪辑模块初始化")
        //加载证书文件
        AuthUtil.instance.setLicensePath(licensePath)
        VideoLibInitializer.init(application)
        // A null application still gets the license name set and VideoLibInitializer called, but
        // no download.
        application?.let {
            downloadLicense(it)
        }
        return super.doInit(application, processType)
    }

    override fun isAsync(): Boolean {
        return false
    }

    fun isDebugOnly(): Boolean {
        return false
    }

}
