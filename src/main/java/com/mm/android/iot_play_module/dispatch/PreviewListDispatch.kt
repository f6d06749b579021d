/*
 * Drives live playback for a grid of camera preview tiles shown in a RecyclerView whose holders
 * are ItemDragAdapter.DragViewHolder. When a tile's view attaches, and again when scrolling comes
 * to rest, each affected holder is given a freshly built live source, its cache and overlay are
 * updated from the channel's state, and playback starts if the channel can play. A ten-second
 * CountDownTimer stops every visible tile that is playing and sets isShortPlay; onPause then
 * restarts the stopped tiles and clears the flag, while onResume cancels the timer. The
 * autoPlayEnabled flag lives in the companion object, so all instances share it: any scroll
 * movement clears it, onResume sets it, and only the attach path reads it. Reaching the last item
 * and detaching a tile are reported through BottomOperaListener.
 */
package com.mm.android.iot_play_module.dispatch

import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.media.components.live.source.LCLiveSource
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.ItemDragAdapter
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder

/**
 * Both nullable constructor arguments are used through safe calls. With a null recyclerView or
 * adapter, no listeners are registered and every visible-range loop finds nothing to touch.
 */
class PreviewListDispatch(private val recyclerView: RecyclerView?, private val adapter: ItemDragAdapter?) {

    /**
     * Registered in init. It receives scroll-state changes (load the visible tiles, check for the
     * end of the list) and scroll deltas (turn off auto-play).
     */
    private var scrollListener = RecyclerViewSrollListener()
    /**
     * Holds at most one live timer, because startCountDown cancels the previous one before
     * replacing it. onResume and onPause also cancel it, so the stop after ten seconds only
     * happens if neither is called in that window.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null until setBottomOperaListener is called. Until then, reach-end and detach
     * notifications are dropped silently through the safe call.
     */
    private var bottomOperaListener: BottomOperaListener? = null

    // set once the countdown has reset the visible players, cleared when onPause starts them again
    private var isShortPlay: Boolean = false

    /**
     * Both listeners are attached as soon as the object is built. Attach callbacks for views laid
     * out after construction therefore already trigger source setup and possible auto-play.
     */
    init {
        recyclerView?.addOnScrollListener(scrollListener)
        recyclerView?.addOnChildAttachStateChangeListener(ChildAttachStateChangeListener())
    }

    fun getAdapter(): ItemDragAdapter? {
        return adapter
    }

    fun getBottomOperaListener(): BottomOperaListener? {
        return bottomOperaListener
    }

    /**
     * Calls resetPlayer(0) on each visible holder. Positions that have no laid-out view holder
     * return null from findViewHolderForAdapterPosition and are skipped. With a layout manager
     * other than GridLayoutManager, the cast yields null, both bounds default to 0, and only
     * position 0 is considered.
     */
    fun resetVisibleItems() {
        var adapterCnt = adapter?.itemCount ?: 0

        var layoutManager = recyclerView?.layoutManager as? GridLayoutManager
        var firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        var lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        (0..adapterCnt).forEach { indexVal ->
            if (indexVal in firstVisibleItemPosition..lastVisibleItemPosition) {
                (recyclerView?.findViewHolderForAdapterPosition(indexVal) as? ItemDragAdapter.DragViewHolder)?.resetPlayer(
                    0
                )
            }
        }
    }

    /**
     * Turns auto-play back on for every instance, because the flag lives in the companion object.
     * It also cancels a pending ten-second stop. It does not restart any player itself.
     */
    fun onResume() {
        autoPlayEnabled = true
        countDownTimer?.cancel()
    }

