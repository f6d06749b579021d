/*
 * Sends an MQTT protocol request for an action handler and hands the outcome back through the
 * `ResultConsumer`. `execute` checks params, builds an interceptor that routes both outcomes to
 * `succeedWith`, and starts a keyed task. That task's worker URL-decodes the operation map in
 * place, sends it, and parses the reply text into a `HashMap`.
 */
package com.lc.lib.http.mqtt

import android.app.Activity
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.btl.request.LfResult
import com.lc.btl.request2.ApiTask
import com.lc.btl.util.HttpHelper
import com.lc.btl.util.JsonHelper
import com.lc.btl.util.TaskHelper
import com.lc.lib.dispatch.callback.ResultConsumer
import com.lc.lib.dispatch.handler.AbstractActionHandler
import com.lc.lib.http.http.LCApi
import com.lc.lib.http.protocol.params.IotMqttRequestParams
import com.lc.stl.http.ApiResult
import java.net.URLDecoder
import java.util.HashMap

class MqttRequest : AbstractActionHandler<IotMqttRequestParams>() {

    override fun execute(
        iAct: Activity,
        iCallBack: ResultConsumer,
        params: IotMqttRequestParams?,
    ) {
        super.execute(iAct, iCallBack, params)
        // A missing params object or a missing uri rejects the call, and no task is started.
        if (params?.uri == null) {
            failRejected(iCallBack)
            return
        }

        val taskError = object : TaskErrorInterceptor<HashMap<*, *>>() {
            override fun onFailure(result: ApiResult<*>): Boolean {
                // Failures are reported through `succeedWith`, not a fail call, as a map of code,
                // desc and data. `desc` uses `msg()` unless it is empty, and `desc()` otherwise.
                val res = hashMapOf(
                    "code" to result.code,
                    "desc" to if (TextUtils.isEmpty(result.msg())) result.desc() else result.msg(),
                    "data" to result.data,
                )
                succeedWith(iCallBack, res)
                return true
            }

            override fun onSuccess(result: ApiResult<HashMap<*, *>>) {
                super.onSuccess(result)
                succeedWith(iCallBack, result.data)
            }
        }.setShowErrors(false)
        // The task key comes from `buildRequestKey`, so it changes with the uri, the operation
        // text and the params object's hash.
        TaskHelper.createTaskWithKey(buildRequestKey(params), "protocol_mqtt_request", MqttRequestWorker(params, taskError)).execute(2)
    }

    // URL-decodes string values in place and recurses into nested JSON objects.
    private fun decodeParams(params: MutableMap<String, Any>) {
        params.forEach {
            // Example: `"a%20b+c"` becomes `"a b c"`, since `URLDecoder` also turns '+' into a
            // space. Values of other types are left as they are.
            when (it.value) {
                is String -> params[it.key] = URLDecoder.decode(it.value as String, "utf-8")
                is JSONObject -> {
                    val jo = it.value as JSONObject
                    val map = jo.innerMap ?: hashMapOf<String, Any>()
                    decodeParams(map)
                }
            }
        }
    }

    private fun buildRequestKey(params: IotMqttRequestParams): String {
        return "${params.uri}${params.operation}${params.hashCode()}"
    }

    private inner class MqttRequestWorker(
        private val params: IotMqttRequestParams,
        interceptor: TaskErrorInterceptor<HashMap<*, *>>
    ) : ApiTask<HashMap<*, *>>(interceptor) {
        override fun onBackground(): ApiResult<HashMap<*, *>> {
            val requestBuilder = LCApi.MQTT(params.uri, JSONObject::class.java).requestBuilder
            val mqttParams = params.operation
            if (mqttParams != null) {
                // This mutates `params.operation` itself, so the caller's object holds decoded
                // values afterwards.
                decodeParams(mqttParams as MutableMap<String, Any>)
                requestBuilder.setParams(mqttParams)
                // The timeout is set only when there are operation params, and it is scaled by
                // 1000, so 10 becomes 10000.
                requestBuilder.setTimeout(params.timeout * 1000)
            }
            val responseText = HttpHelper.executeForString(requestBuilder.build())
            val typeRef = object : TypeReference<HashMap<String, Any>>() {}
            return LfResult.success(JsonHelper.fromJson(responseText, typeRef.type))
        }

    }
}
