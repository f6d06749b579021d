/*
 * Holds query settings for alarm messages: video type, paging token, time bounds and local record
 * flags, with a page size of 30 by default.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

class QueryAlarmMessageRequest : BaseRequest() {
    var VideoType: Int = 0
    /** 第一次查询token为""  */
    var Token: String = ""
    /** 当前时间  */
    var time: Long = 0
    /** 开始时间  */
    var startTime: Long = 0
    /** 结束时间  */
    var endTime: Long = 0
    var isSupportDeviceRecordSearch: Boolean = false
    var hasLocalVideoRecordAbility = true
    var localRecordPageSize = 30


}
