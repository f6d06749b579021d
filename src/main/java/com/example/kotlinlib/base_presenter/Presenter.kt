package com.example.kotlinlib.base_presenter

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Presenter contract: runs func off the main thread and reports to callback on the main thread.
 */
interface Presenter<V : BaseView> {
    fun <T> asynch(callback: Callback<T>?, start: CoroutineStart, func: () -> T): Job
}
