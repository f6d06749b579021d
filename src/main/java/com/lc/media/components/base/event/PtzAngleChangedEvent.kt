/*
 * Immutable event for one window holding an integer rotation type plus horizontal and vertical
 * angles as doubles.
 */
package com.lc.media.components.base.event

data class PtzAngleChangedEvent(
    val winId: Int,
    val typeofRotation: Int,
    val horizontalAngle: Double,
    val verticalAngle: Double,


) {
    /**
     * The text follows the data-class format, ClassName(field=value, ...).
     */
    override fun toString(): String {
        return "PtzAngleChangedEvent(winId=$winId, typeofRotation=$typeofRotation, horizontalAngle=$horizontalAngle, verticalAngle=$verticalAngle)"
    }
}
