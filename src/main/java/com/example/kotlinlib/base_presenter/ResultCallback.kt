package com.example.kotlinlib.base_presenter

/**
 * Like [Callback], but onFailure also carries the (possibly null) result.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(e: Exception, result: T)
}
