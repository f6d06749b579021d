/*
 * Screen with a single toggle for a device setting, driven by TlsSettingPresenterImpl, which calls
 * the screen back through the AlarmView methods. onPreInit creates the presenter, initView reads
 * presenter.isUnlocking() to draw the toggle, and each tap calls presenter.refreshUnlock(). The
 * presenter then reports back: clearAlarms swaps the toggle for the progress bar,
 * openAlarmSettings swaps it back, setAlarmEnabled redraws the toggle and showAlarmList shows a
 * timeout toast.
 */
package com.mm.android.devicemodule.devicemanager.p_tls

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity
import com.mm.android.devicemodule.devicemanager.constract.ApUnlockView
import com.mm.android.devicemodule.devicemanager.constract.AlarmView
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView
import com.mm.android.devicemodule.presenter2.TlsSettingPresenterImpl
import com.mm.android.mobilecommon.widget.CommonTitle
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DeviceTlsActivity<T : ApUnlockView> : BaseManagerFragmentActivity<T>(), CommonTitle.OnTitleClickListener,
    AlarmView, DeviceBaseView, View.OnClickListener {
    private lateinit var mTitle: CommonTitle
    private lateinit var mTlsSwitch: TextView
    private lateinit var mProgressBar: ProgressBar

    /**
     * The on or off state lives only in the background drawable; the view keeps no checked flag of
     * its own.
     */
    private fun setSwitchBackground(enabled: Boolean) {
        mTlsSwitch.setBackgroundResource(
            if (enabled) R.drawable.switch_btn_on_selector else R.drawable.switch_btn_off_selector
        )
    }

    /**
     * findViewById can find the title only after initListeners has set the layout, so that call
     * must come before this one.
     */
    override fun getContentView(): View {
        mTitle = findViewById(R.id.title)
        mTitle.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_tls_enable)
        mTitle.setOnTitleClickListener(this)
        return mTitle
    }

    override fun showAlarmList() {
        showToast(R.string.mobile_common_bec_common_timeout)
    }

    override fun initData() {
        presenter.onNewIntent(intent)
    }

    override fun clearAlarms() {
        mProgressBar.visibility = View.VISIBLE
        mTlsSwitch.visibility = View.GONE
    }

    override fun initListeners() {
        setContentView(R.layout.activity_device_tls_config)
    }

    override fun setAlarmEnabled(enabled: Boolean) {
        setSwitchBackground(enabled)
    }

    override fun openAlarmSettings() {
        mProgressBar.visibility = View.GONE
        mTlsSwitch.visibility = View.VISIBLE
    }

    override fun initView() {
        super.initView()
        mTlsSwitch = findViewById(R.id.tls_switch)
        mProgressBar = findViewById(R.id.progress_bar)

        setSwitchBackground(presenter.isUnlocking())
        mTlsSwitch.setOnClickListener(this)
    }

    /**
     * initView and initData both use the presenter, so this must run before either of them.
     */
    override fun onPreInit() {
        presenter = TlsSettingPresenterImpl(this) as T
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        presenter.refreshUnlock()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Only button 0 acts; any other value is ignored.
     */
    override fun onTitleClick(button: Int) {
        if (button == 0) this.onBackPressed()
    }

    override fun showBaseMessage(message: String?) {}

    override fun refreshBase() {}
}
