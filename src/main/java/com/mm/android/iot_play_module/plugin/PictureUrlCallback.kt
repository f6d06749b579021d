package com.mm.android.iot_play_module.plugin

import android.text.TextUtils
import android.widget.Toast
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.response.IOTPanoPictureUrlResponse
import com.mm.android.mobilecommon.errors.ErrorMessages

/**
 * 全景图地址请求回调：成功拿到 URL → 缓存 + 加载图片；为空或失败时，refresh 则 clearState，否则 processBuildFailed。
 * 失败时除 refresh 且错误码 16004 外都弹错误提示。
 */
internal class PictureUrlCallback(
    private val view: PanoramaSinglePlayView,
    private val winId: Int,
    private val refresh: Boolean
) : TaskErrorInterceptor<IOTPanoPictureUrlResponse>() {
    override fun onSuccess(result: ApiResult<IOTPanoPictureUrlResponse>?) {
        super.onSuccess(result)
        val resourceUrl = result?.data?.Url ?: ""
        // A null result or missing Url is treated the same as an empty one.
        if (!TextUtils.isEmpty(resourceUrl)) {
            view.dataStore?.setPanoramaUrl(winId, resourceUrl)
            view.savePanoramaUrlFor(winId, resourceUrl)
            view.loadPanoramaImageFor(winId, resourceUrl, null)
        } else {
            if (refresh) {
                view.clearPanoramaStateFor(winId, false)
            } else {
                // The cache check lets the failure path fall back to an already saved image.
                view.processBuildFailedFor(winId, view.hasPanoramaCacheFor(winId))
            }
        }
    }

    override fun onFailure(error: ApiResult<*>?): Boolean {
        // On refresh, error 16004 clears state without the flag that other codes pass.
        if (refresh) {
            view.clearPanoramaStateFor(winId, error?.code != 16004)
        } else {
            view.processBuildFailedFor(winId, view.hasPanoramaCacheFor(winId))
        }
        // The toast is skipped only when refreshing with code 16004; a null error looks up tip
        // code 0.
        if (!refresh || error?.code != 16004) {
            val context = view.activity
            if (context != null) {
                val msg = ErrorMessages.getErrorTip(error?.code ?: 0, view.activity)
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
        }
        return true
    }
}
