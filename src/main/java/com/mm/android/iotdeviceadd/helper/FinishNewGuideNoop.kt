/*
 * Singleton callable whose invoke body is empty, so calling it does nothing.
 */
package com.mm.android.iotdeviceadd.helper

object FinishNewGuideNoop : () -> Unit {
    override fun invoke() {
    }
}
