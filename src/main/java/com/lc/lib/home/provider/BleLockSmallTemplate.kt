/*
 * Builds the home list item for Bluetooth locks in small mode. `matches` selects the device,
 * `createEntity` wraps its product and device ids in a small lock entity, and `updateSpanMap` ties
 * that item type's ordinal to its layout.
 */
package com.lc.lib.home.provider

import com.lc.lib.R
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.template.entity.BleLockSmallItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

class BleLockSmallTemplate : ItemEntityFactory {
    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        return HomeDeviceInfo.DeviceCatalog.BluetoothLock.name == device.catalog && deviceMode == DeviceMode.SMALL_DEVICE.deviceModeType
    }

    override fun createEntity(
        period: Long,
        device: HomeDeviceInfo,
        messageMap: Map<String, List<UniAlarmMessageInfo>>
    ): ParentItemEntity {
        // The `period` and `messageMap` arguments are ignored; only the two ids reach the entity.
        return BleLockSmallItemEntity(device.productId, device.deviceId)
    }

    override fun updateSpanMap(map: MutableMap<Int, Int>) {
        map[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_BLE_SMALL.ordinal] =
            R.layout.home_device_list_ble_lock_small_template
    }
}
