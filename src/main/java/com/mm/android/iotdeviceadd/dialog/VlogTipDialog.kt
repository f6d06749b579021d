package com.mm.android.iotdeviceadd.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.setTextByResId

/**
 * Explains the Vlog work mode (the help icon of its row on the work mode page): recording starts
 * when the device's button is pressed. Its one button closes it.
 */
class VlogTipDialog(context: Context) : Dialog(context, R.style.iotadd_dialog_theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_single)
        findViewById<TextView>(R.id.tv_title).setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_vlog)
        findViewById<TextView>(R.id.tv_tip).setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_vlog_press_button_note)
        findViewById<View>(R.id.tv_left).gone()
        findViewById<TextView>(R.id.tv_right).apply {
            visibility = View.VISIBLE
            setTextByResId(R.string.iot_lc_common_i_know)
            setOnClickListener { dismiss() }
        }
    }
}
