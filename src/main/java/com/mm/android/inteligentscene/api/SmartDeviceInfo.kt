/*
 * Response body for GetSmartDevice; Gson fills item from the reply JSON.
 */
package com.mm.android.inteligentscene.api

import com.lc.btl.lf.bean.DataInfo

class SmartDeviceInfo: DataInfo() {
    var item: List<SmartDevice> = ArrayList()
}
