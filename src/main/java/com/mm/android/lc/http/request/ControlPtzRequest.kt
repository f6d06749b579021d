/*
 * Request that holds support descriptors and a stream URL. It also defines two Serializable
 * payloads: moves with horizontal, vertical and zoom strings plus a duration, and step moves with
 * an operator and zoom.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.biz.ptz.`PtzSupportParam$PtzStepSupport` as PtzStepSupport
import com.mm.android.lc.biz.ptz.`PtzSupportParam$PtzSupport` as PtzSupport

import java.io.Serializable

class ControlPtzRequest : BaseRequest() {
    /**
     * These are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var supportPTZ: PtzSupport
    lateinit var supportStepPTZ: PtzStepSupport
    lateinit var streamUrl: String

    data class IOTPtzMove(val Horizontal: String, val Vertical: String, val Zoom: String, val Duration: Int) : Serializable

    data class IOTPtzStepMove(val Operator: Int, val Zoom: String) : Serializable
}
