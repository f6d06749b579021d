/*
 * Holds one DeviceLite and the items matched for it. addItems creates the list on first use and
 * then appends to it, and hasItems is false for a null or empty list.
 */
package com.mm.android.devicehomemodule.adpater.search

import com.lc.device.model.DeviceLite

/**
 * 设备模糊搜索
 *
 */
class DeviceSearchItem(deviceLite:DeviceLite){

    val deviceLite:DeviceLite = deviceLite
    var items:List<Any>? = null
    var checked = true

    fun addItems(items:ArrayList<Any>){
        if (this.items == null){
            this.items = (ArrayList<Any>())
        }
        (this.items as ArrayList<Any>).addAll(items)
    }

    fun hasItems():Boolean{
        return !(items.isNullOrEmpty())
    }
}
