/*
 * Sends a transfer request for the current device through the SaaS channel and returns the decoded
 * payload. transfer wraps the device's pid and sn, the url and the parameter map into an
 * IotTransferRequest and logs it. It then passes the request, with its own timeout, to
 * IotDeviceAddCallbacks.requestSaas and decodes the reply as BaseResponse<IotTransferResponse>.
 * Any failure is logged, with business errors told apart from others, and then rethrown unchanged.
 */
package com.mm.android.iotdeviceadd.repository

import com.lc.stl.exception.BusinessException
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddCallbacks
import com.mm.android.iotdeviceadd.IotDeviceAddInfo
import com.mm.android.iotdeviceadd.base.moshi
import com.mm.android.iotdeviceadd.base.toJson2
import com.mm.android.iotdeviceadd.base.toSaasApiRequest
import com.mm.android.iotdeviceadd.base.BaseRequest
import com.mm.android.iotdeviceadd.base.BaseResponse
import com.mm.android.iotdeviceadd.entity.IotTransferRequest
import com.mm.android.iotdeviceadd.entity.IotTransferResponse
import com.mm.android.iotdeviceadd.helper.getErrorMessage
import com.mm.android.mobilecommon.utils.LogUtils
import com.squareup.moshi.adapter

class SaasThingModel(val iotAddInfoManager: IotAddInfoManager) {

    /**
     * Read from the manager on first access and kept, so a later change to the manager's
     * deviceInfo reference is not seen here.
     */
    private val _deviceInfo: IotDeviceAddInfo by lazy {
        iotAddInfoManager.deviceInfo
    }

    val deviceInfo
        get() = _deviceInfo

    fun transfer(url: String, mutableMap: Map<String, String> = mutableMapOf()): IotTransferResponse {
        // toMutableMap copies the caller's map, so the request does not share the map that was
        // passed in.
        val entity: BaseRequest = IotTransferRequest(deviceInfo.pid, deviceInfo.sn, url, mutableMap.toMutableMap())
        try {
            LogUtils.log("316661", "请求体 : ${entity.uri}-" + entity.toJson2())
            val response =
                IotDeviceAddCallbacks.requestSaas(entity.toSaasApiRequest(), entity.timeOut)
            LogUtils.log("316661", "返回体 : ${response.body}")
            // A null decode result becomes an exception, which the catch below logs and rethrows
            // like any other failure.
            val result = moshi.adapter<BaseResponse<IotTransferResponse>>()
                .fromJson(response.body) ?: throw Exception("解析失败")
            return result.data
        } catch (ex: Throwable) {
            if (ex is BusinessException) {
                LogUtils.log("316661", "业务异常 : ${ex.getErrorMessage()}")
            } else {
                LogUtils.log("316661", "普通异常 : ${ex.message}")
            }
            throw ex
        }
    }

}
