package app.records

import app.records.http.InterceptingRequest
import com.mm.android.lc.http.response.IOTCloudRecordsResponse

/**
 * Callback of a cloud record query: the answer's data is handed on as IOTCloudRecordsResponse.
 */
open class CloudInterceptingRequest : InterceptingRequest<IOTCloudRecordsResponse>(IOTCloudRecordsResponse::class.java)
