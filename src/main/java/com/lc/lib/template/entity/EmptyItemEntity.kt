/*
 * Placeholder row whose equality, hash and text form depend only on productId and deviceId,
 * written by hand because the class is not a data class.
 */
package com.lc.lib.template.entity

import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.template.ext.BaseItemEntity

class EmptyItemEntity(val productId: String?, val deviceId: String?) : BaseItemEntity() {

    override fun getItemType(): Int {
        return HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_EMPTY.ordinal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyItemEntity) return false

        if (productId != other.productId) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null ids contribute 0, and multiplying by 31 keeps swapped pairs such as (a, b) and (b,
        // a) from usually sharing a hash.
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmptyItemEntity(productId=$productId, deviceId=$deviceId)"
    }


}
