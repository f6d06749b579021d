/*
 * Routes playback, preview, alarm-message, linkage and settings requests either to this module's
 * own player and settings activities or to the router that ProviderRouter.getPlaybackRouter()
 * returns. Most entry points first ask isMediaCanaryOn. It says no when the cached channel's media
 * config is isNonePass, and otherwise follows the user provider's canary flag. The fallback path
 * gets uuids rebuilt by toChannelUuid. Channel state lives in the shared ChannelCache:
 * gotoCloudPlayback fills it, the mute, speed and password setters edit cached configs and post
 * UpdateMediaChannelEvent, and gotoTimelinePlay, refreshDeviceList and clearLoginCache remove
 * entries. Launches through the stored context need init first.
 */
package com.mm.android.iot_play_module.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.RequiresApi
import app.ellalia.EllaLiaManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.iot_play_module.liveplaybackmix.eventbus.UpdateMediaChannelEvent
import com.mm.android.iot_play_module.plugin.pip.PiPControler
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity
import com.mm.android.iot_play_module.triple.report.AndroidTIOUIData
import com.mm.android.business.p2plogin.P2PLoginManager
import com.mm.android.mobilecommon.entity.DeviceCodeUtils
import com.mm.android.mobilecommon.entity.LinkageInfo
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.playback.PlaybackRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.MediaConfig
import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.nostra13.universalimageloader.core.decode.FileImageDecoder
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import com.mm.android.iot_play_module.downloadlist.DownloadManagerActivity
import com.mm.android.iot_play_module.MediaPlayActivity
import com.mm.android.iot_play_module.SinglePlayActivity
import com.mm.android.iot_play_module.alarmrecord.fragment.RecordManagerActivity
import com.mm.android.iot_play_module.previewsetting.PreviewSettingActivity

/**
 * ARouter registers this class under this path string, so callers that look the provider up must
 * use exactly the same path.
 */
@Route(path = "/IOTPlayModule/provider/LCIoTMediaProvider")
class PlayNavigatorImpl : PlaybackRouter {
    /**
     * Channels whose cached config is isNonePass are dropped before the canary check. Example:
     * three uuids with one isNonePass and the canary on open the player with the other two. If all
     * three are isNonePass, or the canary is off, the fallback router gets all three, each passed
     * through toChannelUuid.
     */
    override fun setPlaybackChannels(channelUUIDs: ArrayList<String>) {
        val filteredUUIDs = channelUUIDs.filter { !isNonePass(it) }

        if (ProviderRouter.getUserProvider().isMediaCanaryEnabled() && filteredUUIDs.isNotEmpty()) {
            val bundle = Bundle().apply {
                putStringArrayList("CHANNEL_UUID_ARRAY", ArrayList(filteredUUIDs))
                putBoolean("IS_VIDEO_ONLINE", true)
            }

            // isTripleMode picks the player activity. Only the LCMediaPlayActivity branch records
            // a start time in AndroidTIOUIData, taken just before the launch.
            val intent = if (isTripleMode()) {
                AndroidTIOUIData.setTIOUIStartTime(System.currentTimeMillis())
                Intent(context, LCMediaPlayActivity::class.java)
            } else {
                Intent(context, MediaPlayActivity::class.java)
            }

            intent.putExtras(bundle)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity; without it startActivity throws. The assignment replaces
            // any flags already on the intent.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // context comes from init; if init was never called or was given null, the ?. call
            // skips the launch without any error.
            context?.startActivity(intent)
        } else {
            ProviderRouter.getPlaybackRouter().setPlaybackChannels(toChannelUuids(channelUUIDs))
        }
    }

