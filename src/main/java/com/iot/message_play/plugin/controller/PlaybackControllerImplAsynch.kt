package com.iot.message_play.plugin.controller

import com.example.kotlinlib.base_presenter.Callback
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * func runs on Dispatchers.IO; the callbacks run in the caller's context. Global business errors
 * are posted as events and never reach the callback.
 */
internal suspend fun <T> asynch(callback: Callback<T>?, func: () -> T) {
    try {
        val result: T = withContext(Dispatchers.IO) { func() }
        callback?.onSuccess(result)
    } catch (e: BusinessException) {
        val em = e.errorCode
        if (ErrorUtils.isGlobalError(em))
            EventPoster.postError(em)
        else
            callback?.onFailure(e)
    }catch (e: Exception) {
        e.printStackTrace()
        callback?.onFailure(e)
    }
}