    /**
     * One 10-second interval is used for both the tick and the total, so onTick has no work to do
     * and the only effect is pauseVisiblePlaying after 10 s. Each call cancels the previous timer
     * before building a new one.
     */
    fun startCountDown() {
        // Cancelling first ensures that a second call restarts the ten-second window rather than
        // running two timers. The timer is built on the calling thread, so onFinish is delivered
        // through that thread's Looper.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(10000L, 10000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                LogUtils.log("PreviewListDispatch", "onPause,state == playing, onFinish ")
                pauseVisiblePlaying()
            }
        }.start()
    }

    /**
     * Only an alias. It runs the same restart logic as onPause.
     */
    fun pause() {
        onPause()
    }

    /**
     * Replaces any earlier listener. Only one receiver gets reach-end and detach events.
     */
    fun setBottomOperaListener(bottomOperaListener: BottomOperaListener) {
        this.bottomOperaListener = bottomOperaListener
    }

    /**
     * Walks the visible range like the other loops. For example, with first visible 3, last
     * visible 8 and 12 items, it looks at positions 0 through 12 but acts only on holders 3 to 8.
     */
    fun startForceToPlay() {
        val adapterCnt = adapter?.itemCount ?: 0
        val layoutManager: GridLayoutManager? =
            recyclerView?.layoutManager as? GridLayoutManager?
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        (0..adapterCnt).forEach { index ->
            if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                val holder = recyclerView?.findViewHolderForAdapterPosition(index)
                (holder as? ItemDragAdapter.DragViewHolder?)?.apply {
                    // Each visible holder must have a playMediaManager with a current channel.
                    // Otherwise the !! throws, and no try block here catches it, so the loop stops
                    // there.
                    val channel = playMediaManager?.getCurrentChannel()!!
                    val isNotOnline = !channel.isChannelOnline
                    LogUtils.log(
                        "PreviewListDispatch",
                        "startForceToPlay,state == playing, start , pos == ${adapterPosition} , playstatus == ${livePlugin?.getPlayState()}"
                    )
                    if (!isNotOnline) {
                        playMediaManager?.realTimeCache
                            ?.setPropertyCanPlay(0, false)
                        playMediaManager?.liveAdapter?.let {
                            it.showOfflineTips(0)
                        }
                    } else if (livePlugin.getPlayState() != "PLAYING") {
                        // Tiles already in the "PLAYING" state are left alone. Every other state
                        // gets a start call, and the holder's tip dialog is dismissed.
                        playMediaManager?.startPlay()
                        playMediaManager?.tipDialog?.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Cancelling the timer first means a stop cannot fire after the restart below. If isShortPlay
     * is false, nothing was stopped by the countdown and no player is touched.
     */
    fun onPause() {
        countDownTimer?.cancel()
        LogUtils.log("PreviewListDispatch", "onPause,state == playing, start , isShortPlay == $isShortPlay ")
        if (!isShortPlay) {
            return
        }
        // Visible range is computed as in pauseVisiblePlaying, so the same tiles that were stopped
        // are the ones restarted, provided the list has not scrolled in between.
        val adapterCnt = adapter?.itemCount ?: 0
        val layoutManager: GridLayoutManager? =
            recyclerView?.layoutManager as? GridLayoutManager?
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        (0..adapterCnt).forEach { index ->
            if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                val holder = recyclerView?.findViewHolderForAdapterPosition(index)
                (holder as? ItemDragAdapter.DragViewHolder?)?.apply {
                    LogUtils.log(
                        "PreviewListDispatch",
                        "onPause,state == playing, start , pos == ${adapterPosition} , playstatus == ${livePlugin?.getPlayState()}"
                    )
                    // The flag is cleared only when at least one visible tile was not playing and
                    // got started. If every visible tile is already "PLAYING", isShortPlay stays
                    // true.
                    if (livePlugin.getPlayState() != "PLAYING") {
                        playMediaManager?.startPlay()
                        isShortPlay = false
                    }
                }
            }
        }
    }

    /**
     * Invoked from the countdown's onFinish. It stops only holders whose state is "PLAYING", and
     * sets isShortPlay when it stops at least one. That is the condition onPause checks before
     * restarting.
     */
    fun pauseVisiblePlaying() {
        val adapterCnt = adapter?.itemCount ?: 0
        val layoutManager: GridLayoutManager? =
            recyclerView?.layoutManager as? GridLayoutManager?
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        (0..adapterCnt).forEach { index ->
            if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                val holder = recyclerView?.findViewHolderForAdapterPosition(index)
                (holder as? ItemDragAdapter.DragViewHolder?)?.apply {
                    LogUtils.log(
                        "PreviewListDispatch",
                        "onPause,state == playing, onFinish , pos == ${adapterPosition} , playstatus == ${livePlugin?.getPlayState()}"
                    )
                    if (livePlugin?.getPlayState() == "PLAYING") {
                        playMediaManager?.stopPlay()
                        isShortPlay = true
                    }
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the list. onReachEnd comes from checkReachEnd when a
     * drag starts. onItemDetached receives the holder's adapterPosition when its view leaves the
     * window.
     */
    interface BottomOperaListener {
        fun onReachEnd()
        fun onItemDetached(pos: Int)
    }

    /**
     * Pairs event-bus registration with window attachment: register on attach, unregister on
     * detach. The attach side also rebuilds the tile's source and state, so a tile scrolled back
     * into view is set up again without waiting for scrolling to stop.
     */
    inner class ChildAttachStateChangeListener :
        RecyclerView.OnChildAttachStateChangeListener {
        /**
         * The holder is taken from the RecyclerView for this view, and all later steps assume it
         * is a DragViewHolder.
         */
        override fun onChildViewDetachedFromWindow(view: View) {
            val holder = recyclerView?.getChildViewHolder(view)
            (holder as? ItemDragAdapter.DragViewHolder)?.unregisterEventBus()
            LogUtils.log(
                "PreviewListDispatch",
                "ChildAttachStateChangeListener --> onChildViewDetachedFromWindow , pos == ${holder?.adapterPosition} , key == ${(holder as ItemDragAdapter.DragViewHolder).livePlugin.source?.did}\$${
                    holder.livePlugin.source?.cid
                }, playstate == ${holder.livePlugin.getPlayState()}, address == ${holder.livePlugin}"
            )
            val adapterPosition = holder.adapterPosition
            // adapterPosition can be RecyclerView.NO_POSITION (-1) for a view that has already
            // been removed from the adapter, so the listener may receive -1.
            getBottomOperaListener()?.onItemDetached(adapterPosition)
            // Every detached holder is marked selected, whatever its play state.
            holder.setCardSelected(true)
            // Only players that are neither "STOPPED" nor "PLAY_ERROR" have their window disabled
            // and a stop type recorded. Already-idle players keep their window state.
            if (holder.livePlugin.getPlayState() != "STOPPED" && holder.livePlugin.getPlayState() != "PLAY_ERROR") {
                holder.livePlugin.setWindowEnabled(false)
                holder.playMediaManager?.setStopType("STOP_TYPE")
            }
        }

        /**
         * Runs for every child view that enters the window, including during a scroll. That is why
         * it checks the shared auto-play flag before starting playback.
         */
        override fun onChildViewAttachedToWindow(view: View) {
            val holder = recyclerView?.getChildViewHolder(view)
            (holder as? ItemDragAdapter.DragViewHolder)?.registerEventBus()
            val layoutManager = recyclerView?.layoutManager as? GridLayoutManager
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            LogUtils.log(
                "PreviewListDispatch",
                "ChildAttachStateChangeListener --> onChildViewAttachedToWindow , pos == ${holder?.adapterPosition} , key == ${(holder as ItemDragAdapter.DragViewHolder).livePlugin.source?.did}\$${
                    holder.livePlugin.source?.cid
                } , lastVisibleItemPosition == $lastVisibleItemPosition, playstate == ${holder.livePlugin.getPlayState()}, address == ${holder.livePlugin} ,isInit == ${isAutoPlayEnabled()}"
            )

            // The holder's data is replaced with the adapter item at its current position, so a
            // reused holder never keeps the previous item. Every later step depends on this lookup
            // returning an item.
            getAdapter()?.itemList?.get(holder.adapterPosition)?.let {
                holder.data = it
                holder.playMediaManager?.liveAdapter
                var channel = it.channel!!
                var mediaConfig = it.channel?.mediaConfig!!
                // The source is rebuilt from the item's channel and mediaConfig on each attach.
                // State setup below runs only when the result is an LCLiveSource.
                val build = SourceBuilder.createLiveSource(channel, mediaConfig)
                holder.livePlugin.source = build
                if (holder.livePlugin.source is LCLiveSource) {
                    val channel = holder.playMediaManager?.getCurrentChannel()
                    try {
                        // The panorama url is written even when the device extra or its panoUrl is
                        // missing, so this holder's cache entry is always overwritten. Every call
                        // in this block targets index 0.
                        val deviceExtra = ProviderRouter.getDeviceManagerApi().getDeviceExtra(build.did)
                        var panoramaUrl = deviceExtra?.panoUrl ?: ""
                        holder.playMediaManager
                            ?.realTimeCache
                            ?.setPanoramaUrl(0, panoramaUrl)
                        // isCloseCamera and isNotOnline come from the holder manager's current
                        // channel, not from the adapter item. A null channel throws here and falls
                        // into the catch, which shows the default cover.
                        var isCloseCamera = channel?.isCloseCamera!!
                        var isNotOnline = !channel.isChannelOnline
                        val isConfigurable = MediaPlayFuncSupportUtils.checkRulesFunction(
                            channel,
                            RulesConfig.Function.configure
                        )

                        holder.playMediaManager
                            ?.realTimeCache
                            ?.setPropertyChannelOnline(0,
                                (isNotOnline == false))
                        holder.playMediaManager
                            ?.realTimeCache
                            ?.setPropertyChannelCameraClose(0, isCloseCamera)
                        holder.playMediaManager
                            ?.setAuthInfo(build, channel)

                        // The picture type is compared with the auto mode's name ignoring case.
                        // For example, "AUTO" or "auto" takes the url from the app provider for
                        // this channel's did and number, and any other value uses
                        // picConfig.picUrl.
                        var coverMode =
                            if (DHChannel.CoverMode.auto.name.equals(channel.picConfig?.picType,
                                    true)) {
                                ProviderRouter.getAppProvider().getChannelPicUrl(channel.did,
                                    channel.channelNo)
                            } else channel.picConfig.picUrl
                        holder.playMediaManager?.liveAdapter
                            ?.showCoverImage(0, coverMode, build.did)

                        // cacheEmpty depends on the device id and the channel's stream encryption
                        // model. When no earlier branch matches, a true value leads to the locked
                        // state below.
                        var cacheEmpty = MediaPlayFuncSupportUtils.isCacheEmpty(
                            build.did,
                            channel.mediaConfig!!.streamEncryModel)
                        holder.playMediaManager?.liveAdapter
                            ?.showPlayEntryType(0,
                                PlayUtils.buildEncryptInfo(channel.did,
                                    channel.mediaConfig!!.streamEncryModel,
                                    build.psk))

                        // setKeepPlaying is true when the channel reports online. The final branch
                        // sets it to false again before an auto-started play.
                        holder.playMediaManager
                            ?.setKeepPlaying(isNotOnline != true)
                        // Branches are tried in order, and only the first match applies. An empty
                        // cache is handled before the power-saving check, which is handled before
                        // normal playback, so a tile shows only one overlay.
                        if (!isNotOnline) {
                            holder.playMediaManager
                                ?.realTimeCache
                                ?.setPropertyCanPlay(0, false)
                            holder.playMediaManager?.liveAdapter?.showOfflineTips(0)
                        } else if (isCloseCamera) {
                            holder.playMediaManager
                                ?.realTimeCache
                                ?.setPropertyCanPlay(0, false)
                            holder.playMediaManager?.liveAdapter
                                ?.showCameraClose(0, isConfigurable, false)
                        } else if (cacheEmpty) {
                            holder.playMediaManager
                                ?.realTimeCache
                                ?.setPropertyCanPlay(0, false)
                            holder.playMediaManager
                                ?.realTimeCache
                                ?.setPropertyLocked(0, true)
                            // The cache is marked locked, and the adapter's setLocked call
                            // receives false.
                            holder.playMediaManager?.liveAdapter?.setLocked(0, false)
                        } else if (channel.isDevStateOneOrTwo) {
                            holder.playMediaManager
                                ?.realTimeCache
                                ?.setPropertyCanPlay(0, false)
                            holder.playMediaManager
                                ?.realTimeCache
                                ?.setPropertyDeviceSuperPowerSavingMode(0, true)
                            holder.playMediaManager?.liveAdapter?.showMaskView(0)
                        } else {
                            holder.playMediaManager
                                ?.realTimeCache
                                ?.setPropertyCanPlay(0, true)
                            // onPlayStart is called on the adapter even when auto-play is off. The
                            // player itself starts only under the condition below.
                            holder.playMediaManager?.liveAdapter?.onPlayStart(0)
                            // Auto-play on attach happens only while the shared flag is true, so
                            // tiles attached during a scroll stay idle until the scroll stops.
                            // "PLAYING" tiles are never restarted.
                            if (holder.livePlugin.getPlayState() != "PLAYING"
                                && isAutoPlayEnabled()
                            ) {
                                holder.playMediaManager
                                    ?.setKeepPlaying(false)
                                holder.playMediaManager
                                    ?.realTimeCache
                                    ?.setPropertyCanPlay(0, true)
                                holder.playMediaManager
                                    ?.startPlay()
                            }
                        }


                    } catch (e: Exception) {
                        // Any exception thrown while setting up the source, including an NPE from
                        // the !! reads inside the try, leaves the tile with the default large
                        // cover. Steps after the failing one are skipped, so canPlay may keep its
                        // earlier value.
                        holder.playMediaManager?.liveAdapter
                            ?.showCoverBackground(0,
                                R.drawable.play_module_common_defaultcover_big)

                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Only the idle state triggers tile setup. Dragging triggers the reach-end check, and each
     * onScrolled call clears auto-play.
     */
    inner class RecyclerViewSrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            LogUtils.log("PreviewListDispatch", "RecyclerViewSrollListener --> onScrollStateChanged")
            dispatchScrollState(newState, recyclerView)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any movement, however small, disables auto-play in every instance until onResume
            // sets it again.
            setAutoPlayEnabled(false)
            LogUtils.log(
                "PreviewListDispatch",
                "RecyclerViewSrollListener --> onScrolled , recyclerView.childCount == ${recyclerView.childCount} ,recyclerView.itemCount ==${recyclerView.adapter?.itemCount}"
            )
            val adapterCnt = recyclerView.adapter?.itemCount ?: 0

            val layoutManager: GridLayoutManager? = recyclerView.layoutManager as? GridLayoutManager?
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            (0..adapterCnt).forEach { index ->
                val holder = recyclerView.findViewHolderForAdapterPosition(index)
            }
        }

        /**
         * The end-of-list check runs when a finger drag begins, not when a fling settles. So
         * onReachEnd needs the user to drag again while the last item is visible.
         */
        fun dispatchScrollState(newState: Int, recyclerView: RecyclerView) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LogUtils.log("PreviewListDispatch", "scrollStateChange --> 滚动停止")
                onScrollStopped(recyclerView)
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                checkReachEnd(recyclerView)
                LogUtils.log("PreviewListDispatch", "scrollStateChange --> 手势滚动")
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                LogUtils.log("PreviewListDispatch", "scrollStateChange --> 自由滑动")
            }
        }

        /**
         * Compares the last visible position with getAdapter() from the constructor, not the
         * RecyclerView's own adapter. With 20 items, a last visible position of 19 fires
         * onReachEnd. With an empty adapter the target is -1, which equals the value returned when
         * nothing is laid out.
         */
        fun checkReachEnd(recyclerView: RecyclerView) {
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            val layoutManager: GridLayoutManager? =
                recyclerView.layoutManager as? GridLayoutManager
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            if (lastVisibleItemPosition == (getAdapter()?.itemCount ?: 0) - 1) {
                getBottomOperaListener()?.onReachEnd()
            }
        }

        /**
         * Builds the source and state for every visible holder that is laid out, mirroring the
         * attach path. Holders outside the visible range are only logged.
         */
        fun onScrollStopped(recyclerView: RecyclerView) {
            val adapterCnt = recyclerView.adapter?.itemCount ?: 0
            val layoutManager: GridLayoutManager? =
                recyclerView.layoutManager as? GridLayoutManager
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            (0..adapterCnt).forEach { index ->
                if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(index) as? ItemDragAdapter.DragViewHolder
                    if (holder != null) {
                        LogUtils.log(
                            "PreviewListDispatch",
                            "onScrollStateChanged --> scrollStop, 大小值之间 , pos ==${index} , adapterPos == ${holder.adapterPosition} ,firstVisibleItemPosition == $firstVisibleItemPosition , lastVisibleItemPosition == $lastVisibleItemPosition"
                        )
                        // The item is looked up by holder.adapterPosition rather than by the loop
                        // index. These normally agree, but the holder's own position decides which
                        // item is bound.
                        getAdapter()?.itemList?.get(holder.adapterPosition)
                            ?.let { holder.data = it
                                holder.playMediaManager?.liveAdapter
                                var channel = it.channel!!
                                var mediaConfig = it.channel?.mediaConfig!!

                                val build =
                                    SourceBuilder.createLiveSource(channel, mediaConfig)
                                LogUtils.log("zp_test_wssekey", "channel , salt == ${build.salt}")
                                holder.livePlugin.source = build
                                // Unlike the attach path, this one sets no cover image and calls
                                // setKeepPlaying only in the final branch.
                                if (holder.livePlugin.source is LCLiveSource) {
                                    val channel = holder.playMediaManager?.getCurrentChannel()
                                    try {
                                        val deviceExtra =
                                            ProviderRouter.getDeviceManagerApi().getDeviceExtra(build.did)
                                        var panoramaUrl = deviceExtra?.panoUrl ?: ""
                                        holder.playMediaManager?.realTimeCache
                                            ?.setPanoramaUrl(0, panoramaUrl)
                                        var isCloseCamera = channel?.isCloseCamera!!
                                        var isNotOnline = !channel.isChannelOnline
                                        val isConfigurable =
                                            MediaPlayFuncSupportUtils.checkRulesFunction(
                                                channel,
                                                RulesConfig.Function.configure
                                            )
                                        holder.playMediaManager?.realTimeCache
                                            ?.setPropertyChannelOnline(0, isNotOnline == false)
                                        holder.playMediaManager?.realTimeCache
                                            ?.setPropertyChannelCameraClose(0, isCloseCamera)
                                        holder.playMediaManager?.setAuthInfo(
                                            build, channel
                                        )

                                        var coverMode =
                                            if (DHChannel.CoverMode.auto.name.equals(
                                                    channel.picConfig?.picType,
                                                    true
                                                )
                                            ) {
                                                ProviderRouter.getAppProvider().getChannelPicUrl(
                                                    channel.did,
                                                    channel.channelNo
                                                )
                                            } else channel.picConfig.picUrl
                                        var cacheEmpty = MediaPlayFuncSupportUtils.isCacheEmpty(
                                            build.did,
                                            channel.mediaConfig!!.streamEncryModel
                                        )
                                        holder.playMediaManager?.liveAdapter
                                            ?.showPlayEntryType(0,
                                                PlayUtils.buildEncryptInfo(channel.did,
                                                    channel.mediaConfig!!.streamEncryModel,
                                                    build.psk))
                                        if (!isNotOnline) {
                                            holder.playMediaManager?.realTimeCache
                                                ?.setPropertyCanPlay(0, false)
                                            holder.playMediaManager?.liveAdapter
                                                ?.showOfflineTips(0)
                                        } else if (isCloseCamera) {
                                            holder.playMediaManager?.realTimeCache
                                                ?.setPropertyCanPlay(0, false)
                                            holder.playMediaManager?.liveAdapter
                                                ?.showCameraClose(
                                                    0,
                                                    isConfigurable,
                                                    false
                                                )
                                        } else if (cacheEmpty) {
                                            holder.playMediaManager?.realTimeCache
                                                ?.setPropertyCanPlay(0, false)
                                            holder.playMediaManager?.realTimeCache
                                                ?.setPropertyLocked(0, true)
                                            holder.playMediaManager?.liveAdapter
                                                ?.setLocked(0, false)
                                        } else if (channel.isDevStateOneOrTwo) {
                                            holder.playMediaManager?.realTimeCache
                                                ?.setPropertyCanPlay(0, false)
                                            holder.playMediaManager?.realTimeCache
                                                ?.setPropertyDeviceSuperPowerSavingMode(0, true)
                                            holder.playMediaManager?.liveAdapter
                                                ?.showMaskView(0)
                                        } else {
                                            // Playback here ignores the auto-play flag, because a
                                            // finished scroll always starts playable visible
                                            // tiles. Tiles in "PLAYING" or "LOADING" are skipped,
                                            // so a start already in progress is not issued twice.
                                            holder.playMediaManager?.setKeepPlaying(false)
                                            if (holder.livePlugin.getPlayState() != "PLAYING"
                                                && holder.livePlugin.getPlayState() != "LOADING"
                                            ) {
                                                holder.playMediaManager?.realTimeCache
                                                    ?.setPropertyCanPlay(0, true)
                                                holder.playMediaManager?.startPlay()
                                            }
                                        }

                                    } catch (e: Exception) {
                                        // On any exception, the tile falls back to the default
                                        // cover, as in the attach path. The remaining setup steps
                                        // for this holder are skipped, and the loop continues with
                                        // the next position.
                                        holder.playMediaManager?.liveAdapter
                                            ?.showCoverBackground(
                                                0,
                                                R.drawable.play_module_common_defaultcover_big
                                            )
                                        e.printStackTrace()
                                    }
                                }
                            }
                    }
                } else {
                    // Tiles outside the visible range are only logged. They are neither stopped
                    // nor changed here.
                    val holder = recyclerView.findViewHolderForAdapterPosition(index)
                    (holder as? ItemDragAdapter.DragViewHolder?)?.apply {
                        LogUtils.log(
                            "PreviewListDispatch",
                            "onScrollStateChanged --> scrollStop ,大小值之外 pos ==${index} , adapterPos == ${adapterPosition},firstVisibleItemPosition == $firstVisibleItemPosition , lastVisibleItemPosition == $lastVisibleItemPosition"
                        )
                    }
                }
            }
        }
    }

    /**
     * Companion state is shared by every PreviewListDispatch in the process. One instance's scroll
     * turns auto-play off for all of them, and any onResume turns it back on.
     */
    companion object {
        /**
         * 预览页是否自动播放
         */
        private var autoPlayEnabled = true

        fun isAutoPlayEnabled(): Boolean {
            return autoPlayEnabled
        }

        /**
         * Called with false from each onScrolled, and by external code through the companion.
         */
        fun setAutoPlayEnabled(enabled: Boolean) {
            autoPlayEnabled = enabled
        }
    }
}
