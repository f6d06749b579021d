/*
 * Shared helpers for the playback screens. It checks the network before playing and asks once per
 * user about cellular data. It keeps per-user lists and per-channel zoom values in DataStore, and
 * drives the single video-encryption password dialog held under the fragment tag
 * "VIDEO_ENCRYPT_DIALOG". It also maps between code strings, play enums and record file
 * parameters. The show, update, re-show and dismiss members all locate the dialog through
 * findEncryptDialog, so they only work together while that tag stays the same. The user-scoped
 * keys add the current user id, so each signed-in user sees only their own stored values.
 */
package com.mm.base.play_commponent.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.base.common.context.AppContextHolder
import com.mm.android.mobilecommon.common.Constants
import com.mm.android.mobilecommon.dialog.DHMultiChoiceDialog
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.utils.AlertDialogUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.R
import com.mm.base.play_commponent.annotation.Direction
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.MediaConfig
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.UuidUtils
import java.text.SimpleDateFormat

object PlayUtils {
    private val dateFormatCache: MutableMap<String, ThreadLocal<SimpleDateFormat>> = HashMap()

    /**
     * Reports the outcome through exactly one listener path. No network gives onNoNetwork, Wi-Fi
     * gives onWifiConnected, and cellular with the stored flag gives onCellularAllowed. Otherwise
     * it calls onShowCellularDialog, shows the dialog, then calls onCellularDialogShown, and later
     * onCellularConfirmed or onCellularDialogDismissed. A null listener still gets the dialog
     * shown.
     */
    @JvmStatic
    fun checkPlayNetwork(activity: FragmentActivity, listener: PlayPermissionListener?) {
        LogUtils.logToCache("cacheLog", "_", "", Thread.currentThread().id, "playDealWithNetCheckListener ")
        if (NetworkUtils.isNetworkAvailable()) {
            if (NetworkUtils.isWifiConnected()) {
                listener?.onWifiConnected()
            } else {
                // The flag key includes the user id, so another account on the same device is
                // asked again even after this one chose not to be reminded.
                val key = "cellular_allow_always${ProviderRouter.getUserProvider().getUserId()}"
                if (!DataStore.getInstance(activity).getBoolean(key)) {
                    listener?.onShowCellularDialog()
                    val dismissListener = DialogInterface.OnDismissListener { listener?.onCellularDialogDismissed() }
                    val itemClickListener = object : DHMultiChoiceDialog.OnItemClickListener {
                        override fun onItemClick(dialog: DHMultiChoiceDialog?, which: Int) {
                            // With no listener the choice is ignored entirely, so picking item 0
                            // does not store the flag either.
                            listener ?: return
                            //不再提醒
                            if (which == 0) {
                                // Must build the same key as the lookup above; if they differ, the
                                // dialog would keep appearing after "don't remind again".
                                val dataKey: String =
                                    "cellular_allow_always${ProviderRouter.getUserProvider().getUserId()}"
                                DataStore.getInstance(activity)
                                    .putBoolean(dataKey, true)
                                listener.onCellularConfirmed()
                            } else if (which == 1) {
                                listener.onCellularConfirmed() //立即播放
                            }
                        }
                    }
                    AlertDialogUtils.showAlertDialog(activity, dismissListener, itemClickListener, null)
                    listener?.onCellularDialogShown()
                } else {
                    listener?.onCellularAllowed()
                }
            }
        } else {
            listener?.onNoNetwork()
        }
    }

    /**
     * The list key is totalKey plus the user id, and the entry key adds signKey to it. For
     * example, totalKey "K", user "42" and sign "SN1" give list "K42" and entry "K42SN1".
     * removeEncryptedValue finds the entry again only when it gets the same totalKey and the
     * device serial as signKey.
     */
    @JvmStatic
    fun saveEncryptedValue(totalKey: String, signKey: String, value: String?) {
        val context = AppContextHolder.getContext()
        val listKey = totalKey + ProviderRouter.getUserProvider().getUserId()
        DataStore.addToList(context, listKey, listKey + signKey, value)
    }

