/*
 * Routes the device-add flow between screens, launching each next activity from the activity
 * IotActivityManager reports as current or from the one its restart returns. Every decision reads
 * the shared deviceInfo and flags on the injected IotAddInfoManager. The LAN, 4G, Vlog and
 * weak-LAN config modes open GuideActivity, and any other mode opens IotWifiChooseActivity. Bind
 * results and the end of the flow are handed to IotDeviceAddCallbacks. currentPage tracks the
 * position in the new-guide step list, so jumpNewGuide and backNewGuide must be called in step
 * with forward and back navigation.
 */
package com.mm.android.iotdeviceadd

import android.content.Intent
import com.mm.android.iotdeviceadd.common.IotActivityManager
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity
import com.mm.android.iotdeviceadd.module.common.IotDiscoverBluetoothConnectActivity
import com.mm.android.iotdeviceadd.module.common.IotSelectFamilyActivity
import com.mm.android.iotdeviceadd.module.common.IotWifiChooseActivity
import java.io.Serializable
import com.mm.android.iotdeviceadd.module.beginner.ImageOrVideoGuideActivity
import com.mm.android.iotdeviceadd.module.beginner.SignalAndPlayActivity
import com.mm.android.iotdeviceadd.module.beginner.UpgradeActivity
import com.mm.android.iotdeviceadd.module.beginner.WorkModeActivity
import com.mm.android.iotdeviceadd.module.common.GuideActivity
import com.mm.android.iotdeviceadd.module.device_router.PasswordVerifyActivity
import com.mm.android.iotdeviceadd.module.parts.PartsAddActivity

class IotAddControl(private val iotAddInfoManager: IotAddInfoManager) : Serializable {
    /**
     * Index into getNewGuideSteps; it starts at -1 so the first jumpNewGuide pre-increments it to
     * 0, the first step.
     */
    var currentPage = -1

    fun start() {
        IotActivityManager.currentActivity().apply {
            val deviceAddInfo = iotAddInfoManager.deviceInfo
            // 查询设备首先是否通过云查询绑定
            if (iotAddInfoManager.deviceInfo.nextStep == "bind") {
                // A nextStep of "bind" skips pairing: router devices verify a password first, and
                // others go straight to the cloud-connect screen.
                if (iotAddInfoManager.isRoute()) {
                    startActivity(Intent(this, PasswordVerifyActivity::class.java))
                } else {
                    startActivity(Intent(this, IotConnectCloudActivity::class.java))
                }
            } else if (iotAddInfoManager.deviceInfo.discoverDeviceList.isNotEmpty()) {
                //蓝牙配网前的连接页
                Intent(this, IotDiscoverBluetoothConnectActivity::class.java).apply {
                    // Discovered devices take precedence over Wi-Fi pairing, and page_type 0 is
                    // passed to the Bluetooth connect screen.
                    putExtra("page_type", 0)
                    startActivity(this)
                }
            } else {
                // wifi配网前的扫码页
                when (deviceAddInfo.curConfigMode) {
                    // This mode-to-screen mapping also appears in restart and startSelectFamily,
                    // so a new mode must be added to all three.
                    ConfigMode.IotLan -> {
                        startActivity(Intent(this, GuideActivity::class.java))
                    }
                    ConfigMode.Iot4G -> {
                        startActivity(Intent(this, GuideActivity::class.java))
                    }
                    ConfigMode.IotVlog -> {
                        startActivity(Intent(this, GuideActivity::class.java))
                    }
                    ConfigMode.IotLanWeak -> {
                        startActivity(Intent(this, GuideActivity::class.java))
                    }
                    else -> {
                        startActivity(Intent(this, IotWifiChooseActivity::class.java))
                    }
                }
            }
        }
    }

    fun switch(mode: ConfigMode) {
        // The mode is stored before restart because restart reads curConfigMode to pick the
        // screen.
        iotAddInfoManager.deviceInfo.curConfigMode = mode
        restart()
    }

    fun backNewGuide() {
        // Only the index moves back, so the next jump pre-increments to the same step again; for
        // example, leaving step 1 sets 0 and the next jump returns to 1.
        currentPage--
    }

