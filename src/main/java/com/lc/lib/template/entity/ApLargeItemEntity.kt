/*
 * Row model holding product, device and child ids that reports the TYPE_LEVEL_AP_LARGE ordinal as
 * its adapter type.
 */
package com.lc.lib.template.entity

import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.template.ext.ChildItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

data class ApLargeItemEntity(
    override var productId: String?,
    override var deviceId: String?,
    override var childId: String?,
) : ChildItemEntity() {

    override fun getItemType(): Int {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_AP_LARGE.ordinal
    }

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    var mMessageList: List<UniAlarmMessageInfo>? = null
}
