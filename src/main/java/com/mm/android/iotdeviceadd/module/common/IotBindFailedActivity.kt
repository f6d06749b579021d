/*
 * Shows the result screen for a failed IoT bind and offers retry, quit or a change of setup
 * method. The tip text and buttons come from the first of three sources that applies: route mode
 * gives fixed cloud-connection text, then the failed step held by infoManager, then the BindFailed
 * reason passed in the intent. initView sets the default labels, onBundleReady fills in the tips,
 * and onAfterBind attaches the listeners. The nested listeners reach the injected addControl and
 * infoManager through the activity they are given. Both the system back key and the title back
 * button ask for confirmation before leaving to home.
 */
package com.mm.android.iotdeviceadd.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iotdeviceadd.BindFailed
import com.mm.android.iotdeviceadd.ConfigMode
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.showWebViewDialog
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.mobilecommon.widget.CommonTitle
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.koin.android.ext.android.inject

class IotBindFailedActivity : BaseViewModelActivity(R.layout.iotadd_ac_bind_failed) {

    /**
     * Injected through Koin; the nested listener classes also use it through their activity
     * reference.
     */
    private val addControl:IotAddControl by inject()

    private val infoManager : IotAddInfoManager by inject()

    override fun initView(rootView: View) {
        findViewById<TextView>(R.id.tip_txt).setTextByResId(R.string.iot_lc_add_iot_failed)
        findViewById<TextView>(R.id.next).setTextByResId(
            R.string.iot_lc_click_to_reload)
        findViewById<TextView>(R.id.setup).setTextByResId(R.string.iot_lc_add_device_change_setup_method)
        // The setup entry is only made visible when there is more than one config mode to switch
        // to; with one mode it keeps the visibility from the layout.
        if (infoManager.deviceInfo.configMode.size>1){
            findViewById<TextView>(R.id.setup).visible()
        }
    }

    override fun onBundleReady(bundle: Bundle?) {
        // The reason is read under the key BindFailed::javaClass.name and cast as non-null, so the
        // sender must put it under that same key.
        var failed = intent.getSerializableExtra(BindFailed::javaClass.name) as BindFailed
        // Route mode takes priority: the failed step and the BindFailed reason are not used on
        // this path.
        if (infoManager.isRoute()){
            findViewById<TextView>(R.id.tip_txt3).setText(R.string.iotadd_error_connect_cloud_content)
            findViewById<ImageView>(R.id.img_fail_type).setImageResource(R.drawable.iot_add_chaoshi)
        }else{
            // Button texts map by position: index 0 goes to next and index 1 goes to tv_quit; any
            // further entries are ignored, and a missing entry leaves that view unchanged.
            infoManager.getFailedStep()?.apply {
                setTextIfNotEmpty(stepOperate, findViewById<TextView>(R.id.tip_txt3))
                if (this.help!=null) {
                    // The right title icon only appears when the step has help, which onTitleClick
                    // id 2 then opens.
                    findViewById<CommonTitle>(R.id.iotadd_common_title).setTitleRight(R.drawable.iot_add_common_btn_iconqanda)
                }
                stepButton.getOrNull(0)?.apply {
                    findViewById<TextView>(R.id.next).visible()
                    setTextIfNotEmpty(this, findViewById<TextView>(R.id.next))
                }
                stepButton.getOrNull(1)?.apply {
                    findViewById<TextView>(R.id.tv_quit).visible()
                    setTextIfNotEmpty(this, findViewById<TextView>(R.id.tv_quit))
                }
            }?:run {
                findViewById<TextView>(R.id.next).visible()
                showFailedTip(failed)
            }
        }
    }

