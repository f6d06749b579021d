/*
 * Shows the outcome of a batch device bind, taking the success and failure counts from the shared
 * info manager and picking one of three layouts: all bound, none bound, or mixed. Tip texts and
 * button labels come from the manager's configured success and failure steps, and each button
 * hands off to the add control. The counts are read at construction, so they are already set when
 * initView builds the views. Leaving through the next button or the back dialog first goes through
 * setTimeZone, which may run a background request before returning home.
 */
package com.mm.android.iotdeviceadd.module.success

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddCallbacks
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.catchThrowable
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.goneAll
import com.mm.android.iotdeviceadd.helper.isSmartLifeApp
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.iotdeviceadd.helper.visibleAll
import kotlinx.coroutines.flow.onCompletion
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IotBatchBindResultActivity: BaseViewModelActivity(R.layout.activity_iot_batch_bind_result) {
    private val infoManager: IotAddInfoManager by inject()
    private val viewModel: IotBindSuccessViewModel by viewModel()
    private val control: IotAddControl by inject()

    private var successCount = 0
    private var failCount = 0

    init{
        // The counts are read once when the activity is constructed (first is success, second is
        // failure), so later changes to batchResult do not show here.
        successCount = infoManager.deviceInfo.batchResult.first
        failCount =infoManager.deviceInfo.batchResult.second
    }

    override fun initView(rootView: View) {
        setStatusBarColor(R.color.iotadd_c71)
        findViewById<TextView>(R.id.tv_title).setTextByResId(R.string.iot_lc_add_device_complete_all)
        updateResultViews()

    }

    /**
     * Fills the count into the localized format string for the given resource, so a count of 3
     * replaces the string's placeholder with 3.
     */
    private fun setCountText(@StringRes id:Int,textView: TextView,count:Int){
        val finalStr = String.format(getLocalizedString(id), count)
        textView.text = SpannableString(finalStr)
    }

    override fun onAfterBind() {


        findViewById<TextView>(R.id.next).setOnClickListener {
            setTimeZone()
        }
        // Retry finishes the add flow when discovered devices remain, and restarts it when the
        // discovered list is empty.
        findViewById<TextView>(R.id.retry).setOnClickListener {
            if (infoManager.deviceInfo.discoverDeviceList.isNotEmpty()) {
                control.finishAdd()
            } else {
                control.restart()
            }
        }
        findViewById<TextView>(R.id.exit).setOnClickListener {
            control.finishToHome()
        }
    }

    // Applies the time zone to the bound devices before returning home
    private fun setTimeZone(){
        // The time zone request runs only when at least one device was bound and isSmartLifeApp
        // holds; otherwise the user goes straight home.
        if (successCount>0 && isSmartLifeApp()){
            // onCompletion runs when the flow ends, whether or not it threw, so the user is sent
            // home in both cases.
            viewModel.batchSetDeviceAreaTimezoneDst().catchThrowable().onCompletion { control.finishToHome() }.launchWithLoading(this)
        }else{
            control.finishToHome()
        }
    }

    private fun updateResultViews() {

        // A null step keeps the layout's default texts, and getOrNull means a button is shown only
        // when the step has a label at that index.
        infoManager.getBatchSuccessStep()?.let {step ->
            setTextIfNotEmpty(step.stepOperate, findViewById<TextView>(R.id.tv_success_tip))
            step.stepButton.getOrNull(0)?.let { text ->
                findViewById<TextView>(R.id.next).visible()
                setTextIfNotEmpty(text, findViewById<TextView>(R.id.next))
            }
        }
        infoManager.getBatchFailedStep()?.let {step ->
            setTextIfNotEmpty(step.stepOperate, findViewById<TextView>(R.id.tv_fail_tip))
           step.stepButton.getOrNull(0)?.let { text ->
               findViewById<TextView>(R.id.retry).visible()
               setTextIfNotEmpty(text, findViewById<TextView>(R.id.retry))
           }
            step.stepButton.getOrNull(1)?.let { text ->
                findViewById<TextView>(R.id.exit).visible()
                setTextIfNotEmpty(text, findViewById<TextView>(R.id.exit))
            }
        }
        // The step-driven visibility above runs first, so these branches can still hide buttons it
        // revealed. With 3 bound and 0 failed only the success block remains; with 0 and 2 only
        // the failure block remains.
        if (successCount>0 && failCount==0){
            (listOf(findViewById<TextView>(R.id.retry),
                findViewById<TextView>(R.id.exit),
                findViewById<LinearLayout>(R.id.line),
                findViewById<LinearLayout>(R.id.ll_fail_content))).goneAll()
            (listOf(findViewById<LinearLayout>(R.id.ll_success_content))).visibleAll()
            findViewById<ImageView>(R.id.iv_result).setImageResource(R.drawable.iot_adddevice_icon_success)
            setCountText(R.string.iot_lc_add_device_devices_add_success,findViewById<TextView>(R.id.tv_success_count),successCount)
        }else if (successCount==0 && failCount>0){
            (listOf(findViewById<LinearLayout>(R.id.ll_success_content),
                findViewById<LinearLayout>(R.id.line),
                findViewById<TextView>(R.id.next))).goneAll()
            (listOf(findViewById<LinearLayout>(R.id.ll_fail_content))).visibleAll()
            findViewById<ImageView>(R.id.iv_result).setImageResource(R.drawable.adddevice_icon_fail)
            setCountText(R.string.iot_lc_add_device_device_cannot_add,findViewById<TextView>(R.id.tv_fail_count),failCount)
        }else{
            (listOf(findViewById<TextView>(R.id.retry),findViewById<TextView>(R.id.exit))).goneAll()
            (listOf(findViewById<LinearLayout>(R.id.ll_fail_content),findViewById<LinearLayout>(R.id.ll_success_content),findViewById<LinearLayout>(R.id.line))).visibleAll()
            findViewById<ImageView>(R.id.iv_result).setImageResource(R.drawable.iot_adddevice_icon_success)
            setCountText(R.string.iot_lc_add_device_devices_add_success,findViewById<TextView>(R.id.tv_success_count),successCount)
            setCountText(R.string.iot_lc_add_device_device_cannot_add,findViewById<TextView>(R.id.tv_fail_count),failCount)
        }
    }


    /**
     * Back asks for confirmation, and confirming takes the same time zone path as the next button.
     */
    override fun onBackPressed() {
        SingleDialog(this).apply {
            setTitle(R.string.iot_lc_common_notice)
            setTipText(R.string.iot_lc_add_device_not_completed_tip)
            setLeftButton(R.string.iot_lc_common_cancel) { dismiss() }
            setRightButton(R.string.iot_lc_device_manager_exit) {
                dismiss()
                setTimeZone()
            }
        }.show()
    }

    companion object {}

    override fun onTitleClick(code: Int) {
        // Title code 0 is handled the same way as a back press.
        if (code == 0) {
            onBackPressed()
        }
    }


    override fun onBundleReady(intent: Bundle?) {
        // Runs both IotDeviceAddCallbacks hooks once the bundle is ready, without reading the
        // bundle.
        with(IotDeviceAddCallbacks) {
            runDownloadRn()
            triggerRefreshHome()
        }
    }
}
