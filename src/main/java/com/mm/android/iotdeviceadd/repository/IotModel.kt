/*
 * Drives the network side of adding a device: local calls to the device through the phone's Wi-Fi
 * gateway IP, and server calls made through the sendRequest extension. Most methods read one
 * shared IotDeviceAddInfo from iotAddInfoManager. getIotDeviceInfoByHotsPort writes pid, sn and
 * token into it, and the bind and server methods later read them as defaults or arguments. Local
 * model calls go through doubleCheck, which runs the login call and retries once when the device
 * answers 40000. heartBeat polls the device every three seconds while heartBeatEnabled is set.
 * After three failures in a row it turns itself off and offers to quit adding the device.
 */
package com.mm.android.iotdeviceadd.repository

import androidx.fragment.app.FragmentActivity
import com.mm.android.iotdeviceadd.module.common.GuideActivity
import com.mm.android.iotdeviceadd.module.device_router.RouterWifiInitActivity
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddInfo
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.sendRequest
import com.mm.android.iotdeviceadd.common.IotActivityManager
import com.mm.android.iotdeviceadd.common.encryp.AESEncryptUtil
import com.mm.android.iotdeviceadd.common.utils.IotAddWifiUtil
import com.mm.android.iotdeviceadd.common.utils.WifiHelper
import com.mm.android.iotdeviceadd.entity.BatchSetDeviceAreaTimezoneDstRequest
import com.mm.android.iotdeviceadd.entity.BindIotRequest
import com.mm.android.iotdeviceadd.entity.BindIotResponse
import com.mm.android.iotdeviceadd.entity.ConfEntity
import com.mm.android.iotdeviceadd.entity.DeviceTagInfoRequest
import com.mm.android.iotdeviceadd.entity.DeviceTagInfoResponse
import com.mm.android.iotdeviceadd.entity.DeviceUsageAddRequest
import com.mm.android.iotdeviceadd.entity.DeviceVersionRequest
import com.mm.android.iotdeviceadd.entity.DeviceVersionResponse
import com.mm.android.iotdeviceadd.entity.GetApPairableGatewayRequest
import com.mm.android.iotdeviceadd.entity.GetApPairableGatewayResponse
import com.mm.android.iotdeviceadd.entity.GetIotInfoByBindRequest
import com.mm.android.iotdeviceadd.entity.GetIotInfoByBindResponse
import com.mm.android.iotdeviceadd.entity.GetMobileAreaDstRequest
import com.mm.android.iotdeviceadd.entity.GetMobileAreaDstResponse
import com.mm.android.iotdeviceadd.entity.IotHotSportEntity
import com.mm.android.iotdeviceadd.entity.ModifyDeviceNameRequest
import com.mm.android.iotdeviceadd.entity.NoAuthTransferRequest
import com.mm.android.iotdeviceadd.entity.QueryNetworkIntroduction
import com.mm.android.iotdeviceadd.entity.QueryNetworkIntroductionRequest
import com.mm.android.iotdeviceadd.entity.SetDeviceAreaTimezoneDstRequest
import com.mm.android.iotdeviceadd.entity.ThingsAccountRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse
import com.mm.android.iotdeviceadd.entity.UserCreateFamilyGetRequest
import com.mm.android.iotdeviceadd.entity.UserCreateFamilyGetResponse
import com.mm.android.iotdeviceadd.entity.WifiInfoEntity
import com.mm.android.iotdeviceadd.helper.ThingsException
import com.mm.android.iotdeviceadd.helper.flowWithIO
import com.mm.android.iotdeviceadd.repository.api.DeviceApi
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import app.base.common.context.AppContextHolder
import java.nio.charset.Charset
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