    fun jumpNewGuide() {
        IotActivityManager.currentActivity().apply {
            val list = iotAddInfoManager.getNewGuideSteps()
            if (null!=list && list.size > 0) {
                // Pre-increment advances before reading, and getOrNull returns null past the end;
                // with steps [A, B], the third call reads index 2 and gets null.
                val item = list.getOrNull(++currentPage)
                when (item?.linkedFunctions) {
                    "113300" -> startActivity(Intent(this, SignalAndPlayActivity::class.java))  //声光报警
                    "111500" -> startActivity(Intent(this, WorkModeActivity::class.java))      //移动视频
                    "999999" -> startActivity(Intent(this, ImageOrVideoGuideActivity::class.java))
                    // A null code, which includes running past the end of the list, finishes the
                    // guide.
                    null -> jumpComplete()
                }
            } else {
                // A null or empty step list goes straight to completion.
                jumpComplete()
            }
        }
    }

    fun jumpComplete() {
        // With no tracked activity, nothing is launched.
        if (IotActivityManager.activityStack.size == 0) return
        IotActivityManager.restart().apply {
            if (iotAddInfoManager.canBeUpgrade) {
                // The flag is cleared before launching, so the upgrade screen shows once and the
                // next jumpComplete goes on to the free-strategy step.
                iotAddInfoManager.canBeUpgrade = false
                startActivity(Intent(this, UpgradeActivity::class.java))
            } else {
                jumpFreeStrategyReceive()
            }
        }
    }

    fun restart() {
        val activity = IotActivityManager.restart()
        // The screen opened here matches start's Wi-Fi branch for the same mode.
        val configMode: ConfigMode = iotAddInfoManager.deviceInfo.curConfigMode
        when (configMode) {
            ConfigMode.IotLan -> {
                activity.startActivity(Intent(activity, GuideActivity::class.java))
            }
            ConfigMode.Iot4G -> {
                activity.startActivity(Intent(activity, GuideActivity::class.java))
            }
            ConfigMode.IotVlog -> {
                activity.startActivity(Intent(activity, GuideActivity::class.java))
            }
            ConfigMode.IotLanWeak -> {
                activity.startActivity(Intent(activity, GuideActivity::class.java))
            }
            else -> {
                activity.startActivity(Intent(activity, IotWifiChooseActivity::class.java))
            }
        }
    }

    fun startSelectFamily() {
        IotActivityManager.currentActivity().apply {
            val deviceInfo = iotAddInfoManager.deviceInfo
            // Offline config skips the bind and family checks and goes straight to the mode's
            // pairing screen.
            if (deviceInfo.isOfflineConfig) {
                when (deviceInfo.curConfigMode) {
                    ConfigMode.IotLan -> {
                        startActivity(Intent(this, GuideActivity::class.java))
                    }
                    ConfigMode.Iot4G -> {
                        startActivity(Intent(this, GuideActivity::class.java))
                    }
                    ConfigMode.IotVlog -> {
                        startActivity(Intent(this, GuideActivity::class.java))
                    }
                    ConfigMode.IotLanWeak -> {
                        startActivity(Intent(this, GuideActivity::class.java))
                    }
                    else -> {
                        startActivity(Intent(this, IotWifiChooseActivity::class.java))
                    }
                }
            } else {
                // Bound states are passed to the bind callback along with the account, and
                // "selectGateway" opens parts adding.
                when (deviceInfo.nextStep) {
                    "deviceInJoinedFamily",
                    "bindByMe",
                    "bindByOther" -> IotDeviceAddCallbacks.getBindByOther().invoke(
                        deviceInfo.nextStep, deviceInfo.bindAcount
                    )
                    "selectGateway" -> {
                        startActivity(Intent(this, PartsAddActivity::class.java))
                    }
                    else -> if (deviceInfo.familyList.size > 1) {
                        startActivity(Intent(this, IotSelectFamilyActivity::class.java))
                    } else {
                        start()
                    }
                }
            }
        }
    }

    fun finishAdd() {
        // Closes every tracked activity and invokes no callbacks.
        IotActivityManager.finishAllActivity()
    }

    fun finishToHome() {
        IotDeviceAddCallbacks.run {
            // The finish callback runs before the report callback receives addReport.
            getOnFinish().invoke()
            getOnReport().invoke(iotAddInfoManager.addReport)
        }
    }

    private fun jumpFreeStrategyReceive() {
        IotDeviceAddCallbacks.run {
            // The home refresh is triggered whether or not the free-strategy jump follows.
            triggerRefreshHome()
            if (iotAddInfoManager.hasFreeStrategyReceive) {
                // The flag is cleared first so the jump happens once per set flag, handing
                // bindIotResponse over instead of finishing to home.
                iotAddInfoManager.hasFreeStrategyReceive = false
                getJumpFree().invoke(iotAddInfoManager.bindIotResponse)
            } else {
                finishToHome()
            }
        }
    }
}
