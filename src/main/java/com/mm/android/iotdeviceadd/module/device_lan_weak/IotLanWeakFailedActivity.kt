/*
 * Shows the failure screen for the lan-weak adding step and lets the user retry or give up.
 * initView sets the fixed texts, and onBundleReady adds the error text of the first config step.
 * onAfterBind wires the buttons: retry restarts IotLanWeakActivity and quit calls finishAdd. Back,
 * from the system key or from the title, opens a stop-adding dialog that leads home through
 * finishToHome.
 */
package com.mm.android.iotdeviceadd.module.device_lan_weak

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.showStopAddDialog
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.android.ext.android.inject

class IotLanWeakFailedActivity : BaseViewModelActivity(
    R.layout.activity_iot_ble_failed
) {
    // The views of activity_iot_ble_failed (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    private val next: TextView get() = findViewById(R.id.next)
    private val tv_quit: TextView get() = findViewById(R.id.tv_quit)
    private val tip_txt: TextView get() = findViewById(R.id.tip_txt)
    private val tip_txt3: TextView get() = findViewById(R.id.tip_txt3)
    private val infoManager: IotAddInfoManager by inject()
    private val addControl: IotAddControl by inject()
    override fun onAfterBind() {
        next.setOnClickListener {
            // This screen is finished and the guide screen is started again, so a retry leaves no
            // failure screen behind in the back stack.
            finish()
            startActivity(
                Intent(
                    this,
                    IotLanWeakActivity::class.java
                )
            )
        }
        tv_quit.setOnClickListener {
            addControl.finishAdd()
        }
    }

    override fun initView(rootView: View) {
        iotadd_common_title.setIconRight(R.drawable.iot_add_image_nav_moreinfo)
        tip_txt.setTextByResId(R.string.iot_lc_add_device_not_to_find_device)
        next.setTextByResId(R.string.iot_lc_mobile_common_retry)
        tv_quit.setTextByResId(R.string.iot_lc_add_doorbell_again)
    }

    override fun onBundleReady(bundle: Bundle?) {
        infoManager.getConfigSteps()?.run {
            // getOrNull keeps an empty list from throwing. A missing first step passes null on,
            // and if there are no config steps at all, nothing is set.
            getOrNull(0).let {
                setTextIfNotEmpty(it?.stepError, tip_txt3)
            }
        }
    }

    /**
     * super is not called, so the back key only shows the dialog and does not close the screen by
     * itself.
     */
    override fun onBackPressed() {
        showStopAddDialog {
            addControl.finishToHome()
        }
    }

    override fun onTitleClick(i: Int) {
        when (i) {
            0 -> onBackPressed()
            2 -> PopWindowFactory().showMoreOptions(this, PopWindowFactory.PopWindowType.OPTION1)
        }
    }
}
