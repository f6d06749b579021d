/*
 * Gives presenters a weakly held view and helpers that run blocking work off the main thread and
 * report through callbacks. The public asynch runs one function on the IO pool inside a Main
 * coroutine, so its callbacks run on the main thread. asynchWithWait runs two functions in
 * parallel and posts the result to the main looper, or sends failures through ExceptionHandler.
 * Both store their Job in the shared jobs map, which cancelAll walks. attachView sets the view and
 * detachView clears it.
 */
package com.example.kotlinlib.base_presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lc.base.util.ActivityStack
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.mobilecommon.utils.LogUtils
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BasePresenter<T : BaseView> : Presenter<T> {

    /**
     * Weak, so the presenter does not keep the view alive. It is null before attachView and after
     * detachView, and get() can return null once the view is collected.
     */
    private var viewRef: WeakReference<T>? = null
    /**
     * This class never removes entries. cancelAll cancels each job but leaves it in the map.
     */
    private val jobs = HashMap<String, Job>()


    fun getViewRef(): WeakReference<T>? {
        return viewRef
    }


    /**
     * The method's own T shadows the view type. With CoroutineStart.LAZY the returned Job does
     * nothing until it is started.
     */
    override fun <T> asynch(callback: Callback<T>?, start: CoroutineStart, func: () -> T): Job {
        // Jobs are keyed by the lambda's toString() plus the map size, so each call keeps its own
        // entry and cancelAll reaches every job.
        val job = GlobalScope.launch(Dispatchers.Main, start) {
            try {
                // Only func runs on the IO pool, and the coroutine resumes on Main afterwards.
                val asynchIO = withContext(Dispatchers.IO) {
                    LogUtils.info("test_asynch", "start _thread_time_start")
                    LogUtils.info("test_asynch", "start _thread_time_end")
                    func.invoke()
                }
                LogUtils.info("test_asynch", "start _thread_time_success")
                callback?.onSuccess(asynchIO)
            } catch (e: BusinessException) {
                // Known error codes raise a toast; both branches notify the callback.
                if (ErrorUtils.isCommonError(e.errorCode)) {
                    EventPoster.postToast(e.errorCode)
                    callback?.onFailure(e)
                }else {
                    LogUtils.info("test_asynch", "start _thread_error_1")
                    if (!TextUtils.isEmpty(e.errorReminder)) {
                        ActionHelper.doAction(
                            ActivityStack.getTopActivity(),
                            "lc://common/alertErrorDialog?errorReminder=" + URLEncoder.encode(e.errorReminder)
                        )
                    }
                    callback?.onFailure(e)
                }
            } catch (e: CancellationException) {
                // a cancelled job reports nothing
            }catch (e: Exception) {
                e.printStackTrace()
                LogUtils.info("test_asynch", "start _thread_error_2")
                callback?.onFailure(e)
            }
        }

        // Example: on an empty map the first call is stored under the lambda string plus "#0", and
        // the next call under "#1".
        jobs[func.toString() + "#" + jobs.size] = job
        return job
    }


    open fun <T, F> asynchWithWait(
            callback: Callback<T>,
            isPull: Boolean,
            func1: (Boolean) -> F?,
            func2: (Boolean) -> T
    ): Job {

        // No dispatcher is given, so the body runs on Dispatchers.Default. A throw in either async
        // cancels this coroutine and goes to ExceptionHandler, not to onSuccess. Calling again
        // with the same two lambdas replaces the stored entry.
        jobs[func1.toString() + func2.toString()] = GlobalScope.launch(
                ExceptionHandler(callback),
                CoroutineStart.DEFAULT
            ) {

                //下面两个都是异步请求
                val test1 = async(Dispatchers.IO) { func1(isPull) }

                val test2 = async(Dispatchers.IO) { func2(isPull) }

                // This waits for func1 so its exception reaches ExceptionHandler before any
                // success. Its value is only logged.
                val result1 = test1.await()
                val result = test2.await()

                LogUtils.debug(
                    "asynchWithWait",
                    "complete, test1 ==" + result1 + "  " + ", test2 == " + result + ",  "
                )

                // The post is needed because this coroutine is not on the main thread.
                Handler(Looper.getMainLooper()).post {
                    callback?.onSuccess(result)
                }
            }

        return jobs[func1.toString() + func2.toString()]!!
    }


    private class ExceptionHandler(private val callback: Callback<*>?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Receives the uncaught failure of the whole launch. kotlinx.coroutines does not pass
         * cancellation here, so a cancelled job reports nothing.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.debug(
                "asynchWithWait",
                "complete, test1 ==" + " " + " " + ", test1 == "
            )
            Handler(Looper.getMainLooper()).post(FailureRunnable(exception, this))
        }

        private class FailureRunnable(
            private val exception: Throwable,
            private val handler: ExceptionHandler
        ) : Runnable {
            override fun run() {
                if (handler.callback != null) {
                    // An Error or other non-Exception throwable reaches the callback as
                    // BusinessException(1).
                    if (exception is Exception) {
                        handler.callback.onFailure(exception)
                    } else {
                        handler.callback.onFailure(BusinessException(1))
                    }
                }
            }
        }
    }

    /**
     * Works like the public asynch, but it suspends in the caller's coroutine and returns no Job.
     * A common-code BusinessException only shows a toast and the callback is not told. Other
     * failures pass null as the result.
     */
    private suspend fun <T> asynch(func: () -> T, callback: ResultCallback<T>?) {
        try {
            val asynchIO = withContext(Dispatchers.IO) { func.invoke() }
            callback?.onSuccess(asynchIO)
        } catch (e: BusinessException) {
            if (ErrorUtils.isCommonError(e.errorCode)) {
                EventPoster.postToast(e.errorCode)
            } else {
                callback?.onFailure(e, null as T)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onFailure(e, null as T)
        }
    }

    private suspend fun <T> asynchAssembleResp(func: () -> T,
                                               callback: Callback<ArrayList<Any>>?) {
        try {
            val asynchIO= withContext(Dispatchers.IO) { ArrayList<Any>() }
            callback?.onSuccess(asynchIO)
        } catch (e: BusinessException) {
            if (ErrorUtils.isCommonError(e.errorCode)) {
                EventPoster.postToast(e.errorCode)
            } else {
                callback?.onFailure(e)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onFailure(e)
        }
    }

    /**
     * Runs func in the calling coroutine's own context. A BusinessException becomes a null result,
     * with a toast for common codes. Any other exception propagates to the caller.
     */
    private suspend fun <T> asynchIO(func: () -> T?): T? {
        var result: T? = null
        try {
            result = func()
        } catch (e: BusinessException) {
            e.printStackTrace()
            if (ErrorUtils.isCommonError(e.errorCode)) {
                EventPoster.postToast(e.errorCode)
            }
        }
        return result
    }

    open fun attachView(view: T) {
        viewRef = WeakReference<T>(view)
    }

    /**
     * In asynch, a job cancelled while running lands in the CancellationException branch and skips
     * its callback.
     */
    open fun cancelAll() {
        jobs.forEach {
            it.value.cancel()
        }
    }

    /**
     * Clears only the view reference. Running jobs continue until cancelAll is called.
     */
    open fun detachView() {
        viewRef = null
    }
}
