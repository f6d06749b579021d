package com.mm.android.iotdeviceadd.module.beginner

import android.content.Intent
import android.view.View
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.setTextByResId
import kotlinx.android.synthetic.main.activity_failed.*
import org.koin.android.ext.android.inject

class UpgradeFailedActivity: BaseViewModelActivity(R.layout.activity_failed){

    private val iotAddControl:IotAddControl by inject()

    override fun initView(rootView: View) {
        initTitleBar()
        tip_txt.setTextByResId(R.string.iot_lc_device_manager_upgrade_failed)
        tv_retry.setTextByResId(R.string.iot_lc_click_to_reload)
        tv_quit.setTextByResId(R.string.iot_lc_device_manager_exit)
    }

    override fun onAfterBind() {
        tv_retry.setOnClickListener {
            // Finishing first means the retry opens a fresh UpgradeActivity instead of stacking it
            // over this failure screen.
            finish()
            startActivity(Intent(this,UpgradeActivity::class.java))
        }
        tv_quit.setOnClickListener {
            // Quitting goes through the back handler, so both exits end the add flow the same way.
            onBackPressed()
        }
    }

    private fun initTitleBar() {
        iotadd_common_title.initTitle(0, 0, 0)
    }

    /**
     * Back never pops to the upgrade screen; it always hands control to jumpComplete and skips the
     * default behaviour.
     */
    override fun onBackPressed() {
        iotAddControl.jumpComplete()
    }
}
