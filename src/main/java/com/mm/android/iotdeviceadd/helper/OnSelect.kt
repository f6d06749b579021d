/*
 * Shared no-op selection callback for any (Boolean) -> Unit parameter.
 */
package com.mm.android.iotdeviceadd.helper

object OnSelect : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
    }

}
