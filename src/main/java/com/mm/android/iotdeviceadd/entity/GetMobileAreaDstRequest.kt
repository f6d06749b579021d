/*
 * Request for "iot.manager.GetMobileAreaDst" whose mobileArea defaults to the device's time zone
 * id, such as "Europe/Berlin".
 */
package com.mm.android.iotdeviceadd.entity

import com.mm.android.iotdeviceadd.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class GetMobileAreaDstRequest(
  var mobileArea:String = TimeZone.getDefault().id
) : BaseRequest("iot.manager.GetMobileAreaDst")
