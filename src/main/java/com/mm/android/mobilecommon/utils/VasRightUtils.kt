package com.mm.android.mobilecommon.utils

import com.lc.device.vas.VasRights
import com.mm.android.mobilecommon.entity.device.VasRight

/**
 * Checks of a channel's value-added-service rights.
 */
object VasRightUtils {

    /**
     * True when the rights list the named right and mark it as currently supported ("true",
     * any case); null rights or a missing entry give false.
     */
    fun hasRight(vasRights: VasRights?, rightName: VasRight.VasSupportRight.RightName): Boolean {
        val rights = vasRights?.vasSupportRights ?: return false
        return rights.any { rightName.name.equals(it.rightName, true) && "true".equals(it.isCurrentSupport, true) }
    }
}
