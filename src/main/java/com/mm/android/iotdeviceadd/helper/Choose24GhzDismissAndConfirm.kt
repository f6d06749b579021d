/*
 * Dismisses the held dialog, then invokes blockConfirm, so the confirm action starts only after
 * dismiss returns.
 */
package com.mm.android.iotdeviceadd.helper

import com.mm.android.iotdeviceadd.dialog.SingleDialog

class Choose24GhzDismissAndConfirm(private val dialog: SingleDialog, private val blockConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        blockConfirm.invoke()
    }
}
