/*
 * Pairs a dialog with an action: invoke dismisses the dialog first, then runs the block
 * afterwards.
 */
package com.mm.android.iotdeviceadd.helper

import com.mm.android.iotdeviceadd.dialog.SingleDialog

class UpgradeDismissAndRun constructor(private val dialog: SingleDialog, private val block: () -> Unit) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        block.invoke()
    }
}
