/*
 * Builds the home list item for Bluetooth locks in large mode. `matches` selects the device,
 * `createEntity` wraps its product and device ids in a large lock entity, and `updateSpanMap` ties
 * that item type's ordinal to its layout.
 */
package com.lc.lib.home.provider

import com.lc.lib.R
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.template.entity.BleLockLargeItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

class BleLockLargeTemplate : ItemEntityFactory {
    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        // Catalog is compared by enum name, and the mode must also agree, so a lock in small mode
        // is left to `BleLockSmallTemplate`.
        return HomeDeviceInfo.DeviceCatalog.BluetoothLock.name == device.catalog && deviceMode == DeviceMode.LARGE_DEVICE.deviceModeType
    }

    override fun createEntity(
        period: Long,
        device: HomeDeviceInfo,
        messageMap: Map<String, List<UniAlarmMessageInfo>>
    ): ParentItemEntity {
        return BleLockLargeItemEntity(device.productId, device.deviceId)
    }

    override fun updateSpanMap(map: MutableMap<Int, Int>) {
        map[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_BLE_LARGE.ordinal] =
            R.layout.home_device_list_ble_lock_large_template
    }

}
