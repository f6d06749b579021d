/*
 * Presents the TLS setting of one device through the AlarmView contract and exposes it as the
 * ApUnlockView pair isUnlocking and refreshUnlock. onNewIntent must run first: it reads the device
 * id from the intent and loads the cached device, and until then both stay null. refreshUnlock
 * asks the model to set the opposite of the cached state.
 */
package com.mm.android.devicemodule.presenter2

import android.content.Intent
import android.os.Message
import com.mm.android.devicemodule.devicemanager.constract.AlarmView
import com.mm.android.devicemodule.devicemanager.constract.ApUnlockView
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel
import com.mm.android.mobilecommon.base.BaseViewHandler
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.unifiedapimodule.ProviderRouter

class TlsSettingPresenterImpl<T : AlarmView>(t: T) : BasePresenter2<T>(t), ApUnlockView {

    private var deviceId: String? = null
    private var device: DHDevice? = null
    private val model: DeviceManagerModel = DeviceManagerModel()

    override fun isUnlocking(): Boolean {
        // Reports false while no device is loaded.
        return device?.isTlsEnable ?: false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.extras != null) {
            deviceId = intent.getStringExtra("device_id")
            device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId)
        }
    }

    // Toggles TLS on the device and mirrors the new state in the cache on success
    override fun refreshUnlock() {
        // With no device loaded, the request enables TLS.
        val enabled = !(device?.isTlsEnable ?: false)
        model.setTlsEnable(deviceId,enabled, object : BaseViewHandler<T>(viewRef) {

            override fun onViewMessage(msg: Message?) {
                // A what value of 1 counts as success. Any other value, or a null message, shows
                // the alarm list and leaves the cached state unchanged.
                if (msg?.what == 1) {
                    device?.isTlsEnable = enabled
                    ProviderRouter.getDeviceManagerApi().setDeviceTlsEnable(deviceId, enabled)
                    viewRef.get()?.setAlarmEnabled(enabled)
                } else {
                    viewRef.get()?.showAlarmList()
                }
            }

            override fun onViewDetached() {
                viewRef.get()?.clearAlarms()
            }

            override fun onViewReady() {
                viewRef.get()?.openAlarmSettings()
            }
        })
    }
}
