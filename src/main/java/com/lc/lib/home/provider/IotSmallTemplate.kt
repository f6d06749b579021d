/*
 * Builds the small-mode home list item for IOT devices that carry a product id. `matches` selects
 * the device, `createEntity` wraps the ids in an IOT small entity, and `updateSpanMap` ties that
 * item type's ordinal to its layout.
 */
package com.lc.lib.home.provider

import android.text.TextUtils
import com.lc.lib.R
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.template.entity.IotSmallItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

class IotSmallTemplate : ItemEntityFactory {

    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        // This is the same test as `IotLargeTemplate` apart from the mode. `IpcSmallTemplate` does
        // not exclude IOT, so both can match a single-channel IOT device in small mode.
        return !TextUtils.isEmpty(device.productId) && HomeDeviceInfo.DeviceCatalog.IOT.name == device.catalog && deviceMode == DeviceMode.SMALL_DEVICE.deviceModeType
    }


    override fun createEntity(
        period: Long,
        device: HomeDeviceInfo,
        messageMap: Map<String, List<UniAlarmMessageInfo>>
    ): ParentItemEntity {
        return IotSmallItemEntity(device.productId, device.deviceId)
    }

    override fun updateSpanMap(map: MutableMap<Int, Int>) {
        map[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_IOT_SMALL.ordinal] =
            R.layout.home_device_list_iot_small_template
    }

}
