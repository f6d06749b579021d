/*
 * Collects the device password during device adding and writes it, trimmed, into the shared
 * deviceInfo held by IotAddInfoManager. initView fills in the image and texts, while onAfterBind
 * wires up the input field and the Next button. Next is enabled only while the field holds text. A
 * click stores the password, may open IotConnectCloudActivity, and then closes this screen. Back
 * presses never close the screen directly; instead they open a confirmation dialog whose exit
 * button hands control to IotAddControl.finishToHome.
 */
package com.mm.android.iotdeviceadd.module.common

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.isLorreNo2
import com.mm.android.iotdeviceadd.helper.isSmartLifeApp
import com.mm.android.iotdeviceadd.helper.setHintByResId
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import org.koin.android.ext.android.inject

class IotInputPwdActivity : BaseViewModelActivity(R.layout.iotadd_input_password) {

    private val addControl: IotAddControl by inject()
    private val addInfoManager: IotAddInfoManager by inject()

    override fun onAfterBind() {
        val inputPwdEditText = findViewById<ClearPasswordEditText>(R.id.iotadd_et_verify_pwd)
        inputPwdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The enabled state depends only on emptiness, so a field holding just spaces still
            // enables Next, and the click then stores an empty string after trimming.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.iotadd_ac_verify_operate).isEnabled = !s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val verifyOperateTv = findViewById<TextView>(R.id.iotadd_ac_verify_operate)
        verifyOperateTv.setOnClickListener {
            // The password goes into the shared device info before any navigation, so the cloud
            // connection screen started below can read it from addInfoManager.
            addInfoManager.deviceInfo.sc = findViewById<ClearPasswordEditText>(R.id.iotadd_et_verify_pwd).text.toString().trim()
            // The extra keyed by the String class name is cast without a null check, so opening
            // this screen without it throws on click. Only the "vlog" value skips the cloud
            // connection step; both paths close this screen with RESULT_OK.
            if ((intent.getSerializableExtra(String::class.java.name) as String) != "vlog") {
                startActivity(Intent(this, IotConnectCloudActivity::class.java))
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initView(rootView: View) {
        val imgPwd = findViewById<ImageView>(R.id.iv_pwd)
        // The Smart Life variant gets its own password illustration, and every other build uses
        // the default one.
        imgPwd.setImageResource(if (isSmartLifeApp()) {
            R.drawable.img_shebeimima_imou
        } else {
            R.drawable.img_shebeimima
        })
        findViewById<TextView>(R.id.iotadd_tv_verify_pwd_title).setTextByResId(R.string.iot_lc_add_device_input_device_password)
        findViewById<ClearPasswordEditText>(R.id.iotadd_et_verify_pwd).setHintByResId(R.string.iot_lc_user_pwd_login_please_input_password)
        findViewById<TextView>(R.id.iotadd_tv_verify_tip).setTextByResId(R.string.iot_lc_add_device_enter_device_password_note_1)
        findViewById<TextView>(R.id.iotadd_tv_warm_prompt_content).setTextByResId(R.string.iot_lc_add_device_enter_device_password_note_2)
        findViewById<TextView>(R.id.tv_cs_dec).setTextByResId(R.string.iot_lc_add_device_support_email)
        // This when has no else branch, so in builds where neither isSmartLifeApp nor isLorreNo2
        // is true, the contact line keeps whatever text the layout defines.
        when {
            isSmartLifeApp() -> {
                findViewById<TextView>(R.id.tv_cs).text = "help@support.example"
            }
            isLorreNo2() -> {
                findViewById<TextView>(R.id.tv_cs).text = "400-000-0000"
            }
        }
        findViewById<TextView>(R.id.iotadd_ac_verify_operate).setTextByResId(R.string.iot_lc_common_next)
    }

    /**
     * super.onBackPressed is not called, so the system back key never finishes this activity.
     * Cancel only dismisses the dialog, and only the exit button leaves the flow.
     */
    override fun onBackPressed() {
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

    /**
     * Index 0 reopens the same exit confirmation that the back key shows, and any other index is
     * ignored.
     */
    fun onDialogButtonClick(which: Int) {
        if (which == 0) {
            onBackPressed()
        }
    }
}
