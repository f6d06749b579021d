/*
 * Do-nothing singleton callable; invoking it has no effect at all.
 */
package com.mm.android.iotdeviceadd.helper

object NotSupport5GNoop1 : () -> Unit {
    override fun invoke() {
    }
}
