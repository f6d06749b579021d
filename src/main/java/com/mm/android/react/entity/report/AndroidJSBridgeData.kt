/*
 * Holds one log record of a JS bridge call. toString turns it into the report payload: Gson writes
 * every field to JSON, including the fixed private event_id and logId, and the JSON bytes are then
 * passed through ByteEncoder.
 */
package com.mm.android.react.entity.report

import com.google.gson.GsonBuilder
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder
import java.io.Serializable

class AndroidJSBridgeData : Serializable{

    var timestamp: Long = 0             //时间戳
    var userId: Long = 0               //用户Id
    private val event_id = "a_js_bridge" //日志类型
    private val logId = "common"
    var a_js_bridge_h5_url = ""  //路由
    var a_js_bridge_h5_method = ""  //方法名
    var a_js_bridge_h5_args = ""     //方法入参

    //上报日志的内容
    override fun toString(): String {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        return ByteEncoder.encode(gson.toJson(this).toByteArray())
    }

}