    /**
     * The key is the serial, then "CHANNEL_ZOOM_FOCUS", then the index, e.g.
     * "ABCCHANNEL_ZOOM_FOCUS2". It has no user id, so every account shares it. getChannelZoomFocus
     * and clearChannelZoomFocus must build the identical string.
     */
    @JvmStatic
    fun saveChannelZoomFocus(deviceSnCode: String, channelIndex: Int, focus: Float) {
        val key = "${deviceSnCode}CHANNEL_ZOOM_FOCUS$channelIndex"
        DataStore.getInstance(AppContextHolder.getContext())
            .putFloat(key, focus)
    }

    /**
     * The list is per user, but the entry key is the caller's key as given, without the prefix
     * that saveEncryptedValue adds. removePanoramaUrl must receive that same raw key.
     */
    @JvmStatic
    fun savePanoramaUrl(context: Context?, key: String?, url: String?) {
        DataStore.addToList(
            context,
            "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId(),
            key,
            url
        )
    }

    /**
     * Only one encrypt dialog exists per activity. If the fragment under the tag is added, visible
     * or being removed, the call stops, so an existing dialog keeps its original callback and play
     * type. A long password or an RTSP auth password selects the RTSP authorization title and
     * text; otherwise the video encryption strings are used.
     */
    @JvmStatic
    fun showVideoEncryptDialog(
        activity: FragmentActivity?, callback: VideoEncryptInputDialog.DialogCallback?,
        playType: Int, isRtspAuthPassword: Boolean, isLongPassword: Boolean,
        usage: VideoEncryptInputDialog.Usage? = VideoEncryptInputDialog.Usage.RecordPlay
    ) {
        if (activity == null) {
            return
        }
        var dialog = findEncryptDialog(activity)
        val title =
            if (isLongPassword || isRtspAuthPassword) R.string.play_module_dev_rtsp_auth_password_title else R.string.mobile_common_custom_video_encryption
        val subtitle =
            if (isLongPassword || isRtspAuthPassword) R.string.play_module_dev_rtsp_auth_password_content else R.string.mobile_common_input_video_password_tip
        if (dialog == null) {
            dialog = VideoEncryptInputDialog(callback, title, subtitle, playType)
        }
        if (dialog.isAdded || dialog.isVisible || dialog.isRemoving) {
            return
        }
        dialog.setUsage(usage)
        dialog.setLongPassword(isLongPassword)
        dialog.setTitle(title)
        dialog.setSubtitle(subtitle)
        dialog.show(activity.supportFragmentManager, "VIDEO_ENCRYPT_DIALOG")
    }

    // RTSP设备需要的是授权密码
    // 加密直播需要的是视频加密密码
    @JvmStatic
    fun showVideoEncryptDialogByCode(
        activity: FragmentActivity?, callback: VideoEncryptInputDialog.DialogCallback?,
        playType: Int, isLongPassword: Boolean, errorCode: String?,
        usage: VideoEncryptInputDialog.Usage? = VideoEncryptInputDialog.Usage.RecordPlay
    ) {
        if (activity == null) {
            return
        }
        var dialog = findEncryptDialog(activity)
        val rtspAuth =
            TextUtils.equals(errorCode, "4011")
        val title =
            if (isLongPassword || rtspAuth) R.string.play_module_dev_rtsp_auth_password_title else R.string.mobile_common_custom_video_encryption
        val subtitle =
            if (isLongPassword || rtspAuth) R.string.play_module_dev_rtsp_auth_password_content else R.string.mobile_common_input_video_password_tip

        if (dialog == null) {
            dialog = VideoEncryptInputDialog(callback, title, subtitle, playType)
        }
        if (dialog.isAdded || dialog.isVisible || dialog.isRemoving) {
            return
        }
        dialog.setUsage(usage)
        dialog.setLongPassword(isLongPassword)
        dialog.setTitle(title)
        dialog.setSubtitle(subtitle)
        dialog.show(activity.supportFragmentManager, "VIDEO_ENCRYPT_DIALOG")
    }

