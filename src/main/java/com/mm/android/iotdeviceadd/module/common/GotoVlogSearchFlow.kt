/*
 * Builds a cold flow that asks INetSDK to search one IP for devices and emits the SDK's Boolean
 * return value once. The callback wraps each reported device whose bInited is false in a Bundle
 * under deviceInfo. It then emits that Bundle to bundleFlow from a coroutine in the given scope.
 */
package com.mm.android.iotdeviceadd.module.common

import androidx.lifecycle.LifecycleCoroutineScope
import com.company.NetSDK.DEVICE_IP_SEARCH_INFO
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.company.NetSDK.SearchByIpsCallBack
import com.mm.android.mobilecommon.utils.LogUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun gotoVlogSearchFlow(
    gatewayIp: String,
    scope: LifecycleCoroutineScope,
    viewModel: GuideViewModel
): Flow<Boolean> = flow {
    val param = DEVICE_IP_SEARCH_INFO().apply {
        nIpNum = 1
        val ipBytes = gatewayIp.toByteArray()
        System.arraycopy(ipBytes, 0, szIP[0], 0, ipBytes.size)
    }
    val cb = object : SearchByIpsCallBack {
        override fun onSearchDeviceByIpsCallBack(e: DEVICE_NET_INFO_EX) {
            LogUtils.log("316661", "DEVICE_NET_INFO_EX--$e")
            if (!e.bInited) {
                val bundle = android.os.Bundle()
                bundle.putSerializable("deviceInfo", e)
                // The callback is not a suspend function, so it launches in the scope to reach the
                // suspending emit.
                scope.launch { viewModel.bundleFlow.emit(bundle) }
            }
        }
    }
    val ret = INetSDK.SearchDevicesByIPs(param, cb, 5000)
    emit(ret)
}
