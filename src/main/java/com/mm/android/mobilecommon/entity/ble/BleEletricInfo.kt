/*
 * Derives battery figures from the device's BatteryInfo list, where -1 marks an unknown percent
 * and is also the result when nothing matches. Every getter scans in list order and returns the
 * first match, so list order decides between types.
 */
package com.mm.android.mobilecommon.entity.ble

import com.lc.btl.lf.bean.DataInfo

/**
 * 描述：电池信息
 */
data class BleEletricInfo(var list: List<BatteryInfo> = ArrayList()) : DataInfo() {
    /**
     * Returns the first entry whose percent is not -1, whatever its type, because the last branch
     * accepts any type.
     */
    fun getBatteryPower(): Int {
        for (batteryInfo in list) {
            if (batteryInfo.type == 1 && batteryInfo.percent != -1) {
                return batteryInfo.percent
            } else if (batteryInfo.type == 5 && batteryInfo.percent != -1) {
                return batteryInfo.percent
            } else if (batteryInfo.percent != -1) {
                return batteryInfo.percent
            }
        }
        return -1
    }

    /**
     * Types 2 and 5 rank equally; whichever appears first in the list wins.
     */
    fun getDryElec(): Int {
        for (batteryInfo in list) {
            if (batteryInfo.type == 2 && batteryInfo.percent != -1) {
                return batteryInfo.percent
            } else if (batteryInfo.type == 5 && batteryInfo.percent != -1) {
                return batteryInfo.percent
            }
        }
        return -1
    }

    /**
     * Types 1 and 6 rank equally; whichever appears first in the list wins.
     */
    fun getLitElec(): Int {
        for (batteryInfo in list) {
            if (batteryInfo.type == 1 && batteryInfo.percent != -1) {
                return batteryInfo.percent
            } else if (batteryInfo.type == 6 && batteryInfo.percent != -1) {
                return batteryInfo.percent
            }
        }
        return -1
    }

    fun getLowState(): Boolean {
        for (batteryInfo in list) {
            if (batteryInfo.isLowBatteryState()) {
                return true
            }
        }
        return false
    }

    /**
     * Gives the type of the first low entry, or -1 if none is low.
     */
    fun getLowType(): Int {
        for (batteryInfo in list) {
            if (batteryInfo.isLowBatteryState()) {
                return batteryInfo.type
            }
        }
        return -1
    }

    fun isCharing(): Boolean {
        for (batteryInfo in list) {
            // Only types 1 and 5 are checked for charging.
            if ((batteryInfo.type == 1 || batteryInfo.type == 5) && batteryInfo.isCharing()) {
                return true
            }
        }
        return false
    }
}
