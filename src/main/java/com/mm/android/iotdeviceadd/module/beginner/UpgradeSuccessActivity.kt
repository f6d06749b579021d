/*
 * Shows the upgrade success screen with the device's current version and a next button that ends
 * the flow. The version arrives as a String extra keyed by String's class name and is read in
 * onBundleReady. Next and back both call the injected IotAddControl's jumpComplete.
 */
package com.mm.android.iotdeviceadd.module.beginner

import android.os.Bundle
import android.view.View
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import android.widget.TextView
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.android.ext.android.inject

class UpgradeSuccessActivity : BaseViewModelActivity(R.layout.activity_success) {

    private val iotAddControl:IotAddControl by inject()

    override fun initView(rootView: View) {
        initTitleBar()
        findViewById<TextView>(R.id.tip_txt).setTextByResId(R.string.iot_lc_device_manager_upgrade_success)
        findViewById<TextView>(R.id.next).setTextByResId(R.string.iot_lc_common_next)
    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        // The cast throws if the extra is missing or is not a String, so the starting screen must
        // put it under exactly this key.
        val version = intent.getSerializableExtra(String::class.java.name) as String
        // For a version "1.2", the text is the localized prefix followed directly by "1.2", with
        // no separator added here.
        val result = getLocalizedString(R.string.iot_lc_device_manager_current_version) + version
        setTextIfNotEmpty(result, findViewById(R.id.tv_dec))
    }

    override fun onAfterBind() {
        findViewById<TextView>(R.id.next).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initTitleBar() {
        findViewById<CommonTitle>(R.id.iotadd_common_title).initView(0, 0, 0)
    }

    override fun onBackPressed() {
        iotAddControl.jumpComplete()
    }
}