    /**
     * Acts only while the tagged dialog is visible and was built for the same playType, so an
     * error aimed at another play window is dropped. It shows the tip text, then reapplies the
     * title and subtitle with the same rule the show members use.
     */
    @JvmStatic
    fun updateEncryptDialog(
        activity: FragmentActivity?, playType: Int,
        tipResId: Int, isRtspAuthPassword: Boolean, isLongPassword: Boolean
    ) {
        if (isEncryptDialogVisible(activity)) {
            val dialog =
                findEncryptDialog(activity)
            if (dialog != null && dialog.getPlayType() == playType) {
                val finalTitle =
                    if (isLongPassword || isRtspAuthPassword) R.string.play_module_dev_rtsp_auth_password_title else R.string.mobile_common_custom_video_encryption
                val finalContent =
                    if (isLongPassword || isRtspAuthPassword) R.string.play_module_dev_rtsp_auth_password_content else R.string.mobile_common_input_video_password_tip
                dialog.showErrorMessage(tipResId)
                dialog.setLongPassword(isLongPassword)
                dialog.setTitle(finalTitle)
                dialog.setSubtitle(finalContent)
            }
        }
    }

    /**
     * Shortcut that passes the fixed password-error string as the tip.
     */
    @JvmStatic
    fun updateEncryptDialogPasswordError(
        activity: FragmentActivity?, playType: Int,
        isRtspAuthPassword: Boolean, isLongPassword: Boolean
    ) {
        updateEncryptDialog(
            activity,
            playType,
            R.string.device_manager_password_error,
            isRtspAuthPassword,
            isLongPassword
        )
    }

    /**
     * Clears the whole list for the current user only; lists stored under other user ids stay.
     */
    @JvmStatic
    fun removeEncryptedValues(totalKey: String) {
        val listKey = totalKey + ProviderRouter.getUserProvider().getUserId()
        DataStore.clearList(AppContextHolder.getContext(), listKey)
    }

    /**
     * Matches on the entry key that saveEncryptedValue built, which is listKey plus the serial, so
     * the serial must equal the signKey used when saving.
     */
    @JvmStatic
    fun removeEncryptedValue(totalKey: String, deviceSnCode: String) {
        val listKey = totalKey + ProviderRouter.getUserProvider().getUserId()
        DataStore.removeMatching(AppContextHolder.getContext(), listKey, listKey + deviceSnCode)
    }

    /**
     * Writes 0.0f instead of deleting the key, so getChannelZoomFocus afterwards reads 0.
     */
    @JvmStatic
    fun clearChannelZoomFocus(deviceSnCode: String, channelIndex: Int) {
        val key = "${deviceSnCode}CHANNEL_ZOOM_FOCUS$channelIndex"
        DataStore.getInstance(AppContextHolder.getContext())
            .putFloat(key, 0.0f)
    }

    @JvmStatic
    fun removePanoramaUrl(key: String?) {
        val listKey = "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId()
        DataStore.removeMatching(AppContextHolder.getContext(), listKey, key)
    }

    // Maps a cloud message type code to its record event type; unknown codes keep the given type
    @JvmStatic
    fun getCloudRecordEventType(
        eventType: RecordInfo.RecordEventType,
        type: String
    ): RecordInfo.RecordEventType {
        return when (type) {
            "1" -> RecordInfo.RecordEventType.CloudManual
            "2" -> RecordInfo.RecordEventType.CloudVideoMsg
            "1000" -> RecordInfo.RecordEventType.CloudAlarmMsg
            "1001" -> RecordInfo.RecordEventType.CloudHeaderDetect
            "1002" -> RecordInfo.RecordEventType.CloudVehicle
            "1003" -> RecordInfo.RecordEventType.CloudFace
            "1004" -> RecordInfo.RecordEventType.CloudAbnormalSound
            "2000" -> RecordInfo.RecordEventType.CloudTimeRecord
            "6001" -> RecordInfo.RecordEventType.CloudHeaderRecord
            else -> eventType
        }
    }