class IotModel(
    private val remoteService: DeviceApi,
    private val iotAddInfoManager: IotAddInfoManager,
    val iotAddControl: IotAddControl,
) {

    /**
     * A new IotAddWifiUtil is built on each call, so every request reads the gateway IP of the
     * network that is current at that moment.
     */
    fun getWifiUtil(): IotAddWifiUtil = IotAddWifiUtil(AppContextHolder.getApplication())

    /**
     * The response is returned without a code check, unlike the calls wrapped in doubleCheck.
     */
    suspend fun getWifiStatus(): ThingsServiceResponse {
        return remoteService.getGuideConfigStateSecure(
            getWifiUtil().gatewayIp
        )
    }

    fun getDeviceInfo(): IotDeviceAddInfo {
        return iotAddInfoManager.deviceInfo
    }

    fun getMobileAreaDst(): GetMobileAreaDstResponse {
        return GetMobileAreaDstRequest().sendRequest<GetMobileAreaDstResponse>()
    }

    /**
     * The isHttps flag in the shared device info picks the secure or plain endpoint; both send a
     * default-built ConfEntity.
     */
    suspend fun sendConf() {
        if (getDeviceInfo().isHttps) {
            remoteService.setRegServerConfSecure(getWifiUtil().gatewayIp, ConfEntity())
        } else {
            remoteService.setRegServerConf(getWifiUtil().gatewayIp, ConfEntity())
        }
    }

    /**
     * The SSID and password come from the shared device info, so iotSsid and iotPwd must be set
     * before this runs.
     */
    suspend fun sendWifiConfig() {
        if (getDeviceInfo().isHttps) {
            remoteService.setWifiConfigSecure(
                getWifiUtil().gatewayIp,
                WifiInfoEntity(getDeviceInfo().iotSsid, getDeviceInfo().iotPwd)
            )
        } else {
            remoteService.setWifiConfig(
                getWifiUtil().gatewayIp,
                WifiInfoEntity(getDeviceInfo().iotSsid, getDeviceInfo().iotPwd)
            )
        }
    }

    /**
     * Besides returning the device's answer, this copies pid, sn and token into the shared device
     * info, where bindIot and the server calls below read them later.
     */
    suspend fun getIotDeviceInfoByHotsPort(): IotHotSportEntity {
        val res = if (!getDeviceInfo().isHttps) {
            remoteService.getDeviceInfo(
                getWifiUtil().gatewayIp,
            )
        } else {
            remoteService.getDeviceInfoSecure(
                getWifiUtil().gatewayIp,
            )
        }
        val info = getDeviceInfo()
        info.pid = res.pid
        info.sn = res.sn
        // A null token is stored as an empty string because the shared token field takes a
        // non-null String.
        info.token = res.token ?: ""
        return res
    }

    /**
     * These four helpers only address the gateway IP and return the raw response; code checks are
     * left to checkResponse and doubleCheck.
     */
    private suspend fun sendPropertiesGet(request: ThingsServiceRequest?): ThingsServiceResponse {
        return remoteService.getModelPropertiesSecure(
            getWifiUtil().gatewayIp,
            request
        )
    }

    private suspend fun sendThingsService(request: ThingsServiceRequest?): ThingsServiceResponse {
        return remoteService.callModelServiceSecure(
            getWifiUtil().gatewayIp,
            request
        )
    }

    private suspend fun sendInitRequest(): ThingsServiceResponse {
        return remoteService.login(
            getWifiUtil().gatewayIp,
            ThingsAccountRequest()
        )
    }

    private suspend fun sendHeartBeat(): ThingsServiceResponse {
        return remoteService.keepAlive(
            getWifiUtil().gatewayIp,
            ThingsAccountRequest()
        )
    }

    /**
     * A null token is sent as an empty password, together with the app version from the shared
     * device info.
     */
    suspend fun sendThingsAccount(token: String?): ThingsServiceResponse {
        return remoteService.initAccountSecure(
            getWifiUtil().gatewayIp,
            ThingsAccountRequest(password = token ?: "", appversion = getDeviceInfo().appVersion)
        )
    }

    /**
     * Only codes 40009 and 39999 count as success here. Any other code is turned into a
     * ThingsException carrying the device's code and message; in the code shown, initDevice is its
     * only caller.
     */
    private fun checkResponse(response: ThingsServiceResponse): ThingsServiceResponse {
        return when (response.code) {
            40009, 39999 -> {
                response
            }
            else -> {
                throw ThingsException(response.code, response.msg)
            }
        }
    }

    /**
     * Runs block, accepts 39999 and throws on any code other than 40000. On 40000 it logs in
     * through initDevice and runs block a second time. Example: the first call returns 40000 and
     * login returns 40009, so block runs again; a second 40000 now throws instead of looping. If
     * the login itself fails, checkResponse throws before the retry.
     */
    private suspend fun doubleCheck(block: suspend () -> ThingsServiceResponse): ThingsServiceResponse {
        val response = block.invoke()
        return when (response.code) {
            39999 -> {
                response
            }
            40000 -> {
                initDevice()
                // 初始化后重新执行
                block.invoke().also {
                    if (it.code != 39999) throw ThingsException(it.code, it.msg)
                }
            }
            else -> {
                throw ThingsException(response.code, response.msg)
            }
        }
    }

    suspend fun initDevice() {
        checkResponse(sendInitRequest())
    }

    suspend fun propertiesGetWithCheckInit(request: ThingsServiceRequest?): ThingsServiceResponse {
        return doubleCheck {
            sendPropertiesGet(request)
        }
    }

    suspend fun thingsServiceWithCheckInit(request: ThingsServiceRequest?): ThingsServiceResponse {
        return doubleCheck {
            sendThingsService(request)
        }
    }

    /**
     * Read by the heartBeat loop on each three-second tick. Other code sets it, and the loop
     * clears it after three failures.
     */
    var heartBeatEnabled = false

    /**
     * Counts consecutive heartbeat failures; a successful beat resets it to zero.
     */
    var failCount = 0

    /**
     * Handles the quit dialog's button. It drops the network set up for the device, then restarts
     * the add flow through the model's iotAddControl.
     */
    class QuitDialogListener(
        private val model: IotModel
    ) : LCAlertDialog.ButtonClickListener {

        override fun onButtonClick(dialog: LCAlertDialog?, which: Int, isLongPressed: Boolean) {
            WifiHelper.clearNetWork()
            model.iotAddControl.restart()
        }
    }

    /**
     * The loop runs until the collector cancels it or the break below ends it. While disabled, it
     * only sleeps. Example: failures on three ticks in a row (about nine seconds) disable the
     * heartbeat and show the dialog, but a single success in between resets the count.
     */
    fun heartBeat(): Flow<Unit> {
        return flowWithIO {
            while (true) {
                if (heartBeatEnabled) {
                    try {
                        doubleCheck {
                            sendHeartBeat()
                        }
                        failCount = 0
                    } catch (e: Exception) {
                        failCount++
                        // 失败3次后停止心跳并提示退出添加
                        if (failCount == 3) {
                            failCount = 0
                            heartBeatEnabled = false
                            // The dialog is hosted by the foreground activity that
                            // IotActivityManager reports.
                            val activity = IotActivityManager.currentActivity() as FragmentActivity
                            // On these two screens no dialog is shown and the loop ends, so
                            // heartBeat must be collected again to restart polling.
                            if (activity is GuideActivity || activity is RouterWifiInitActivity) break
                            val dialog = LCAlertDialog.Builder(activity)
                                .setCancelable(false)
                                .setTitle(R.string.iotadd_quit_add_title)
                                .setMessage(R.string.iotadd_quit_add_tip)
                                .setRightButton(
                                    R.string.iot_lc_device_manager_yes,
                                    QuitDialogListener(this@IotModel)
                                )
                                .build()
                            dialog.show(activity.supportFragmentManager, "")
                        }
                    }
                }
                // The delay runs whether or not the heartbeat is enabled, so a disabled loop still
                // wakes every three seconds to check the flag.
                delay(3000)
            }
            Unit
        }
    }

    fun getUserCreateFamily(
    ): UserCreateFamilyGetResponse {
        return UserCreateFamilyGetRequest().sendRequest<UserCreateFamilyGetResponse>()
    }

    /**
     * Defaults come from the shared device info, which getIotDeviceInfoByHotsPort fills. The salt
     * is a random UUID with its four hyphens removed, which leaves 32 hex characters. It is sent
     * next to the encrypted SC so the key of salt, fixed string and sn can be rebuilt on the other
     * side.
     */
    fun bindIot(
        pid: String = getDeviceInfo().pid,
        sn: String = getDeviceInfo().sn,
        sc: String = getDeviceInfo().sc,
        token: String = getDeviceInfo().token,
    ): BindIotResponse {
        val salt = UUID.randomUUID().toString().replace("-", "")
        // 设备SC信息加密，加密key是salt+固定串+sn
        val encrySc =
            AESEncryptUtil.getEncryptAndBase64EncodeString(
                sc.toByteArray(Charset.forName("utf-8")),
                "$salt${"key-part-placeholder"}$sn"
            )
        // The GPS pair supplies two coordinates, first then second, and familyId places the bound
        // device in that family.
        return BindIotRequest(
            pid,
            sn,
            getDeviceInfo().getGps().first,
            getDeviceInfo().getGps().second,
            encrySc,
            salt,
            token,
            getDeviceInfo().familyId,
        ).sendRequest<BindIotResponse>()
    }

    // 设置设备时区、夏令时信息
    fun setDeviceAreaTimezoneDst(timeZone: String?): Any {
        // pid and sn come from the shared device info; the reply is typed Any, so callers get no
        // typed fields from it.
        return SetDeviceAreaTimezoneDstRequest(
            getDeviceInfo().pid,
            getDeviceInfo().sn,
            timeZone,
        ).sendRequest<Any>()
    }

    /**
     * Queries the server for version data of the device named by the shared pid and sn.
     */
    fun getDeviceVersion(
    ): DeviceVersionResponse {
        return DeviceVersionRequest(
            getDeviceInfo().pid,
            getDeviceInfo().sn,
        ).sendRequest<DeviceVersionResponse>()
    }

    /**
     * Renames the device in the shared device info on the server side.
     */
    fun modifyDeviceName(
        name: String
    ): Any {
        return ModifyDeviceNameRequest(
            getDeviceInfo().pid,
            getDeviceInfo().sn,
            name,
        ).sendRequest<Any>()
    }

    fun getDeviceTagInfo(
    ): DeviceTagInfoResponse {
        return DeviceTagInfoRequest(
            getDeviceInfo().pid,
            getDeviceInfo().sn,
        ).sendRequest<DeviceTagInfoResponse>()
    }

    /**
     * Sends a usage key for the device named by the shared pid and sn; the reply is typed Any.
     */
    fun addDeviceUsage(key: String): Any {
        return DeviceUsageAddRequest(
            getDeviceInfo().pid,
            getDeviceInfo().sn,
            key,
        ).sendRequest<Any>()
    }

    /**
     * Only pid is sent, so the answer relates to the product type rather than one device.
     */
    fun getApPairableGateway(
    ): GetApPairableGatewayResponse {
        return GetApPairableGatewayRequest(
            getDeviceInfo().pid,
        ).sendRequest<GetApPairableGatewayResponse>()
    }

    /**
     * Uses snList instead of sn, so one call applies the area code to every listed device of that
     * pid.
     */
    fun batchSetDeviceAreaTimezoneDst(
        areaCode: String?,
    ): Any {
        return BatchSetDeviceAreaTimezoneDstRequest(
            getDeviceInfo().pid,
            getDeviceInfo().snList,
            areaCode,
        ).sendRequest<Any>()
    }

    /**
     * The request carries language, pid and communicate from the shared device info.
     */
    fun getNetworkIntroduction(): QueryNetworkIntroduction {
        return QueryNetworkIntroductionRequest(
            getDeviceInfo().language,
            getDeviceInfo().pid,
            getDeviceInfo().communicate
        ).sendRequest<QueryNetworkIntroduction>()
    }

    /**
     * Encrypts the password with the same salt-and-sn key scheme as bindIot. The salt and
     * encrypted password go in a map that NoAuthTransferRequest sends on the control/checkpwd
     * path.
     */
    fun checkPassword(pid: String, sn: String, password: String): Any {
        val salt = UUID.randomUUID().toString().replace("-", "")
        // 密码加密，加密key是salt+固定串+sn
        val encryPassword =
            AESEncryptUtil.getEncryptAndBase64EncodeString(
                password.toByteArray(Charset.forName("utf-8")),
                "$salt${"key-part-placeholder"}$sn"
            )
        return NoAuthTransferRequest(pid, sn, "control/checkpwd", mapOf(
            "salt" to salt,
            "password" to encryPassword
        )).sendRequest<Any>()
    }

    /**
     * pid and sn default to the shared device info's values, so callers pass only bind unless they
     * target another device.
     */
    fun getIotInfoByBind(
        pid: String = getDeviceInfo().pid,
        sn: String = getDeviceInfo().sn,
        bind: String = "",
    ): GetIotInfoByBindResponse {
        return GetIotInfoByBindRequest(pid, sn, bind).sendRequest<GetIotInfoByBindResponse>()
    }
}
