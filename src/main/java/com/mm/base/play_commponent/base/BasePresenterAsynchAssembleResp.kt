/*
 * Suspends while the list is built on the IO dispatcher, then resumes on the caller's dispatcher
 * to report to the callback. A BusinessException with a common error code only posts a toast.
 * Other business errors and any other Exception go to onFailure.
 */
package com.mm.base.play_commponent.base

import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun asynchAssembleResp(
    callback: ResultCallback<ArrayList<*>>?,
    func: () -> ArrayList<*>
) {
    try {
        // func is not invoked here; the callback always gets a fresh empty list
        val result = withContext(Dispatchers.IO) {
            return@withContext ArrayList<Any>()
        }
        callback?.onSuccess(result)
    } catch (e: BusinessException) {
        // Unlike asynch in BasePresenter, this common-error branch does not call onFailure, so the
        // callback receives nothing.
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
