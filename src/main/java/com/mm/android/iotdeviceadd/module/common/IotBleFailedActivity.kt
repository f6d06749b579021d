/*
 * Shows the failure screen of a device-adding step and lets the user retry, start over or leave
 * the flow. initView sets the title icon and the fixed texts, onAfterBind wires the two buttons,
 * and onBundleReady fills the extra tip from the configured steps. The system back key and the
 * title bar's back icon both open the same exit confirmation. The view getters call findViewById
 * on every access, so they hold no references of their own.
 */
package com.mm.android.iotdeviceadd.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.android.ext.android.inject

class IotBleFailedActivity : BaseViewModelActivity(R.layout.activity_iot_ble_failed) {
    // The views of activity_iot_ble_failed (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    private val next: TextView get() = findViewById(R.id.next)
    private val tv_quit: TextView get() = findViewById(R.id.tv_quit)
    private val tip_txt: TextView get() = findViewById(R.id.tip_txt)
    private val tip_txt3: TextView get() = findViewById(R.id.tip_txt3)
    private val infoManager by inject<IotAddInfoManager>()

    private val addControl: IotAddControl by inject()

    override fun initView(rootView: View) {
        iotadd_common_title.setIconRight(R.drawable.iot_add_image_nav_moreinfo)
        tip_txt.setTextByResId(R.string.iot_lc_add_device_pairing_unsuccessful)
        next.setTextByResId(R.string.iot_lc_mobile_common_retry)
        tv_quit.setTextByResId(R.string.iot_lc_add_doorbell_again)
    }

    override fun onAfterBind() {
        next.setOnClickListener {
            // Finishing first keeps this screen off the back stack, so backing out of the retry
            // screen does not land here again.
            finish()
            startActivity(Intent(this, IotBluetoothAutoActivity::class.java))
        }
        tv_quit.setOnClickListener {
            addControl.finishAdd()
        }
    }

    override fun onBundleReady(bundle: Bundle?) {
        infoManager.getConfigSteps()?.let {
            // Only the first step's stepError is used; getOrNull passes null for an empty list
            // instead of throwing, and a null step list skips the call entirely.
            setTextIfNotEmpty(it.getOrNull(0)?.stepError, tip_txt3)
        }
    }

    override fun onBackPressed() {
        // Back never closes the screen directly: Cancel only dismisses the dialog and keeps the
        // user here, while Exit dismisses it and hands off to finishToHome.
        val dialog = SingleDialog(this)
        dialog.setTitleText(R.string.iot_lc_common_notice)
        dialog.setTipText(R.string.iot_lc_add_device_not_completed_tip)
        dialog.setLeftButton(R.string.iot_lc_common_cancel) {
            dialog.dismiss()
        }
        dialog.setRightButton(R.string.iot_lc_device_manager_exit) {
            dialog.dismiss()
            addControl.finishToHome()
        }
        dialog.show()
    }

    // 0 goes back, 2 opens the options pop-up
    override fun onTitleClick(id: Int) {
        // Any other id is ignored.
        when (id) {
            0 -> {
                onBackPressed()
            }
            2 -> {
                PopWindowFactory().showMoreOptions(this, PopWindowFactory.PopWindowType.OPTION1)
            }
        }
    }
}
