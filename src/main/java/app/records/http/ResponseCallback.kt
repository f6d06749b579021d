package app.records.http

import com.lc.stl.http.ApiResult

/**
 * Receives what an InterceptingRequest sees: an error, a failed result, or a success whose data is
 * already converted to the response type. Every hook does nothing unless overridden.
 */
abstract class ResponseCallback<T> {

    open fun onError(t: Throwable) {
    }

    open fun onFailure(result: ApiResult<*>?) {
    }

    open fun onSuccess(result: ApiResult<T>?) {
    }
}
