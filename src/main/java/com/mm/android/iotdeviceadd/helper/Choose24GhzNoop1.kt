/*
 * Singleton function object with an empty invoke, passed where some callback is needed.
 */
package com.mm.android.iotdeviceadd.helper

object Choose24GhzNoop1 : () -> Unit {
    override fun invoke() {
    }
}
