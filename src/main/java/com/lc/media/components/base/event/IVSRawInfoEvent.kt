/*
 * Immutable event carrying a window id, an optional pBuf string and three Long fields: lType, lLen
 * and lReallen.
 */
package com.lc.media.components.base.event

data class IVSRawInfoEvent(
    val winId: Int,
    val pBuf: String?,
    val lType: Long,
    val lLen: Long,
    val lReallen: Long


) {
    /**
     * A null pBuf prints as null.
     */
    override fun toString(): String {
        return "IVSRawInfoEvent(winId=$winId, pBuf=$pBuf, lType=$lType, lLen=$lLen, lReallen=$lReallen)"
    }
}
