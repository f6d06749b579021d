/*
 * Drives auto-play of a live stream on the home device list and manages the overlay views around
 * it. Each scroll releases the player from an item that has left the visible range. It also uses
 * scheduleTick to delay a handler message by one second, and that message runs playVisibleChannel,
 * which binds the shared alarm message view to the first fully visible large channel item that
 * passes its checks. The alarm message view from ProviderRouter is the single player, and the item
 * view hosting it is stored in the adapter's headerView. The item's layout is taken as that player
 * view's parent. The player callbacks and revealMessage hide or restore the item's message, status
 * and reveal layouts, and recoverView undoes what hideMessageLayer does.
 */
package com.lc.lib.dispatch

import app.base.DecoderImageLoader
import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.example.kotlinlib.base.BaseFragment
import com.jem.easyreveal.clippathproviders.CircularClipPathProvider
import com.jem.easyreveal.layouts.EasyRevealLinearLayout
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.constract.DeviceMode
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.p_home.DeviceGroupContentFragment
import com.lc.lib.p_home.DeviceGroupContentPresenter
import com.lc.lib.template.entity.ChannelLargeItemEntity
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.nostra13.universalimageloader.core.ImageLoader
import app.base.common.context.AppContextHolder
import org.greenrobot.eventbus.EventBus

/**
 * groupId is compared with the presenter's group, so only the dispatcher for the group on screen
 * starts playback. When a tick fires, fragment must be a DeviceGroupContentFragment, because
 * playVisibleChannel casts it. recyclerView must use a LinearLayoutManager, because every scan
 * casts its layout manager to one.
 */
