/*
 * Runs two HomeDevicePresenter loads in parallel on the IO dispatcher inside a global coroutine
 * and hands a BasicInfoQueryResponse to a Callback on the Android main thread. Both loads use the
 * one presenter held by this object. Any failure in the launched coroutine reaches a private
 * exception handler, which posts a FailureNotifier to the main looper so onFailure also runs on
 * the UI thread.
 */
package com.lc.lib.helper

import android.os.Handler
import android.os.Looper
import com.example.kotlinlib.base_presenter.Callback
import com.lc.lib.entity.api.BasicInfoQueryResponse
import com.lc.lib.home.HomeDevicePresenter
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object CoroutineHelper {
    /**
     * Single presenter instance shared by getRepository callers and both async loads.
     */
    private var repository = HomeDevicePresenter()

    fun getRepository(): HomeDevicePresenter {
        return repository
    }

    fun asynchWithWait(callback: Callback<BasicInfoQueryResponse>, isPull: Boolean): Job {

        // GlobalScope ties the job to no lifecycle; only cancelling the returned Job stops it.
        return GlobalScope.launch(AsyncExceptionHandler(callback), CoroutineStart.DEFAULT) {
            val task1 = async(context = Dispatchers.IO) {
                repository.getDataInfoList(-1L, isPull)
            }
            val task2 = async(context = Dispatchers.IO) {
                repository.getBasicInfoCache(-1L, isPull)
            }
            // Wait for both loads; only the second result is delivered
            val result1 = task1.await()
            val response = task2.await()
            LogUtils.log("asynchWithWait", "complete, test1 ==$result1  , test2 == $response,  ")
            // The coroutine body runs on Dispatchers.Default, so the callback is posted to the
            // main looper.
            Handler(Looper.getMainLooper()).post {
                callback.onSuccess(response)
            }
        }
    }

    private class AsyncExceptionHandler(private val callback: Callback<BasicInfoQueryResponse>?)
        : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * A failure in either async child cancels the parent and arrives here; the log text
         * carries no result values.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.log("asynchWithWait", "complete, test1 ==  , test1 == ")
            Handler(Looper.getMainLooper())
                    .post(FailureNotifier(exception, callback))
        }
    }

    private class FailureNotifier(private val error: Throwable, private val callback: Callback<BasicInfoQueryResponse>?) : Runnable {
        override fun run() {
            // Exception subclasses pass through unchanged; other Throwables, such as Errors, are
            // reported as BusinessException(1).
            if (error is Exception) {
                callback?.onFailure(error)
            } else {
                callback?.onFailure(BusinessException(1))
            }
        }
    }
}
