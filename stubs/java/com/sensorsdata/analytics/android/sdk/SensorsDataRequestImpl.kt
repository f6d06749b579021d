// Stand-in for SensorsDataAPI.setRequestImpl, a hook of the analytics SDK build the app was made
// with; no served SensorsAnalyticsSDK (6.0.0, 6.2.0, 6.4.3) has it. The served SDK goes on sending
// with its own network code, so the handler is not used.
package com.sensorsdata.analytics.android.sdk

@Suppress("UNUSED_PARAMETER")
fun SensorsDataAPI.setRequestImpl(impl: (String) -> Unit) {
}
