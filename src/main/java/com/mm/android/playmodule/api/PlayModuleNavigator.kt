/*
 * Turns playback requests from other modules into screens of this module: MediaPlayActivity,
 * SinglePlayActivity, RecordManagerActivity and PreviewSettingActivity. Most methods fill a Bundle
 * with string keys that the target screen reads, wrap it in an Intent and start it, either from
 * the Context that init stored or from an Activity the caller passes in. init has to run before
 * the methods that use the stored context. Until then screenIntent returns an Intent with no
 * target and context?.startActivity does nothing. When the stored context is not an Activity, most
 * of those methods add FLAG_ACTIVITY_NEW_TASK, because Android needs a new task to start an
 * activity from a non-Activity context. Some methods only forward to others, such as
 * playbackMessage, playRecord and one playAlarmMessage overload.
 */
package com.mm.android.playmodule.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.device.DeviceChecks
import com.mm.android.mobilecommon.entity.DeviceCodeUtils
import com.mm.android.mobilecommon.entity.LinkageInfo
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.playmodule.MediaPlayActivity
import com.mm.android.playmodule.SinglePlayActivity
import com.mm.android.playmodule.alarmrecord.fragment.RecordManagerActivity
import com.mm.android.playmodule.pip.PiPControler
import com.mm.android.playmodule.previewsetting.PreviewSettingActivity
import com.mm.android.playmodule.utils.DeviceFileImageDecoder
import com.mm.android.playmodule.utils.EncryptedImageDecoder
import com.mm.android.playmodule.utils.PlayModuleUtils
import com.mm.android.business.p2plogin.P2PLoginManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.playback.PlaybackRouter
import com.nostra13.universalimageloader.core.decode.FileImageDecoder

import java.util.ArrayList
import java.util.Calendar

/**
 * ARouter finds this provider by this path string, so the path and every lookup that uses it must
 * stay identical.
 */
@Route(path = "/playModule/provider/LCMediaProvider")
class PlayModuleNavigator : PlaybackRouter {
    /**
     * Shared by every method that starts a screen from the stored context rather than from a
     * passed Activity. It stays null until init runs.
     */
    private var context: Context? = null
    /**
     * The context is stored as given, so it may be an Activity or an application context. Later
     * methods check which kind it is to decide whether to add FLAG_ACTIVITY_NEW_TASK.
     */
    override fun init(context: Context?) {
        this.context = context
    }

    override fun gotoTimelinePlay(channelUuid: String) {}

    // This module keeps no channel list: its pages read the device cache each time.
    override fun refreshDeviceList() {}