class HomePlayDispatch(
    private val groupId: Long,
    val fragment: BaseFragment<*, *>,
    private val recyclerView: RecyclerView?,
    val adapter: HomeListItemAdapter?
) {

    /**
     * Passed to the alarm view as its close listener. It scans the fully visible items and posts
     * homeSimplePlayFinished for the item whose container hosts the player. It then either
     * restores that item (code 18) or hides the alarm message, shows message_layout2, collapses
     * the reveal layout and schedules another auto-play attempt.
     */
    val closeVideoCallback: (Int) -> Unit = {
        LogUtils.debug("chenchen---", "closeVideoPlayer: ${it == 18}")
        val layoutManager = recyclerView?.layoutManager
        val manager = layoutManager as LinearLayoutManager
        var firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()

        while (firstCompletelyVisibleItemPosition <= lastCompletelyVisibleItemPosition) {
            val view = manager.findViewByPosition(firstCompletelyVisibleItemPosition)
            if (view != null) {
                val recyclerPosition = recyclerView!!.getChildAdapterPosition(view)
                // Layout positions include header rows but getItem takes a data index, so the
                // header count is subtracted: with one header, adapter position 3 maps to item 2.
                val position2 = recyclerPosition - adapter!!.headerLayoutCount
                val frameLayout = view.findViewById<ViewGroup>(R.id.video_content)
                val content = view.findViewById<ViewGroup>(R.id.content)
                if (frameLayout != null) {
                    val alarmView = ProviderRouter.getAlarmMessageView()?.findAlarmMsgView()
                    if (alarmView != null) {
                        // Identity comparison, so only the item whose own video_content or content
                        // container currently holds the shared player view is reported as
                        // finished.
                        if (alarmView === frameLayout || alarmView === content) {
                            val entity = adapter.getItem(position2)
                            if (entity is ChannelLargeItemEntity) {
                                // The first three destructured components go under the product,
                                // device and channel keys, so their order in the entity decides
                                // what the bundle carries.
                                val (productId, deviceId, channelId) = entity
                                val bundle = Bundle()
                                bundle.putString("product_id", productId)
                                bundle.putString("device_id", deviceId)
                                bundle.putString("channel_id", channelId)
                                EventBus.getDefault()
                                    .post(ActionEvent(CommonConstants.homeSimplePlayFinished, bundle))
                            }
                        }
                    }
                }
            }
            // Leaves the loop once the last fully visible position is handled. When no item is
            // fully visible, both ends are RecyclerView.NO_POSITION, and the single pass finds no
            // view.
            if (firstCompletelyVisibleItemPosition == lastCompletelyVisibleItemPosition) {
                break
            }
            firstCompletelyVisibleItemPosition++
        }

        if (it == 18) {
            // Code 18 is the same value playSuccessCallback checks. For it, the host item's
            // overlays are brought back through recoverView.
            recoverView()
        } else {
            // For any other code, nothing is done unless the player is still attached to an item,
            // whose layout is its parent.
            val alarmView3 = ProviderRouter.getAlarmMessageView()?.findAlarmMsgView()
            if (alarmView3 != null) {
                val rootView = alarmView3.parent as View
                ProviderRouter.getAlarmMessageView()?.hideAlarmMsg()
                val messageLayout = rootView.findViewById<View>(R.id.message_layout)
                val messageLayout2 = rootView.findViewById<View>(R.id.message_layout2)
                val statusLayout = rootView.findViewById<ViewGroup>(R.id.status_content)
                // Same rule as recoverView: message_layout is shown only while message_layout2 is
                // hidden.
                if (messageLayout2.visibility == View.VISIBLE) {
                    messageLayout.visibility = View.GONE
                    statusLayout.visibility = View.GONE
                } else {
                    messageLayout.visibility = View.VISIBLE
                    statusLayout.visibility = View.VISIBLE
                }
                // The status layout ends up GONE whichever branch ran above, so that branch only
                // decides message_layout.
                statusLayout.visibility = View.GONE
                val revealLayout = rootView.findViewById<View>(R.id.revealLayout) as EasyRevealLinearLayout

                // message_layout2 is shown and the reveal collapsed. The tick then retries
                // auto-play after one second, which may bind the player to another visible item.
                messageLayout2.visibility = View.VISIBLE
                revealLayout.hide()
                scheduleTick()
            }
        }
    }

    /**
     * Called when playback starts successfully. For code 18, it fades out the message and status
     * overlays of the item hosting the player.
     */
    val playSuccessCallback: (Int) -> Unit = {
        LogUtils.debug("chenchen---", "onPlaySuccess: ${it == 18}")
        if (it == 18) {
            hideMessageLayer()
        }
    }

    /**
     * setBindAlarmListeners needs a start listener, but this one does nothing.
     */
    val playStartCallback: (Int) -> Unit = { }


    /**
     * Only registers the scroll listener. No tick may be scheduled during construction, because
     * the handler property declared below is initialized after this block.
     */
    init {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = this@HomePlayDispatch.recyclerView!!.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                // The adapter's headerView holds the item view hosting the player, set in
                // playVisibleChannel and revealMessage. Once its adapter position falls outside
                // the visible range, the player is released through recoverView.
                val view = adapter?.headerView
                if (view != null) {
                    val position: Int = this@HomePlayDispatch.recyclerView!!.getChildAdapterPosition(view)
                    LogUtils.debug("28140", "position:　$position firstVisibleItemPosition :$firstVisibleItemPosition")
                    if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                        recoverView()
                    }
                }
                // Every scroll event pushes the tick back, so auto-play is only tried one second
                // after scrolling stops.
                scheduleTick()
            }
        })
    }

    /**
     * Only logs; it schedules no tick.
     */
    fun onResume() {
        LogUtils.debug(TAG, "onResume ; ")
    }

    /**
     * Each guard returns early. The fragment must be visible and showing this dispatcher's group,
     * and auto-play must be enabled. The list must not be in the small-device span or loading. The
     * alarm view must exist and not already be showing a message.
     */
    private fun playVisibleChannel() {
        if (!(fragment as DeviceGroupContentFragment).isVisible) {
            return
        }
        if ((fragment.getPresenter() as DeviceGroupContentPresenter).groupIdValue != this.groupId) {
            return
        }

        if (!ProviderRouter.getUserProvider().isAutoPlayEnabled()) {
            return
        }

        // A span count equal to the small-device mode's type marks the compact layout, in which
        // nothing is auto-played.
        if (adapter != null && DeviceMode.SMALL_DEVICE.deviceModeType == adapter.spanCount) {
            return
        }

        if (adapter != null && adapter.isLoading) {
            return
        }

        if (ProviderRouter.getAlarmMessageView() == null) {
            return
        }


        if (ProviderRouter.getAlarmMessageView()?.isAlarmMsgVisible() == true) {
            return
        }

        if (adapter == null) {
            return
        }


        var position: Int
        val its = recyclerView?.layoutManager
        val manager = its as LinearLayoutManager
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()

        var firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()

        LogUtils.debug("dddd", " firstVisibleItemPosition $firstVisibleItemPosition $lastVisibleItemPosition")
        LogUtils.debug("dddd", " firstCompletelyVisibleItemPosition $firstCompletelyVisibleItemPosition $lastCompletelyVisibleItemPosition")

        // Only the first ChannelLargeItemEntity found is considered, and the method returns after
        // it whether or not playback started. A channel that cannot play therefore stops the
        // channels below it, while other item types are skipped.
        while (firstCompletelyVisibleItemPosition <= lastCompletelyVisibleItemPosition) {
            val view = manager.findViewByPosition(firstCompletelyVisibleItemPosition)
            if (view != null) {
                val recyclerPosition = recyclerView!!.getChildAdapterPosition(view)
                position = recyclerPosition - adapter?.headerLayoutCount!!
                LogUtils.debug("dddd", " firstCompletelyVisibleItemPosition $position")
                val device = this.adapter.getItem(position)
                LogUtils.debug("dddd", " firstCompletelyVisibleItemPosition $device")
                if (device is ChannelLargeItemEntity) {
                    val (productId, deviceId, channelId) = device
                    // A channel missing from the cache ends the scan.
                    val dhChannel: HomeChannelInfo = HomeDeviceCacheManager.getChannelInfo(
                        productId,
                        deviceId,
                        channelId
                    ) ?: return
                    LogUtils.debug("dddd", " firstCompletelyVisibleItemPosition ${dhChannel.deviceId}")
                    if (HomeDeviceInfo.Status.offline.name == dhChannel.status) {
                        return
                    }

                    // The close-camera property is only read when the channel's refs mention it
                    // (case-insensitive). A true value means no stream is started.
                    if (BasicInfoCacheManager.getChannelRefs(
                            dhChannel.productId,
                            dhChannel.deviceId,
                            dhChannel.channelId
                        )
                            ?.contains(HomeDeviceInfo.HomeDeviceProperty.closeCamera.name, true) == true
                    ) {
                        if (BasicInfoCacheManager.getChannelProperties(
                                dhChannel.productId,
                                dhChannel.deviceId,
                                dhChannel.channelId,
                                HomeDeviceInfo.HomeDeviceProperty.closeCamera.name
                            ) == true
                        ) {
                            return
                        }
                    }

                    // A channel whose refs mention Dormant is never auto-played, whatever the
                    // property's value.
                    if (BasicInfoCacheManager.getChannelRefs(
                            dhChannel.productId,
                            dhChannel.deviceId,
                            dhChannel.channelId
                        )
                            ?.contains(HomeDeviceInfo.HomeDeviceProperty.Dormant.name, true) == true
                    ) {
                        return
                    }

                    val entity: HomeDeviceInfo? = HomeDeviceCacheManager.findDeviceInfo(
                        groupId,
                        productId,
                        deviceId
                    )

                    // The device must also be cached for this group and must not be offline.
                    if (entity != null && HomeDeviceInfo.Status.offline.name != entity.status) {
                        val videoContainer = view.findViewById<ViewGroup>(R.id.video_content)
                        if (videoContainer != null) {
                            val occupyView = ProviderRouter.getAlarmMessageView()?.findAlarmMsgView()
                            // Rebinding is skipped when the player already sits in this item's
                            // container, so a tick does not restart the same stream.
                            if (occupyView == null ||
                                occupyView !== videoContainer
                            ) {
                                // The previous host is restored before the player moves, because
                                // recoverView finds that item through the player's current parent.
                                recoverView()
                                LogUtils.debug("chenchen", " playDeviceRTStream")
                                ProviderRouter.getAlarmMessageView()?.setBindAlarmListeners(
                                    videoContainer,
                                    playSuccessCallback,
                                    playStartCallback,
                                    closeVideoCallback
                                )
                                val playUrl = ProviderRouter.getIotPlaybackRouter().getRealPlayUrl(
                                    entity.deviceId,
                                    dhChannel.channelId,
                                    entity.productId
                                )
                                ProviderRouter.getAlarmMessageView()?.updateAlarmLayout(
                                    playUrl, null
                                )
                                // Records the new host so the scroll listener can release it once
                                // it leaves the visible range.
                                adapter?.headerView = view

                                // Click handling is attached to the container's descendant with id
                                // 0, if there is one.
                                val box = videoContainer.findViewById<View>(0)
                                box?.setOnClickListener {
                                    // While the alarm message is visible, a due upgrade notice
                                    // from HomeListHelper takes precedence. Otherwise the message
                                    // is shown again.
                                    if (ProviderRouter.getAlarmMessageView()?.isAlarmMsgVisible() == true) {
                                        if (entity.canBeUpgrade) {
                                            if (HomeListHelper.shouldShowUpgradeNotify(
                                                    (fragment).activity,
                                                    dhChannel,
                                                    entity.upgradePopInfo?.upgradePopInterval
                                                )
                                            ) {
                                                HomeListHelper.showUpgradeNotifyDialog(
                                                    (fragment).activity,
                                                    entity.upgradePopInfo?.popTitle,
                                                    entity.upgradePopInfo?.popContent ?: null,
                                                    dhChannel
                                                )
                                                return@setOnClickListener
                                            }
                                        }
                                        ProviderRouter.getAlarmMessageView()?.showAlarmMsg()
                                    } else {
                                        // The key joins the user id and device id, so the daily
                                        // limit is tracked separately for each user and device.
                                        val s = ProviderRouter.getUserProvider().getUserId().toString() + "&" + entity.deviceId
                                        val lastCloseTime = DataStore.getInstance(AppContextHolder.getContext()).getLong(s)
                                        // the password prompt is shown at most once a day (ms)
                                        val showPop = System.currentTimeMillis() - lastCloseTime >= 86400000L
                                        // Example: a prompt last stored 90,000,000 ms ago passes
                                        // the 86,400,000 ms check. One stored 3,600,000 ms ago
                                        // fails it and falls through to the upgrade check.
                                        if (HomeDeviceInfo.Status.offline.name != entity.status &&
                                            "setPassword" == entity.action &&
                                            showPop
                                        ) {
                                            // The dialog's callback shows the alarm message. The
                                            // time is stored as soon as the dialog is requested,
                                            // so the next prompt waits a full day from now.
                                            HomeListHelper.showSetPasswordDialog(
                                                (fragment).activity, entity, dhChannel
                                            ) {
                                                ProviderRouter.getAlarmMessageView()?.showAlarmMsg()
                                            }
                                            DataStore.getInstance(AppContextHolder.getContext())
                                                .putLong(s, System.currentTimeMillis())
                                        } else {
                                            // Same upgrade precedence as the visible branch.
                                            // Without a due notice, the alarm message is shown.
                                            if (entity.canBeUpgrade) {
                                                if (HomeListHelper.shouldShowUpgradeNotify(
                                                        (fragment).activity,
                                                        dhChannel,
                                                        entity.upgradePopInfo?.upgradePopInterval
                                                    )
                                                ) {
                                                    HomeListHelper.showUpgradeNotifyDialog(
                                                        (fragment).activity,
                                                        entity.upgradePopInfo?.popTitle,
                                                        entity.upgradePopInfo?.popContent ?: null,
                                                        dhChannel
                                                    )
                                                    return@setOnClickListener
                                                }
                                            }
                                            ProviderRouter.getAlarmMessageView()?.showAlarmMsg()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return
                }
            }
            // Stops after the last fully visible position, otherwise moves on to the next one.
            if (firstCompletelyVisibleItemPosition == lastCompletelyVisibleItemPosition) {
                break
            } else {
                firstCompletelyVisibleItemPosition++
            }

        }
    }

    /**
     * 恢复view
     *
     */
    fun recoverView() {
        // Does nothing when the player is not attached to any item. Otherwise the item is taken as
        // the player view's parent; its fold buttons are hidden and its overlays restored.
        val occupyView = ProviderRouter.getAlarmMessageView()?.findAlarmMsgView() ?: return
        val nowShowItemLayout = occupyView.parent as View
        LogUtils.debug("chenchen---", "recoverView")
        val messageLayout: View = nowShowItemLayout.findViewById(R.id.message_layout)
        val messageLayout2: View = nowShowItemLayout.findViewById(R.id.message_layout2)
        nowShowItemLayout.findViewById<View>(R.id.msg_unfold_btn).visibility = View.GONE
        nowShowItemLayout.findViewById<View>(R.id.msg_fold_btn).visibility = View.GONE
        val statusLayout: View = nowShowItemLayout.findViewById(R.id.status_content)

        // The message and status layouts are made visible only while message_layout2 is hidden;
        // otherwise both are GONE.
        if (messageLayout2.visibility == View.VISIBLE) {
            messageLayout.visibility = View.GONE
            statusLayout.visibility = View.GONE
        } else {
            messageLayout.visibility = View.VISIBLE
            statusLayout.visibility = View.VISIBLE
        }
        val revealLayout = nowShowItemLayout.findViewById<View>(R.id.revealLayout) as EasyRevealLinearLayout
        revealLayout.visibility = View.GONE
        // A message layout shifted right and not fully opaque is the state left by FadeOutRight in
        // hideMessageLayer, so it is animated back in over 500 ms.
        if (messageLayout.translationX > 0.0f && messageLayout.alpha != 1.0f
        ) {
            YoYo.with(Techniques.FadeInRight).duration(500L).interpolate(AccelerateDecelerateInterpolator())
                .playOn(messageLayout)
        }
        // The status layout fades in only while it is not opaque and message_layout2 is hidden. It
        // is set VISIBLE when the animation ends.
        if (statusLayout.alpha != 1.0f && messageLayout2.visibility != View.VISIBLE) {
            YoYo.with(Techniques.FadeIn).duration(500L)
                .onEnd { view: Animator? ->
                    statusLayout.visibility = View.VISIBLE
                }.interpolate(AccelerateDecelerateInterpolator())
                .playOn(statusLayout)
        }

        LogUtils.debug(TAG, "mNeedRetainVideo : " + ProviderRouter.getAlarmMessageView()?.hasBoundAlarmMessage())
        // hideAlarmMsg is called only when the alarm view reports a bound message.
        if (ProviderRouter.getAlarmMessageView()?.hasBoundAlarmMessage() == true) {
            ProviderRouter.getAlarmMessageView()?.hideAlarmMsg()
        }
    }

    /**
     * Debounces the auto-play check. Removing pending what=1 messages first means repeated calls
     * leave one message, which fires one second after the last call.
     */
    fun scheduleTick() {
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 1000L)
    }

    /**
     * Counterpart of recoverView, run when playback succeeds. It hides the fold button and reveal
     * layout. It then either removes message_layout2 at once or fades message_layout out to the
     * right. Finally it fades the status layout out and sets it GONE.
     */
    private fun hideMessageLayer() {
        val occupyView = ProviderRouter.getAlarmMessageView()?.findAlarmMsgView() ?: return

        val nowShowItemLayout = occupyView.parent as View
        val messageLayout: View = nowShowItemLayout.findViewById(R.id.message_layout)
        val messageLayout2: View = nowShowItemLayout.findViewById(R.id.message_layout2)
        val statusLayout: View = nowShowItemLayout.findViewById(R.id.status_content)
        nowShowItemLayout.findViewById<View>(R.id.msg_fold_btn).visibility = View.GONE
        val unfoldBtn: View = nowShowItemLayout.findViewById(R.id.msg_unfold_btn)
        val revealLayout = nowShowItemLayout.findViewById<View>(R.id.revealLayout) as EasyRevealLinearLayout
        revealLayout.visibility = View.GONE
        if (messageLayout2.visibility == View.VISIBLE) {
            messageLayout2.visibility = View.GONE

        } else {
            // When this fade ends, the unfold button appears only if the message count in the tag
            // is non-zero.
            YoYo.with(Techniques.FadeOutRight).duration(500L).onEnd { view: Animator? ->
                onMessageHideEnd(messageLayout, unfoldBtn, view)
            }
                .interpolate(AccelerateDecelerateInterpolator()).playOn(messageLayout)
        }

        YoYo.with(Techniques.FadeOut).duration(500L)
            .onEnd { view: Animator? ->
                hideOnEnd(statusLayout, view)
            }
            .interpolate(AccelerateDecelerateInterpolator())
            .playOn(statusLayout)
    }


    /**
     * Plays a clicked alarm message in its item. The item is prepared and a circular reveal runs
     * over 500 ms. Only when the reveal reports full progress is the player bound to the item's
     * content view, with the message and the channel's live URL.
     */
    fun revealMessage(
        activity: Activity,
        nowShowItemLayout: View?,
        messageBean: UniAlarmMessageInfo?,
        channelInfo: HomeChannelInfo,
        mListAdapter: HomeListItemAdapter?,
    ) {
        // A null message does nothing. Otherwise recoverView first restores whichever item held
        // the player.
        messageBean ?: return
        LogUtils.debug("chenchen", "onItemMessageClick")
        recoverView()
        val itemViewPlay =
            nowShowItemLayout?.findViewById<ViewGroup?>(R.id.content)

        val statusLayout: ViewGroup? = nowShowItemLayout?.findViewById(R.id.status_content)
        val messageLayout = nowShowItemLayout?.findViewById<View>(R.id.message_layout)
        val revealLayout = nowShowItemLayout?.findViewById<EasyRevealLinearLayout>(R.id.revealLayout)
        // The reveal is reset to zero and hidden, so each click starts the animation from the
        // beginning.
        revealLayout?.revealForPercentage(0.0f, false)
        revealLayout?.visibility = View.GONE
        val bgView = nowShowItemLayout?.findViewById<ImageView>(R.id.cover_img_bg)

        val playUrl = HomeListHelper.buildPlayUrl(messageBean.productId, messageBean.deviceId, messageBean.childId)
        // The cover uses the first picture URL; with no pictures an empty URL is passed.
        val url = if (messageBean.picurlArray != null && !messageBean.picurlArray.isEmpty()) messageBean.picurlArray[0] as String else ""

        // The file decoder is built from the message's play URL and device id, then passed to the
        // loader with the cover options.
        DecoderImageLoader.displayImage(
            url,
            bgView,
            HomeListHelper.createCoverImageOptions(),
            ProviderRouter.getImageDecoderProvider().createFileDecoder(playUrl, messageBean.deviceId)
        )

        // The listener acts once progress reaches 100. The status and message layouts are hidden
        // before the player is bound.
        revealLayout?.setOnUpdateListener { progress ->
            if (progress >= 100.0f) {
                statusLayout?.visibility = View.GONE
                messageLayout?.visibility = View.GONE
                if (itemViewPlay != null) {
                    val realPlayUrl = ProviderRouter.getIotPlaybackRouter().getRealPlayUrl(
                        channelInfo.deviceId,
                        channelInfo.channelId,
                        channelInfo.productId
                    )
                    ProviderRouter.getAlarmMessageView()?.setBindAlarmListeners(
                        itemViewPlay,
                        playSuccessCallback,
                        playStartCallback,
                        closeVideoCallback
                    )
                    ProviderRouter.getAlarmMessageView()?.setBindAlarmMessage(messageBean, realPlayUrl, null)
                    // The item is recorded as host, so scrolling it out of view releases the
                    // player.
                    mListAdapter?.headerView = nowShowItemLayout
                    LogUtils.debug("chenchen", "playCloudRecordStream")
                }
            }
        }
        (revealLayout?.clipPathProvider as CircularClipPathProvider).setCenter(
            (revealLayout.width - 170).toFloat(),
            160.0f
        )
        // The circle center set above is (width - 170, 160) in pixels, for example x = 910 for a
        // 1080 px wide layout. The reveal then expands over 500 ms.
        revealLayout?.setRevealAnimationDuration(500L)
        revealLayout?.reveal()
        LogUtils.debug("chenchen", "reveal")
    }


    /**
     * An untagged message layout counts as zero messages, so the unfold button stays hidden.
     */
    private fun onMessageHideEnd(messageLayout: View, unfoldBtn: View, view: Animator?) {
        // the message layout's tag holds the message count
        val mMessageList = if (messageLayout.tag != null) messageLayout.tag as Int else 0
        LogUtils.debug(TAG, "mMessageList.size() $mMessageList")
        if (mMessageList != 0) {
            unfoldBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Ends the status fade-out by setting the layout GONE. The animator argument is unused.
     */
    private fun hideOnEnd(statusRoot: View, view: Animator?) {
        statusRoot.visibility = View.GONE
    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs this object, so ticks
     * run on that thread. A tick is dropped once the fragment is no longer added.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!fragment.isAdded) {
                return
            }
            if (msg.what == 1) {
                playVisibleChannel()
            }
        }
    }

    companion object {
        private const val TAG = "HomePlayDispatch"
    }
}
