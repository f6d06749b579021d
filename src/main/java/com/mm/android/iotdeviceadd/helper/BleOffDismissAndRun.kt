/*
 * Callable that dismisses the given dialog first and only then runs the block.
 */
package com.mm.android.iotdeviceadd.helper

import com.mm.android.iotdeviceadd.dialog.SingleDialog

class BleOffDismissAndRun(private val dialog: SingleDialog, private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        block.invoke()
    }
}
