/*
 * Callable that, when invoked, just calls dismiss on the dialog it was built with.
 */
package com.mm.android.iotdeviceadd.helper

import com.mm.android.iotdeviceadd.dialog.SingleDialog

class LocationPermissionBleDismiss(private val dialog: SingleDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
