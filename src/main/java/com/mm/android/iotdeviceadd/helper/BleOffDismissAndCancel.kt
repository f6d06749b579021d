/*
 * Calls dismiss on the held dialog, then runs the cancel callback, always in that order.
 */
package com.mm.android.iotdeviceadd.helper

import com.mm.android.iotdeviceadd.dialog.SingleDialog

class BleOffDismissAndCancel(private val dialog: SingleDialog, private val cancel: () -> Unit) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        cancel.invoke()
    }
}
