package com.mm.android.iotdeviceadd.base

import com.telberen.client.SaasApiRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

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

fun BaseRequest.toSaasApiRequest(): SaasApiRequest {
    // build() runs right away; its Boolean result is dropped.
    return BaseSaasApiRequest(this).apply {
        build()
    }
}
