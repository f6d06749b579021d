/*
 * Parent row model for a device title, carrying an unfold flag and a string-keyed map of message
 * lists beside its ids.
 */
package com.lc.lib.template.entity

import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

data class DeviceItemEntity(
    override var productId: String?,
    override var deviceId: String?,
) : ParentItemEntity() {

    var isUnfold: Boolean = false

    /**
     * Starts empty; like isUnfold, it is left out of data-class equality.
     */
    var messageMap: Map<String, List<UniAlarmMessageInfo>> = mutableMapOf()

    override fun getItemType(): Int {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_DEVICE_TITLE.ordinal
    }

}
