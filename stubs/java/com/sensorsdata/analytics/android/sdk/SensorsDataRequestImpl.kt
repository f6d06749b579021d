// Stand-in for SensorsDataAPI.setRequestImpl, a hook of the analytics SDK build the app was made
// with; no served SensorsAnalyticsSDK (6.0.0, 6.2.0, 6.4.3) has it. The handler is kept and the
// served SDK goes on sending with its own network code.
package com.sensorsdata.analytics.android.sdk

private var requestImpl: ((String) -> Unit)? = null

fun SensorsDataAPI.setRequestImpl(impl: (String) -> Unit) {
    requestImpl = impl
}
