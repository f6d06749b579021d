/*
 * Runs func on the IO dispatcher and returns its value, or null when func throws a
 * BusinessException (after toasting common error codes); any other exception propagates to the
 * caller.
 */
package com.mm.base.play_commponent.base

import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * io
 */
suspend fun asynchIO(func: () -> Any?):Any? = withContext(Dispatchers.IO) {
    var result: Any? = null
    // On a business error result stays null, so callers cannot tell that case apart from func
    // returning null.
    try {
        result = func()
    } catch (e: BusinessException) {
        e.printStackTrace()
        if (ErrorUtils.isCommonError(e.errorCode)) {
            EventPoster.postToast(e.errorCode)
        }
    }
    return@withContext result
}
