package com.example.kotlinlib.base_presenter

/**
 * Result of work run by [BasePresenter.asynch]: onSuccess with the value, or onFailure with the
 * exception it ended in.
 */
interface Callback<T> {
    fun onSuccess(result: T)
    fun onFailure(e: Exception)
}
