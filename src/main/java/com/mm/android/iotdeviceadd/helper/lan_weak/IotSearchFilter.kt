/*
 * Search filter holding one nullable Filter with an optional MAC list, sn and pid.
 */
package com.mm.android.iotdeviceadd.helper.lan_weak

import com.squareup.moshi.JsonClass

/**
 * 搜索设备的过滤器实体
 */
@JsonClass(generateAdapter = true)
data class IotSearchFilter(val filters: Filter?) {
    @JsonClass(generateAdapter = true)
    data class Filter(val mac: List<String>?, val sn: String?, val pid: String?)
}
