/*
 * Checks whether a rights object lists a given right, giving false for a null right, a null rights
 * object or an empty list.
 */
package com.mm.android.mobilecommon.utils

import com.lc.device.vas.VasRights
import com.mm.android.mobilecommon.entity.device.VasRight

object VasRightChecker {
    fun hasRight(
        vasRights: VasRights?,
        rightName: VasRight.VasSupportRight.RightName?
    ): Boolean {
        if (rightName == null) {
            return false
        }
        if (vasRights == null) {
            return false
        }
        if (vasRights.vasSupportRights.isNullOrEmpty()) {
            return false
        }
        // Compares the enum name with each entry's first component, ignoring case.
        return vasRights.vasSupportRights!!.find { (name) ->
            rightName.name.equals(name, true)
        } != null
    }
}
