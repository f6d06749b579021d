/*
 * Starts func1 and func2 together on the IO dispatcher within the receiving scope and waits for
 * both. Only func2's result is posted to the callback on the main looper; func1's result is just
 * logged.
 */
package com.mm.base.play_commponent.base

import android.os.Handler
import android.os.Looper
import com.mm.android.mobilecommon.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.asynchWithWait(
    func1: (isPull: Boolean) -> Any?,
    isPull: Boolean,
    func2: (isPull: Boolean) -> Any?,
    callback: ResultCallback<Any?>
) {
    val test1 = async(Dispatchers.IO) { func1(isPull) }
    val test2 = async(Dispatchers.IO) { func2(isPull) }
    // If either block throws, await rethrows the exception and the callback is never posted.
    val result1 = test1.await()
    val test = test2.await()
    LogUtils.log("asynchWithWait", "complete, test1 ==$result1  , test2 == $test,  ")
    Handler(Looper.getMainLooper()).post {
        callback.onSuccess(test)
    }
}
