package com.mm.android.lc.base

abstract class RequestProvider<T>(private val did: String, private val cid: Int, private val pid: String){

    abstract fun createRequest(): T

    open fun buildRequest(): T {
        (this.createRequest() as BaseRequest).did = did
        (this.createRequest() as BaseRequest).cid = cid
        (this.createRequest() as BaseRequest).pid = pid
        return this.createRequest()
    }
}
