/*
 * Runs presenter work off the main thread and keeps the view only through a weak reference. asynch
 * launches a coroutine on Main, runs func on the IO dispatcher, then returns to Main to report
 * success or failure to the callback. Each launched job is stored in a map so that cancelAll2 can
 * cancel all of them at once. attachView and detachView only set or clear the view reference and
 * leave the jobs alone.
 */
package com.mm.base.play_commponent.base

import android.text.TextUtils
import com.lc.base.util.ActivityStack
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.mobilecommon.utils.LogUtils
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BasePresenter<T : PlayerEvents> : AsyncLauncher<T> {
    /**
     * 用弱引用持有view的对象
     */
    @JvmField protected var viewRef: WeakReference<T>? = null

    /**
     * Entries stay in the map after a job completes; cancelling a completed job has no effect.
     */
    private val jobs = HashMap<String, Job>()

    /**
     * Makes each key unique. The first call stores its job under the lambda text plus "#0" and
     * leaves jobSeq at 1, so passing the same lambda again never overwrites an earlier job.
     */
    private var jobSeq = 0L

    override fun <T : Any> asynch(
        callback: ResultCallback<T>?,
        start: CoroutineStart,
        func: () -> T
    ): Job {
        // Jobs are keyed by the lambda's toString plus a sequence number, so each call keeps its
        // own entry and cancelAll2 can reach every job.
        val job = GlobalScope.launch(Dispatchers.Main, start) {
            try {
                // Only this block runs on IO; once withContext returns, execution is back on Main,
                // so callbacks may touch the UI.
                val result = withContext(Dispatchers.IO) {
                    LogUtils.debug("test_asynch", "start _thread_time_start")
                    LogUtils.debug("test_asynch", "start _thread_time_end")
                    return@withContext func()
                }
                LogUtils.debug("test_asynch", "start _thread_time_success")
                callback?.onSuccess(result)
            } catch (e: BusinessException) {
                // Common errors are toasted here; both branches notify the callback.
                if (ErrorUtils.isCommonError(e.errorCode)) {
                    EventPoster.postToast(e.errorCode)
                    callback?.onFailure(e)
                } else {
                    LogUtils.debug("test_asynch", "start _thread_error_1")
                    if (!TextUtils.isEmpty(e.errorReminder)) {
                        // The reminder is URL-encoded so that it can be passed as a query
                        // parameter of the action string.
                        ActionHelper.doAction(
                            ActivityStack.getTopActivity(),
                            "lc://common/alertErrorDialog?errorReminder=" + URLEncoder.encode(e.errorReminder)
                        )
                    }
                    callback?.onFailure(e)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
                LogUtils.debug("test_asynch cancel", "start _thread_error_2")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.debug("test_asynch", "start _thread_error_2")
                callback?.onFailure(e)
            }
        }
        jobs[func.toString() + "#" + jobSeq++] = job
        return job
    }

    fun getViewRef(): WeakReference<T>? {
        return viewRef
    }

    open fun attachView(view: T) {
        viewRef = WeakReference(view)
    }

    open fun cancelAll2() {
        jobs.forEach() {
            it.value.cancel()
        }
    }

    /**
     * This only drops the view; running jobs continue until cancelAll2 is called.
     */
    open fun detachView() {
        viewRef = null
    }


}
