package com.mm.android.iot_play_module.plugin.livelist

import android.graphics.Bitmap
import android.view.View
import com.lc.base.callback.TaskErrorInterceptor
import com.mm.android.iot_play_module.adapter.ItemDragAdapter
import com.mm.android.iot_play_module.fragment.TalkPopupHelper
import com.mm.android.iot_play_module.plugin.controller.LivePreListPlayMediaManager
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import kotlin.jvm.internal.Ref

/**
 * Holds listener and task types for the bottom bar of the live list. The image-loading listeners
 * and tasks in it have empty bodies.
 */
open class LCMediaListBottomOperaPlugin {


    class VoidAsyncTask : TaskErrorInterceptor<Void>() {}

    class RetryTask : BaseListener() {
        override fun handle() {}
    }

    class DelayedTask : BaseListener() {
        override fun handle() {}
    }

    internal class CoverLoadingListener : SimpleImageLoadingListener() {
        override fun onLoadingCancelled(imageUri: String, view: View) {}

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {}

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {}
    }

    internal class ThumbnailLoadingListener : SimpleImageLoadingListener() {
        override fun onLoadingCancelled(imageUri: String, view: View) {}

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {}

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {}
    }


    /**
     * Talk-selection callback. The channel goes in a Ref.ObjectRef, so it is read when onSelected
     * runs, not when the callback is built.
     */
    class LivePreListPlayCallback(
        private val plugin: LCMediaListBottomOperaPlugin,
        private val channel: Ref.ObjectRef<LCMediaChannel>
    ) : TalkPopupHelper.TalkSelectionCallback {

        /**
         * The talk UI is updated first in every case. The live stream is only reconnected when
         * there is a current holder and that holder has a play manager, and nothing else happens
         * if either is null.
         */
        override fun onSelected() {
            plugin.updateTalk()
            val holder: ItemDragAdapter.DragViewHolder = plugin.currentHolder ?: return
            val playMediaManager: LivePreListPlayMediaManager = holder.playMediaManager ?: return
            // Whether the channel supports audio talk is checked at selection time and passed on
            // as reconnectLive's second argument.
            val ifAudio = MediaPlayFuncSupportUtils.hasAudioTalk(channel.element)
            playMediaManager.reconnectLive(false, ifAudio)
        }
    }

}
