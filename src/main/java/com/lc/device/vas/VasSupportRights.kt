/*
 * Serializable item of five nullable strings, carried in the vasSupportRights list of VasRights.
 */
package com.lc.device.vas

import java.io.Serializable

data class VasSupportRights(
    var rightName: String?,
    var rightType: String?,
    var imouProtectGrade: String?,
    var isCurrentSupport: String?,
    var rightPic: String?
) : Serializable {
}
