/*
 * Wraps blocking CivilClient2 calls for robot devices. Each method fills an API object's data with
 * the device and product IDs and its own fields, calls build(), and sends the request with the
 * caller's mode. The reply is cast to that API's Response type. A null reply or missing data is
 * turned into BusinessException(9), so callers only need to handle that exception. All four
 * methods block the calling thread, so they must not run on the main thread.
 */
package com.mm.android.robot.api

import com.lc.lib.http.client.CivilClient2
import com.lc.stl.exception.BusinessException

class RobotService {
    companion object {

        /** 调用设备的服务  */
        @JvmStatic
        @Throws(BusinessException::class)
        fun invokeIotService(deviceId: String, productId: String, service: String, inputData: Map<String, Any>, mode: Int): Map<String, Any>  {
            // Runs a named service on the device with inputData and returns the service's
            // outputData map.
            val api = SetServiceAPI()
            api.data.deviceId = deviceId
            api.data.productId = productId
            api.data.service = service
            api.data.inputData = inputData
            api.build()
            // 获取响应结果(会阻塞线程)
            val rsp2 = CivilClient2.getInstance().request2(
                    api,
                    mode
            ) as SetServiceAPI.Response?
            if (rsp2?.data == null) {
                // Code 9 is the single error code these methods use for every missing-response
                // case.
                throw BusinessException(9)
            }
            return rsp2.data.outputData
        }

        /** 获取物模型数据流数据  */
        @JvmStatic
        @Throws(BusinessException::class)
        fun getProperties(deviceId: String, productId: String, refIdList: List<String>, mode: Int)
                : GetPropertiesAPI.ResponseData  {

            // Reads the properties named in refIdList and returns the whole response data object.
            val api = GetPropertiesAPI()
            api.data.productId = productId
            api.data.deviceId = deviceId
            api.data.properties = refIdList
            api.build()

            val rsp2 = CivilClient2.getInstance().request2(
                    api,
                    mode
            ) as GetPropertiesAPI.Response?

            if (rsp2 == null || rsp2.data == null) {
                throw BusinessException(9)
            }

            return rsp2.data
        }

        /** 设置物模型数据流数据  */
        @JvmStatic
        @Throws(BusinessException::class)
        fun changeIotState(deviceId: String, productId: String, properties: HashMap<*, *>, mode: Int): Boolean  {
            // Writes the given property values to the device.
            val api = SetPropertiesAPI()
            api.data.deviceId = deviceId
            api.data.productId = productId
            api.data.groupControlFlg = "0"
            api.data.properties = properties
            api.build()
            // 获取响应结果(会阻塞线程)
            val rsp2 = CivilClient2.getInstance().requestUri(
                    api,
                    mode
            )
            // Only the presence of a body is checked; its content is not parsed, so any non-null
            // body yields true.
            if(rsp2 == null || rsp2.body == null){
                throw BusinessException(9)
            }
            return true
        }

        @JvmStatic
        @Throws(BusinessException::class)
        fun getMapFile(productId: String, deviceId: String, refIdList: List<String>, mode: Int): List<GetMapFileAPI.FileElement>  {
            // Asks the fixed "filemodels/preread" endpoint for the map files matching refIdList.
            val getMapFileRequest = GetMapFileAPI()
            getMapFileRequest.data.productId = productId
            getMapFileRequest.data.deviceId = deviceId
            getMapFileRequest.data.url = "filemodels/preread"
            getMapFileRequest.data.content.refId = refIdList
            getMapFileRequest.build()
            val responseGetMapFile = CivilClient2.getInstance()
                    .request2(getMapFileRequest, mode) as GetMapFileAPI.Response?
            if (responseGetMapFile?.data != null) {
                // The file list sits two data levels deep. A missing outer or inner data falls
                // through to the exception below.
                if (responseGetMapFile.data.data != null) {
                    return responseGetMapFile.data.data.fileList
                }
            }
            throw BusinessException(9)
        }
    }
}
