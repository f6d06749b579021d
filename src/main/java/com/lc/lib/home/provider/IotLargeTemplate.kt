/*
 * Builds the large-mode home list item for IOT devices that carry a product id. `matches` selects
 * the device, `createEntity` wraps the ids in an IOT large entity, and `updateSpanMap` ties that
 * item type's ordinal to its layout.
 */
package com.lc.lib.home.provider

import android.text.TextUtils
import com.lc.lib.R
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.template.entity.IotLargeItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

class IotLargeTemplate : ItemEntityFactory {

    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        // `TextUtils.isEmpty` is true for null or zero-length text, so an IOT device without a
        // product id is rejected here.
        return !TextUtils.isEmpty(device.productId) && HomeDeviceInfo.DeviceCatalog.IOT.name == device.catalog && deviceMode == DeviceMode.LARGE_DEVICE.deviceModeType
    }

    override fun createEntity(
        period: Long,
        device: HomeDeviceInfo,
        messageMap: Map<String, List<UniAlarmMessageInfo>>
    ): ParentItemEntity {
        return IotLargeItemEntity(device.productId, device.deviceId)
    }

    override fun updateSpanMap(map: MutableMap<Int, Int>) {
        map[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_IOT_LARGE.ordinal] =
            R.layout.home_device_list_iot_large_template
    }

}
