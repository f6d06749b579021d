package com.mm.android.iot_play_module.fragment.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.iot.message_play.plugin.PlaybackPlugin
import com.lc.media.components.compose.LCComposePlugin
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.iot_play_module.R
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Plays back one alarm message (MESSAGE_INFO): its channel, time and title over the player of the
 * three-in-one screen's playback plugin in its message mode (LC_MEDIA_TYPE_MESSAGE), which plays
 * the message's record (PlayMessagePresenter's pending jump) with the message's picture as the
 * cover. A message without pictures, or with only a record thumbnail, asks the message service
 * for its pictures ([PicUrlCallback]).
 */
class LCMediaMessagePlaybackFragment : BasePlayFragment() {

    private var messageInfo: UniAlarmMessageInfo? = null
    private var mediaChannel: LCMediaChannel? = null

    /** The pictures the message held before the fetch; a failed fetch puts them back. */
    var thumbnailUrls: List<String>? = null
        private set

    private val playbackPlugin = PlaybackPlugin(this, flipScreenHelper)

    override fun getRootLayoutId(): Int = R.layout.iot_play_module_fragment_message_play_back_layout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        playbackPlugin.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = arguments?.getSerializable("MESSAGE_INFO") as? UniAlarmMessageInfo
        if (info != null) {
            // the plugin's message mode, on the message's channel
            arguments?.putString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_MESSAGE")
            arguments?.putString("CHANNEL_UUID", UuidUtils.buildUuid(info.deviceId, info.childId, info.productId))
        }
        playbackPlugin.onRestoreState(savedInstanceState, arguments)
    }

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
        val inflater = LayoutInflater.from(context)
        playbackPlugin.onCreateView(inflater, null, arguments)
        playbackPlugin.createPlayView(inflater, container)?.let { container.addView(it) }
        playbackPlugin.createControlView(inflater, container)?.let { container.addView(it) }
        playbackPlugin.createMenuView(inflater, container)
        val info = messageInfo ?: return
        root.findViewById<TextView>(R.id.message_channel_name).text = mediaChannel?.channelName ?: info.name
        root.findViewById<TextView>(R.id.message_title).text = info.title
        root.findViewById<TextView>(R.id.message_time).text =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(info.time))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playbackPlugin.onViewCreated3(view, savedInstanceState)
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

    override fun onStart() {
        super.onStart()
        playbackPlugin.onStart()
    }

    override fun onResume() {
        super.onResume()
        playbackPlugin.onResume()
    }

    override fun onPause() {
        super.onPause()
        playbackPlugin.onPause()
    }

    override fun onStop() {
        super.onStop()
        playbackPlugin.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        playbackPlugin.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean = playbackPlugin.onBackPressed() || super.onBackPressed()

    override fun onDestroyView() {
        super.onDestroyView()
        playbackPlugin.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        playbackPlugin.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        playbackPlugin.onDetach()
    }

    /** Shows the message's first picture, decrypted with its secret, as the player's cover. */
    fun loadCoverOf(info: UniAlarmMessageInfo) {
        if (!isAdded) return
        playbackPlugin.controller?.showCover(info.picurlArray?.firstOrNull(), info.encryptSecret)
    }

    fun composePluginOf(): LCComposePlugin = playbackPlugin.composePlugin
}
