/*
 * Extends TaskErrorInterceptor so that each outcome is also forwarded to an optional
 * ResponseCallback. Exceptions and failures pass through unchanged, and successes are repackaged
 * as an LfResult carrying code, messages and the converted data. Nothing is forwarded while no
 * callback is set.
 */
package app.records.http

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.btl.request.LfResult
import com.lc.btl.util.JsonHelper
import com.lc.stl.http.ApiResult

open class InterceptingRequest<T>(private val responseType: Class<T>) : TaskErrorInterceptor<T>() {
    private var callbackIntercept: ResponseCallback<T>? = null

    fun setCallbackIntercept(callbackIntercept: ResponseCallback<T>) {
        this.callbackIntercept = callbackIntercept
    }

    override fun onException(e: Throwable) {
        super.onException(e)
        callbackIntercept?.onError(e)
    }

    /**
     * The callback sees the failure before the superclass decides the returned value.
     */
    override fun onFailure(result: ApiResult<*>): Boolean {
        callbackIntercept?.onFailure(result)
        return super.onFailure(result)
    }

    override fun onSuccess(result: ApiResult<T>?) {
        super.onSuccess(result)
        val data = result?.data
        // Round-tripping through JSON converts the data into responseType; null data is passed
        // on as null.
        @Suppress("UNCHECKED_CAST")
        val t = if (data != null) JsonHelper.fromJson<T>(JsonHelper.toJson(data), responseType) else null as T
        callbackIntercept?.onSuccess(LfResult.of(result!!.code, result.msg(), result.desc(), t))

    }
}
