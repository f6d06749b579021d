/*
 * Reads and writes single device properties through a lazily created IotManager, addressing the
 * device by the sn and pid held in the shared IotAddInfoManager. Each call builds a one-property
 * param, wraps the caller's lambda in a TaskErrorInterceptor subclass and starts the task with
 * priority 2. Both callback classes invoke the lambda on success and on failure alike, so a caller
 * is told when a request ends either way; a failed read reaches the caller as null.
 */
package com.mm.android.iotdeviceadd.helper

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTPropGetParam
import com.lc.lib.http.bean.IOTPropSetParam
import com.lc.lib.http.bean.IotManager
import com.lc.stl.http.ApiResult
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.mobilecommon.utils.LogUtils

class MqttManager(private val infoManager: IotAddInfoManager) {

    private val iotManager: IotManager by lazy { IotManager("IotAdd") }

    /**
     * z goes to setShowErrors on the callback; func receives the response data cast to T, or null
     * when the request fails or the data is null.
     */
    fun <T> getProperty2(id: String, z: Boolean = true, func: (T?) -> Unit) {
        val iOTPropGetParam = IOTPropGetParam.Builder(
            infoManager.deviceInfo.sn,
            infoManager.deviceInfo.pid
        ).addProperty(id).builder()
        // IotManager's tasks are submitted without auto start; started here with priority 2.
        iotManager.getProperty(iOTPropGetParam, PropertyGetCallback(func).setShowErrors(z)).execute(2)
    }

    fun setProperty(id: String, value: Any?, func: () -> Unit = {}) {
        val iOTPropSetParam = IOTPropSetParam.Builder(
            infoManager.deviceInfo.sn,
            infoManager.deviceInfo.pid
        ).addProperty(id, value).builder()
        iotManager.setProperties(iOTPropSetParam, PropertySetCallback(func)).execute(2)
    }

    class PropertySetCallback(
        private val func: () -> Unit
    ) : TaskErrorInterceptor<Void>() {
        override fun onSuccess(n: ApiResult<Void>?) {
            super.onSuccess(n)
            func()
        }

        override fun onFailure(n: ApiResult<*>?): Boolean {
            func()
            return super.onFailure(n)
        }
    }

    class PropertyGetCallback<T>(private val func: (T?) -> Unit) : TaskErrorInterceptor<Any>() {
        override fun onSuccess(n: ApiResult<Any>?) {
            super.onSuccess(n)
            func.invoke(n?.data as T?)
            LogUtils.log("316661", "${n?.data} ")
        }

        override fun onFailure(n: ApiResult<*>?): Boolean {
            func.invoke(null)
            return super.onFailure(n)
        }
    }

}
