/*
 * Row model keyed by product, device and child ids that reports the TYPE_LEVEL_CHANNEL_LARGE
 * ordinal to the adapter.
 */
package com.lc.lib.template.entity

import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.template.ext.ChildItemEntity
import com.lc.message.bean.UniAlarmMessageInfo

data class ChannelLargeItemEntity(
    override var productId: String?,
    override var deviceId: String?,
    override var childId: String?,
) : ChildItemEntity() {

    override fun getItemType(): Int {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_CHANNEL_LARGE.ordinal
    }

    /**
     * Outside the constructor, so generated equality and copy skip it.
     */
    var mMessageList: List<UniAlarmMessageInfo>? = null
}
