/*
 * Parent row model for the small device layout, which takes half of the span count it is given.
 */
package com.lc.lib.template.entity

import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.template.ext.ParentItemEntity

data class DeviceSmallItemEntity(
    override var productId: String?,
    override var deviceId: String?,
) : ParentItemEntity() {

    override fun getItemType(): Int {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_DEVICE_SMALL.ordinal
    }

    /**
     * Integer division rounds down: 4 gives 2, 5 gives 2, and 1 gives 0.
     */
    override fun getSpan(count: Int): Int {
        return count / 2
    }
}