    /**
     * Set only by init and used as the launch context for every page that is not opened from a
     * caller-supplied Activity.
     */
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * Unlike the per-channel methods, this checks only the global canary flag, since it has no
     * channel uuid. The new path opens PreviewSettingActivity for a result, with the caller's
     * bundle and request code unchanged.
     */
    override fun gotoPlaybackWithBundle(activity: Activity, bundle: Bundle, requestCode: Int) {
        if (!ProviderRouter.getUserProvider().isMediaCanaryEnabled()) {
            ProviderRouter.getPlaybackRouter().gotoPlaybackWithBundle(activity, bundle, requestCode)
            return
        }

        val intent = Intent(activity, PreviewSettingActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun gotoSnapshotPlay(activity: Activity, channelUuid: String, isDefaultShowCloud: Boolean, filterType: String?) {
        // The fallback router receives the uuid rebuilt by toChannelUuid, not the one given here.
        if (!isMediaCanaryOn(channelUuid)) {
            ProviderRouter.getPlaybackRouter().gotoSnapshotPlay(activity, toChannelUuid(channelUuid), isDefaultShowCloud, filterType)
            return
        }
        val deviceSnCode = UuidUtils.getDeviceId(channelUuid)
        val channelCode = UuidUtils.getChannelIndex(channelUuid)
        val productId = UuidUtils.getSnCode(channelUuid)
        // The uuid is split and rebuilt with UuidUtils.buildUuid to form the ChannelCache key.
        // When the channel is not cached the method returns without opening anything, and the
        // fallback router is not called either.
        val existChannel = ChannelCache.getChannel(UuidUtils.buildUuid(deviceSnCode, channelCode, productId))
        if (existChannel == null) return

        // Cloud storage counts as not opened only for supported channels in state 0 or 3
        val cloudStorageNotOpen = existChannel.channelRefs.supportsCloudStorage() &&
            (existChannel.cloudStorage == 0 || existChannel.cloudStorage == 3)

        // The authority flags come from the cached channel's rules config through
        // MediaPlayFuncSupportUtils.checkRulesFunction; filterType may be null and is passed on as
        // it is.
        val bundle = Bundle().apply {
            putString("DEVICE_SNCODE", deviceSnCode)
            putString("CHANNEL_INDEX", channelCode)
            putString("productId", productId)
            putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true) // 本地录像功能总开关常开
            putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.checkRulesFunction(existChannel,
                RulesConfig.Function.videoRecord)) //是否支持设置端本地录像。
            putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", MediaPlayFuncSupportUtils.checkRulesFunction(
                existChannel, RulesConfig.Function.cloudRecordManage)) //是否支持设置端云存储
            putString("CHANNEL_UUID", channelUuid)
            putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD",
                existChannel.channelRefs.hasProperty("HeaderDetect")) //是否支持人录
            putBoolean("issharefrom", existChannel.rulesConfig.isShare())
            putBoolean("cloud_storage_not_open", cloudStorageNotOpen)
            putBoolean("IS_DEFAULT_SHOW_CLOUD", isDefaultShowCloud)
            putString("filter_type", filterType)
        }

        // Opened with startActivity, so no result comes back to the caller even though it supplied
        // an Activity.
        val recordManagerIntent = Intent(activity, RecordManagerActivity::class.java).apply {
            putExtras(bundle)
        }

        activity.startActivity(recordManagerIntent)
    }

    override fun gotoRecordPlay(channelUuid: String, recordInfo: RecordInfo, position: Int?) {
        if (!isMediaCanaryOn(channelUuid)) {
            // A null position reaches the fallback router as -1, while the new player simply gets
            // no MediaPlayBackRecordPosition extra.
            ProviderRouter.getPlaybackRouter().gotoRecordPlay(toChannelUuid(channelUuid), recordInfo, position ?: -1)
            return
        }

        val bundle = Bundle().apply {
            putSerializable("MediaPlayBackRecordItem", recordInfo)
            putString("CHANNEL_UUID", channelUuid)
            putBoolean("IS_RECORD_PLAY_BACK", true)
            if (position != null) {
                putInt("MediaPlayBackRecordPosition", position)
            }
        }

        // Record playback always goes to MediaPlayActivity; isTripleMode is not consulted here.
        val intent = Intent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        context?.startActivity(intent)
    }

    /**
     * Same routing as gotoRecordPlay, plus the calendar sent as a Serializable extra. position is
     * always put, because here it cannot be null.
     */
    override fun gotoRecordByDate(channelUuid: String, removeRecordCalendar: Calendar, recordInfo: RecordInfo, position: Int) {
        if (!isMediaCanaryOn(channelUuid)) {
            val channelUuids = toChannelUuid(channelUuid)
            ProviderRouter.getPlaybackRouter().gotoRecordByDate(channelUuids, removeRecordCalendar, recordInfo, position)
            return
        }

        val bundle = Bundle().apply {
            putSerializable("MediaPlayBackRecordItem", recordInfo)
            putSerializable("REMOVE_PUBLIC_RECORD_CALENDAR", removeRecordCalendar)
            putString("CHANNEL_UUID", channelUuid)
            putBoolean("IS_RECORD_PLAY_BACK", true)
            putInt("MediaPlayBackRecordPosition", position)
        }

        val intent = Intent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        context?.startActivity(intent)
    }

    override fun gotoAlarmMessagePlay(channelUuid: String, messageInfo: UniAlarmMessageInfo?) {
        // Current playback is stopped before the routing decision, so it stops on both paths.
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        if (!isMediaCanaryOn(channelUuid)) {
            ProviderRouter.getPlaybackRouter().gotoAlarmMessagePlay(toChannelUuid(channelUuid), messageInfo)
            return
        }

        val bundle = Bundle().apply {
            putSerializable("MESSAGE_INFO", messageInfo)
            putString("CHANNEL_UUID", channelUuid)
            putBoolean("IS_MESSAGE_PLAY_BACK", true)
            putBoolean("is_message_switch_support", true)
        }

        val intent = Intent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        context?.startActivity(intent)
    }

    override fun playAlarmMessage(messageInfo: UniAlarmMessageInfo?, isMessageSwitchSupport: Boolean) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        // No channel uuid is given, so the key is assembled from the message with
        // getRecordFileName. Example: device D1, child 0 and a null product id give "$D1$0". A
        // null message gives empty device and child parts.
        val deviceSnCode = messageInfo?.getDeviceId() ?: ""
        val channelCode = messageInfo?.getChildId() ?: ""
        val productId = messageInfo?.getProductId()
        if (!isMediaCanaryOn(getRecordFileName(deviceSnCode, channelCode, productId))) {
            ProviderRouter.getPlaybackRouter().playAlarmMessage(messageInfo, isMessageSwitchSupport)
            return
        }

        val bundle = Bundle().apply {
            putSerializable("MESSAGE_INFO", messageInfo)
            putBoolean("is_message_switch_support", isMessageSwitchSupport)
            putBoolean("IS_MESSAGE_PLAY_BACK", true)
        }

        // This page always gets FLAG_ACTIVITY_NEW_TASK, whatever the context type, and it is
        // SinglePlayActivity rather than MediaPlayActivity.
        val intent = Intent(context, SinglePlayActivity::class.java).apply {
            putExtras(bundle)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context?.startActivity(intent)
    }

    /**
     * Makes the same decision as playAlarmMessage but opens MediaPlayActivity. The message list is
     * optional and is added only when it is non-null.
     */
    override fun gotoAlarmPlayback(
        messageInfo: UniAlarmMessageInfo?,
        messageList: ArrayList<UniAlarmMessageInfo>?,
        isMessageSwitchSupport: Boolean
    ) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        val deviceSnCode = messageInfo?.getDeviceId() ?: ""
        val channelCode = messageInfo?.getChildId() ?: ""
        val productId = messageInfo?.getProductId()
        if (!isMediaCanaryOn(getRecordFileName(deviceSnCode, channelCode, productId))) {
            ProviderRouter.getPlaybackRouter().gotoAlarmPlayback(messageInfo, messageList, isMessageSwitchSupport)
            return
        }

        val bundle = Bundle().apply {
            putSerializable("MESSAGE_INFO", messageInfo)
            putBoolean("is_message_switch_support", isMessageSwitchSupport)
            putBoolean("IS_MESSAGE_PLAY_BACK", true)
            if (messageList != null) {
                putSerializable("ALARM_MESSAGE_LIST", messageList)
            }
        }

        val intent = Intent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        context?.startActivity(intent)
    }

    /**
     * No canary or isNonePass check is made. The list always opens MediaPlayActivity, with
     * previewListTime under the ..._GROUP_ALL key and the uuids passed unfiltered and unconverted.
     */
    override fun setPlaybackTimeList(previewListTime: Long, channelUUIDs: ArrayList<String>) {
        val bundle = Bundle().apply {
            putBoolean("IS_RECORD_PREVIEW_LIST_PLAY", true)
            putBoolean("IS_RECORD_PREVIEW_LIST_PLAY_ALL", false)
            putLong("IS_RECORD_PREVIEW_LIST_PLAY_GROUP_ALL", previewListTime)
            putStringArrayList("RECORD_PREVIEW_NVR_CHANNELS_LIST", channelUUIDs)
        }

        val intent = Intent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        context?.startActivity(intent)
    }

    override fun seekPlayback(channelUuid: String, time: Long) {
    }

    /**
     * Stores muted in the cached channel's mediaConfig.tls. A missing channel or config only skips
     * the write; UpdateMediaChannelEvent is still posted, with false as its last argument.
     */
    override fun setPlaybackMuted(channelUuid: String, muted: Boolean) {
        val deviceSnCode = UuidUtils.getDeviceId(channelUuid)
        val channelCode = UuidUtils.getChannelIndex(channelUuid)
        val productId = UuidUtils.getSnCode(channelUuid)
        val existChannel = ChannelCache.getChannel(UuidUtils.buildUuid(deviceSnCode, channelCode, productId))

        existChannel?.mediaConfig?.tls = muted
        EventBus.getDefault().post(UpdateMediaChannelEvent(deviceSnCode, channelCode, productId, false))
    }

    /**
     * Writes speed into the cached channel's mediaConfig.streamEncryModel and posts the event with
     * true as its last argument. As in setPlaybackMuted, a missing channel only skips the write.
     */
    override fun setPlaybackSpeed(channelUuid: String, speed: Int) {
        val deviceSnCode = UuidUtils.getDeviceId(channelUuid)
        val channelCode = UuidUtils.getChannelIndex(channelUuid)
        val productId = UuidUtils.getSnCode(channelUuid)
        val existChannel = ChannelCache.getChannel(UuidUtils.buildUuid(deviceSnCode, channelCode, productId))

        existChannel?.mediaConfig?.streamEncryModel = speed
        EventBus.getDefault().post(UpdateMediaChannelEvent(deviceSnCode, channelCode, productId, true))
    }

    /**
     * Stops current playback, then opens MediaPlayActivity in local-file mode for the file at
     * filePath.
     */
    override fun deleteRecord(filePath: String) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        val bundle = Bundle().apply {
            putString("file_path", filePath)
            putBoolean("IS_LOCAL_FILE_PLAY_BACK", true)
        }

        val intent = Intent(context, MediaPlayActivity::class.java).apply {
            putExtras(bundle)
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        context?.startActivity(intent)
    }

    /**
     * The password goes to every cached channel with the same device and product id, compared
     * case-insensitively, whatever its channel index. Example: with P1$D1$0 and P1$D1$1 cached,
     * either uuid updates both; channels without a mediaConfig are skipped. One event is then
     * posted, for the given channel only.
     */
    override fun gotoDevicePlayback(channelUuid: String, password: String) {
        val deviceSnCode = UuidUtils.getDeviceId(channelUuid)
        val channelCode = UuidUtils.getChannelIndex(channelUuid)
        val productId = UuidUtils.getSnCode(channelUuid)
        val channelCache = ChannelCache.getCache()

        for (channel in channelCache.map.values) {
            if (productId.equals(channel.pid, ignoreCase = true) && deviceSnCode.equals(
                    channel.did,
                    ignoreCase = true
                )
            ) {
                channel.mediaConfig?.devicePassword = password
            }
        }

        EventBus.getDefault().post(UpdateMediaChannelEvent(deviceSnCode, channelCode, productId, true))
    }

    /**
     * This is the live-view entry. isNonePass or a disabled canary hands the call to the fallback
     * router; otherwise the same player choice as setPlaybackChannels is made for a single uuid.
     */
    override fun gotoFishEyePlay(channelUuid: String) {
        if (!isMediaCanaryOn(channelUuid)) {
            ProviderRouter.getPlaybackRouter().gotoFishEyePlay(toChannelUuid(channelUuid))
            return
        }

        val bundle = Bundle().apply {
            putString("CHANNEL_UUID", channelUuid)
            putBoolean("IS_VIDEO_ONLINE", true)
        }

        val intent = if (isTripleMode()) {
            AndroidTIOUIData.setTIOUIStartTime(System.currentTimeMillis())
            Intent(context, LCMediaPlayActivity::class.java)
        } else {
            Intent(context, MediaPlayActivity::class.java)
        }

        intent.putExtras(bundle)
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context?.startActivity(intent)
    }

    override fun gotoLinkageLivePlay(activity: Activity, deviceId: String, channelId: String, linkageInfo: LinkageInfo, beLinkageDeviceId: String, isAddLinkage: Boolean) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        // The canary check uses the key that getRecordFileName builds with an empty product id,
        // e.g. "$D1$0" for device D1, channel 0.
        if (!isMediaCanaryOn(getRecordFileName(deviceId, channelId,""))) {
            ProviderRouter.getPlaybackRouter().gotoLinkageLivePlay(activity, deviceId, channelId, linkageInfo, beLinkageDeviceId, isAddLinkage)
            return
        }

        val bundle = Bundle().apply {
            putBoolean("IS_LINKAGE_VIDEO_SETTINT", true)
            putBoolean("IS_ADD_LINKAGE", isAddLinkage)
            putSerializable("linkage_info", linkageInfo)
            putString("be_linkage_device_id", beLinkageDeviceId)
        }

        // The intent is built on the stored context but started from activity, so the result for
        // request code 29295 returns to that activity.
        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
        }

        activity.startActivityForResult(intent, 29295)
    }

    /**
     * Same routing as gotoLinkageLivePlay; the added IS_SMART_SENCE_LINKAGE flag is what tells the
     * two apart in the bundle.
     */
    override fun gotoLinkageMotionPlay(activity: Activity, deviceId: String, channelId: String, linkageInfo: LinkageInfo, beLinkageDeviceId: String, isAddLinkage: Boolean, isSmartSenseLinkage: Boolean) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        if (!isMediaCanaryOn(getRecordFileName(deviceId, channelId,""))) {
            ProviderRouter.getPlaybackRouter().gotoLinkageMotionPlay(activity, deviceId, channelId, linkageInfo, beLinkageDeviceId, isAddLinkage, isSmartSenseLinkage)
            return
        }

        val bundle = Bundle().apply {
            putBoolean("IS_LINKAGE_VIDEO_SETTINT", true)
            putBoolean("IS_SMART_SENCE_LINKAGE", isSmartSenseLinkage)
            putBoolean("IS_ADD_LINKAGE", isAddLinkage)
            putSerializable("linkage_info", linkageInfo)
            putString("be_linkage_device_id", beLinkageDeviceId)
        }

        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
        }

        activity.startActivityForResult(intent, 29295)
    }

    /**
     * Same routing as gotoLinkageLivePlay, with apId added under ap_id.
     */
    override fun gotoLinkagePlay(activity: Activity, deviceId: String, channelId: String, apId: String, linkageInfo: LinkageInfo, beLinkageDeviceId: String, isAddLinkage: Boolean) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        if (!isMediaCanaryOn(getRecordFileName(deviceId, channelId,""))) {
            ProviderRouter.getPlaybackRouter().gotoLinkagePlay(activity, deviceId, channelId, apId, linkageInfo, beLinkageDeviceId, isAddLinkage)
            return
        }

        val bundle = Bundle().apply {
            putString("ap_id", apId)
            putBoolean("IS_LINKAGE_VIDEO_SETTINT", true)
            putBoolean("IS_ADD_LINKAGE", isAddLinkage)
            putSerializable("linkage_info", linkageInfo)
            putString("be_linkage_device_id", beLinkageDeviceId)
        }

        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
        }

        activity.startActivityForResult(intent, 29295)
    }

    /**
     * There is no stopPlayback and no canary check here. This always opens PreviewSettingActivity
     * for a result, with productId under product_id.
     */
    override fun gotoLinkageRecordPlay(activity: Activity, deviceId: String, channelId: String, productId: String, linkageInfo: LinkageInfo, beLinkageDeviceId: String, isAddLinkage: Boolean) {
        val bundle = Bundle().apply {
            putString("product_id", productId)
            putBoolean("IS_LINKAGE_VIDEO_SETTINT", true)
            putBoolean("IS_ADD_LINKAGE", isAddLinkage)
            putSerializable("linkage_info", linkageInfo)
            putString("be_linkage_device_id", beLinkageDeviceId)
        }

        val intent = Intent(context, PreviewSettingActivity::class.java).apply {
            putExtras(bundle)
        }

        activity.startActivityForResult(intent, 29295)
    }

    /**
     * Fills ChannelCache from a JSON array of channel objects; no page is launched.
     */
    override fun gotoCloudPlayback(mediaJson: String) {
        // The media JSON carries device credentials, so only its size is logged
        LogUtils.info("110664----", "mediaJson length:" + mediaJson.length)
        try {
            val jsonArray = JSON.parseArray(mediaJson)
            for (element in jsonArray) {
                // Elements that are not JSON objects are skipped. fastjson's getIntValue yields 0
                // for a missing channelId, and a missing productId becomes an empty string.
                val jsonObject = element as? JSONObject ?: continue
                val channelId = jsonObject.getIntValue("channelId")
                val deviceId = jsonObject.getString("deviceId")
                val productId = jsonObject.getString("productId") ?: ""

                val lcMediaChannel = LCMediaChannel(deviceId, channelId, productId)
                // mediaConfig is a nested JSON string parsed with Gson. If it is absent, Gson
                // returns null and the channel is cached without a config, so isNonePass is false
                // for it.
                lcMediaChannel.mediaConfig = Gson().fromJson(
                    jsonObject.getString("mediaConfig"),
                    MediaConfig::class.java
                )
                // A channel already cached under the same channelKey is replaced.
                ChannelCache.putChannel(lcMediaChannel.channelKey, lcMediaChannel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forgets a channel: its encrypted MEDIA_DEFINATION_G_TWO value and its ChannelCache entry are
     * removed, then the event is posted with false. refreshDeviceList uses this to drop channels.
     */
    override fun gotoTimelinePlay(channelUuid: String) {
        val deviceSnCode = UuidUtils.getDeviceId(channelUuid)
        val channelCode = UuidUtils.getChannelIndex(channelUuid)
        val productId = UuidUtils.getSnCode(channelUuid)
        PlayUtils.removeEncryptedValue("MEDIA_DEFINATION_G_TWO", UuidUtils.buildUuid(deviceSnCode, channelCode, productId))
        ChannelCache.removeChannel(UuidUtils.buildUuid(deviceSnCode, channelCode, productId))
        EventBus.getDefault().post(UpdateMediaChannelEvent(deviceSnCode, channelCode, productId, false))
    }

    /**
     * channelUuid must be non-null. removePanoramaUrl runs first, and then the !! throws
     * NullPointerException on null. imageUri is not used.
     */
    override fun gotoThumbnailPlay(channelUuid: String?, imageUri: String?) {
        PlayUtils.removePanoramaUrl(channelUuid)
        PlayUtils.clearChannelZoomFocus(channelUuid!!, 0)
    }

    /**
     * Opens the record list with cloud shown by default and no filter. When the canary path is
     * taken, a channel missing from ChannelCache opens nothing.
     */
    override fun gotoPlaybackPage(activity: Activity, channelUuid: String) {
        gotoSnapshotPlay(activity, channelUuid, true, null)
    }

    /**
     * Tries three sources in order and takes the first non-empty one. First is decryptPwd with
     * encryptSecret, tried only when deviceSnCode is non-null and the secret is non-empty. Next is
     * readEncrypted for the device. Last is decodeRTSPAuthString on the cached devicePassword,
     * tried when the config isSupportTCM. If all three are empty, the device id itself is
     * returned, which is null when deviceSnCode is null.
     */
    override fun getPlaybackUrl(deviceSnCode: String?, channelCode: String?, productId: String?, encryptSecret: String): String? {
        var playbackUrl: String? = ""
        // Null device and channel codes become empty strings for the cache key.
        val existChannel = ChannelCache.getChannel(UuidUtils.buildUuid(deviceSnCode ?: "", channelCode ?: "", productId))
        val mediaConfig: MediaConfig? = existChannel?.mediaConfig

        if (deviceSnCode != null && !TextUtils.isEmpty(encryptSecret)) {
            playbackUrl = EllaLiaManager.getPwdManager().decryptPwd(deviceSnCode, encryptSecret)
        }
        if (TextUtils.isEmpty(playbackUrl)) {
            playbackUrl = EllaLiaManager.getPwdManager().readEncrypted(deviceSnCode)
            if (TextUtils.isEmpty(playbackUrl) && mediaConfig != null && mediaConfig.isSupportTCM()) {
                playbackUrl = StringUtils.decodeRTSPAuthString(
                    ServerConfigManager.getInstance().encryptIv, mediaConfig.devicePassword, deviceSnCode
                )
            }
        }

        return if (!TextUtils.isEmpty(playbackUrl)) playbackUrl else deviceSnCode
    }

    /**
     * Joins productId, did and cid with "$"; a null productId, or the literal text "null", becomes
     * empty. Example: ("D1", "0", "P1") gives "P1$D1$0", and ("D1", "0", null) gives "$D1$0".
     */
    override fun getRecordFileName(did: String, cid: String, productId: String?): String {
        var prefix = productId
        if (prefix == null || prefix == "null") {
            prefix = ""
        }
        return prefix + "$" + did + "$" + cid
    }

    /**
     * Same filtering and routing as setPlaybackChannels, fed from
     * RECORD_PREVIEW_NVR_CHANNELS_LIST. A bundle without that list does nothing.
     */
    override fun handlePlaybackArgs(bundle: Bundle) {
        val channelUuids = bundle.getStringArrayList("RECORD_PREVIEW_NVR_CHANNELS_LIST")
        if (channelUuids != null) {
            val filteredUUIDs = channelUuids.filter { !isNonePass(it) }

            if (ProviderRouter.getUserProvider().isMediaCanaryEnabled() && filteredUUIDs.isNotEmpty()) {
                val mediaBundle = Bundle().apply {
                    putStringArrayList("CHANNEL_UUID_ARRAY", ArrayList(filteredUUIDs))
                    putBoolean("IS_VIDEO_ONLINE", true)
                }

                val intent = if (isTripleMode()) {
                    AndroidTIOUIData.setTIOUIStartTime(System.currentTimeMillis())
                    Intent(context, LCMediaPlayActivity::class.java)
                } else {
                    Intent(context, MediaPlayActivity::class.java)
                }

                intent.putExtras(mediaBundle)
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                context?.startActivity(intent)
            } else {
                ProviderRouter.getPlaybackRouter().setPlaybackChannels(toChannelUuids(ArrayList(channelUuids)))
            }
        }
    }

    /**
     * Routes like the linkage methods but builds the key with pid. The fallback router is given an
     * empty product id rather than pid.
     */
    override fun gotoCrossLinePlay(deviceId: String, channelId: String, pid: String) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        if (!isMediaCanaryOn(getRecordFileName(deviceId, channelId, pid))) {
            ProviderRouter.getPlaybackRouter().gotoCrossLinePlay(deviceId, channelId, "")
            return
        }

        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putString("productId", pid)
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

    /**
     * Same as gotoCrossLinePlay, with IS_REMIND_REGION in place of crossLineDetect.
     */
    override fun gotoSingleMotionAreaPlay(deviceId: String, channelId: String, pid: String) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        if (!isMediaCanaryOn(getRecordFileName(deviceId, channelId, pid))) {
            ProviderRouter.getPlaybackRouter().gotoSingleMotionAreaPlay(deviceId, channelId, "")
            return
        }

        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putString("productId", pid)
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

    /**
     * Same as gotoSingleMotionAreaPlay, with remindRegionPlayType passed to either path.
     */
    override fun gotoMultiMotionAreaPlay(deviceId: String, channelId: String, remindRegionPlayType: String, pid: String) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        if (!isMediaCanaryOn(getRecordFileName(deviceId, channelId, pid))) {
            ProviderRouter.getPlaybackRouter().gotoMultiMotionAreaPlay(deviceId, channelId, remindRegionPlayType, "")
            return
        }

        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putString("channel_id", channelId)
            putString("productId", pid)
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

    /**
     * Annotated for API 26 and up. The picture-in-picture close event is posted before the
     * fallback router stops its playback.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun stopPlayback() {
        PiPControler.postCloseEvent()
        ProviderRouter.getPlaybackRouter().stopPlayback()
    }

    override fun refreshDeviceList() {
        // The channels kept here come from the home device list (gotoCloudPlayback); one whose
        // device the device cache no longer holds is dropped as gotoTimelinePlay drops one (an open
        // player is told), and the channel list the live list starts from loses it too.
        for (channel in ArrayList(ChannelCache.getCache().map.values)) {
            if (channel.deviceInfo == null) {
                gotoTimelinePlay(channel.channelKey)
            }
        }
        ChannelCache.channels.removeAll { ChannelCache.getChannel(it.channelKey) == null }
    }

    /**
     * The canary path opens SinglePlayActivity in a new task. Exactly one of
     * IS_CORRIDOR_CALL_PREVIEW or IS_MEDIA_CALL_PREVIEW is set, and notifyId goes along as
     * NOTIFY_ID.
     */
    override fun gotoPlaybackByChannel(channelUuid: String, notifyId: Int, isCorridorCallPreview: Boolean) {
        ProviderRouter.getLcIoTMediaProvider().stopPlayback()
        if (!isMediaCanaryOn(channelUuid)) {
            ProviderRouter.getPlaybackRouter().gotoPlaybackByChannel(toChannelUuid(channelUuid), notifyId, isCorridorCallPreview)
            return
        }

        val bundle = Bundle().apply {
            putSerializable("CHANNEL_UUID", channelUuid)
            putInt("NOTIFY_ID", notifyId)
            if (isCorridorCallPreview) {
                putBoolean("IS_CORRIDOR_CALL_PREVIEW", true)
            } else {
                putBoolean("IS_MEDIA_CALL_PREVIEW", true)
            }
        }

        val intent = Intent(context, SinglePlayActivity::class.java).apply {
            putExtras(bundle)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context?.startActivity(intent)
    }

    /**
     * Always opens DownloadManagerActivity, with no canary check.
     */
    override fun gotoPlaybackSettings(activity: Activity) {
        val intent = Intent(activity, DownloadManagerActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * True only when the channel is cached, has a mediaConfig, and that config's isNonePass is
     * true. A missing channel or config counts as false.
     */
    private fun isNonePass(channelUuid: String): Boolean {
        val deviceSnCode = UuidUtils.getDeviceId(channelUuid)
        val channelCode = UuidUtils.getChannelIndex(channelUuid)
        val productId = UuidUtils.getSnCode(channelUuid)
        val existChannel = ChannelCache.getChannel(UuidUtils.buildUuid(deviceSnCode, channelCode, productId))

        return existChannel?.mediaConfig?.isNonePass == true
    }

    /**
     * isNonePass takes priority over the canary flag, so such a channel always takes the fallback
     * path. Both checks are logged at debug level.
     */
    private fun isMediaCanaryOn(channelUuid: String): Boolean {
        val nonePass = isNonePass(channelUuid)
        LogUtils.debug("110664----", "isMediaCanaryOn: --> isNonePass: $nonePass")
        if (nonePass) {
            return false
        }

        val isCanaryOn = ProviderRouter.getUserProvider().isMediaCanaryEnabled()
        LogUtils.debug("110664----", "isMediaCanaryOn: $isCanaryOn")
        return isCanaryOn
    }

    /**
     * Feature 6 of the user provider decides between LCMediaPlayActivity and MediaPlayActivity in
     * the live-view launches.
     */
    private fun isTripleMode(): Boolean {
        return ProviderRouter.getUserProvider().isFeatureEnabled(6)
    }

    /**
     * Keeps the device id and channel index and rebuilds the uuid with DeviceCodeUtils.buildUuid
     * and a fixed "0" as the third part. The product id is therefore dropped for the fallback
     * router.
     */
    private fun toChannelUuid(channelUuid: String): String {
        val deviceSnCode = UuidUtils.getDeviceId(channelUuid)
        val channelCode = UuidUtils.getChannelIndex(channelUuid)
        return DeviceCodeUtils.buildUuid(deviceSnCode, channelCode, "0")
    }

    /**
     * Order and size are kept; no isNonePass filtering happens here.
     */
    private fun toChannelUuids(channelUuids: ArrayList<String>): ArrayList<String> {
        val list = ArrayList<String>()
        for (uuid in channelUuids) {
            list.add(toChannelUuid(uuid))
        }
        return list
    }

    /**
     * The uri goes through EncryptedImageDecoder.identity before DeviceImageDecoder wraps it
     * together with customScheme.
     */
    override fun createImageDecoder(uri: String?, customScheme: String?): FileImageDecoder {
        return DeviceImageDecoder(EncryptedImageDecoder.identity(uri), customScheme)
    }

    override fun clearLoginCache() {
        // The players log devices in through P2PLoginManager, and the channels cached here carry
        // the signed-in user's media configs (device passwords); both are dropped so the next
        // play logs in and loads them again.
        P2PLoginManager.deleteAllDevices()
        ChannelCache.getCache().clear()
    }

    override fun getChannelUuid(deviceId: String, channelId: String, productId: String?): String {
        // Channels are keyed "productId$deviceId$channelId" here (see getRecordFileName).
        return UuidUtils.buildUuid(deviceId, channelId, productId)
    }

    /**
     * Same lookup as getPlaybackUrl with an empty secret, so the decryptPwd step is skipped and
     * readEncrypted is tried first.
     */
    override fun getRealPlayUrl(deviceId: String, channelId: String, productId: String?): String? {
        return getPlaybackUrl(deviceId, channelId, productId, "")
    }

    override fun previewChannel(channelUuid: String) {
        // Live preview of one channel: the page gotoFishEyePlay opens.
        gotoFishEyePlay(channelUuid)
    }

    override fun startPreview(activity: Activity, productId: String?, deviceId: String, extra: String?) {
        // A device is previewed from its first channel.
        gotoFishEyePlay(getChannelUuid(deviceId, "0", productId))
    }

    override fun playbackMessage(bundle: Bundle) {
        // A missing MESSAGE_INFO, or one that is not a UniAlarmMessageInfo, becomes null, and a
        // missing switch flag reads as false.
        val messageInfo = bundle.getSerializable("MESSAGE_INFO") as? UniAlarmMessageInfo
        playAlarmMessage(messageInfo, bundle.getBoolean("is_message_switch_support"))
    }

    override fun playRecord(channelUuid: String, time: Long?) {
        // Forwards to seekPlayback, passing a null time as 0.
        seekPlayback(channelUuid, time ?: 0L)
    }

    /**
     * Splits the uuid into its three parts and hands them to openDeviceDetail on the activity
     * navigation API, without any ChannelCache lookup.
     */
    override fun openDeviceInfo(activity: Activity, channelUuid: String) {
        val bundle = Bundle().apply {
            putString("device_id", UuidUtils.getDeviceId(channelUuid))
            putString("channel_id", UuidUtils.getChannelIndex(channelUuid))
            putString("product_id", UuidUtils.getSnCode(channelUuid))
        }
        ProviderRouter.getActivityNavigationApi().openDeviceDetail(activity, bundle)
    }

    /**
     * This overload takes a uuid and behaves exactly like gotoAlarmMessagePlay, including its
     * stopPlayback.
     */
    override fun playAlarmMessage(channelUuid: String, alarmMessage: UniAlarmMessageInfo?) {
        gotoAlarmMessagePlay(channelUuid, alarmMessage)
    }
}
