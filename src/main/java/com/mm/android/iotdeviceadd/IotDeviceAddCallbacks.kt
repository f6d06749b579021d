/*
 * Keeps, in one process-wide object, the current device-add info and the callbacks the host
 * supplies for binding, downloads, error text, navigation, reporting, home refresh, server
 * requests and GPS. Each set* method stores a block, and the matching get* method or helper runs
 * it later. Every callback is lateinit, so its setter must run before the first get or helper
 * call. Otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.mm.android.iotdeviceadd

import com.telberen.client.TelberenRequest
import com.telberen.client.SaasApiRequestEx
import com.lc.stl.exception.BusinessException
import com.mm.android.iotdeviceadd.common.IotActivityManager
import com.mm.android.iotdeviceadd.entity.BindIotResponse

object IotDeviceAddCallbacks {
    /**
     * This is the only nullable slot. It starts as null and can be reset to null through
     * setDeviceInfo.
     */
    private var deviceInfo: IotDeviceAddInfo? = null

    /**
     * These slots have no default. Reading one before its setter has run throws instead of
     * returning null.
     */
    private lateinit var bindByOther: (String, String) -> Unit
    private lateinit var downloadRn: () -> Unit
    private lateinit var getErrorTip: (BusinessException) -> String
    private lateinit var jumpFree: (BindIotResponse) -> Unit
    private lateinit var onFinish: () -> Unit
    private lateinit var onOffline: (IotDeviceAddInfo) -> Unit
    private lateinit var onReport: (IotDeviceAddReport) -> Unit
    private lateinit var refreshHome: () -> Unit
    private lateinit var saasRequest: (TelberenRequest, Int) -> SaasApiRequestEx.Response
    private lateinit var setGps: () -> Unit

    fun getDeviceInfo(): IotDeviceAddInfo? {
        return deviceInfo
    }

    fun setDeviceInfo(info: IotDeviceAddInfo?) {
        deviceInfo = info
    }

    fun getBindByOther(): (String, String) -> Unit = bindByOther

    fun setBindByOther(block: (String, String) -> Unit) {
        bindByOther = block
    }

    fun getDownloadRn(): () -> Unit = downloadRn

    fun setDownloadRn(block: () -> Unit) {
        downloadRn = block
    }

    fun getErrorTipProvider(): (BusinessException) -> String = getErrorTip

    fun setErrorTipProvider(block: (BusinessException) -> String) {
        getErrorTip = block
    }

    fun getJumpFree(): (BindIotResponse) -> Unit = jumpFree

    fun setJumpFree(block: (BindIotResponse) -> Unit) {
        jumpFree = block
    }

    fun getOnFinish(): () -> Unit = onFinish

    fun setOnFinish(block: () -> Unit) {
        onFinish = block
    }

    fun getOnOffline(): (IotDeviceAddInfo) -> Unit = onOffline

    fun setOnOffline(block: (IotDeviceAddInfo) -> Unit) {
        onOffline = block
    }

    fun getOnReport(): (IotDeviceAddReport) -> Unit = onReport

    fun setOnReport(block: (IotDeviceAddReport) -> Unit) {
        onReport = block
    }

    fun getRefreshHome(): () -> Unit = refreshHome

    fun setRefreshHome(block: () -> Unit) {
        refreshHome = block
    }

    fun getSaasRequest(): (TelberenRequest, Int) -> SaasApiRequestEx.Response = saasRequest

    fun setSaasRequest(block: (TelberenRequest, Int) -> SaasApiRequestEx.Response) {
        saasRequest = block
    }

    /**
     * Unlike the other pairs, these accessors are named after GPS rather than after the setGps
     * field.
     */
    fun getGpsCallback(): () -> Unit { return setGps }

    fun setGpsCallback(callback: () -> Unit) { setGps = callback }

    fun handleOffline(info: IotDeviceAddInfo) {
        // All tracked activities are finished before the offline callback receives the info.
        // Whatever that callback opens therefore starts with none of the flow's earlier screens
        // left.
        IotActivityManager.finishAllActivity()
        getOnOffline().invoke(info)
    }

    /**
     * The message text comes entirely from the provider set through setErrorTipProvider.
     */
    fun getErrorMessage(e: BusinessException): String = getErrorTipProvider().invoke(e)

    fun runDownloadRn() = getDownloadRn().invoke()

    fun triggerRefreshHome() = getRefreshHome().invoke()

    /**
     * The request and version go to the stored block unchanged, and its Response is returned as
     * is.
     */
    fun requestSaas(request: TelberenRequest, version: Int) = getSaasRequest().invoke(request, version)
}
