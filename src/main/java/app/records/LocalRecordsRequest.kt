/*
 * Request typed to IOTLocalRecordsResponse whose onSuccess(sessionId) hook does nothing unless a
 * subclass overrides it.
 */
package app.records

import app.records.http.InterceptingRequest
import com.mm.android.lc.http.response.IOTLocalRecordsResponse

open class LocalRecordsRequest : InterceptingRequest<IOTLocalRecordsResponse>(IOTLocalRecordsResponse::class.java) {

    open fun onSuccess(sessionId: String = "") {

    }
}
