/*
 * Binds each PlayChannelState to a card in a draggable grid. Each card's holder owns its own live
 * player view and a LivePreListPlayMediaManager, which reports player and talk events back through
 * a LiveEventListener and a TalkReportObserver. Holders turn those events into card state through
 * the manager's liveAdapter, and into bottom-bar state through the shared operaPlugin. Card
 * selection is coordinated over EventBus: one holder posts an action carrying a position, every
 * registered holder restyles itself, and the adapter-level selectedPosition remembers the chosen
 * card. Holders register on creation and on attach, and unregister on detach or when the adapter
 * leaves its RecyclerView.
 */
package com.mm.android.iot_play_module.adapter

import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.media.components.live.LCLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.talk.source.TalkSource
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.dispatch.PreviewListDispatch
import com.mm.android.iot_play_module.entity.PlayChannelState
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.plugin.controller.LivePreListPlayMediaManager
import com.mm.android.iot_play_module.plugin.livelist.LCMediaListBottomOperaPlugin
import com.mm.android.iot_play_module.utils.SpeedSampler
import com.mm.android.mobilecommon.base.MessageHandler
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.report.TalkReportObserver
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.utils.DiskCacheUtils
import com.nostra13.universalimageloader.utils.MemoryCacheUtils

import app.ellalia.EllaLiaManager
import app.base.common.context.AppContextHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 实时预览列表的可拖拽适配器
 */
