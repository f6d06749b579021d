/*
 * A second do-nothing singleton callable; invoking it has no effect and returns Unit.
 */
package com.mm.android.iotdeviceadd.helper

object BleOffNoop2 : () -> Unit {
    override fun invoke() {
    }
}
