package com.mm.android.iot_play_module.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lc.media.components.compose.LCComposePlugin
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.LCPlaybackCoverAdapter
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import com.mm.base.play_commponent.helper.UuidUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Plays back one alarm message (MESSAGE_INFO): its channel, time and title over the message's
 * picture in the player window. A message without pictures, or with only a record thumbnail,
 * asks the message service for its pictures ([PicUrlCallback]).
 */
class LCMediaMessagePlaybackFragment : BasePlayFragment() {

    private var messageInfo: UniAlarmMessageInfo? = null
    private var mediaChannel: LCMediaChannel? = null

    /** The pictures the message held before the fetch; a failed fetch puts them back. */
    var thumbnailUrls: List<String>? = null
        private set

    private val coverAdapter = LCPlaybackCoverAdapter()
    private val composePlugin by lazy { LCComposePlugin(requireContext()) }

    override fun getRootLayoutId(): Int = R.layout.iot_play_module_fragment_message_play_back_layout

    override fun initData(arguments: Bundle?) {
        val info = arguments?.getSerializable("MESSAGE_INFO") as? UniAlarmMessageInfo
        messageInfo = info
        if (info != null) {
            mediaChannel = ChannelCache.getChannel(UuidUtils.buildUuid(info.deviceId, info.childId, info.productId))
        }
    }

    override fun bindView(view: View?) {
        val root = view ?: return
        val container = root.findViewById<FrameLayout>(R.id.video_view)
        composePlugin.createView(LayoutInflater.from(context), container)?.let { container.addView(it) }
        composePlugin.setCoverAdapter(coverAdapter)
        val info = messageInfo ?: return
        root.findViewById<TextView>(R.id.message_channel_name).text = mediaChannel?.channelName ?: info.name
        root.findViewById<TextView>(R.id.message_title).text = info.title
        root.findViewById<TextView>(R.id.message_time).text =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(info.time))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val info = messageInfo
        // Without a message there is nothing to play back.
        if (info == null) {
            activity?.finish()
            return
        }
        loadCoverOf(info)
        val pictures = info.picurlArray
        if (pictures.isNullOrEmpty() || info.isHasThumbUrl) {
            thumbnailUrls = pictures
            // A record thumbnail is dropped first so the cover does not keep it while waiting.
            if (!pictures.isNullOrEmpty()) {
                info.picurlArray = null
            }
            ProviderRouter.getMessageService().queryShareTargets(info, PicUrlCallback(info, this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        composePlugin.release()
    }

    /** Shows the message's first picture, decrypted with its secret, as the player's cover. */
    fun loadCoverOf(info: UniAlarmMessageInfo) {
        if (!isAdded) return
        val url = info.picurlArray?.firstOrNull()
        coverAdapter.showCover(composePlugin.winId, url,
            DeviceImageDecoder(EncryptedImageDecoder.identity(info.encryptSecret), info.deviceId))
    }

    fun composePluginOf(): LCComposePlugin = composePlugin
}
