package app.records

import app.records.http.InterceptingRequest
import com.mm.android.lc.http.response.IOTRecordsBitmapResponse

/**
 * Callback of a record-bitmap query (which days of a month hold records): the answer's data is
 * handed on as IOTRecordsBitmapResponse.
 */
open class BitmapInterceptingRequest : InterceptingRequest<IOTRecordsBitmapResponse>(IOTRecordsBitmapResponse::class.java)