    /**
     * Reads the IV from the server configuration on each call and combines it with the device
     * serial. getRtspAuthPassword uses the same two inputs with StringUtils.encrypt.
     */
    @JvmStatic
    fun decodeRtspAuthPassword(password: String?, deviceSnCode: String?): String {
        return StringUtils.decodeRTSPAuthString(
            ServerConfigManager.getInstance().getEncryptIv(),
            password, deviceSnCode
        )
    }

    /**
     * Kotlin split with a String delimiter is literal, so "$" is not treated as a regex. "SN$0$2"
     * gives 2, while any uuid without exactly three parts gives 0. A non-numeric third part makes
     * Integer.valueOf throw NumberFormatException.
     */
    @JvmStatic
    fun getChannelIndexFromUuid(channelUuid: String): Int {
        val channelUuids =
            channelUuid.split("\$").toTypedArray()
        var channelIndex = 0
        if (channelUuids.size == 3) {
            channelIndex = Integer.valueOf(channelUuids[2])
        }
        return channelIndex
    }

    @JvmStatic
    fun getChannelZoomFocus(deviceSnCode: String, channelIndex: Int): Float {
        val key = "${deviceSnCode}CHANNEL_ZOOM_FOCUS$channelIndex"
        return DataStore.getInstance(AppContextHolder.getContext()).getFloat(key)
    }

    /**
     * childId is stored under "ap_id" for an AP child and under "channel_id" otherwise, and is
     * left out when it is empty or childType is null. The setting type travels as its ordinal, so
     * the reader must decode it with the same enum order. IS_FROM_PREVIEW is always true.
     */
    @JvmStatic
    fun buildDeviceSettingBundle(
        childType: Constants.ChildType?,
        deviceId: String?,
        childId: String?,
        deviceSettingType: Constants.DeviceSettingType,
        requestCode: Int,
        isWakeUpDevice: Boolean
    ): Bundle {
        val bundle = Bundle()
        bundle.putString("device_id", deviceId)
        if (!TextUtils.isEmpty(childId) && childType != null) {
            bundle.putString(if (childType == Constants.ChildType.AP) "ap_id" else "channel_id", childId)
        }
        bundle.putInt("DEVICE_SETTING_TYPE_PARAM", deviceSettingType.ordinal)
        bundle.putInt("request_code", requestCode)
        bundle.putBoolean("IS_FROM_PREVIEW", true)
        bundle.putBoolean("IS_WAKEUP_DEVICE", isWakeUpDevice)
        return bundle
    }

    /**
     * The mapping is one to one by constant name. Because the when has no else, adding a Direction
     * constant stops compilation until it is mapped here.
     */
    @JvmStatic
    fun convertDirection(direction: Direction?): PtzReqParams.Direction? {
        if (direction == null) {
            return null
        }
        return when (direction) {
            Direction.Up -> PtzReqParams.Direction.Up
            Direction.Down -> PtzReqParams.Direction.Down
            Direction.Left -> PtzReqParams.Direction.Left
            Direction.Right -> PtzReqParams.Direction.Right
            Direction.Left_up -> PtzReqParams.Direction.Left_up
            Direction.Left_down -> PtzReqParams.Direction.Left_down
            Direction.Right_up -> PtzReqParams.Direction.Right_up
            Direction.Right_down -> PtzReqParams.Direction.Right_down
        }
    }

    /**
     * Null gives "". A cloud record gives "T" when its event type is CloudHeaderRecord and "C"
     * otherwise, and a non-cloud record gives "L".
     */
    private fun getRecordTypeCode(record: RecordInfo?): String {
        if (record == null) {
            return ""
        }
        return if (record.isCloud) {
            if (record.eventType == RecordInfo.RecordEventType.CloudHeaderRecord) {
                "T"
            } else {
                "C"
            }
        } else {
            if (record.isCloud) "C" else "L"
        }
    }

