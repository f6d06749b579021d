package com.mm.android.iotdeviceadd.base

import com.mm.android.iotdeviceadd.IotDeviceAddCallbacks
import com.telberen.client.SaasApiRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

/**
 * A shared instance with no custom adapters registered.
 */
val moshi: Moshi = Moshi.Builder().build()

fun Any.toJson2(): String {
    // The adapter comes from the runtime class, so subclass fields are serialized too, not just
    // those of the static type.
    val jobAdapter: JsonAdapter<Any> = moshi.adapter(this.javaClass)
    return jobAdapter.toJson(this)
}

/** Parses this JSON text as a T; null when the text is the JSON null. */
inline fun <reified T> String.fromJson(): T? = moshi.adapter(T::class.java).fromJson(this)

fun BaseRequest.toSaasApiRequest(): SaasApiRequest {
    // build() runs right away; its Boolean result is dropped.
    return BaseSaasApiRequest(this).apply {
        build()
    }
}

/**
 * Sends the request through the host's SaaS channel, with timeOut passed along, and returns the
 * "data" of the reply envelope.
 */
inline fun <reified T> BaseRequest.sendRequest(): T {
    val response = IotDeviceAddCallbacks.requestSaas(toSaasApiRequest(), timeOut)
    val result = moshi.adapter<BaseResponse<T>>().fromJson(response.body)
        ?: throw IllegalStateException("Unparsable response to $uri")
    return result.data
}
