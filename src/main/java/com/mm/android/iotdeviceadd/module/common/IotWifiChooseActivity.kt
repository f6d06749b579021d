/*
 * Collects the Wi-Fi name and password that an IoT device will be set up with, and prefills both
 * fields from the network the phone is connected to. The fields are refreshed in three cases: on
 * resume, on each connectivity broadcast, and once location permission and location services are
 * confirmed. That permission flow starts only when the current SSID cannot be read. Tapping Next
 * may first show a warning if the typed network is the connected 5 GHz one. It then hands the
 * values to IotWifiChooseViewModel and opens either the Bluetooth connect screen or the guide,
 * depending on the shared discovered-device list.
 */
package com.mm.android.iotdeviceadd.module.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.NotSupport5gDialog
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.common.utils.RegexUtils
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.setHintByResId
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextOrEmpty
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.location.LocationHelper
import com.mm.android.mobilecommon.utils.EmojiInputFilter
import com.mm.android.mobilecommon.utils.LocationUtils
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.mm.android.iotdeviceadd.module.common.GuideActivity

class IotWifiChooseActivity : BaseViewModelActivity(R.layout.iotadd_wifi_choose){

    /**
     * Resolved lazily through Koin. It supplies the current SSID, the band check and the
     * per-network saved password and remember flag.
     */
    private val viewModel by viewModel<IotWifiChooseViewModel>()
    /**
     * Shared setup state: submitWifiAndProceed reads deviceInfo.discoverDeviceList from it to
     * choose the next screen.
     */
    private val addInfoManager by inject<IotAddInfoManager>()

    override fun initView(rootView: View) {
        findViewById<ClearPasswordEditText>(R.id.wifi_pwd).setClearIconVisible(false)

        findViewById<TextView>(R.id.tv_title).setTextByResId(R.string.iot_lc_add_device_connect_to_wifi)
        findViewById<TextView>(R.id.tv_5g_tip).setTextByResId(R.string.iot_lc_add_device_iot_wifi_2_4g_only)
        findViewById<EditText>(R.id.ssid).setHintByResId(R.string.iot_lc_add_device_wifi_name)
        findViewById<ClearPasswordEditText>(R.id.wifi_pwd).setHintByResId(R.string.iot_lc_add_device_wifi_password)
        findViewById<TextView>(R.id.wifi_pwd_check).setTextByResId(R.string.iot_lc_add_device_remember_password)
        findViewById<TextView>(R.id.next).setTextByResId(R.string.iot_lc_common_next)


    }