class ItemDragAdapter(private val spanCount: Int, val itemList: MutableList<PlayChannelState>, var operaPlugin: LCMediaListBottomOperaPlugin, var timeHelper: SpeedSampler) :
    BaseItemDraggableAdapter<PlayChannelState, ItemDragAdapter.DragViewHolder>(spanCount, itemList) {

    /**
     * Read by convert and passed to adjustItemSize. True selects the edit-mode sizing from both
     * screen dimensions; false selects the 16:9 card sizing.
     */
    var editMode: Boolean = false
    /**
     * When this is 2 the device name is drawn at 16sp; any other value gives 10sp. This applies in
     * both setCardSelected and refreshCard.
     */
    var layoutType: Int = 2
    /**
     * Built on first use. onPlaySuccess uses it to check the device password against the psk of
     * the stream that just started.
     */
    val model by lazy { IotServiceController("javaClass") }
    /**
     * Captured once when the adapter is constructed, from the display metrics of
     * operaPlugin.fragment2's context, and never recomputed. If that context is null, both
     * dimensions are 0.
     */
    val screenSize: ScreenSize =
        ScreenSize(
            operaPlugin.fragment2.context?.resources?.displayMetrics?.widthPixels ?: 0,
            operaPlugin.fragment2.context?.resources?.displayMetrics?.heightPixels ?: 0
        )

    // 记录当前被选中的 ViewHolder 的位置，初始值为 -2
    var selectedPosition = -2

    companion object {

        /**
         * Companion field, so every adapter instance and holder share one value. Each
         * onSleepModeChanged callback flips it; the code shown only writes it.
         */
        var dragEnabled: Boolean = false
    }

    override fun onFailedToRecycleView(holder: DragViewHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }

    /**
     * Re-registers the holder whenever its view is attached, pairing with the unregister on detach
     * so only on-screen holders react to selection broadcasts. registerEventBus checks first, so
     * this call after the one in init is harmless.
     */
    override fun onViewAttachedToWindow(holder: DragViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.registerEventBus()
        LogUtils.log("ItemDragAdapter", "onViewAttachedToWindow,holder.pos == ${holder.adapterPosition}")
    }

    /**
     * Stops an off-screen holder from handling selection broadcasts. unregisterEventBus checks
     * first, so a holder that is not registered is left alone.
     */
    override fun onViewDetachedFromWindow(holder: DragViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.unregisterEventBus()
        LogUtils.log("ItemDragAdapter", "onViewDetachedFromWindow,holder.pos == ${holder.adapterPosition}")
    }

    /**
     * Only logs. The holder keeps its livePlugin and playMediaManager, and they are reused when
     * the holder is bound to another item.
     */
    override fun onViewRecycled(holder: DragViewHolder) {
        super.onViewRecycled(holder)
        LogUtils.log("ItemDragAdapter", "onViewRecycled ,holder.pos == ${holder.adapterPosition}")
    }

    override fun getItemViewType(position: Int): Int {
        // 返回item的布局类型
        return super.getItemViewType(position)
    }

    /**
     * Binds one item to a holder. It stores the item, sizes the card, applies the selected or
     * unselected styling, and attaches the play click. item!! throws if the base adapter passes a
     * null item.
     */
    override fun convert(holder: DragViewHolder, item: PlayChannelState?) {
        LogUtils.log(
            "ItemDragAdapter",
            "convert , dataList.size == " + itemList.size + "，holder.adapterPos=" + holder.adapterPosition
                    + " , key == " + item?.channel?.channelKey + " ,recyclerView.childCount == " + recyclerView.childCount
        )
        // Must come before adjustItemSize, which reads data?.streamType to decide between a
        // full-row and a half-row card.
        holder.data = item!!
        // Each bind recomputes the size, so a card recycled from a different streamType is resized
        // to match its new item.
        holder.adjustItemSize(editMode)
        holder.refreshCard()

        // The listener is replaced on every bind so it captures the item now shown, not the one
        // the holder displayed before recycling.
        holder.coverOperationButton?.setOnClickListener {
            handlePlayClick(holder, item)
        }

        holder.offlineHelpView?.setOnClickListener {
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LogUtils.log("ItemDragAdapter", "onAttachedToRecyclerView")
    }

    /**
     * Unregisters each holder still present as a child of the list, so none keeps receiving
     * selection events after the adapter is removed from this RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? DragViewHolder)?.unregisterEventBus()
        }
        LogUtils.log("ItemDragAdapter", "onDetachedFromRecyclerView")
    }

    /**
     * Picks one of two paths from the lock flag of window 0 in the manager's realTimeCache. A
     * locked channel goes to startPlayWithListener(260, 0, false) instead of starting a stream.
     * Otherwise a live source is built from the item's channel and mediaConfig and handed to this
     * holder's livePlugin. Both !! throw when the channel or its mediaConfig is null.
     */
    private fun handlePlayClick(holder: DragViewHolder, item: PlayChannelState) {
        // A missing manager or cache counts as unlocked, so the click falls through to direct
        // playback.
        val isLock = holder.playMediaManager?.realTimeCache?.isPropertyChannelIsLock(0) ?: false
        if (isLock) {
            LogUtils.log("ItemDragAdapter", "convert----> click_lock")
            holder.playMediaManager?.startPlayWithListener(260, 0, false)
        } else {
            LogUtils.log("ItemDragAdapter", "convert----> click_play")
            var source = SourceBuilder.createLiveSource(
                item.channel!!,
                item.channel?.mediaConfig!!
            )
            holder.livePlugin.playDeviceRTStream(source)
        }
    }

    /**
     * Pixel width and height captured from the display, read only by adjustItemSize.
     */
    inner class ScreenSize(val width: Int, val height: Int)

    /**
     * Each holder adds one LCLivePlugin view to its play_window and wraps it in one
     * LivePreListPlayMediaManager, so one card drives one stream. Callbacks carry a position, but
     * several handlers act on window 0 and look up the bound item through adapterPosition instead.
     */
    inner class DragViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The item last bound by convert. adjustItemSize reads its streamType.
         */
        var data: PlayChannelState? = null
        var offlineHelpView: TextView? = null
            private set
        private var waitingProgressLayout: LinearLayout? = null
        private var waitingProgressBar: TextView? = null
        private var logText: TextView? = null
        private var deviceNameView: TextView? = null
        private var nextButton: android.widget.ImageView? = null
        var coverOperationButton: android.widget.ImageView? = null
            private set
        /**
         * Holds the code from the most recent onPlayFailed; it stays -1000 until the first
         * failure.
         */
        private var errorCode: Int = -1000
        /**
         * Created with the application context. init touches it to add its view to play_window, so
         * it exists from holder construction on.
         */
        val livePlugin by lazy { LCLivePlugin(AppContextHolder.getContext()) }
        var playMediaManager: LivePreListPlayMediaManager? = null
            private set

        init {
            // Registers at construction. It is unregistered when detached from the window, when
            // the adapter leaves the list or when the list screen is destroyed, and registered
            // again when attached.
            registerEventBus()
            offlineHelpView = itemView?.findViewById(R.id.tv_offline_help)
            waitingProgressLayout = itemView?.findViewById(R.id.waiting_progress_layout)
            waitingProgressBar = itemView?.findViewById(R.id.waiting_progressbar)
            logText = itemView?.findViewById(R.id.log_text)
            deviceNameView = itemView?.findViewById(R.id.tv_device_name)
            nextButton = itemView?.findViewById(R.id.im_next)
            coverOperationButton = itemView?.findViewById(R.id.preview_list_item_cover_operation_btn)
            Log.e("devuser", "DragViewHolder   init----------------------")
            // Inflates the player view into play_window, giving each card its own surface. This
            // runs before the manager is built around livePlugin.
            itemView.findViewById<FrameLayout>(R.id.play_window)
                .addView(livePlugin.createView(LayoutInflater.from(AppContextHolder.getContext()), itemView.findViewById<FrameLayout>(R.id.play_window), 0))
            // The listener below forwards each player callback to the holder method with the
            // matching role. The observer below maps talk state onto the bottom bar.
            playMediaManager = LivePreListPlayMediaManager(
                itemView.context,
                livePlugin,
                object : LiveEventListener {
                    // Turns auto-play on in PreviewListDispatch and rebinds the whole list, which
                    // runs convert again for every visible card.
                    override fun onPlayPrepared() {
                        PreviewListDispatch.setAutoPlayEnabled(true)
                        this@ItemDragAdapter.notifyDataSetChanged()
                    }

                    // Rescans the visible cards and resets the player of each one that is offline,
                    // not camera-closed and not locked. checkVisibleItems ignores the 0 argument.
                    override fun onPlayRetry() {
                        checkVisibleItems(0)
                    }

                    // A stopped stream resets the card through resetPlayer. onNetworkLost below
                    // goes instead to the holder's private onStreamStopped, which is a different
                    // method.
                    override fun onStreamStopped(position: Int) {
                        this@DragViewHolder.resetPlayer(position)
                    }

                    override fun onPlayFileReady(position: Int, filePath: String) {
                        this@DragViewHolder.onDataAnalysisLog(position, filePath)
                    }

                    override fun onStatusReport(position: Int, status: Int) {
                        this@DragViewHolder.onStatusReport(position,status)
                    }

                    override fun startPlay(position: Int, password: String?, isWideband: Boolean) {
                        this@DragViewHolder.startPlay(position, password, isWideband)
                    }
                    override fun onNetworkLost(position: Int) {
                        this@DragViewHolder.onStreamStopped(position)
                    }
                    override fun onPlayStarted(position: Int) {

                    }

                    override fun onPlayPaused(position: Int) {
                        this@DragViewHolder.onPlayPaused(position)
                    }
                    override fun onRecordChanged(position: Int, isRecording: Boolean) {
                        this@DragViewHolder.onRecordChanged(position, isRecording)
                    }

                    override fun onPlayCompleted(position: Int) {
                        this@DragViewHolder.onPlayCompleted(position)
                    }

                    override fun onCoverReady(position: Int, coverPath: String, timestamp: Int) {
                        this@DragViewHolder.onCoverReady(position, coverPath, timestamp)
                    }

                    override fun onPlaySuccess(position: Int) {
                        LogUtils.log(
                            "ItemDragAdapter",
                            "LiveObserver  -->   onPlaySuccess, pos == $adapterPosition"
                        )
                        this@DragViewHolder.onPlaySuccess(position)
                    }

                    // Routes errors that ErrorCodeMapper classifies as device-offline or network
                    // errors to onKeyMismatch, with rtspFailed true only for device-offline. For
                    // example, a network error that is not an offline error gives
                    // onKeyMismatch(position, false), which clears the source psk and leaves the
                    // card unlocked. Every other code goes to onPlayFailed.
                    override fun onPlayFailed(position: Int, errorCode: Int) {
                        val mapper = ErrorCodeMapper.INSTANCE
                        if (mapper.isDeviceOfflineError(errorCode) || mapper.isNetworkError(errorCode)) {
                            onKeyMismatch(position, mapper.isDeviceOfflineError(errorCode))
                        } else {
                            this@DragViewHolder.onPlayFailed(position, errorCode)
                        }
                    }

                    override fun onPlayStopped(position: Int) {
                        this@DragViewHolder.onPlayStopped(position)
                    }

                    override fun onDataAnalysis(position: Int, timestamp: String?) {
                        this@DragViewHolder.onDataAnalysis2(position, timestamp)
                    }

                    override fun onNetworkDisconnected(position: Int) {
                        this@DragViewHolder.onNetworkDisconnected2(position)
                    }

                    override fun onProgressStatus(position: Int, waitingText: String?) {
                        this@DragViewHolder.onProgressStatus2(position, waitingText)
                    }

                    override fun onReceiveData(position: Int, byteCount: Int) {
                        this@DragViewHolder.onReceiveData2(position, byteCount)
                    }

                    override fun onResolutionChanged(streamType: Int, levelFlag: Int, statusCode: Int) {
                        this@DragViewHolder.onResolutionChanged2(streamType, levelFlag, statusCode)
                    }

                    override fun onStreamLogInfo(position: Int, dataReportId: String?) {
                        this@DragViewHolder.onStreamLogInfo2(position, dataReportId)
                    }

                    override fun onTalkStarted(position: Int) {
                        this@DragViewHolder.onTalkStarted(position)
                    }

                    override fun onVideoError(position: Int) {
                        this@DragViewHolder.onVideoError(position)
                    }

                    override fun onSleepModeChanged(position: Int) {
                        this@DragViewHolder.onSleepModeChanged(position)
                    }
                },
                object : TalkReportObserver() {
                    // On talk failure, onPlayEnded runs. Talk loading calls operaPlugin.release()
                    // and then onTalkClosed. Talk stop calls operaPlugin.onPlayEnd() and then
                    // onRecordClosed. Talking calls onSleepClosed, which resets the manager's talk
                    // and tells the bar that talk is open.
                    override fun onTalkFailure(pos: Int) {
                        super.onTalkFailure(pos)
                        this@DragViewHolder.onPlayEnded(pos)
                    }

                    override fun onTalkLoading() {
                        super.onTalkLoading()
                        operaPlugin.release()
                        this@DragViewHolder.onTalkClosed()
                    }

                    override fun onTalkStopped() {
                        super.onTalkStopped()
                        operaPlugin.onPlayEnd()
                        this@DragViewHolder.onRecordClosed()
                    }

                    override fun onTalking() {
                        super.onTalking()
                        this@DragViewHolder.onSleepClosed()
                    }

                    // Returns the talk plugin's source only when it is a TalkSource, and null
                    // otherwise or when there is no manager.
                    override fun getTalkSource(): TalkSource? {
                        return playMediaManager?.talkPlugin?.source as? TalkSource
                    }

                    override fun isP2pTalk(): Boolean {
                        // Reports false when the manager or its talk plugin is missing.
                        return playMediaManager?.talkPlugin?.isAvailable() ?: false
                    }

                    // Passes the given request id to the talk plugin's stopRequest.
                    override fun setRequestId(requestId: String) {
                        playMediaManager?.talkPlugin?.stopRequest(requestId)
                    }

                })
        }

        /**
         * Shows the timer on window 0 and hands the callback's cover path to the bottom bar as a
         * snapshot result. The timestamp is not used.
         */
        fun onCoverReady(position: Int, coverPath: String, timestamp: Int) {
            playMediaManager?.liveAdapter?.showTimer(0)
            this@ItemDragAdapter.operaPlugin.showSnapshotResult(position, coverPath)
        }

        /**
         * Only a GridLayoutManager supplies the visible range; any other layout manager leaves
         * first and last at 0, so only index 0 is examined. For example, with 8 items and
         * positions 2–5 visible, indices 2 to 5 are checked, and any without a bound
         * DragViewHolder are skipped. The channel!! and mediaConfig!! calls throw for an item
         * missing either.
         */
        private fun checkVisibleItems(position: Int) {
            val itemCount: Int = this@ItemDragAdapter.itemCount
            var firstItem = 0
            var lastItem = 0

            val layoutManager = this@ItemDragAdapter.recyclerView?.layoutManager

            if (layoutManager is GridLayoutManager) {
                firstItem = layoutManager.findFirstVisibleItemPosition()
                lastItem = layoutManager.findLastVisibleItemPosition()
            }
            for (index in 0..itemCount) {
                // 只对目前显示的可见item进行更新
                if (index in firstItem..lastItem) {
                    val holder = this@ItemDragAdapter.recyclerView?.findViewHolderForAdapterPosition(index)
                    if (holder is DragViewHolder) {
                        val isOffline = !itemList[index].channel!!.isChannelOnline
                        val isHiding = itemList[index].channel!!.isCloseCamera
                        // Locked means the media cache for this did, encryption model and current
                        // source is empty, and isAnhengEncry is false. Locked cards are not reset.
                        val isLocked = MediaPlayFuncSupportUtils.isCacheEmptyWithSource(
                            itemList[index].channel!!.did,
                            itemList[index].channel!!.mediaConfig!!.streamEncryModel,
                            holder.livePlugin.source as? LCLiveSource
                        ) && !itemList[index].channel!!.mediaConfig!!.isAnhengEncry
                        LogUtils.log(
                            "ItemDragAdapter",
                            "isOnline == $isOffline isCloseCamera == $isHiding isLocked == $isLocked, key == ${itemList[index].channel?.channelKey} , childCount ==$itemCount"
                        )
                        // Only offline cards whose camera is not closed and that are not locked
                        // are reset. Offline cards that are camera-closed or locked keep their
                        // current display.
                        if (isOffline && !isHiding && !isLocked) {
                            holder.resetPlayer(0)
                        }
                    }
                }
            }
        }

        private fun onVideoError(position: Int) {
            LCRealLiveAdapter.applyLayoutMode(2)
            reportChannelStatus()
        }

        /**
         * Reads the item at adapterPosition, so it needs a bound holder, because -1 throws on the
         * list lookup. It builds a record file name from did, channelNo as text and pid, and hands
         * it to gotoFishEyePlay. did!! throws when did is null.
         */
        fun reportChannelStatus() {
            val item=itemList[adapterPosition]
            val provider = ProviderRouter.getLcIoTMediaProvider()

            provider.gotoFishEyePlay(provider.getRecordFileName(item.channel?.did!!,item.channel?.channelNo.toString(),item.channel?.pid))

        }

        /**
         * Resets the manager's talk before telling the bar that talk is open.
         */
        private fun onSleepClosed() {
            playMediaManager?.resetTalk()
            this@ItemDragAdapter.operaPlugin.onTalkOpened()
        }

        /**
         * Flips the shared dragEnabled flag and broadcasts a single-select action with this card's
         * adapterPosition. Every registered holder, including this one, handles it in
         * onMessageEvent. Calling it twice on the same card selects and then deselects it.
         */
        private fun onSleepModeChanged(position: Int) {
            dragEnabled = !dragEnabled

            val event = ActionEvent(ActionEvent.refreshPreviewListSingleDeviceSelectAction)
            val bundle = Bundle()
            bundle.putInt(CommonConstants.previewListPosition, adapterPosition)
            event.extras = bundle
            EventBus.getDefault().post(event)
        }

        private fun onRecordClosed() {
            this@ItemDragAdapter.operaPlugin.onTalkClosed()
        }

        /**
         * Returns silently when the bound item has no channel or mediaConfig. Without wideband, it
         * plays straight away with the given password, and password!! throws on null. With
         * wideband, the password is first verified by the device through the model, and the
         * handler below plays only on success.
         */
        private fun startPlay(position: Int, password: String?, isWideband: Boolean) {
            val channel = itemList[adapterPosition].channel ?: return
            val config = channel.mediaConfig ?: return
            val isSupportTcm = config.isSupportTCM()

            if (!isWideband) {
                playMediaManager?.playWithPassword(livePlugin, 0, channel, password!!, false)
                return
            }

            // Encrypts with the server's encryptIv, keyed by the device id. The encrypted value is
            // what gets verified and stored, while playWithPassword receives the plain password.
            val finalPassword = StringUtils.encrypt(ServerConfigManager.getInstance().encryptIv, password, channel.did)
            val username = config.deviceAccount

            LogUtils.log("110664----11", "psw:******  username:$username channelInfo.deviceId:${channel.did}")
            val verifyHandler = object : MessageHandler() {
                override fun onMessage(msg: Message) {

                    if (msg.what == 1) {
                        val success = msg.obj as Boolean

                        // On success, the RTSP auth-failed flag of window 0 is cleared before
                        // playing, so the card no longer shows the failure.
                        if (success) {
                            // Password correct
                            playMediaManager?.realTimeCache?.setPropertyRtspAuthFailed(0, false)
                            playMediaManager?.playWithPassword(livePlugin, 0, channel, password!!, true)

                            // Sync password to deviceCacheManager
                            ProviderRouter.getDeviceManagerApi().updateDevicePassword(channel.did, finalPassword)
                            // Sync password to EllaLiaManager
                            EllaLiaManager.getPwdManager().savePwd(channel.did, finalPassword)
                        } else {
                            // Password error
                            PlayUtils.updateEncryptDialog(operaPlugin.fragment2.activity, 0, R.string.device_manager_password_error, isSupportTcm, true)
                        }
                    } else {
                        // On failure, code 3036 shows the same password-error string as a false
                        // result. Any other code is turned into a message through ErrorMessages,
                        // including -1000 when no result came back.
                        if (msg.arg1 == 3036) {
                            // Password error
                            PlayUtils.updateEncryptDialog(operaPlugin.fragment2.activity, 0, R.string.device_manager_password_error, isSupportTcm, true)
                        } else {
                            PlayUtils.updateEncryptDialog(operaPlugin.fragment2.activity, 0, ErrorMessages.getErrorResId(msg.arg1), isSupportTcm, true)
                        }
                    }
                }
            }
            // The device answers through its VerifyPassword service; the handler reads what == 1 as
            // the result and what == 2 as a failure code in arg1, as the handlers of this app do.
            playMediaManager?.model?.verifyPassword(channel, username, finalPassword, object : TaskErrorInterceptor<Void>() {
                override fun onSuccess(result: ApiResult<Void>?) {
                    super.onSuccess(result)
                    verifyHandler.obtainMessage(1, true).sendToTarget()
                }

                override fun onFailure(result: ApiResult<*>?): Boolean {
                    // The failure code travels in arg1, and -1000 is used when the result is null.
                    verifyHandler.obtainMessage(2, result?.code ?: -1000, 0).sendToTarget()
                    return true
                }
            })
        }


        private fun onPlayEnded(position: Int) {
        }

        /**
         * Despite the name, true gives the unselected look: colour c43 with the name and next
         * button hidden. False gives the selected look: colour c10, the name sized by layoutType
         * and the next button shown. The false branch does nothing when itemList is empty, and it
         * indexes by adapterPosition.
         */
        fun setCardSelected(isSelect: Boolean) {
            if (isSelect) {
                (itemView as? CardView)?.setCardBackgroundColor(this@ItemDragAdapter.mContext.resources.getColor(R.color.c43))
                deviceNameView?.visibility = View.GONE
                nextButton?.visibility = View.GONE
            } else {
                (itemView as? CardView)?.setCardBackgroundColor(mContext.resources.getColor(R.color.c10))
                val currentDataList = this@ItemDragAdapter.itemList
                if (currentDataList.isNotEmpty()) {
                    deviceNameView?.visibility = View.VISIBLE
                    if (layoutType == 2) {
                        deviceNameView?.setTextSize(16f)
                    } else {
                        deviceNameView?.setTextSize(10f)
                    }
                    deviceNameView?.text = currentDataList[adapterPosition].channel?.channelName
                    nextButton?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Called from convert, so a rebind re-derives the styling from selectedPosition. The card
         * whose adapterPosition equals selectedPosition gets the selected look, and every other
         * card gets the unselected look. At the initial -2 no position matches, so all cards are
         * unselected.
         */
        fun refreshCard() {
            val pos = adapterPosition
            if (pos == selectedPosition) {
                (itemView as? CardView)?.setCardBackgroundColor(mContext.resources.getColor(R.color.c10))
                deviceNameView?.visibility = View.VISIBLE
                nextButton?.visibility = View.VISIBLE
                val currentDataList = this@ItemDragAdapter.itemList
                if (layoutType == 2) {
                    deviceNameView?.setTextSize(16f)
                } else {
                    deviceNameView?.setTextSize(10f)
                }
                deviceNameView?.text = currentDataList[adapterPosition].channel?.channelName
            } else {
                (itemView as? CardView)?.setCardBackgroundColor(this@ItemDragAdapter.mContext.resources.getColor(R.color.c43))
                deviceNameView?.visibility = View.GONE
                nextButton?.visibility = View.GONE
            }
        }

        /**
         * Returns early when the manager has no current channel or it lacks a mediaConfig. It
         * shows the cover and the encryption entry, and marks window 0's position as not playable.
         * It refreshes a visible encrypt dialog opened for this position, sets the locked state to
         * rtspFailed and reports that state to the bar. The FragmentActivity casts throw if the
         * card's context is not one.
         */
        fun onKeyMismatch(position: Int, rtspFailed: Boolean) {
            LogUtils.log("ItemDragAdapter", "LiveObserver  -->   onKeyMismatch, pos == $adapterPosition" + ",isRTSPAuthFailed == " + rtspFailed)

            val playWindow = livePlugin.source
            val channel = playMediaManager?.getCurrentChannel()
            if (channel == null || channel.mediaConfig == null) {
                return
            }

            // The cover comes from picUrl, unless picType equals auto, ignoring case. In that case
            // the app provider's channel picture URL is used.
            var coverPath = channel.picConfig.picUrl
            if (DHChannel.CoverMode.auto.name.equals(channel.picConfig.picType, ignoreCase = true)) {
                coverPath = ProviderRouter.getAppProvider().getChannelPicUrl(channel.did, channel.channelNo)
            }

            playMediaManager?.liveAdapter?.showCoverImage(position, coverPath, channel.did)
            // The encryption info is built from the psk before the next step clears it, so it
            // reflects the key that just failed.
            playMediaManager?.liveAdapter?.showPlayEntryType(
                position,
                PlayUtils.buildEncryptInfo(
                    channel.did,
                    channel.mediaConfig!!.streamEncryModel,
                    playWindow?.psk
                )
            )
            // The psk is kept only when rtspFailed is true, which is the device-offline case, or
            // when there is no source.
            if (!rtspFailed && null != playWindow) {
                playWindow.psk = ""
            }
            playMediaManager?.realTimeCache?.setPropertyCanPlay(position, false)

            val dialog = PlayUtils.findEncryptDialog(itemView.context as FragmentActivity)
            if (dialog != null &&
                PlayUtils.isEncryptDialogVisible(itemView.context as FragmentActivity) &&
                position == dialog.getPlayType()) {
                PlayUtils.updateEncryptDialog(
                    itemView.context as FragmentActivity,
                    position,
                    R.string.device_manager_password_error,
                    PlayUtils.isSupportTcm(channel.did, channel.channelNo.toString(), channel.pid),
                    rtspFailed)
            }
            playMediaManager?.liveAdapter?.setLocked(position, rtspFailed)
            this@ItemDragAdapter.operaPlugin.onStateChanged(rtspFailed)
        }

        /**
         * Stores the code, reports a password result of 0, resumes the stream, warns about talk
         * and recording for codes 1014 and 3026, and refreshes the encryption entry. It then picks
         * an outcome by code and finally tells the bar the code with this card's adapterPosition.
         */
        fun onPlayFailed(position: Int, errorCode: Int) {
            LogUtils.log(
                "ItemDragAdapter",
                "LiveObserver  -->   playFailed, pos == $adapterPosition,errorCode == $errorCode"
            )
            this.errorCode = errorCode
            playMediaManager?.notifyPasswordResult(0)
            playMediaManager?.resumeStream()
            LogUtils.log("ItemDragAdapter", "onPlayError:$position  code:$errorCode")

            if (errorCode == 1014 || errorCode == 3026) {
                showSleepToast(position)
            }

            val liveAdapter = playMediaManager?.liveAdapter
            val deviceInfo = playMediaManager?.getCurrentChannel()
            liveAdapter?.showPlayEntryType(
                position,
                PlayUtils.buildEncryptInfo(deviceInfo?.did ?: "",
                    deviceInfo?.mediaConfig?.streamEncryModel ?: 0,
                    playMediaManager?.playWindow?.source?.psk)
            )

            // Code 11011 only sets the stint flag of window 0 and skips the card's error display.
            // Code 11004 adds a wake-up-failed toast before showing the error. Every other code
            // just shows the error.
            when (this.errorCode) {
                11011 -> {
                    playMediaManager?.realTimeCache?.setPropertyChannelIsStint(0, true)
                }
                11004 -> {
                    this@ItemDragAdapter.operaPlugin.fragment2?.activity?.let {
                        Toast.makeText(it, R.string.common_wakeup_failed, Toast.LENGTH_LONG).show()
                    }
                    liveAdapter?.onPlayError(position, this.errorCode)
                }
                else -> {
                    liveAdapter?.onPlayError(position, this.errorCode)
                }
            }
            this@ItemDragAdapter.operaPlugin.updateControlsForStatus(errorCode, adapterPosition)
        }

        /**
         * Can show two toasts: one if talk is running at this position, and one if the play window
         * is recording. Each needs fragment2's activity and is skipped when that is null.
         */
        private fun showSleepToast(position: Int) {

            if (playMediaManager?.isTalking(position) == true) {
                this@ItemDragAdapter.operaPlugin.fragment2?.activity?.let {
                    Toast.makeText(it, R.string.play_module_talk_close_with_sleep, Toast.LENGTH_LONG).show()
                }
            }
            // Recording scenario
            if (playMediaManager?.playWindow?.isRecording == true) {
                this@ItemDragAdapter.operaPlugin.fragment2?.activity?.let {
                    Toast.makeText(it, R.string.play_module_record_close_with_sleep, Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * The cast throws when the plugin's source is null or is not an LCLiveSource. A stream
         * handle of 0 shows loading; any other handle hides the waiting progress. The bar then
         * shows live controls for this card.
         */
        fun onPlayPaused(position: Int) {
            val liveAdapter = playMediaManager?.liveAdapter
            val source = livePlugin.source as LCLiveSource

            if (source.streamHandler == 0L) {
                liveAdapter?.showLoading(0)
            } else {
                liveAdapter?.hideWaitingProgress(0)
            }

            playMediaManager?.getCurrentChannel()
            this@ItemDragAdapter.operaPlugin.showLiveControls(adapterPosition)
        }

        /**
         * Ignores position and acts on window 0: not playable, stream resumed, entry type hidden
         * and player shown as stopped. The bar then shows stopped controls for adapterPosition.
         */
        fun resetPlayer(position: Int) {
            val liveAdapter = playMediaManager?.liveAdapter
            playMediaManager?.realTimeCache?.setPropertyCanPlay(0, false)
            playMediaManager?.resumeStream()
            liveAdapter?.hidePlayEntryType(0)
            liveAdapter?.onPlayStopped(0, false)
            this@ItemDragAdapter.operaPlugin.showStoppedControls(adapterPosition)
        }

        /**
         * Returns when there is no current channel. For a live source, it snapshots the stream
         * into the channel picture path, checks the password with the stream's psk, shows the
         * encryption entry and begins the play UI. The bar shows the playing state even when the
         * source is some other type.
         */
        fun onPlaySuccess(position: Int) {
            val deviceInfo = playMediaManager?.getCurrentChannel() ?: return
            val liveAdapter = playMediaManager?.liveAdapter

            playMediaManager?.notifyPasswordResult(0)

            val playInfo = livePlugin.source
            deviceInfo.mediaConfig?.isNonePass
            if (playInfo is LCLiveSource) {
                val psk = playInfo.psk
                val deviceId = playInfo.did
                val picFile = ProviderRouter.getAppProvider().getChannelPicUrl(playInfo.did, playInfo.cid)

                if (livePlugin.snapPicture(picFile, false)) {
                    val picUrl = ProviderRouter.getAppProvider().getChannelPicUrl(playInfo.did, playInfo.cid)
                    // Evicts the picture URL from ImageLoader's memory and disk caches so the new
                    // snapshot is loaded instead of the older image cached under the same URL.
                    MemoryCacheUtils.removeFromCache(picUrl, ImageLoader.getInstance().memoryCache)
                    DiskCacheUtils.removeFromCache(picUrl, ImageLoader.getInstance().diskCache)
                    liveAdapter?.loadCoverBackground(0, picUrl, playInfo.did)
                    val bundle = Bundle()
                    bundle.putString("device_id", deviceId)
                    // Both ids go into the event as Strings; the channel id is converted from cid
                    // here.
                    bundle.putString("channel_id", "" + playInfo.cid)
                    val event = ActionEvent(ActionEvent.channelCoverUpdateAction)
                    event.extras = bundle
                    EventBus.getDefault().post(event)
                }

                val deviceInfo1 = playMediaManager?.getCurrentChannel()
                model.checkDevicePassword(deviceInfo1, psk, true)
                liveAdapter?.showPlayEntryType(0, PlayUtils.buildEncryptInfo(
                    deviceInfo.did, deviceInfo.mediaConfig!!.streamEncryModel, playInfo.psk)
                )

                if (deviceInfo.isDevStateOneOrTwo
                    || deviceInfo.channelRefs.isDormant()) {
                    val channelState = deviceInfo.channelState
                    if (channelState == null || channelState != 4) {
                        channelState?.toInt()
                    }
                }
                // isNonePass falls back to false when any link in the chain is null.
                liveAdapter?.onPlayBegin(0, "", playMediaManager?.getCurrentChannel()?.mediaConfig?.isNonePass?:false, true)
            }
            this@ItemDragAdapter.operaPlugin.showPlayingState(adapterPosition)
        }

        fun onStatusReport(position: Int, status: Int) {

        }

        /**
         * timeHelper is one adapter-level sampler, so every card's received bytes are added into
         * the same total.
         */
        fun onReceiveData2(position: Int, data: Int) {
            timeHelper.addBytes(data)
        }

        private fun onProgressStatus2(position: Int, text: String?) {

        }

        private fun onStreamStopped(position: Int) {

        }

        /**
         * Forwards the file path to the bar only while the plugin's play state string is exactly
         * "PLAYING".
         */
        private fun onDataAnalysisLog(position: Int, message: String) {
            if (livePlugin.getPlayState() == "PLAYING") {
                this@ItemDragAdapter.operaPlugin.showSnapshotResult(position, message)
            }
        }

        private fun onNetworkDisconnected2(position: Int) {

        }

        private fun onResolutionChanged2(streamType: Int, levelId: Int, picLevel: Int) {

        }

        private fun onStreamLogInfo2(position: Int, message: String?) {

        }

        private fun onDataAnalysis2(position: Int, message: String?) {

        }

        private fun onRecordChanged(position: Int, isRecording: Boolean) {

        }

        private fun onPlayStopped(position: Int) {

        }

        private fun onTalkClosed() {
        }

        /**
         * Shows the cover on window 0 and asks the bar for its record-start toast.
         */
        private fun onPlayCompleted(position: Int) {
            val liveAdapter = playMediaManager?.liveAdapter
            liveAdapter?.showCoverView(0)
            operaPlugin.showRecordStartToast()
        }

        /**
         * The isRegistered check matters because init and onViewAttachedToWindow both call this.
         * EventBus rejects registering the same subscriber twice.
         */
        fun registerEventBus() {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }

        /**
         * Outside edit mode, the width is the screen width minus 30dp, halved unless streamType is
         * 2, and the height is width × 9 / 16 with integer division. For example, at 1080px and
         * density 3, 30dp is 90px, giving 495×278 for a half card and 990×556 for streamType 2.
         * The params are reassigned only when they differ, which avoids a needless layout pass.
         */
        fun adjustItemSize(editMode: Boolean) {
            val screenWidth: Int
            val screenHeight: Int
            if (editMode) {
                screenWidth = this@ItemDragAdapter.screenSize.width
                screenHeight = this@ItemDragAdapter.screenSize.height
                LogUtils.log(
                    "ItemDragAdapter",("convert , land,dataList.size == " + itemList.size + " ,screenWidth == " + screenWidth + " , screenHeight == " + screenHeight)
                )
                val realViewWidth = (screenWidth - ViewUtils2.dip2px(itemView.context, 35f)) / 2
                val realViewHeight = (screenHeight - ViewUtils2.dip2px(itemView.context, 30f)) / 2

                val cardViewLayParams = itemView.layoutParams
                cardViewLayParams.height = realViewWidth
                cardViewLayParams.width = realViewHeight

                itemView.layoutParams = cardViewLayParams
            } else {
                screenWidth = this@ItemDragAdapter.screenSize.width
                screenHeight = this@ItemDragAdapter.screenSize.height
                LogUtils.log(
                    "ItemDragAdapter",
                    (("convert , protrit,dataList.size == " + itemList.size + " ,screenWidth == " + screenWidth + ", screenHeight == " + screenHeight))
                )
                val realWidth =
                    if (data?.streamType == 2) screenWidth - ViewUtils2.dip2px(
                        itemView.context,
                        30f
                    ) else (screenWidth - ViewUtils2.dip2px(itemView.context, 30f)) / 2
                val realHeight = realWidth * 9 / 16
                val cardViewLayParams = itemView.layoutParams
                if (cardViewLayParams.width != realWidth || cardViewLayParams.height != realHeight) {
                    cardViewLayParams.width = realWidth
                    cardViewLayParams.height = realHeight
                    itemView.layoutParams = cardViewLayParams
                }
            }
        }

        /**
         * Checks registration first, so calling this for a holder that detach has already
         * unregistered does nothing.
         */
        fun unregisterEventBus() {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }

        /**
         * Handles the single-select broadcast on the main thread. Cards whose position differs, or
         * with no position, get setCardSelected(true). The matching card toggles. If its name is
         * visible, it is hidden and selectedPosition returns to -2; otherwise selectedPosition
         * takes its position and it is shown. For example, two taps on card 3 first select it and
         * then clear selectedPosition to -2, while every other card is hidden each time.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(event: StringEvent?) {
            if (event is ActionEvent) {
                val msg = event.message
                if (ActionEvent.refreshPreviewListSingleDeviceSelectAction == msg) {
                    // Is null only when the event has no extras. Bundle.getInt returns 0 when the
                    // key is absent from a non-null bundle.
                    val position = event.extras?.getInt(CommonConstants.previewListPosition)
                    LogUtils.log(
                        "ItemDragAdapter", (("onMessageEvent , position == " + position
                                + " ," + "mCurrentSelectViewHolderPos" + " == " ) + selectedPosition)
                    )
                    val pos = adapterPosition
                    if (position == null || position != pos) {
                        setCardSelected(true)
                    } else {
                        if (deviceNameView?.visibility == View.VISIBLE) {
                            setCardSelected(true)
                            selectedPosition = -2
                        } else {
                            selectedPosition = position
                            setCardSelected(false)
                        }
                    }
                }
            }
        }

        fun onTalkStarted(position: Int) {

        }
    }

    /**
     * Implemented once per holder in its init block and handed to LivePreListPlayMediaManager,
     * which raises these callbacks for that holder's player.
     */
    interface LiveEventListener {
        fun onPlayPrepared()

        fun onPlayRetry()

        fun onStreamStopped(position: Int)

        fun onPlayFileReady(position: Int, filePath: String)

        fun onStatusReport(position: Int, status: Int)

        fun startPlay(position: Int, password: String?, isWideband: Boolean)

        fun onNetworkLost(position: Int)

        fun onPlayStarted(position: Int)

        fun onPlayPaused(position: Int)

        fun onRecordChanged(position: Int, isRecording: Boolean)

        fun onPlayCompleted(position: Int)

        fun onCoverReady(position: Int, coverPath: String, timestamp: Int)

        fun onPlaySuccess(position: Int)

        fun onPlayFailed(position: Int, errorCode: Int)

        fun onPlayStopped(position: Int)

        fun onDataAnalysis(position: Int, timestamp: String?)

        fun onNetworkDisconnected(position: Int)

        fun onProgressStatus(position: Int, waitingText: String?)

        fun onReceiveData(position: Int, byteCount: Int)

        fun onResolutionChanged(streamType: Int, levelFlag: Int, statusCode: Int)

        fun onStreamLogInfo(position: Int, dataReportId: String?)

        fun onTalkStarted(position: Int)

        fun onVideoError(position: Int)

        fun onSleepModeChanged(position: Int)
    }
}
