package com.mm.android.iotdeviceadd.helper

import android.app.Activity
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.dialog.SingleDialog

/**
 * Asks whether to leave the unfinished add flow: cancel only closes the dialog, exit closes it
 * and runs the block.
 */
fun Activity.showStopAddDialog(block: () -> Unit = {}) {
    SingleDialog(this).apply {
        setTitleText(R.string.iot_lc_common_notice)
        setTipText(R.string.iot_lc_add_device_not_completed_tip)
        setLeftButton(R.string.iot_lc_common_cancel) { dismiss() }
        setRightButton(R.string.iot_lc_device_manager_exit) {
            dismiss()
            block()
        }
        show()
    }
}
