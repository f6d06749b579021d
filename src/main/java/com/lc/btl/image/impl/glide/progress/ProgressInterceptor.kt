/*
 * Wraps each response body in a ProgressResponseBody, so reads of the body report progress to the
 * listener registered for that URL.
 */
package com.lc.btl.image.impl.glide.progress

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val req = chain.request()
        val res = chain.proceed(req)
        // The full request URL string is the lookup key into ListenerRegistry.
        val url = req.url().toString()
        return res.newBuilder().body(
            ProgressResponseBody(
                url,
                res.body()!!
            )
        ).build()
    }
}