    /**
     * Both null and any type not listed map to "notreachable".
     */
    @JvmStatic
    fun getNetworkTypeName(type: NetworkUtils.NetworkType?): String {
        return when (type) {
            null -> "notreachable"
            NetworkUtils.NetworkType.NETWORK_2G -> "2g"
            NetworkUtils.NetworkType.NETWORK_3G -> "3g"
            NetworkUtils.NetworkType.NETWORK_4G -> "4g"
            NetworkUtils.NetworkType.NETWORK_5G -> "5g"
            NetworkUtils.NetworkType.NETWORK_WIFI -> "wifi"
            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> "unknown"
            else -> "notreachable"
        }
    }

    /**
     * Only encryptMode 1 counts as encrypted. For example, did "A", mode 1 and deviceSn "A" give
     * "encrypt=true-issn=true", while a null deviceSn always gives issn=false.
     */
    @JvmStatic
    fun buildEncryptInfo(did: String, encryptMode: Int, deviceSn: String?): String {
        return "encrypt=${encryptMode == 1}-issn=${did == deviceSn}"
    }

    @JvmStatic
    fun getRtspAuthPassword(password: String?, deviceSnCode: String?): String {
        return StringUtils.encrypt(
            ServerConfigManager.getInstance().getEncryptIv(),
            password, deviceSnCode
        )
    }

    /**
     * Null gives "". Merged records give "CCORRIDOR" for cloud and "LCORRIDOR" for local. Unmerged
     * cloud records give "T" for CloudHeaderRecord and "C" otherwise, and unmerged local records
     * give "L".
     */
    @JvmStatic
    fun getRecordCodeWithCorridor(record: RecordInfo?, isMerge: Boolean): String {
        if (record == null) {
            return ""
        }
        return if (record.isCloud) {
            if (isMerge) {
                "CCORRIDOR"
            } else {
                if (record.eventType == RecordInfo.RecordEventType.CloudHeaderRecord) {
                    "T"
                } else {
                    "C"
                }
            }
        } else {
            if (record.isCloud) "C" else {
                if (isMerge) "LCORRIDOR" else "L"
            }
        }
    }

    /**
     * Uses the same "$" split as getChannelIndexFromUuid and returns the first part, or "" unless
     * there are exactly three parts.
     */
    @JvmStatic
    fun getDeviceSnFromUuid(channelUuid: String): String {
        val channelUuids =
            channelUuid.split("\$").toTypedArray()
        return if (channelUuids.size != 3) {
            ""
        } else {
            channelUuids[0]
        }
    }

    /**
     * Null gives an empty array. Local records pass the serial, channel index, "1" for a "main"
     * stream (case-insensitive) or "0" otherwise, the event type ordinal as text (DeviceNormal
     * when absent) and the start time. Cloud records use the corridor code; merged ones also pass
     * the type code, so a merged header record sends "CCORRIDOR" and "T".
     */
    @JvmStatic
    fun getRecordUrlParams(record: RecordInfo?, isMerge: Boolean): Array<String> {
        if (record == null) {
            return arrayOf()
        }
        return if (!record.isCloud) {
            RecordFileUtils.createRecordFileNames(
                record.deviceSnCode,
                record.channelIndex,
                if ("main".equals(record.streamType, true)) "1" else "0",
                if (record.eventType != null) record.eventType.ordinal
                    .toString() else RecordInfo.RecordEventType.DeviceNormal.ordinal.toString(),
                record.startTime
            )
        } else {
            val recordCode: String = getRecordCodeWithCorridor(record, isMerge)
            if (isMerge) {
                val recordType: String = getRecordTypeCode(record)
                RecordFileUtils.generateRecordPathsWithTitle(
                    record.deviceSnCode, recordCode, recordType, record.startTime
                )
            } else {
                RecordFileUtils.generateRecordPaths(
                    record.deviceSnCode,
                    recordCode,
                    record.startTime
                )
            }
        }
    }

