/*
 * Another empty singleton callable; calling it any number of times does nothing.
 */
package com.mm.android.iotdeviceadd.helper

object Choose24GhzNoop2 : () -> Unit {
    override fun invoke() {
    }
}
