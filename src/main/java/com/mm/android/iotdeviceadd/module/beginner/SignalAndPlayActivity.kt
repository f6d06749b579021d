/*
 * Runs the Wi-Fi signal test step of the novice guide: it shows a routed guide fragment and, every
 * few seconds, asks the device over MQTT for its Wi-Fi intensity to update a text and an icon.
 * onBundleReady starts two coroutine loops in lifecycleScope. onStart and onStop flip isActive and
 * the "wifiFrequentlySwitch" property, so the loops only send while the screen is visible. Leaving
 * the screen goes through a skip-confirmation dialog, finish, or iotAddControl.jumpComplete, and
 * every destroy calls backNewGuide.
 */
package com.mm.android.iotdeviceadd.module.beginner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.MqttManager
import com.mm.android.iotdeviceadd.helper.loadResImage
import com.mm.android.iotdeviceadd.helper.setTextByResId
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.mm.android.mobilecommon.widget.CommonTitle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SignalAndPlayActivity : BaseViewModelActivity(R.layout.activity_signal_and_play) {

    private val mqttManager: MqttManager by inject()
    private val infoManager: IotAddInfoManager by inject()
    private val iotAddControl: IotAddControl by inject()

    // The views of activity_signal_and_play (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    private val tv_title: TextView get() = findViewById(R.id.tv_title)
    private val tv_dec: TextView get() = findViewById(R.id.tv_dec)
    private val tv_next: TextView get() = findViewById(R.id.tv_next)
    private val tv_intensity: TextView get() = findViewById(R.id.tv_intensity)
    private val iv_signal: ImageView get() = findViewById(R.id.iv_signal)

    /**
     * Both loops read this on each tick. While it is false they keep looping but send nothing, and
     * only the end of lifecycleScope stops them.
     */
    var isActive = true
        private set

    override fun initView(rootView: View) {
        // (The status bar is set up by BaseViewModelActivity.bindView before initView.)
        setupTitleBar()
        tv_title.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_wifi_signal_test)
        tv_dec.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_wifi_signal_test_note)
        tv_next.setTextByResId(R.string.iot_lc_common_next)


        // Writes the device serial and pid into this activity's own intent under "did" and "pid",
        // before the fragment below is created and attached.
        intent.putExtra("did", infoManager.deviceInfo.sn)
        intent.putExtra("pid", infoManager.deviceInfo.pid)
        // navigation() returns an untyped result, so this cast needs the route to resolve to a
        // Fragment instance.
        val fragment =
            ARouter.getInstance().build("/IOTPlayModule/fragment/SignalGuideFragment").navigation()
                    as Fragment
        // commitAllowingStateLoss lets the replace go through even after state has been saved;
        // that transaction is then not restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment)
            .commitAllowingStateLoss()
    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        wifiCheck()
    }

    override fun onStart() {
        super.onStart()
        isActive = true
        // Sets the flag at once rather than waiting up to 60 s for the first wifiCheck tick.
        mqttManager.setProperty("wifiFrequentlySwitch", true)
    }


    /**
     * Tapping Next hands control to iotAddControl.jumpNewGuide through the outer activity
     * reference, which gives access to the private iotAddControl field.
     */
    class NewGuideClickListener(private val view : View,private val activity: SignalAndPlayActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.iotAddControl.jumpNewGuide()
        }
    }

    override fun onStop() {
        super.onStop()
        isActive = false
        mqttManager.setProperty("wifiFrequentlySwitch", false)
    }

    override fun onBackPressed() {
        // On the first guide page, back asks before skipping the guide, and confirming calls
        // jumpComplete. On any other page it just finishes.
        if (iotAddControl.currentPage == 0) {
            SingleDialog(this).apply {
                setTitleText(R.string.iot_lc_common_notice)
                setTipText(R.string.iot_lc_add_device_novice_guidance_workpattern_skip_instruction)
                setLeftButton(R.string.iot_lc_common_cancel) { dismiss() }
                setRightButton(R.string.iot_lc_common_confirm) {
                    this.dismiss()
                    iotAddControl.jumpComplete()
                }
            }.show()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction of the activity, including one that follows jumpComplete or
        // finish.
        iotAddControl.backNewGuide()
    }

    override fun onAfterBind() {
        tv_next.setOnClickListener(NewGuideClickListener(tv_next,this@SignalAndPlayActivity))
    }

    private fun wifiCheck() {
        // Re-sends the Wi-Fi switch flag every minute while the screen is visible
        lifecycleScope.launch {
            // Neither loop ends on its own. delay is where lifecycleScope's cancellation on
            // destroy stops them.
            while (true) {
                if (isActive) {
                    mqttManager.setProperty("wifiFrequentlySwitch", true)
                }
                delay(60000)
            }
        }


        // Polls the lock's Wi-Fi signal strength every 3 seconds while the screen is visible
        lifecycleScope.launch {
            while (true) {
                if (isActive) {
                    // Maps intensity 4/3/2/1 to strong/normal/weak/no signal. A null reply or
                    // missing key and 0 both show "query failed". Any other value, such as 5,
                    // matches no branch, so the previous text and icon stay.
                    mqttManager.getProperty2<JSONObject>("wifiDoorLock") {
                        when (it?.getInteger("intensity")) {
                            4 -> {
                                tv_intensity.setTextByResId(R.string.iot_lc_mobile_common_strong)
                                iv_signal.loadResImage(R.drawable.intensity_good)
                            }
                            3 -> {
                                tv_intensity.setTextByResId(R.string.iot_lc_mobile_common_normal)
                                iv_signal.loadResImage(R.drawable.intensity_fair)
                            }
                            2 -> {
                                tv_intensity.setTextByResId(R.string.iot_lc_mobile_common_weak)
                                iv_signal.loadResImage(R.drawable.intensity_poor)
                            }
                            1 -> {
                                tv_intensity.setTextByResId(R.string.iot_lc_mobile_common_no_signal)
                                iv_signal.loadResImage(R.drawable.intensity_no_signal)
                            }
                            null,0->{
                                tv_intensity.setTextByResId(R.string.iot_lc_common_query_failed)
                                iv_signal.loadResImage(R.drawable.intensity_abnormal)
                            }
                        }
                    }
                }
                // Sends a new request every 3000 ms whether or not the last callback has fired.
                delay(3000)
            }
        }
    }

    private fun setupTitleBar() {
        iotadd_common_title.setVisibleBottom(View.GONE)
        // On page 0 the left icon is 0, so only the cancel icon shows. Later pages add the back
        // arrow on the left.
        if (iotAddControl.currentPage == 0) {
            iotadd_common_title.initView(0, R.drawable.common_icon_nav_cancel, 0)
        } else {
            iotadd_common_title.initView(
                R.drawable.mobile_common_title_back,
                R.drawable.common_icon_nav_cancel, 0
            )
        }
        iotadd_common_title.setOnTitleClickListener(this)
    }

    /**
     * 0 is the left icon and 2 the right one, following initView's argument order. Right always
     * shows the skip dialog, even past page 0, while left goes through onBackPressed. Other values
     * are ignored.
     */
    override fun onTitleClick(where: Int) {
        when (where) {
            0 -> {
                onBackPressed()
            }
            2 -> {
                SingleDialog(this).apply {
                    setTitleText(R.string.iot_lc_common_notice)
                    setTipText(R.string.iot_lc_add_device_novice_guidance_workpattern_skip_instruction)
                    setLeftButton(R.string.iot_lc_common_cancel) { dismiss() }
                    setRightButton(R.string.iot_lc_common_confirm) {
                        this.dismiss()
                        iotAddControl.jumpComplete()
                    }
                }.show()
            }
        }
    }
}
