/*
 * Shows the screen reached when a device upgrade fails, offering retry and quit. Retry closes this
 * screen and opens UpgradeActivity again. Quit and the system back button both go to the injected
 * IotAddControl's jumpComplete instead of the default back behaviour.
 */
package com.mm.android.iotdeviceadd.module.beginner

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.android.ext.android.inject

class UpgradeFailedActivity: BaseViewModelActivity(R.layout.activity_failed){

    private val iotAddControl:IotAddControl by inject()

    // The views of activity_failed (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    private val tip_txt: TextView get() = findViewById(R.id.tip_txt)
    private val tv_retry: TextView get() = findViewById(R.id.tv_retry)
    private val tv_quit: TextView get() = findViewById(R.id.tv_quit)

    override fun initView(rootView: View) {
        initTitleBar()
        tip_txt.setTextByResId(R.string.iot_lc_device_manager_upgrade_failed)
        tv_retry.setTextByResId(R.string.iot_lc_click_to_reload)
        tv_quit.setTextByResId(R.string.iot_lc_device_manager_exit)
    }

    override fun onAfterBind() {
        tv_retry.setOnClickListener {
            // Finishing first removes this failure screen from the back stack, so leaving the
            // restarted UpgradeActivity does not land here again.
            finish()
            startActivity(Intent(this,UpgradeActivity::class.java))
        }
        tv_quit.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initTitleBar() {
        iotadd_common_title.initView(0, 0, 0)
    }

    /**
     * super is not called, so back never just pops this screen and always hands off to
     * jumpComplete.
     */
    override fun onBackPressed() {
        iotAddControl.jumpComplete()
    }
}
