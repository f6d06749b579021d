/*
 * Subclasses create the request, and buildRequest stamps the constructor's did, cid and pid onto
 * it; T must be a BaseRequest or the cast throws.
 */
package com.mm.android.lc.base

abstract class RequestProvider<T>(private val did: String, private val cid: Int, private val pid: String){

    abstract fun createRequest(): T

    open fun buildRequest(): T {
        val request = this.createRequest()
        (request as BaseRequest).did = did
        request.cid = cid
        request.pid = pid
        return request
    }
}
