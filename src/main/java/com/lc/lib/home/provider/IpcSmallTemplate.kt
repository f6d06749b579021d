/*
 * Builds the small-mode home list item for single-channel devices. `matches` accepts any
 * small-mode device that fails the multi-channel test, `createEntity` wraps the ids in an IPC
 * small entity, and `updateSpanMap` registers two item types, with and without a cover, each with
 * its own layout.
 */
package com.lc.lib.home.provider

import com.lc.lib.R
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.HomeDeviceInfo.DeviceCatalog
import com.lc.lib.template.entity.IPCSmallItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

class IpcSmallTemplate : ItemEntityFactory {
    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        // This is the exact negation of `DeviceSmallTemplate`'s test, so in small mode each device
        // matches one of the two. No other catalog is excluded, so a Bluetooth lock with
        // `channelNum` 1 passes here too, while an ARC with `channelNum` 0 does not.
        return deviceMode == DeviceMode.SMALL_DEVICE.deviceModeType &&
                !(DeviceCatalog.NVR.name == device.catalog || DeviceCatalog.DVR.name == device.catalog || DeviceCatalog.HCVR.name == device.catalog
                        || (device.channelList?.size ?: 0) > 1 || device.channelNum > 1 || DeviceCatalog.TS.name == device.catalog ||
                        (DeviceCatalog.ARC.name == device.catalog && (device.channelNum == 0 || device.channelList?.size == 0)))
    }

    override fun createEntity(
        period: Long,
        device: HomeDeviceInfo,
        messageMap: Map<String, List<UniAlarmMessageInfo>>
    ): ParentItemEntity {
        return IPCSmallItemEntity(device.productId, device.deviceId)
    }

    override fun updateSpanMap(map: MutableMap<Int, Int>) {
        map[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_IPC_SMALL_NO_COVER.ordinal] =
            R.layout.home_device_list_ipc_small_no_cover_template
        map[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_IPC_SMALL.ordinal] =
            R.layout.home_device_list_ipc_small_template
    }

}
