/*
 * Serializable record that bundles string values with a nullable list of VasSupportRights, which
 * is itself Serializable, so the whole object serializes.
 */
package com.lc.device.vas

import java.io.Serializable

/**
 * Only vasCurrentStrategyType is non-nullable; every other field accepts null.
 */
data class VasRights(
    var supportVasType: String?,
    var channelNameIcon: String?,
    var imouProtectIcon: String?,
    var vasSupportRights: List<VasSupportRights>?,
    var vasCurrentType: String?,
    var vasCurrentStatus: String?,
    var startTime: String?,
    var endTime: String?,
    var autoRenewalStatus: String?,
    var isBindByOthers: String?,
    var currentImouProtectGrade: String?,
    var cloudRecordSwitch: String?,
    var vasCurrentStrategyType: String) : Serializable{

}
