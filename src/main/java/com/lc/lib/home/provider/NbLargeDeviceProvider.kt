/*
 * Builds the large-mode home list entry for HY and Chime devices as a single NBLargeItemEntity
 * with no child items that carries the device's alarm messages, and registers its one layout.
 */
package com.lc.lib.home.provider

import com.lc.lib.R
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.HomeDeviceInfo.DeviceCatalog
import com.lc.lib.template.entity.NBLargeItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

class NbLargeDeviceProvider : ItemEntityFactory {
    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        //nb
        return (DeviceCatalog.HY.name == device.catalog||DeviceCatalog.Chime.name==device.catalog)&&deviceMode == DeviceMode.LARGE_DEVICE.getDeviceModeType()
    }

    override fun createEntity(id: Long, device: HomeDeviceInfo, messageMap: Map<String, List<UniAlarmMessageInfo>>): ParentItemEntity {
        val deviceLevelItem = NBLargeItemEntity(device.productId, device.deviceId)
        // Messages are looked up under productId_deviceId_-1, the same key pattern the channel and
        // ap items use but with -1 in the sub-id slot; a missing key leaves the list null.
        deviceLevelItem.mMessageList = messageMap[device.productId + "_" + device.deviceId + "_-1"]
        return deviceLevelItem
    }

    override fun updateSpanMap(spanMap: MutableMap<Int, Int>) {
        spanMap[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_NB_DS11_LARGE.ordinal] = R.layout.home_device_list_nb_ds11_large_template
    }
}