    /**
     * Opens MediaPlayActivity in message-playback mode with the chosen alarm and its neighbours.
     * ArrayList is Serializable, so the whole list, or null, travels under one key.
     */
    override fun gotoAlarmPlayback(info: UniAlarmMessageInfo?, list: ArrayList<UniAlarmMessageInfo>?, isSwitchSupported: Boolean) {
        val bundle = Bundle().apply {
            putSerializable("MESSAGE_INFO", info)
            putBoolean("is_message_switch_support", isSwitchSupported)
            putBoolean("IS_MESSAGE_PLAY_BACK", true)
            putSerializable("ALARM_MESSAGE_LIST", list)
        }
        val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            // With an application context and no NEW_TASK flag, startActivity would be refused.
            // Assigning flags replaces the flag set, which is harmless here because the Intent is
            // new.
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

        }
        context?.startActivity(intent)
    }

    /**
     * The uuid is split into device code and channel index, and both are looked up in the device
     * manager cache. If either lookup returns null, the method returns without opening anything
     * and without telling the caller.
     */
    override fun gotoPlaybackPage(activity: Activity, channelUuid: String) {
        val deviceCode= DeviceCodeUtils.getSnCode(channelUuid)
        val channelNum= DeviceCodeUtils.getChannelIndex(channelUuid)
        val deviceCache = ProviderRouter.getDeviceManagerApi().getDevice(deviceCode)
        val channelCache = ProviderRouter.getDeviceManagerApi().getChannel(deviceCode,channelNum)
        if (deviceCache != null &&  channelCache != null) {
            // True only when the device reports the CloudStorage ability and the channel status
            // string equals the enum name notExist or expired. For example, ability present and
            // status "expired" gives true. A device without the ability gives false whatever its
            // status.
            val isCloudNotOpen = deviceCache.hasAbility("CloudStorage") && (DHChannel.StorageStatus.notExist.name == channelCache.storageStrategyStatus || DHChannel.StorageStatus.expired.name == channelCache.storageStrategyStatus)
            val bundle = Bundle().apply {
                putString("DEVICE_SNCODE", channelCache.deviceId)
                putString("CHANNEL_INDEX", channelCache.channelId)
                putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true)
                // For P2P devices both authorities are forced to false. Other devices take them
                // from the channel's function list via DeviceChecks.
                if (deviceCache.isP2PDevice) {
                    putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false)
                    putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false)
                } else {
                    putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", DeviceChecks.channelHasFunction(channelCache, DHDevice.Function.videoRecord.name))
                    putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", DeviceChecks.channelHasFunction(channelCache, DHDevice.Function.cloudRecordManage.name))
                }
                putString("CHANNEL_UUID", channelCache.uuid)
                putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", deviceCache.hasAbility("HeaderDetect"))
                putBoolean("issharefrom", channelCache.isShared)
                putBoolean("cloud_storage_not_open", isCloudNotOpen)
                // Always true here. gotoSnapshotPlay builds the same Bundle but takes this flag
                // from its caller.
                putBoolean("IS_DEFAULT_SHOW_CLOUD", true)
            }
            // Started from the passed Activity, so no NEW_TASK flag is needed and init is not
            // required on this path.
            val intent = Intent(activity, RecordManagerActivity::class.java).apply {
                putExtras(bundle)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * The result does not depend on any argument. getRealPlayUrl returns whatever this returns.
     */
    override fun getPlaybackUrl(sncode: String?, deviceId: String?, channelId: String?, encryptSecret: String): String {
        return ""
    }

    /**
     * Opens live play in MediaPlayActivity for several channels at once. The uuids go in as a
     * string list and IS_VIDEO_ONLINE selects live mode.
     */
    override fun setPlaybackChannels(channelUUIDs: ArrayList<String>) {
       val bundle = Bundle().apply {
           putStringArrayList("CHANNEL_UUID_ARRAY", channelUUIDs)
           putBoolean("IS_VIDEO_ONLINE", true)
       }
        val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    override fun setPlaybackMuted(channelUuid: String, isMuted: Boolean) {}
    override fun setPlaybackSpeed(channelUuid: String, playSpeed: Int) {}
    override fun setPlaybackTimeList(time: Long, channelUUIDs: ArrayList<String>) {}
    override fun seekPlayback(channelUuid: String, time: Long) {
    }

    override fun gotoDevicePlayback(channelUuid: String, password: String) {}

    /**
     * The caller's Bundle is forwarded unchanged, so the caller picks the mode keys. This path
     * does not add FLAG_ACTIVITY_NEW_TASK. playbackMessage lands here.
     */
    override fun handlePlaybackArgs(bundle: Bundle) {
        val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
           putExtras(bundle)
        }
        context?.startActivity(intent)
    }

    override fun gotoPlaybackSettings(activity: Activity) {
      // unavailable
    }

    /**
     * Unlike the class-based Intents, this navigates by ARouter path. navigation(activity,
     * requestCode) starts the page for a result, so the outcome reaches that activity's
     * onActivityResult with requestCode.
     */
    override fun gotoPlaybackWithBundle(activity: Activity, bundle: Bundle, requestCode: Int) {
        ARouter.getInstance().build("/playModule/activity/PreviewSettingActivity").with(
            bundle
        ).navigation(activity, requestCode)
    }

    override fun gotoFishEyePlay(channelUuid: String) {
        // The other provider's playback is stopped first, before the live page opens.
        // previewChannel opens the same page without this step.
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
             val bundle = Bundle().apply {
                   putString("CHANNEL_UUID", channelUuid)
                   putBoolean("IS_VIDEO_ONLINE", true)
            }
            val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
                putExtras(bundle)
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            context?.startActivity(intent)
    }

    /**
     * Lint makes callers guard this with an SDK_INT check for API 26, the level that introduced
     * picture-in-picture.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun stopPlayback() {
      PiPControler.postClosePreviewEvent()
    }

    /**
     * Opens no screen. It only records fileNm through PlayModuleUtils as the panorama url and
     * resets its zoom focus to 0.
     */
    override fun gotoThumbnailPlay(
        fileNm: String?,
        decryptParam: String?
    ) {
        PlayModuleUtils.savePanoramaUrl(fileNm)
        PlayModuleUtils.resetZoomFocus(fileNm, 0)
    }

    /**
     * Opens MediaPlayActivity in local-file playback mode for filePath. IS_LOCAL_FILE_PLAY_BACK
     * selects that mode.
     */
    override fun deleteRecord(filePath: String) {
        val bundle = Bundle().apply {
            putString("file_path", filePath)
            putBoolean("IS_LOCAL_FILE_PLAY_BACK", true)
        }
        val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    override fun getRecordFileName(did: String, cid: String, deviceModel: String?): String {
        // The dollar signs are escaped, so they are literal: did "ABC" and cid "1" give "ABC$0$1".
        // getChannelUuid's comment says it uses the same layout.
        return "$did\$0\$$cid"
    }

    /**
     * Each call builds a new decoder from EncryptedImageDecoder.passThrough(cancelUri) and the
     * file path.
     */
    override fun createImageDecoder(
        cancelUri: String?,
        filePath: String?
    ): FileImageDecoder {
        return DeviceFileImageDecoder(
            EncryptedImageDecoder.passThrough(cancelUri),
            filePath
        )
    }

    /**
     * This and the next three linkage methods send the same Bundle to PreviewSettingActivity. They
     * differ only in one extra entry: nothing here, then product_id, ap_id, or
     * IS_SMART_SENCE_LINKAGE. The Intent is built from the stored context, so init must have run,
     * but it is started from the passed activity.
     */
    override fun gotoLinkageLivePlay(
        activity: Activity,
        deviceId: String,
        channelId: String,
        linkageInfo: LinkageInfo,
        beLinkageDeviceId: String,
        isAdd: Boolean
    ) {
        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putBoolean("IS_LINKAGE_VIDEO_SETTINT", true)
            putBoolean("IS_ADD_LINKAGE", isAdd)
            putString("be_linkage_device_id", beLinkageDeviceId)
            putSerializable("linkage_info", linkageInfo)
        }
        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
        }
        // All four linkage methods use request code 29295, so the calling activity gets every
        // result under that one code.
        activity.startActivityForResult(intent, 29295)
    }

    override fun gotoLinkageRecordPlay(
        activity: Activity,
        deviceId: String,
        channelId: String,
        productId: String,
        linkageInfo: LinkageInfo,
        beLinkageDeviceId: String,
        isAdd: Boolean
    ) {
        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putString("product_id",productId)
            putBoolean("IS_LINKAGE_VIDEO_SETTINT", true)
            putBoolean("IS_ADD_LINKAGE", isAdd)
            putString("be_linkage_device_id", beLinkageDeviceId)
            putSerializable("linkage_info", linkageInfo)
        }
        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
        }
        activity.startActivityForResult(intent, 29295)
    }

    override fun gotoLinkagePlay(
        activity: Activity,
        deviceId: String,
        channelId: String,
        apId: String,
        linkageInfo: LinkageInfo,
        beLinkageDeviceId: String,
        isAdd: Boolean
    ) {
        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putString("ap_id", apId)
            putBoolean("IS_LINKAGE_VIDEO_SETTINT", true)
            putBoolean("IS_ADD_LINKAGE", isAdd)
            putString("be_linkage_device_id", beLinkageDeviceId)
            putSerializable("linkage_info", linkageInfo)
        }

        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
        }
        activity.startActivityForResult(intent, 29295)
    }

    override fun gotoLinkageMotionPlay(
        activity: Activity,
        deviceId: String,
        channelId: String,
        linkageInfo: LinkageInfo,
        beLinkageDeviceId: String,
        isAdd: Boolean,
        isSceneLinkage: Boolean
    ) {
        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putBoolean("IS_LINKAGE_VIDEO_SETTINT", true)
            putBoolean("IS_ADD_LINKAGE", isAdd)
            putBoolean("IS_SMART_SENCE_LINKAGE", isSceneLinkage)
            putString("be_linkage_device_id", beLinkageDeviceId)
            putSerializable("linkage_info", linkageInfo)
        }
        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
        }
        activity.startActivityForResult(intent, 29295)
    }

    /**
     * Opens one recorded clip in MediaPlayActivity with its position in the list. It also passes
     * the calendar under REMOVE_PUBLIC_RECORD_CALENDAR, and IS_RECORD_PLAY_BACK selects record
     * mode.
     */
    override fun gotoRecordByDate(channelUuid: String, removeRecordCalendar: Calendar, recordInfo: RecordInfo, position: Int) {
        val bundle = Bundle().apply {
            putSerializable("MediaPlayBackRecordItem", recordInfo)
            putSerializable("REMOVE_PUBLIC_RECORD_CALENDAR", removeRecordCalendar)
            putString("CHANNEL_UUID", channelUuid)
            putBoolean("IS_RECORD_PLAY_BACK", true)
            putInt("MediaPlayBackRecordPosition", position)
        }
        val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    /**
     * The Bundle carries only the record and the channel uuid. It sets no mode flag such as
     * IS_RECORD_PLAY_BACK.
     */
    override fun gotoRecordPlay(channelUuid: String, recordInfo: RecordInfo, position: Int?) {
        val bundle = Bundle().apply {
            putSerializable("MediaPlayBackRecordItem", recordInfo)
            putString("CHANNEL_UUID", channelUuid)
        }
        val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {

                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    /**
     * Opens SinglePlayActivity, not MediaPlayActivity, and sets NEW_TASK whatever kind of context
     * was stored. The overload taking a channel uuid goes to gotoAlarmMessagePlay instead.
     */
    override fun playAlarmMessage(
        alarmInfo: UniAlarmMessageInfo?,
        isMessageSwitchSupport: Boolean
    ) {
        val bundle = Bundle().apply {
            putSerializable("MESSAGE_INFO", alarmInfo)
            putBoolean("is_message_switch_support", isMessageSwitchSupport)
            putBoolean("IS_MESSAGE_PLAY_BACK", true)
        }
        val intent = screenIntent(context, SinglePlayActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(bundle)
        }
        context?.startActivity(intent)
    }

    /**
     * This and the two methods after it open PreviewSettingActivity in one of three modes, chosen
     * by a single key: crossLineDetect, remindRegionPlayType, or IS_REMIND_REGION.
     */
    override fun gotoCrossLinePlay(
        deviceId: String,
        channelId: String,
        pid: String
    ) {
        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putBoolean("crossLineDetect", true)
        }
        
        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    override fun gotoMultiMotionAreaPlay(
        deviceId: String,
        channelId: String,
        remindRegionPlayType: String,
        pid: String
    ) {
        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            // Here the mode comes from a caller-supplied string rather than a boolean flag.
            putString("remindRegionPlayType", remindRegionPlayType)
        }
        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    override fun gotoSingleMotionAreaPlay(
        deviceId: String,
        channelId: String,
        pid: String
    ) {
        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putBoolean("IS_REMIND_REGION", true)
        }
        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    override fun gotoCloudPlayback(mediaJson: String) {
        // unavailable
    }

    /**
     * Builds the same Bundle as gotoPlaybackPage but adds filter_type, which may be null. Whether
     * cloud records show first is decided by isShowCloudRecord. Missing device or channel cache
     * again means nothing opens.
     */
    override fun gotoSnapshotPlay(activity: Activity, channelUuid: String, isShowCloudRecord: Boolean, filterType: String?) {
        // 先获取设备和通道信息
        val deviceCode = DeviceCodeUtils.getSnCode(channelUuid)
        val channelId = DeviceCodeUtils.getChannelIndex(channelUuid)
        val deviceCache = ProviderRouter.getDeviceManagerApi().getDevice(deviceCode)
        val channelCache = ProviderRouter.getDeviceManagerApi().getChannel(deviceCode, channelId)
        
        if (deviceCache != null && channelCache != null) {
            // 检查云存储是否开通
            val isCloudNotOpen = deviceCache.hasAbility("CloudStorage") && 
                    (DHChannel.StorageStatus.notExist.name == channelCache.storageStrategyStatus || 
                     DHChannel.StorageStatus.expired.name == channelCache.storageStrategyStatus)
            
            // 准备Bundle数据
            val bundle = Bundle().apply {
                // 基本信息
                putString("DEVICE_SNCODE", channelCache.deviceId)
                putString("CHANNEL_INDEX", channelCache.channelId)
                putString("CHANNEL_UUID", channelCache.uuid)
                
                // 权限标识
                putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true)
                if (deviceCache.isP2PDevice) {
                    putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false)
                    putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false)
                } else {
                    putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", 
                              DeviceChecks.channelHasFunction(channelCache, DHDevice.Function.videoRecord.name))
                    putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", 
                              DeviceChecks.channelHasFunction(channelCache, DHDevice.Function.cloudRecordManage.name))
                }
                
                // 设备能力
                putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", deviceCache.hasAbility("HeaderDetect"))
                
                // 共享和存储状态
                putBoolean("issharefrom", channelCache.isShared)
                putBoolean("cloud_storage_not_open", isCloudNotOpen)
                
                // UI配置
                putBoolean("IS_DEFAULT_SHOW_CLOUD", isShowCloudRecord)
                // A null filterType is stored as a null entry under this key.
                putString("filter_type", filterType)
            }
            
            // 启动录像管理Activity
            val intent = Intent(activity, RecordManagerActivity::class.java).apply {
                putExtras(bundle)
            }
            activity.startActivity(intent)
        }
    }

    // Opens the call preview; isCorridorCall selects corridor call mode, otherwise media call mode
    override fun gotoPlaybackByChannel(channelUuid: String, notifyId: Int, isCorridorCall: Boolean) {
        // The uuid goes in through putSerializable, but a String stays a String in the Bundle, so
        // the reader can use getString.
        val bundle = Bundle().apply {
            putSerializable("CHANNEL_UUID", channelUuid)
            putInt("NOTIFY_ID", notifyId)
            // Exactly one of the two preview flags is set, so the receiving screen sees either
            // corridor or media call mode, never both.
            if (isCorridorCall)
                putBoolean("IS_CORRIDOR_CALL_PREVIEW", true)
            else
                putBoolean("IS_MEDIA_CALL_PREVIEW", true)
        }
        val intent = screenIntent(context, SinglePlayActivity::class.java).apply {
            putExtras(bundle)
            // NEW_TASK is set unconditionally, as in playAlarmMessage, so this also works when
            // only an application context was stored.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context?.startActivity(intent)
    }

    /**
     * Unlike gotoAlarmPlayback, this sends no message list and always reports switching as
     * supported.
     */
    override fun gotoAlarmMessagePlay(channelUuid: String, alarmInfo: UniAlarmMessageInfo?) {
        val bundle = Bundle().apply {
            putSerializable("MESSAGE_INFO", alarmInfo)
            putString("CHANNEL_UUID", channelUuid)
            putBoolean("IS_MESSAGE_PLAY_BACK", true)
            putBoolean("is_message_switch_support", true)
        }
        val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    override fun clearLoginCache() {
        // The device logins this module's players open go through P2PLoginManager; dropping them
        // makes the next play log in again.
        P2PLoginManager.deleteAllDevices()
    }

    override fun getChannelUuid(deviceId: String, channelId: String, productId: String?): String {
        // This module keys every channel as "deviceId$0$channelId" (see getRecordFileName); the
        // product id does not enter the key.
        return DeviceCodeUtils.buildUuid(deviceId, channelId, "0")
    }

    /**
     * deviceId is passed both as the sncode and as the device id.
     */
    override fun getRealPlayUrl(deviceId: String, channelId: String, productId: String?): String {
        // Live play here runs from the channel uuid, not from a stream address, the same as
        // getPlaybackUrl.
        return getPlaybackUrl(deviceId, deviceId, channelId, "")
    }

    override fun previewChannel(channelUuid: String) {
        // Live preview of one channel, the page gotoFishEyePlay opens, without stopping the other
        // provider's playback first.
        val intent = screenIntent(context, MediaPlayActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString("CHANNEL_UUID", channelUuid)
                putBoolean("IS_VIDEO_ONLINE", true)
            })
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context?.startActivity(intent)
    }

    override fun startPreview(activity: Activity, productId: String?, deviceId: String, extra: String?) {
        // A device is previewed from its first channel.
        val intent = Intent(activity, MediaPlayActivity::class.java).apply {
            putExtras(Bundle().apply {
                // getChannelUuid is asked for channel "0", so the preview always starts from that
                // channel's uuid.
                putString("CHANNEL_UUID", getChannelUuid(deviceId, "0", productId))
                putBoolean("IS_VIDEO_ONLINE", true)
            })
        }
        // Started from the passed activity, so this path does not depend on init.
        activity.startActivity(intent)
    }

    override fun playbackMessage(bundle: Bundle) {
        handlePlaybackArgs(bundle)
    }

    /**
     * A null time becomes 0L before seeking.
     */
    override fun playRecord(channelUuid: String, time: Long?) {
        seekPlayback(channelUuid, time ?: 0L)
    }

    /**
     * The uuid is split back into device code and channel index, which are handed to the shared
     * navigation API as device_id and channel_id.
     */
    override fun openDeviceInfo(activity: Activity, channelUuid: String) {
        val bundle = Bundle().apply {
            putString("device_id", DeviceCodeUtils.getSnCode(channelUuid))
            putString("channel_id", DeviceCodeUtils.getChannelIndex(channelUuid))
        }
        ProviderRouter.getActivityNavigationApi().openDeviceDetail(activity, bundle)
    }

    /**
     * Forwards to gotoAlarmMessagePlay, which opens MediaPlayActivity. The other playAlarmMessage
     * overload opens SinglePlayActivity.
     */
    override fun playAlarmMessage(channelUuid: String, alarmMessage: UniAlarmMessageInfo?) {
        gotoAlarmMessagePlay(channelUuid, alarmMessage)
    }

    /** A screen in the build, by its class; with no context (init not called) nothing starts it. */
    private fun screenIntent(ctx: Context?, screen: Class<out Activity>): Intent =
        if (ctx == null) Intent() else Intent(ctx, screen)
}