    override fun onAfterBind() {

        // The remember-password checkbox is this TextView's selected state. submitWifiAndProceed
        // reads it and refreshWifiFields overwrites it.
        findViewById<TextView>(R.id.wifi_pwd_check).setOnClickListener {
            it.isSelected = !it.isSelected
        }

        findViewById<EditText>(R.id.ssid).apply {
            // Caps the SSID at 32 as MaxLengthInputFilter counts it, and drops characters matched
            // by the emoji pattern.
            filters = arrayOf(
                MaxLengthInputFilter(32),
                EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
            )
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Next is enabled only while the SSID is non-empty; the password field does
                    // not affect it.
                    this@IotWifiChooseActivity.findViewById<TextView>(R.id.next).isEnabled = !s.isNullOrEmpty()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        findViewById<ClearPasswordEditText>(R.id.wifi_pwd).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // If the filter changed the text, the filtered value replaces it and the
                    // cursor moves to the end. setText re-enters this watcher, and the loop stops
                    // once the filtered text equals the input.
                    val content = RegexUtils.wifiPwdFilter(s.toString())
                    if (content != s.toString()) {
                        this@IotWifiChooseActivity.findViewById<ClearPasswordEditText>(R.id.wifi_pwd).apply {
                            setText(content)
                            setSelection(content.length)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        findViewById<TextView>(R.id.tv_5g_tip).setOnClickListener {
            NotSupport5gDialog(this@IotWifiChooseActivity).show()
        }
        findViewById<ImageView>(R.id.switch_wifi).setOnClickListener {
            LocationUtils.openWifiSettings(this@IotWifiChooseActivity)
        }
        findViewById<TextView>(R.id.next).setOnClickListener {
            // The band is known only for the connected network, so the warning appears only when
            // the typed SSID matches it. For example, typing "Office" while connected to a 5 GHz
            // "Home" goes straight to submit.
            if (findViewById<EditText>(R.id.ssid).text.toString() == viewModel.getCurrentSsid() && viewModel.is5GHzWifi()) {
                val dialog5g = SingleDialog(this@IotWifiChooseActivity).apply {
                    setTitleText(R.string.iot_lc_common_notice)
                    setTipText(R.string.iot_lc_add_device_5g_wifi_popup)
                    // Continue keeps the 5 GHz network. Select sends the user to system Wi-Fi
                    // settings, and onResume then reloads the fields.
                    setLeftButton(R.string.iot_lc_add_device_5g_wifi_continue) {
                        dismiss()
                        submitWifiAndProceed()
                    }
                    setRightButton(R.string.iot_lc_add_device_5g_wifi_select) {
                        dismiss()
                        LocationUtils.openWifiSettings(this@IotWifiChooseActivity)
                    }
                }
                dialog5g.show()
            } else {
                submitWifiAndProceed()
            }
        }
    }

    override fun onBundleReady(bundle: Bundle?) {
        // The toast only informs; the screen stays usable without Wi-Fi.
        if (!NetworkUtils.isWifiConnected()) {
            showToast(getLocalizedString(R.string.iot_lc_add_device_connect_to_wifi))
        }
        // The location prompt appears only when no SSID can be read from the current connection.
        if (viewModel.getCurrentSsid().isNullOrEmpty()) {
            requestLocationPermission()
        }


    }


    /**
     * Saves the entered values first, because the next screens read them from the shared
     * deviceInfo.
     */
    private fun submitWifiAndProceed() {
        viewModel.saveWifi(
            findViewById<EditText>(R.id.ssid).text.toString(),
            findViewById<ClearPasswordEditText>(R.id.wifi_pwd).text.toString(),
            findViewById<TextView>(R.id.wifi_pwd_check).isSelected
        )
        // A non-empty discovered list opens the Bluetooth connect page with page_type 1; otherwise
        // the guide opens.
        if (addInfoManager.deviceInfo.discoverDeviceList.isNotEmpty()){
            Intent(this, IotDiscoverBluetoothConnectActivity::class.java).also {
                it.putExtra("page_type",1)
                startActivity(it)
            }
        } else {
            startActivity(Intent(this, GuideActivity::class.java))
        }
    }

    /**
     * Overwrites anything the user typed with the connected network's SSID and that network's
     * saved password and remember flag. It runs on resume, on connectivity changes and after
     * location checks pass.
     */
    private fun refreshWifiFields() {
        viewModel.getCurrentSsid().let {
            setTextOrEmpty(it, findViewById<EditText>(R.id.ssid))
        }
        viewModel.getSavedPassword().let {
            setTextOrEmpty(it, findViewById<ClearPasswordEditText>(R.id.wifi_pwd))
        }
        findViewById<TextView>(R.id.wifi_pwd_check).isSelected = viewModel.isWifiRememberChecked()
    }

    /**
     * Reads the fields only when GPS is enabled. Otherwise it offers the system location settings,
     * and returning from there triggers onResume, which refreshes the fields.
     */
    private fun verifyLocationService() {
        if (LocationHelper.isGpsEnabled(this)) {
            refreshWifiFields()
        } else {
            val dialog = SingleDialog(this)
            dialog.setTitleText(R.string.iot_lc_mobile_common_permission_apply)
            dialog.setTipText(R.string.iot_lc_add_device_goto_open_location_service)
            dialog.setLeftButton(R.string.iot_lc_common_cancel) {
                dialog.dismiss()
            }
            dialog.setRightButton(R.string.iot_lc_common_confirm) {
                dialog.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivity(intent)
            }
            dialog.show()
        }
    }

    private fun requestLocationPermission() {
        val permissionHelper = PermissionHelper(this)
        // If the permission is already granted, it skips the request and goes straight to the
        // location-service check.
        if (permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            verifyLocationService()
        } else {
            permissionHelper.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), object : BaseListener() {
                override fun onGranted() {
                    verifyLocationService()
                }

                override fun onDenied(): Boolean {
                    return true
                }
            })
        }
    }

    override fun onActionReceived(context: Context, intent: Intent) {
        super.onActionReceived(context, intent)
        // Only connectivity broadcasts trigger a refresh, so a network change updates the SSID and
        // the stored password shown.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent!!.action) {
            refreshWifiFields()
        }
    }

    /**
     * Limits the receiver's broadcasts to connectivity changes handled in onActionReceived.
     */
    override fun getReceiverFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        return filter
    }

    override fun onResume() {
        super.onResume()
        // Picks up a network the user switched to in system settings while away from this screen.
        refreshWifiFields()
    }
}
