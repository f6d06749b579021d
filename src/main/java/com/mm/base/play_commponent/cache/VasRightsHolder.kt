/*
 * Finds value-added-service rights in an optional VasRights, matching each entry by name or type,
 * and reports whether a right is present or currently supported.
 */
package com.mm.base.play_commponent.cache

import com.lc.device.vas.VasRights
import com.lc.device.vas.VasSupportRights

class VasRightsHolder(val vasRights: VasRights?) {
    fun findRight(rightName: String): VasSupportRights? {
        // Returns the first match, or null when vasRights or its list is null.
        return vasRights?.vasSupportRights?.find { rightName == it.rightName || rightName == it.rightType }
    }

    fun hasRight(rightName: String): Boolean {
        return findRight(rightName) != null
    }

    fun isRightSupported(right: String): Boolean {
        val findRight =  findRight(right)
        if (findRight != null)
            // The comparison ignores case, so "TRUE" counts as supported.
            return "true".equals(findRight.isCurrentSupport, true)
        return false
    }
}
