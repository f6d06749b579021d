package com.mm.android.iot_play_module.plugin

import android.widget.Toast
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.response.IOTStartPanoScanResponse
import com.mm.base.play_commponent.utils.MediaPlayPropertyKey

/**
 * 开始全景扫描回调：成功 → 延迟加载；失败时 3020 按是否支持 TCM 提示密钥错误或交给 adapter 处理，其它错误提示生成失败，
 * 最后把构建状态置为 Stopped。
 *
 * @see PictureUrlCallback
 */
internal class StartScanCallback(
    private val view: PanoramaSinglePlayView,
    private val winId: Int,
    private val url: String,
    private val adapter: PanoramaSinglePlayView.SampleAdapter
) : TaskErrorInterceptor<IOTStartPanoScanResponse>() {
    override fun onSuccess(result: ApiResult<IOTStartPanoScanResponse>?) {
        super.onSuccess(result)
        // The image is loaded after a delay rather than at once.
        view.sendLoadDelayedMessageFor(winId, url)
    }

    override fun onFailure(error: ApiResult<*>?): Boolean {
        // Code 3020 is a key problem: TCM channels get a key-error toast, others get the encrypt
        // dialog so the user can enter a key.
        if (error != null && error.code == 3020) {
            val currentChannel = view.currentChannel
            // With no channel or media config, TCM counts as unsupported and the dialog path is
            // taken.
            val mediaConfig = if (currentChannel != null) currentChannel.mediaConfig else null
            var cloudEncrypted = false
            if (mediaConfig != null) {
                cloudEncrypted = mediaConfig.isSupportTCM()
            }
            if (cloudEncrypted) {
                val activity = view.activity
                if (activity != null) {
                    Toast.makeText(activity, R.string.play_module_media_play_generate_key_error, Toast.LENGTH_LONG).show()
                }
            } else {
                adapter.showEncryptDialogFor(winId)
            }
        } else {
            val context = view.activity
            if (context != null) {
                Toast.makeText(context, R.string.play_module_media_play_image_build_failed, Toast.LENGTH_LONG).show()
            }
        }
        // Every failure path ends with the state set to Stopped and the window shown again, so the
        // UI never stays in a building state.
        view.dataStore?.setBuildPanoramaState(winId, MediaPlayPropertyKey.BuildPanoramaState.Stopped)
        adapter.showPanoramaWindow(winId)
        return super.onFailure(error)
    }
}
