/*
 * Starts WelcomeActivity to trim a video and keeps the caller's result callback in a process-wide
 * singleton. open picks one of two intent builders depending on whether CustomInfo is given. Both
 * store the callback before starting the activity, replacing any earlier one.
 */
package com.lc.video.videolib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.iot.message_play.bean.OpenVideoMontageResult
import com.iot.message_play.bean.OpenVideoMontageParams
import com.iot.message_play.bean.OpenVideoMontageParams.CustomInfo
import com.lc.video.videolib.ui.WelcomeActivity
import com.mm.android.mobilecommon.utils.LogUtils

class VideoClipHelper private constructor(): IProvider {

    private val TAG = "VideoClipHelper"

    companion object {
        /**
         * Volatile lets threads doing the unlocked first check see the instance written under the
         * lock.
         */
        @Volatile
        private var instance: VideoClipHelper? = null

        fun getInstance() : VideoClipHelper {
            if (instance == null) {
                // The null check is repeated under the lock so only one instance is built.
                synchronized(VideoClipHelper::class) {
                    if (instance == null) {
                        instance = VideoClipHelper()
                    }
                }
            }
            return instance!!
        }
    }

    override fun init(context: Context?) {
        TODO("Not yet implemented")
    }

    private var callback: Callback2? = null
    /**
     * Returns the stored callback, or null if none is set.
     */
    public fun getCallback(): Callback2? {
        if (null != callback) {
            return callback
        }
        return null
    }
    /**
     * Returns this so calls can be chained.
     */
    public fun setCallback(d: Callback2?): VideoClipHelper {
        callback = d
        return this
    }

    /**
     * 打开裁剪页
     */
    fun open(iAct: Activity, param: OpenVideoMontageParams, info: CustomInfo?, mcallBack: Callback2) {
        // Without info only source and path are passed; with it, duration limits and the export
        // button title are added.
        if (null == info) openWithoutInfo(iAct, param, mcallBack) else openWithCustomInfo(iAct, param, info, mcallBack)
    }

    /**
     * 打开裁剪页
     */
    private fun openWithCustomInfo(activity: Activity, params: OpenVideoMontageParams, info: CustomInfo, callback: Callback2) {
        LogUtils.log(TAG, params.filePath + "---" + params.sourceFrom + "---" + info.filePath + "---" + info.minDuration + "---" + info.maxDuration)
        val intent = Intent()
        intent.setClass(activity, WelcomeActivity::class.java)
        intent.putExtra("extra_video_minDuration", info.minDuration)
        intent.putExtra("extra_video_maxDuration", info.maxDuration)
        intent.putExtra("extra_video_formSource", params.sourceFrom)
        intent.putExtra("extra_video_exportBtnTitle", info.exportBtnTitle)
        intent.putExtra("extra_video_path", params.filePath)
        // Stored before startActivity, so the callback is already in place when the activity
        // starts.
        setCallback(callback)
        activity.startActivity(intent)
    }

    /**
     * 打开裁剪页
     */
    private fun openWithoutInfo(activity: Activity, params: OpenVideoMontageParams, callback: Callback2) {
        val intent = Intent()
        intent.setClass(activity, WelcomeActivity::class.java)
        intent.putExtra("extra_video_formSource", params.sourceFrom)
        intent.putExtra("extra_video_path", params.filePath)
        setCallback(callback)
        activity.startActivity(intent)
    }

    /**
     * This class stores the callback but never calls onResult itself.
     */
    interface Callback2 {
        fun onResult(result: OpenVideoMontageResult)
    }
}