    /**
     * The cast expects only VideoEncryptInputDialog under this tag; any other fragment type stored
     * there makes it throw ClassCastException.
     */
    @JvmStatic
    fun findEncryptDialog(activity: FragmentActivity?): VideoEncryptInputDialog? {
        return if (activity == null) {
            null
        } else {
            activity.supportFragmentManager.findFragmentByTag(
                "VIDEO_ENCRYPT_DIALOG"
            ) as VideoEncryptInputDialog?
        }
    }

    /**
     * Puts the encrypt dialog that the activity holds under its tag back on screen when it is not
     * showing. With no such dialog, or with it showing or being removed, nothing happens: a new one
     * is only built by the show members above, which get the callback and play type.
     */
    @JvmStatic
    fun showEncryptDialogIfNeeded(activity: FragmentActivity?) {
        val dialog = findEncryptDialog(activity) ?: return
        if (dialog.isRemoving) {
            return
        }
        // Calls show on the Dialog the fragment already holds, not a fragment transaction. A
        // fragment whose Dialog is still null is left untouched.
        dialog.dialog?.takeIf { !it.isShowing }?.show()
    }

    /**
     * A playType of -1 (the default) matches a dialog of any play type. Only a visible dialog is
     * closed, and isClear wipes the typed password first. dismissAllowingStateLoss lets this run
     * after the activity saved its state.
     */
    @JvmStatic
    fun dismissEncryptDialog(
        activity: FragmentActivity?,
        playType: Int = -1,
        isClear: Boolean = false
    ) {
        if (activity == null) {
            return
        }
        val dialog =
            findEncryptDialog(
                activity
            )
        if (dialog != null && dialog.isVisible &&
            (playType == dialog.getPlayType() || playType == -1)
        ) {
            // An IllegalStateException from clearing or dismissing is swallowed, so the caller
            // continues without an error.
            try {
                if (isClear) {
                    dialog.clearPassword()
                }
                dialog.dismissAllowingStateLoss()
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Returns false unless the serial and channel id are both non-empty, the channel built from
     * serial, channel and apId is in ChannelCache, and that channel has a media config.
     */
    @JvmStatic
    fun isSupportTcm(deviceSn: String?, channelId: String?, apId: String?): Boolean {
        var supportTcm = false
        if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(channelId)) {
            val channel: LCMediaChannel? =
                ChannelCache.getChannel(UuidUtils.buildUuid(deviceSn!!, channelId!!, apId))
            if (channel != null && channel.mediaConfig != null) {
                val config: MediaConfig = channel.mediaConfig!!
                supportTcm = config.isSupportTCM()
            }
        }
        return supportTcm
    }

    /**
     * True only for these seven exact strings; null or any other code gives false.
     */
    @JvmStatic
    fun isEncryptErrorCode(code: String?): Boolean {
        return TextUtils.equals(code, "7") || TextUtils.equals(code, "3") || TextUtils.equals(code, "1000005")
                || TextUtils.equals(code, "401000") || TextUtils.equals(code, "11") || TextUtils.equals(code, "14")
                || TextUtils.equals(code, "15")
    }

    /**
     * Compares the channel catalog with the IHG enum name, so a catalog written in different
     * letter case does not match, and a null channel gives false.
     */
    @JvmStatic
    fun isIhgChannel(channel: LCMediaChannel?): Boolean {
        return channel != null && DHDevice.DeviceCatalog.IHG.name == channel.catalog
    }

    /**
     * Checks visibility, not just presence. A dialog that was added but is hidden counts as not
     * visible, which also gates updateEncryptDialog.
     */
    @JvmStatic
    fun isEncryptDialogVisible(activity: FragmentActivity?): Boolean {
        if (activity == null) {
            return false
        }
        val ret =
            findEncryptDialog(
                activity
            )
        return ret != null && ret.isVisible
    }

    /**
     * Returns a fixed 30 on every call; nothing reads it from configuration or stored settings.
     */
    @JvmStatic
    fun getDefaultCount(): Int {
        return 30
    }
}
