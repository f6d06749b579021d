/*
 * Drives a panoramic scan on an IoT device through a chain of three service calls: start the scan,
 * poll its progress, then fetch the resulting picture URL. startPanoScan saves the caller's
 * callbacks in fields and sends StartPanoScan. On success, StartScanCallback sends the first
 * progress request. While the reported percentage is between 1 and 99, PanoProgressCallback posts
 * a delayed message, and ProgressHandler repeats the same progress request two seconds later using
 * the saved callbacks. At 100 it reports completion and asks for the URL; a failed call or a
 * percentage of -1 ends the chain with a failure callback.
 */
package com.mm.android.lc.biz.pano

import android.os.Handler
import android.os.Message
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.stl.http.ApiResult
import com.mm.android.lc.http.request.GetPanoScanProgressRequest
import com.mm.android.lc.http.request.GetPanoScanUrlRequest
import com.mm.android.lc.http.request.StartPanoScanRequest
import com.mm.android.lc.http.response.IOTPanoPictureUrlResponse
import com.mm.android.lc.http.response.IOTPanoScanProgressResponse

class InterPanoManager {

    private val iotManager: IotManager by lazy {
        IotManager()
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds this manager. Only messages with what == 0 that carry a
     * GetPanoScanProgressRequest start another poll. Every other message is ignored.
     */
    private inner class ProgressHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                val request = msg.obj as? GetPanoScanProgressRequest
                request?.let {
                    requestPanoScanProgress(
                        it,
                        onPanoScanBuildSuccess,
                        onPanoScanProgress,
                        onPanoScanProgressFailed,
                        onPanoScanUrlSuccess,
                        onPanoScanUrlFailed
                    )
                }

            }
        }

    }

    private val handler = ProgressHandler()

    /**
     * These five fields are filled only by startPanoScan and read only by ProgressHandler when it
     * re-polls. Reading one before startPanoScan runs throws UninitializedPropertyAccessException.
     * A second startPanoScan call overwrites them, so any delayed poll still pending from an
     * earlier scan reports to the new callbacks.
     */
    private lateinit var onPanoScanBuildSuccess: () -> Unit
    private lateinit var onPanoScanProgress: (Int) -> Unit
    private lateinit var onPanoScanProgressFailed: (ApiResult<*>?) -> Unit
    private lateinit var onPanoScanUrlSuccess: (String) -> Unit
    private lateinit var onPanoScanUrlFailed: (ApiResult<*>?) -> Unit

    /**
     * 获取全景抠图url
     */
    private fun requestPanoScanUrl(
        request: GetPanoScanUrlRequest,
        onUrlSuccess: (String) -> Unit,
        onUrlFailed: (ApiResult<*>?) -> Unit
    ) {
        // Only the channel id and service name are set here; unlike the start call, no input data
        // is attached.
        IOTServiceParam.Builder(request.did, request.pid)
            .channelId(request.cid.toString())
            .service("GetPanoPictureUrl")
            .builder().let {
                iotManager.doService(it, PanoUrlCallback(onUrlSuccess, onUrlFailed)).execute(2)
            }
    }

    /**
     * 获取全景建模进度
     */
    private fun requestPanoScanProgress(
        request: GetPanoScanProgressRequest,
        onBuildSuccess: () -> Unit,
        onPanoScanProgress: (Int) -> Unit,
        onPanoScanProgressFailed: (ApiResult<*>?) -> Unit,
        onUrlSuccess: (String) -> Unit,
        onUrlFailed: (ApiResult<*>?) -> Unit
    ) {
        // The callback keeps this manager and the same request, so a later delayed poll can resend
        // exactly this query.
        val param = IOTServiceParam.Builder(request.did, request.pid)
            .channelId(request.cid.toString())
            .service("GetPanoScanProgress")
            .builder()
        iotManager.let {
            it.doService(param,
                PanoProgressCallback(onPanoScanProgress,
                    this,
                    request,
                    onUrlFailed = onUrlFailed,
                    onUrlSuccess = onUrlSuccess,
                    onBuildSuccess = onBuildSuccess,
                    onProgressFailed = onPanoScanProgressFailed)).execute(2)
        }
    }

    /**
     * 开始全景扫描
     */
    fun startPanoScan(
        request: StartPanoScanRequest,
        onPanoScanBuildStart: (ApiResult<Unit>?) -> Unit,
        onPanoScanBuildSuccess: () -> Unit,
        onPanoScanBuildFailed: (ApiResult<*>?) -> Unit,
        onPanoScanProgress: (Int) -> Unit,
        onPanoScanProgressFailed: (ApiResult<*>?) -> Unit,
        onPanoScanUrlSuccess: (String) -> Unit,
        onPanoScanUrlFailed: (ApiResult<*>?) -> Unit
    ) {
        this.onPanoScanBuildSuccess = onPanoScanBuildSuccess
        this.onPanoScanProgress = onPanoScanProgress
        this.onPanoScanProgressFailed = onPanoScanProgressFailed
        this.onPanoScanUrlSuccess = onPanoScanUrlSuccess
        this.onPanoScanUrlFailed = onPanoScanUrlFailed
        // The start call is the only one that sends the request itself as input data; the progress
        // and URL calls only pass ids and channel.
        IOTServiceParam.Builder(request.did, request.pid)
            .inputData(request)
            .channelId(request.cid.toString())
            .service("StartPanoScan")
            .builder()
            .let {
                // StartScanCallback gets the same callbacks that were just saved in fields. The
                // first poll therefore behaves the same as later handler-driven polls.
                iotManager.doService(it,
                    StartScanCallback(
                        onPanoScanBuildStart,
                        this,
                        request,
                        onBuildSuccess = onPanoScanBuildSuccess,
                        onPanoScanProgress = onPanoScanProgress,
                        onPanoScanProgressFailed = onPanoScanProgressFailed,
                        onPanoScanUrlSuccess = onPanoScanUrlSuccess,
                        onPanoScanUrlFailed = onPanoScanUrlFailed,
                        onPanoScanBuildFailed = onPanoScanBuildFailed)).execute(2)
            }
    }

    /**
     * Schedules the next poll 2000 ms ahead. The what value of 0 matches the check in
     * ProgressHandler.handleMessage.
     */
    private fun sendProgressMessage(request: GetPanoScanProgressRequest) {
        val message = Message.obtain().apply {
            what = 0
            obj = request
        }
        handler.sendMessageDelayed(message, 2 * 1000L)
    }

    companion object {

        /**
         * Turns the picture URL response into a plain string for the caller and passes service
         * failures to the failure callback.
         */
        private class PanoUrlCallback(
            private val onUrlReceived: (String) -> Unit,
            private val onFailed: (ApiResult<*>?) -> Unit
        ) : TaskErrorInterceptor<IOTPanoPictureUrlResponse>() {

            override fun onSuccess(result: ApiResult<IOTPanoPictureUrlResponse>?) {
                super.onSuccess(result)
                // A null result, null data or null Url all become an empty string, so
                // onUrlReceived is called even when no URL came back.
                result?.data?.Url.let {
                    onUrlReceived(it ?: "")
                }

            }

            /**
             * The caller is notified first, then the base interceptor's return value is passed on
             * unchanged.
             */
            override fun onFailure(result: ApiResult<*>): Boolean {
                onFailed.invoke(result)
                return super.onFailure(result)
            }
        }


        private class PanoProgressCallback(
            private val onProgress: (Int) -> Unit,
            private val manager: InterPanoManager,
            private val request: GetPanoScanProgressRequest,
            private val onBuildSuccess: () -> Unit,
            private val onUrlSuccess: (String) -> Unit,
            private val onUrlFailed: (ApiResult<*>?) -> Unit,
            private val onProgressFailed: (ApiResult<*>?) -> Unit
        ) : TaskErrorInterceptor<IOTPanoScanProgressResponse>() {

            override fun onSuccess(result: ApiResult<IOTPanoScanProgressResponse>?) {
                super.onSuccess(result)
                // Missing data counts as 0. For example, Percent 45 reports 45 and schedules
                // another poll in 2 s, and Percent 100 reports 100, signals build success and
                // requests the URL. Percent -1 calls the failure callback with null. Any other
                // value, including 0, matches no branch, so nothing is reported and no further
                // poll is scheduled.
                val progress = result?.data?.Percent ?: 0
                when (progress) {
                    in 1..99 -> {
                        onProgress.invoke(progress)
                        manager.sendProgressMessage(request)
                    }
                    100 -> {
                        onProgress.invoke(progress)
                        onBuildSuccess.invoke()
                        // The URL request is built from the same ids and channel as the progress
                        // query.
                        manager.requestPanoScanUrl(GetPanoScanUrlRequest
                            .GetPanoScanUrlRequestBuilder(request.did, request.cid, request.pid).build(),
                            onUrlSuccess, onUrlFailed)
                    }
                    -1 -> {
                        onProgressFailed.invoke(null)
                    }
                }
            }

            /**
             * A failed progress call is reported with its result and schedules no further poll, so
             * polling ends here.
             */
            override fun onFailure(result: ApiResult<*>): Boolean {
                onProgressFailed.invoke(result)
                return super.onFailure(result)
            }
        }

        /**
         * Bridges the start call to polling. On success it reports the start result, then queries
         * progress once, right away and without the two-second delay.
         */
        private class StartScanCallback(
            private val onBuildStart: (ApiResult<Unit>?) -> Unit,
            private val manager: InterPanoManager,
            private val request: StartPanoScanRequest,
            private val onBuildSuccess: () -> Unit,
            private val onPanoScanProgress: (Int) -> Unit,
            private val onPanoScanProgressFailed: (ApiResult<*>?) -> Unit,
            private val onPanoScanUrlSuccess: (String) -> Unit,
            private val onPanoScanUrlFailed: (ApiResult<*>?) -> Unit,
            private val onPanoScanBuildFailed: (ApiResult<*>?) -> Unit
        ) : TaskErrorInterceptor<Unit>() {

            override fun onSuccess(result: ApiResult<Unit>?) {
                super.onSuccess(result)
                onBuildStart.invoke(result)
                manager.requestPanoScanProgress(
                    GetPanoScanProgressRequest
                        .GetPanoScanProgressRequestBuilder(request.did,
                                request.cid, request.pid)
                        .build(),
                    onBuildSuccess = onBuildSuccess,
                    onPanoScanProgress = onPanoScanProgress,
                    onPanoScanProgressFailed = onPanoScanProgressFailed,
                    onUrlSuccess = onPanoScanUrlSuccess, onUrlFailed = onPanoScanUrlFailed)
            }

            /**
             * If the start call fails, only onPanoScanBuildFailed is called and no progress
             * polling begins.
             */
            override fun onFailure(result: ApiResult<*>): Boolean {
                onPanoScanBuildFailed.invoke(result)
                return super.onFailure(result)
            }
        }

    }
}