    private fun showFailedTip(failed:BindFailed){
        when(failed){
            BindFailed.TIMEOUT,BindFailed.OTHER -> {
                // TIMEOUT and OTHER share one message, chosen by the current mode: IotLan gets its
                // own text and every other mode gets the generic one.
                if (infoManager.deviceInfo.curConfigMode==ConfigMode.IotLan) {
                    findViewById<TextView>(R.id.tip_txt3).setTextByResId(R.string.iotadd_device_iot_bind_failed_tip)
                }else{
                    findViewById<TextView>(R.id.tip_txt3).setTextByResId(R.string.iot_lc_add_device_iot_bind_failed_tip)
                }
            }
            BindFailed.BIND_BY_ME -> {
                findViewById<TextView>(R.id.tip_txt2).visible()
                findViewById<TextView>(R.id.tip_txt2).setTextByResId(R.string.iot_lc_add_device_device_bind_by_yourself)
                // This hides next again, undoing the visible() call made just before
                // showFailedTip.
                findViewById<TextView>(R.id.next).gone()
            }
            BindFailed.BIND_BY_OTHER -> {
                findViewById<TextView>(R.id.tip_txt2).visible()
                findViewById<TextView>(R.id.tip_txt2).setTextByResId(R.string.iot_lc_add_device_bound_to_other_notice)
                findViewById<TextView>(R.id.next).gone()
            }
            else->{}
        }
    }


    override fun onAfterBind(){

        // Each listener keeps the activity so it can use the private injected fields.
        findViewById<TextView>(R.id.next).setOnClickListener(NextClickListener(findViewById(R.id.next),this))

        findViewById<TextView>(R.id.tv_quit).setOnClickListener(QuitClickListener(findViewById(R.id.tv_quit),this))

        findViewById<TextView>(R.id.setup).setOnClickListener(SetupClickListener(findViewById(R.id.setup),this))

    }

    class NextClickListener(val view:View,val activity:IotBindFailedActivity): View.OnClickListener{
        override fun onClick(v: View) {
            // Discovered devices take precedence and end the flow with finishAdd. Otherwise the
            // cloud screen is opened only when nextStep is "bind", snVisible is true and sc has
            // text; any other case restarts the flow.
            if (activity.infoManager.deviceInfo.discoverDeviceList.isNotEmpty()){
                activity.addControl.finishAdd()
            }else {
                if (activity.infoManager.deviceInfo.nextStep == "bind" && activity.infoManager.deviceInfo.snVisible && activity.infoManager.deviceInfo.sc.isNotEmptyText()) {
                    activity.startActivity(Intent(activity, IotConnectCloudActivity::class.java))
                    // This screen is finished so that returning does not land back on the failure
                    // page.
                    activity.finish()
                } else {
                    activity.addControl.restart()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class QuitClickListener(val view:View,val activity:IotBindFailedActivity):View.OnClickListener{
        override fun onClick(v: View) {
            // Unlike back, quitting skips the confirmation dialog.
            activity.addControl.finishToHome()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class SetupClickListener(val view:View,val activity: IotBindFailedActivity):View.OnClickListener{
        override fun onClick(v: View) {
            PopWindowFactory().showMoreOptions(activity,PopWindowFactory.PopWindowType.OPTION1)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * super is not called, so back never closes the screen by itself. Cancel only dismisses the
     * dialog, while exit dismisses it and then calls finishToHome.
     */
    override fun onBackPressed() {
        SingleDialog(this).also {
            it.setTitleText(R.string.iot_lc_common_notice)
            it.setTipText(R.string.iot_lc_add_device_not_completed_tip)
            it.setLeftButton(R.string.iot_lc_common_cancel){
                it.dismiss()
            }
            it.setRightButton(R.string.iot_lc_device_manager_exit){
                it.dismiss()
                addControl.finishToHome()
            }
        }.show()
    }

    override fun onTitleClick(id: Int) {
        when(id){
            // back button
            0 -> {onBackPressed()}
            // right icon: open the help page of the failed step
            2 -> {
                // The safe-call chain does nothing when there is no failed step, no help or no
                // URL.
                infoManager.getFailedStep()?.help?.helpUrl?.apply {
                    (this@IotBindFailedActivity).showWebViewDialog(this)
                }
            }
        }
    }

}
