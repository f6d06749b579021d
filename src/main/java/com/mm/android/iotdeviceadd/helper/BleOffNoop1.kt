/*
 * Singleton callable whose invoke does nothing, for wherever a () -> Unit is required.
 */
package com.mm.android.iotdeviceadd.helper

object BleOffNoop1 : () -> Unit {
    override fun invoke() {
    }
}
