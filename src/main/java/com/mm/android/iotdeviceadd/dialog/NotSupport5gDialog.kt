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
 * Tells the user that the device joins 2.4 GHz Wi-Fi only (5 GHz networks are not supported);
 * its one button closes it.
 */
class NotSupport5gDialog(context: Context) : Dialog(context, R.style.iotadd_dialog_theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_single)
        findViewById<TextView>(R.id.tv_title).setTextByResId(R.string.iot_lc_common_notice)
        findViewById<TextView>(R.id.tv_tip).setTextByResId(R.string.iot_lc_add_device_iot_wifi_2_4g_only_tip)
        // The layout has two buttons; hiding the left one leaves a single centred choice.
        findViewById<View>(R.id.tv_left).gone()
        findViewById<TextView>(R.id.tv_right).apply {
            // Sets visibility explicitly, so the button shows whatever the layout's default is.
            visibility = View.VISIBLE
            setTextByResId(R.string.iot_lc_common_i_know)
            setOnClickListener { dismiss() }
        }
    }
}
