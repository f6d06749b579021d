/*
 * Builds the small-mode home list entry for HY and Chime devices as a single NBSmallItemEntity and
 * registers the layout for its item type.
 */
package com.lc.lib.home.provider

import com.lc.lib.R
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.template.entity.NBSmallItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

class NbSmallDeviceProvider:ItemEntityFactory{
    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        //nb
        return (HomeDeviceInfo.DeviceCatalog.HY.name == device.catalog||HomeDeviceInfo.DeviceCatalog.Chime.name==device.catalog)&&deviceMode == DeviceMode.SMALL_DEVICE.getDeviceModeType()
    }

    override fun createEntity(id: Long, device: HomeDeviceInfo, messageMap: Map<String, List<UniAlarmMessageInfo>>): ParentItemEntity {
        // Unlike the large variant, id and messageMap are not used, so no alarm messages are
        // attached to the item.
        return NBSmallItemEntity(device.productId, device.deviceId)
    }

    override fun updateSpanMap(spanMap: MutableMap<Int, Int>) {
        // Keyed by the enum ordinal, the same way as the other providers.
        spanMap[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_NB_DS11_SMALL.ordinal] = R.layout.home_device_list_nb_ds11_small_template
    }
}
