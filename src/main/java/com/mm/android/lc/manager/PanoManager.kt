/*
 * Runs pano operations on a device by building IOTServiceParam objects from each request's did,
 * pid and cid, adding a service name, and passing them to a lazily created IotManager.
 * requestPanoScanUrl, requestPanoLocationToPtz and stopPanoScan each wrap their success and
 * failure lambdas in a nested TaskErrorInterceptor subclass. The caller gets the result through
 * those lambdas. startPanoScan skips IotManager and hands off to InterPanoManager. Each IOT call
 * is started with execute(2) right after doService.
 */
package com.mm.android.lc.manager

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.stl.http.ApiResult
import com.mm.android.lc.biz.pano.InterPanoManager
import com.mm.android.lc.http.request.GetPanoScanUrlRequest
import com.mm.android.lc.http.request.PanoLocationToPtzRequest
import com.mm.android.lc.http.request.StartPanoScanRequest
import com.mm.android.lc.http.request.StopPanoScanRequest
import com.mm.android.lc.http.response.IOTPanoPictureUrlResponse

/**
 * pano相关操作管理类
 */
class PanoManager {


    /**
     * Created on the first startPanoScan call, which is the only method that uses it.
     */
    private val mInterPano: InterPanoManager by lazy {
        InterPanoManager()
    }


    /**
     * Shared by the three direct IOT service calls and created on first use.
     */
    private val iotManager: IotManager by lazy {
        IotManager()
    }


    /**
     * 请求Pano图片链接
     */
    fun requestPanoScanUrl(
        request: GetPanoScanUrlRequest,
        onSuccess: (ApiResult<IOTPanoPictureUrlResponse>) -> Unit,
        onFailure: (ApiResult<*>) -> Unit
    ) {
        // Only request.did, request.pid and the cid converted to a string go into the service
        // parameters.
        val param = IOTServiceParam.Builder(request.did, request.pid)
            .channelId(request.cid.toString())
            .service("GetPanoPictureUrl")
            .builder()
        iotManager.doService(param, PanoPictureUrlCallback(onSuccess, onFailure)).execute(2)
    }


    /**
     * PTZ转动
     */
    fun requestPanoLocationToPtz(
        request: PanoLocationToPtzRequest,
        onSuccess: (ApiResult<Unit>) -> Unit,
        onFailure: (ApiResult<*>) -> Unit
    ) {
        // Unlike the other direct calls, this one also attaches the whole request as input data.
        val param = IOTServiceParam.Builder(request.did, request.pid)
            .channelId(request.cid.toString())
            .inputData(request)
            .service("PanoLocationToPtz")
            .builder()
        iotManager.doService(param, PanoLocationToPtzCallback(onSuccess, onFailure)).execute(2)
    }


    /**
     * 开始PANO拍摄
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
        // The eight callbacks reach InterPanoManager as they are, with no wrapping.
        mInterPano.startPanoScan(
            request,
            onPanoScanBuildStart,
            onPanoScanBuildSuccess,
            onPanoScanBuildFailed,
            onPanoScanProgress,
            onPanoScanProgressFailed,
            onPanoScanUrlSuccess,
            onPanoScanUrlFailed
        )
    }


    /**
     * 停止PANO拍摄
     */
    fun stopPanoScan(
        request: StopPanoScanRequest,
        onSuccess: (ApiResult<Unit>) -> Unit,
        onFailure: (ApiResult<*>) -> Unit
    ) {
        // Built the same way as requestPanoScanUrl; only the service name differs.
        val param = IOTServiceParam.Builder(request.did, request.pid)
            .channelId(request.cid.toString())
            .service("StopPanoScan")
            .builder()
        iotManager.doService(param, StopPanoScanCallback(onSuccess, onFailure)).execute(2)
    }


    /**
     * Passes TaskErrorInterceptor results on to the caller's lambdas; the other two callback
     * classes follow the same pattern with Unit results.
     */
    class PanoPictureUrlCallback(
        private val successCallback: (ApiResult<IOTPanoPictureUrlResponse>) -> Unit,
        private val failureCallback: (ApiResult<*>) -> Unit
    ) : TaskErrorInterceptor<IOTPanoPictureUrlResponse>() {

        /**
         * The caller's lambda runs before the base handling, and the base's Boolean is returned
         * unchanged.
         */
        override fun onFailure(result: ApiResult<*>): Boolean {
            failureCallback.invoke(result)
            return super.onFailure(result)
        }

        override fun onSuccess(result: ApiResult<IOTPanoPictureUrlResponse>) {
            // The base handling runs first, and then the caller's lambda receives the same result.
            super.onSuccess(result)
            successCallback.invoke(result)
        }

    }


    class PanoLocationToPtzCallback(
        private val successCallback: (ApiResult<Unit>) -> Unit,
        private val failureCallback: (ApiResult<*>) -> Unit
    ) : TaskErrorInterceptor<Unit>() {

        override fun onFailure(result: ApiResult<*>): Boolean {
            failureCallback.invoke(result)
            return super.onFailure(result)
        }

        override fun onSuccess(result: ApiResult<Unit>) {
            super.onSuccess(result)
            successCallback.invoke(result)
        }

    }


    class StopPanoScanCallback(
        private val successCallback: (ApiResult<Unit>) -> Unit,
        private val failureCallback: (ApiResult<*>) -> Unit
    ) : TaskErrorInterceptor<Unit>() {

        override fun onFailure(result: ApiResult<*>): Boolean {
            failureCallback.invoke(result)
            return super.onFailure(result)
        }

        override fun onSuccess(result: ApiResult<Unit>) {
            super.onSuccess(result)
            successCallback.invoke(result)
        }

    }

}
