/*
 * Builds the small-mode home list item for NVR, DVR, HCVR, TS and other multi-channel devices.
 * `matches` decides from catalog and channel counts, `createEntity` wraps the ids in a small
 * device entity, and `updateSpanMap` ties that item type's ordinal to its layout.
 */
package com.lc.lib.home.provider

import com.lc.lib.R
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.HomeDeviceInfo.DeviceCatalog
import com.lc.lib.template.entity.DeviceSmallItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

class DeviceSmallTemplate : ItemEntityFactory {

    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        val catalog = device.catalog
        // A null `channelList` counts as size 0 in the first check. In the ARC clause, `null?.size
        // == 0` is false, so an ARC with `channelNum` 1 and no list fails while an ARC with
        // `channelNum` 0 passes. A device with `channelNum` 3 passes whatever its catalog.
        val haveMulChannel = DeviceCatalog.NVR.name == catalog || DeviceCatalog.DVR.name == catalog || DeviceCatalog.HCVR.name == catalog
                || (device.channelList?.size ?: 0) > 1 || device.channelNum > 1 || DeviceCatalog.TS.name == catalog ||
                (DeviceCatalog.ARC.name == catalog && (device.channelNum == 0 || device.channelList?.size == 0))
        return haveMulChannel && deviceMode == DeviceMode.SMALL_DEVICE.deviceModeType
    }

    override fun createEntity(
        period: Long,
        device: HomeDeviceInfo,
        messageMap: Map<String, List<UniAlarmMessageInfo>>
    ): ParentItemEntity {
        return DeviceSmallItemEntity(device.productId, device.deviceId)
    }

    override fun updateSpanMap(map: MutableMap<Int, Int>) {
        map[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_DEVICE_SMALL.ordinal] =
            R.layout.home_device_list_device_small_template
    }

}
