/*
 * Shows a grid of live camera previews for a set of channels, with a bottom toolbar, popups,
 * snapshot/record and edit panels supplied by LCMediaListBottomOperaPlugin. onCreate reads the
 * arguments and registers for EventBus and memory callbacks. initViews then picks the channels,
 * builds the PlayChannelState list, binds ItemDragAdapter to the RecyclerView and wraps both in a
 * PreviewListDispatch. Layout is driven by two linked values: adapter.layoutType, mirrored to
 * LCRealLiveAdapter, and each item's streamType, which the grid uses as its span size. Pause,
 * resume and destroy walk the bound view holders to stop, pause or release their players.
 * Network-change events and low-memory or slow-speed signals can raise confirmation dialogs.
 */
package com.mm.android.iot_play_module.fragment.livelist

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.ItemDragAdapter
import com.mm.android.iot_play_module.adapter.LCRealLiveAdapter
import com.mm.android.iot_play_module.dispatch.PreviewListDispatch
import com.mm.android.iot_play_module.entity.PlayChannelState
import com.mm.android.iot_play_module.plugin.controller.LivePreListPlayMediaManager
import com.mm.android.iot_play_module.plugin.livelist.LCMediaListBottomOperaPlugin
import com.mm.android.iot_play_module.utils.SpeedSampler
import com.mm.android.mobilecommon.dialog.TipDialog
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.base.common.context.AppContextHolder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LCMediaLivePreviewListFragment : BasePlayFragment(), View.OnClickListener {
    /**
     * Built when the fragment is constructed, using flipScreenHelper from BasePlayFragment. It
     * supplies every panel added in initViews and receives the lifecycle calls forwarded below.
     */
    val bottomPlugin: LCMediaListBottomOperaPlugin = LCMediaListBottomOperaPlugin(this,flipScreenHelper)
    var adapter: ItemDragAdapter? = null
        private set
    var rootView: View? = null
        private set
    /**
     * Cleared by SpeedCallback right after it shows the unstable-network tip, so that tip appears
     * at most once per fragment instance.
     */
    var networkCheckEnabled: Boolean = true
    var dispatch: PreviewListDispatch? = null
        private set
    private var backButton: ImageView? = null
    private var editButton: ImageView? = null
    private var modeButton: ImageView? = null
    private var channelCountText: TextView? = null
    private var landscapeButton: ImageView? = null
    private var titleText: TextView? = null
    private var referView: View? = null
    private var layoutManager: GridLayoutManager? = null
    private var subTitleLayout: ConstraintLayout? = null
    var recyclerView: RecyclerView? = null
        private set
    private var topTitleLayout: ConstraintLayout? = null
    /**
     * Read from the arguments in onCreate. When true, the cached channels are not used as the
     * source list.
     */
    private var isPlayAll: Boolean = false
    private var channelList: List<LCMediaChannel>? = null
    /**
     * Assigned in initViews. It holds the initial item list handed to the adapter.
     */
    private lateinit var resultList: List<PlayChannelState>
    /**
     * NVR channel ids from the arguments. When non-empty, they replace any cached channels as the
     * source list.
     */
    private var nvrChannelIds: List<String>? = null
    private val memoryTrimCallback: MemoryTrimCallback = MemoryTrimCallback()
    /**
     * Guard so that only one tip dialog from showTipOnce is open at a time. Either dialog button
     * clears it again.
     */
    var isMemoryPopShown: Boolean = false
    /**
     * Group id from the arguments, defaulting to -1 before onCreate runs. It is used to load
     * channels by id and to load the device channels.
     */
    private var groupId: Long = -1L
    private var speedMonitor: SpeedSampler? = null

    /**
     * Counts players whose play window reports the state string "PLAYING". Only holders the
     * RecyclerView currently has bound are found, so off-screen items never count. SpeedCallback
     * uses the result to decide whether to warn about the network.
     */
    fun countPlayingItems(): Int {
        val dataList = adapter?.itemList!!
        var count = 0

        // 遍历所有数据位置，查找正在播放的项目
        for (position in 0..dataList.size) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
            if (viewHolder is ItemDragAdapter.DragViewHolder) {
                val playMediaManager = viewHolder.playMediaManager
                if (playMediaManager != null) {
                    val state = playMediaManager.playWindow.getPlayState()
                    if ("PLAYING" == state) {
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Builds a hint-titled dialog from the application context and shows it through the hosting
     * activity's fragment manager, so the fragment must be attached. Back press can cancel it, but
     * touching outside cannot.
     */
    fun showConfirmDialog(
        content: String?,
        positiveButtonTextId: Int,
        negativeButtonTextId: Int,
        positiveListener: TipDialog.OnButtonClickListener?,
        negativeListener: TipDialog.OnButtonClickListener?
    ) {
        val builder = TipDialog.Builder(AppContextHolder.getContext())
        builder.setTitle(R.string.common_hint)
            ?.setCancelable(true)
            ?.setMessage(content)
            ?.setPositiveButton(positiveButtonTextId, positiveListener)
            ?.setNegativeButton(negativeButtonTextId, negativeListener)
            ?.setShowNeverRemind(false)
        val tipDialog = builder.build()
        tipDialog.setCanceledOnTouchOutside(false)
        tipDialog.show(activity?.supportFragmentManager!!,null)

    }

    /**
     * Shows the memory or network tip, but only when the adapter is not already in layout type 2
     * and no earlier tip is still open.
     */
    internal fun showTipOnce(s:String?,okResId: Int,cancelResId: Int){
        // 已是列表模式时不再提示
        if (adapter?.layoutType == 2) {
            return
        }
        if (!isMemoryPopShown) {
            isMemoryPopShown = true
            showConfirmDialog(
                s,okResId, cancelResId,
                object : TipDialog.OnButtonClickListener {
                    override fun onButtonClick(
                        pTipDialog: TipDialog,
                        i: Int,
                        bChecked: Boolean
                    ) {
                        // 确认回调
                        adapter?.layoutType = 1
                        isMemoryPopShown = false
                        refreshPreviewMode()
                    }
                },
                object : TipDialog.OnButtonClickListener {
                    override fun onButtonClick(
                        pTipDialog: TipDialog,
                        i: Int,
                        bChecked: Boolean
                    ) {
                        // 取消回调
                        isMemoryPopShown = false
                    }
                }
            )
        }
    }

    /**
     * Toggles the saved preview mode and does nothing when the list is empty. For example, a
     * stored flag of false first gives layoutType 2, which the second step turns into 1, stores
     * true and sets every streamType to 1. A stored flag of true ends at layoutType 2 with
     * streamType 2.
     */
    fun refreshPreviewMode() {
        val size = adapter?.itemList?.size ?: 0
        if (size > 0) {
            PreviewListDispatch.setAutoPlayEnabled(true)
            // 先按保存的预览模式恢复布局类型，再切换到另一种模式
            val mStore = DataStore.getInstance(AppContextHolder.getContext());
            if (mStore.getBooleanWithDefault("PREVIEW_LIST_MODE", false)) {
                adapter?.layoutType = 1
                LCRealLiveAdapter.applyLayoutMode(1);
            } else {
                adapter?.layoutType = 2
                LCRealLiveAdapter.applyLayoutMode(2)
            }
            // The block above only restores the saved state. This check is what actually switches
            // to the other mode.
            if (adapter?.layoutType == 2) {
                adapter?.layoutType = 1
                LCRealLiveAdapter.applyLayoutMode(1)
                modeButton?.isSelected = true
                mStore.putBoolean("PREVIEW_LIST_MODE", true);
                // streamType is the span size the grid lookup reads, so 1 here puts two tiles in
                // each row.
                for (direcChannelInfo in adapter?.itemList!!) {
                    direcChannelInfo.streamType = 1
                }
            } else {
                adapter?.layoutType = 2
                LCRealLiveAdapter.applyLayoutMode(2)
                modeButton?.isSelected = false
                mStore.putBoolean("PREVIEW_LIST_MODE", false );
                for (direcChannelInfo in adapter?.itemList!!) {
                    direcChannelInfo.streamType = 2
                }
            }
            // Rebinding every item makes the grid query the span sizes again after the streamType
            // changes.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Switches between landscape and portrait through flipScreenHelper. The layout itself is then
     * changed in onConfigurationChanged. It does nothing when the list is empty.
     */
    private fun togglePlayAll() {
        // 先检查数据列表是否为null或size是否大于0
        if (adapter?.itemList != null && adapter?.itemList?.size!! > 0) {
            PreviewListDispatch.setAutoPlayEnabled(true);

            if (flipScreenHelper.isLandscape()) {
                flipScreenHelper.setPortrait();
            } else {
                flipScreenHelper.setLandscape()
            }
        }
    }

    private fun initViews(view: View, inflater: LayoutInflater) {
        // Must run before the adapter is created, because the adapter constructor takes
        // speedMonitor with !!.
        initSpeedMonitor()
        recyclerView = view.findViewById(R.id.preview_channel_list)

        layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        // The grid has a span count of 2, and each item's streamType is its span size. A value of
        // 1 takes one span, giving two tiles per row, or per column in horizontal orientation. A
        // value of 2, or a missing item, fills the whole row.
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter?.getItem(position) as PlayChannelState?
                return item?.streamType ?: 2
            }
        }
        recyclerView?.layoutManager = layoutManager

        backButton = view.findViewById(R.id.preview_channel_back)
        editButton = view.findViewById(R.id.preview_list_edit)
        modeButton = view.findViewById(R.id.preview_list_mode_change)
        channelCountText = view.findViewById(R.id.preview_channel_size_tv)
        landscapeButton = view.findViewById(R.id.preview_list_to_landscape)
        titleText = view.findViewById(R.id.preview_list_title)
        referView = view.findViewById(R.id.refer_view)
        subTitleLayout = view.findViewById(R.id.preview_channel_sub_title)
        topTitleLayout = view.findViewById(R.id.preview_channel_top_title)

        backButton?.setOnClickListener(this)
        editButton?.setOnClickListener(this)
        modeButton?.setOnClickListener(this)
        landscapeButton?.setOnClickListener(this)

        // The cached channels are used only when this is not the play-all path. Non-empty NVR ids
        // below override them, and at least one source must have set channelList before the !!
        // further down.
        if (ChannelCache.channels.size > 0 && !isPlayAll) {
            channelList = ChannelCache.channels
            bottomPlugin.setSourceChannels(ChannelCache.channels)
            LogUtils.debug(
                "LCMediaLivePreviewListFragment",
                "Not from all process ,size ==" + channelList?.size
            )
        }
        if (nvrChannelIds?.size ?: 0 > 0) {
            channelList = LivePreListPlayMediaManager.loadChannelsFromList(nvrChannelIds!!,groupId)
            bottomPlugin.setSourceChannels(channelList)
            LogUtils.debug(
                "LCMediaLivePreviewListFragment",
                "from all process ,size == " + channelList?.size + " "
            )
        }

        resultList = LivePreListPlayMediaManager.buildPreviewList(channelList!!)
        bottomPlugin.setDisplayChannels(LivePreListPlayMediaManager.loadDeviceChannels(groupId))

        updateChannelCount(channelList!!.size)


        val mStore = DataStore.getInstance(AppContextHolder.getContext());
        val isListMode = mStore.getBooleanWithDefault("PREVIEW_LIST_MODE", false);

        // The adapter gets a mutable copy of resultList. The stored mode then decides the starting
        // layout: true maps to layoutType 1 and false to 2.
        adapter = ItemDragAdapter(R.layout.iot_play_module_preview_list_item_layout, resultList.toMutableList(),bottomPlugin,speedMonitor!!)
        modeButton?.isSelected = isListMode
        adapter?.layoutType = if (isListMode) 1 else 2
        LCRealLiveAdapter.applyLayoutMode(if (isListMode) 1 else 2)

        // 创建并设置ItemTouchHelper回调
        val callback: ItemDragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        adapter?.bindToRecyclerView(recyclerView)
        // PreviewListDispatch wraps the RecyclerView and adapter. It is later driven from pause,
        // resume, destroy and network events.
        dispatch = PreviewListDispatch(recyclerView, adapter)

        val toolbarLayout = view.findViewById<FrameLayout>(R.id.preview_channel_bottom_operation_layout)
        val toolbarView = bottomPlugin.createToolbarView(inflater, toolbarLayout)
        if (toolbarView != null) {
            toolbarLayout.addView(toolbarView)
        }
        dispatch?.setBottomOperaListener(object : PreviewListDispatch.BottomOperaListener {
            // Hides the plugin's control view once the list reports it has reached its end.
            override fun onReachEnd() {
                bottomPlugin.controlView?.getHostView()?.visibility = View.GONE
            }

            // If the selected item scrolls out of the list, its controls and panorama popup are
            // hidden and the plugin selection is cleared to -1.
            override fun onItemDetached(position: Int) {
                if (bottomPlugin.getSelectedPosition() == position) {
                    bottomPlugin.controlView?.getHostView()?.visibility = View.GONE
                    bottomPlugin.setSelectedPosition(-1)
                    bottomPlugin.hidePanoramaPopup()
                }
            }
        })
        val popupLayout =
            view.findViewById<FrameLayout>(R.id.preview_channel_bottom_popup_layout)
        val subViews = bottomPlugin.createSubViews(inflater, popupLayout)
        if (subViews != null) {
            for (subView in subViews) {
                popupLayout.addView(subView)
            }
        }
        // 初始化快照按钮 和 录制按钮显示布局
        val picrecordLayout = view.findViewById<FrameLayout>(R.id.preview_channel_bottom_pic_record_layout)
        val picrecordView = bottomPlugin.createSnapshotView(inflater, picrecordLayout)
        if (picrecordView != null) {
            picrecordLayout.addView(picrecordView)
        }
        // 初始化编辑tab页栏
        val editLayout = view.findViewById<FrameLayout>(R.id.preview_channel_edit_layout)
        val editView = bottomPlugin.createMenuView(inflater, editLayout)
        if (editView != null) {
            editLayout.addView(editView)
        }
        bottomPlugin.setPlayChannelsListener(object :LCMediaListBottomOperaPlugin.PlayChannelsListener{
            // Runs when the plugin's channel editor picks a new set of channels. It rebuilds the
            // preview list, clears the selection in both the plugin and the adapter (the adapter
            // uses -2), updates the count, re-enables auto play and replaces the adapter data.
            override fun onPlayChannels(channels: List<LCMediaChannel>) {
                // reset common data
                val newResultList = LivePreListPlayMediaManager.buildPreviewList(channels)
                bottomPlugin.setSourceChannels(channels)
                bottomPlugin.setSelectedPosition(-1)
                adapter?.selectedPosition = -2
                updateChannelCount(newResultList.size)
                // update prelist
                PreviewListDispatch.setAutoPlayEnabled(true)
                adapter?.replaceData(newResultList)
                bottomPlugin.controlView?.disableControls()
            }
        })
    }

    override fun onCreateView(
        pInflater: LayoutInflater,
        pContainer: ViewGroup?,
        pSavedInstanceState: Bundle?
    ): View? {
        // When state is being restored and a view already exists, the base class view is returned
        // and initViews is skipped.
        if (pSavedInstanceState != null) {
            if (this.getView() != null) {
                return super.onCreateView(pInflater, pContainer, pSavedInstanceState)
            }
        }
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        val fragmentView = pInflater.inflate(R.layout.iot_play_module_preview_list_layout, null)
        rootView = fragmentView

        initViews(fragmentView, pInflater)
        return fragmentView
    }


    // 是否需要让主布局固定在title 下面
    fun updateTopMargin(isLandscape: Boolean) {
        val topLayout =
            this.topTitleLayout
        val params =
            topLayout?.layoutParams as? ConstraintLayout.LayoutParams
        if (isLandscape) {
            params?.topMargin = 15
            topLayout?.layoutParams = params;
        } else {
            params?.topMargin = 0
            topLayout?.layoutParams = params;
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.preview_channel_back -> {
                activity?.onBackPressed()
            }
            R.id.preview_list_edit -> {
                bottomPlugin.hideControlView()
                bottomPlugin.showChannelEditView()
            }
            R.id.preview_list_mode_change -> {
                // Hides the panorama popup before toggling the mode, so it is not left over the
                // relaid-out grid.
                bottomPlugin.hidePanoramaPopup()
                if (bottomPlugin.getSelectedPosition() != -1) {
                }
                refreshPreviewMode()
            }
            R.id.preview_list_to_landscape -> {
                togglePlayAll()
            }
        }
        // Click tracking for the analytics SDK, run after every click whatever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Landscape hides the title parts, turns the grid horizontal and sets edit mode, layoutType 3
     * and streamType 1, giving two rows of tiles. Portrait always restores layoutType 2 with
     * full-width items, and saves PREVIEW_LIST_MODE as false, so any mode chosen before rotating
     * is dropped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateTopMargin(true)
            this.referView?.visibility = View.GONE;
            this.subTitleLayout?.visibility = View.GONE;
            this.titleText?.visibility = View.GONE;
            this.landscapeButton?.visibility = View.GONE;
            this.backButton?.setImageResource(R.drawable.common_icon_back_02);
            layoutManager?.orientation = GridLayoutManager.HORIZONTAL;
            // The layout manager is set again after its orientation changes, so the RecyclerView
            // lays itself out with the new orientation.
            recyclerView?.layoutManager = layoutManager;
            adapter?.editMode = true;
            adapter?.layoutType = 3
            LCRealLiveAdapter.applyLayoutMode(3)
            for (direcChannelInfo in adapter?.itemList!!) {
                direcChannelInfo.streamType = 1
            }
            adapter?.notifyDataSetChanged()
        } else {
            updateTopMargin(false)
            this.referView?.visibility = View.VISIBLE;
            this.subTitleLayout?.visibility = View.VISIBLE;
            this.titleText?.visibility = View.VISIBLE;
            this.landscapeButton?.visibility = View.VISIBLE;
            this.backButton?.setImageResource(R.drawable.common_image_nav_back);
            layoutManager?.orientation = GridLayoutManager.VERTICAL
            recyclerView?.layoutManager = layoutManager
            adapter?.editMode = false
            adapter?.layoutType = 2
            LCRealLiveAdapter.applyLayoutMode(2)
            modeButton?.isSelected = false
            val mStore = DataStore.getInstance(AppContextHolder.getContext());
            mStore.putBoolean("PREVIEW_LIST_MODE", false);
            for (direcChannelInfo in adapter?.itemList!!) {
                direcChannelInfo.streamType = 2
            }
            adapter?.notifyDataSetChanged()
        }
        // The plugin adapts its own panels after the fragment's layout has changed.
        bottomPlugin.onConfigurationChanged(newConfig)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.iot_play_module_preview_list_layout
    }

    /**
     * Fills the "total views" string resource with the count. It is called with the channel count
     * at start-up and with the new list size after channels change.
     */
    fun updateChannelCount(count: Int) {
        val countText = String.format(
            getString(R.string.play_multiple_views_total_view), count
        )
        channelCountText?.text = countText
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Lets the plugin bind to the inflated view once the base class has handled it.
        bottomPlugin.onViewCreated3(rootView, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.debug("LCMediaLivePreviewListFragment", "onCreate")
        registerEventBus();
        val arguments = getArguments()
        // Play-all is true only when the argument is explicitly true. The group id uses !!, so
        // this fragment expects an arguments bundle.
        isPlayAll = arguments?.getBoolean("IS_RECORD_PREVIEW_LIST_PLAY_ALL") == true
        groupId = arguments?.getLong("IS_RECORD_PREVIEW_LIST_PLAY_GROUP_ALL")!!
        nvrChannelIds = arguments.getStringArrayList("RECORD_PREVIEW_NVR_CHANNELS_LIST")

        LogUtils.debug(
            "LCMediaLivePreviewListFragment",
            "onCreate,isFromAll == " + isPlayAll + " ,groupid == " + groupId
        )
        // Passes both the saved state and the arguments to the plugin, so it can rebuild its own
        // state.
        bottomPlugin.onRestoreState(savedInstanceState, getArguments())

        //set callback
        AppContextHolder.getContext().registerComponentCallbacks(memoryTrimCallback);
    }

    /**
     * Releases every bound player and resets its saved sound flag to false. It then resets shared
     * state in LCRealLiveAdapter and LivePreListPlayMediaManager, removes the memory callback,
     * stops speed sampling and leaves EventBus, undoing what onCreate and initViews set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomPlugin.onDestroy()
        for (i in 0..adapter?.itemList!!.size) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i)
            if (viewHolder is ItemDragAdapter.DragViewHolder) {
                viewHolder.unregisterEventBus()
                val playMediaManager = viewHolder.playMediaManager
                playMediaManager?.let {
                    // Teardown runs in this order: cancel pending model work, reset and release
                    // talk, stop playback, then release the play window.
                    it.model.cancelAll();
                    it.talkPlugin.reset()
                    it.stopPlay()
                    it.playWindow.release()
                    it.talkPlugin.release()
                    // The key is built from the device id and channel number. An item with no
                    // device id uses an empty string.
                    val soundKey = LCMediaListBottomOperaPlugin.buildSoundKey(adapter?.itemList?.get(i)?.channel?.did ?: "", adapter?.itemList?.get(i)?.channel?.channelNo.toString())
                    DataStore.getInstance(AppContextHolder.getContext()).putBoolean(soundKey, false)
                    bottomPlugin.controlView?.setSoundEnabled(true)
                    bottomPlugin.controlView?.setSoundSelected(true)
                }
            }
        }
        LCRealLiveAdapter.applyLayoutMode(2);
        LivePreListPlayMediaManager.setWifiPromptShown(true)
        LivePreListPlayMediaManager.setNetAllowed(false)
        dispatch?.onResume()
        AppContextHolder.getContext().unregisterComponentCallbacks(memoryTrimCallback);

        speedMonitor?.stop()

        unregisterEventBus();
    }

    /**
     * For each bound item whose saved sound flag is on, playback is stopped and the sound control
     * is shown as selected. Other items only set the control as not selected. Players with sound
     * off are left running here.
     */
    override fun onPause() {
        super.onPause()
        // 声音开着的通道停止播放
        for (i in 0..adapter?.itemList!!.size) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i)
            if (viewHolder is ItemDragAdapter.DragViewHolder) {
                val playMediaManager = viewHolder.playMediaManager
                if (playMediaManager != null) {
                    val playChannelState = adapter?.itemList?.get(i);
                    if(playChannelState != null) {
                        val soundKey = LCMediaListBottomOperaPlugin.buildSoundKey(
                            playChannelState.channel?.did!!,
                            playChannelState.channel?.channelNo.toString()
                        )
                        var isOpen = DataStore.getInstance(AppContextHolder.getContext())
                            .getBooleanWithDefault(
                                soundKey,
                                false
                            );
                        LogUtils.debug("LCMediaLivePreviewListFragment","onPause, isOpen == " + isOpen);

                        if (isOpen) {
                            playMediaManager.stopPlay()
                            bottomPlugin.controlView?.setSoundSelected(true);
                        } else {
                            bottomPlugin.controlView?.setSoundSelected(false);
                        }
                    }
                }
            }
        }
        // Hands over to the dispatch once every bound item has been handled.
        dispatch?.startCountDown()
    }

    companion object {}

    /**
     * Only the item at the plugin's selected position is affected. If its sound flag is on, its
     * window is paused after a one-second delay posted on the RecyclerView, and the sound control
     * is cleared.
     */
    override fun onResume() {
        super.onResume()
        for (i in 0..adapter?.itemList!!.size) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i)
            if (viewHolder is ItemDragAdapter.DragViewHolder) {
                val playMediaManager = viewHolder.playMediaManager
                if (playMediaManager != null) {
                    val playChannelState = adapter?.itemList?.get(i);
                    if(playChannelState != null) {
                        val soundKey = LCMediaListBottomOperaPlugin.buildSoundKey(
                            playChannelState.channel?.did!!,
                            playChannelState.channel?.channelNo.toString()
                        )
                        var isOpen = DataStore.getInstance(AppContextHolder.getContext())
                            .getBooleanWithDefault(
                                soundKey,
                                false
                            );
                        LogUtils.debug("LCMediaLivePreviewListFragment","onResume, isOpen == " + isOpen + " , key == " + soundKey);
                        if(i == bottomPlugin.getSelectedPosition()){
                            if (isOpen) {
                                recyclerView?.postDelayed({ playMediaManager.playWindow.pauseAsync() }, 1000);
                                bottomPlugin.controlView?.setSoundSelected(false)
                            } else {
                                bottomPlugin.controlView?.setSoundSelected(true)
                            }
                        }
                    }
                }
            }
        }
        dispatch?.pause()
    }

    /**
     * Memory pressure callback registered in onCreate. Only the moderate level has an effect: it
     * offers the layout switch through showTipOnce. The low and critical levels are only logged.
     */
    inner class MemoryTrimCallback : ComponentCallbacks2 {
        override fun onTrimMemory(level: Int) {
            when (level) {
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> {
                    LogUtils.debug("LCMediaLivePreviewListFragment", "TRIM_MEMORY_RUNNING_MODERATE ---- > LOW ,isMemoryPopShow == " + isMemoryPopShown)
                    val fragmentManager = activity?.supportFragmentManager
                    // Skips the dialog once the fragment manager has saved its state, because the
                    // dialog is shown through that manager.
                    if (fragmentManager != null && !fragmentManager.isStateSaved) {
                        showTipOnce(
                            getString(R.string.play_multiple_views_insufficient_local_storage),
                            R.string.add_iot_change_softap_notice_switch,
                            -1
                        )
                    }
                }

                ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                    LogUtils.debug("LCMediaLivePreviewListFragment", "TRIM_MEMORY_RUNNING_LOW ---- > isMemoryPopShow == " + isMemoryPopShown)
                }

                ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                    LogUtils.debug("LCMediaLivePreviewListFragment", "TRIM_MEMORY_RUNNING_CRITICAL ---- > CRITICAL ,isMemoryPopShow == " +  isMemoryPopShown)
                }
            }
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
        }

        override fun onLowMemory() {
        }
    }

    /**
     * Vertical scrolling is allowed only when scrollEnabled is set, and that flag starts false.
     */
    inner class ScrollLinearLayoutManager protected constructor() :
        LinearLayoutManager(null) {
        private var scrollEnabled = false
        override fun canScrollVertically(): Boolean {
            return scrollEnabled && super.canScrollVertically()
        }
    }


    /**
     * Delivered on the main thread. Moving onto mobile data asks whether to keep playing.
     * Returning to Wi-Fi from mobile data, or from an unknown previous network, forces playback to
     * start again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkChangeEvent(event: EventFlags) {
        // Events are ignored only when the fragment is both inactive and not visible.
        if (!isFragmentActive() && !this.isVisible) {
            return
        }
        LogUtils.debug(
            "LCMediaLivePreviewListFragment", "onNetWorkChangeEvent, networkType == " + event.name
                    + " , lastNetworkType == " + event.value + " , isNetworkAvailable == " + event.isEnabled
        )
        if (event.isEnabled) {
            if (TextUtils.equals(event.name, "MOBILE")) {
                // 说明当前是移动网，弹出网络使用提示
                var cancelText: String? = null
                if (context != null) {
                    cancelText =
                        context?.getString(R.string.play_multiple_views_disconnect_wifi_popup)
                }
                showConfirmDialog(
                    cancelText, R.string.play_multiple_views_live_view, R.string.common_cancel,
                    object : TipDialog.OnButtonClickListener {
                        // Confirming lets the manager play on mobile data, resets the Wi-Fi prompt
                        // flag and turns auto play back on. It then rebinds all items so they pick
                        // up the change.
                        override fun onButtonClick(
                            pTipDialog: TipDialog,
                            i: Int,
                            bChecked: Boolean
                        ) {
                            // 选择确定开启
                            DataStore.getInstance(activity)
                                .putBoolean("NET_ALLOW_KEY", false)
                            LivePreListPlayMediaManager.setNetAllowed(true) // 通知Manager允许播放
                            LivePreListPlayMediaManager.setWifiPromptShown(false) // 重置提示标记
                            PreviewListDispatch.setAutoPlayEnabled(true);
                            adapter?.notifyDataSetChanged() // 刷新UI

                        }
                    },
                    object : TipDialog.OnButtonClickListener {
                        // Cancelling blocks playback in the manager and pauses the items that are
                        // visible and playing.
                        override fun onButtonClick(
                            pTipDialog: TipDialog,
                            i: Int,
                            bChecked: Boolean
                        ) {
                            // 选择取消
                            DataStore.getInstance(activity)
                                .putBoolean("NET_ALLOW_KEY", true)
                            LivePreListPlayMediaManager.setNetAllowed(
                                false
                            )
                            // 取消播放
                            dispatch?.pauseVisiblePlaying();
                        }
                    })
            } else if (TextUtils.equals(event.name, "WIFI")) {
                // 从移动网络切回wifi
                if (TextUtils.equals(event.value, "MOBILE") || event.value == null) {
                    dispatch?.startForceToPlay();

                }
            }
        }
    }

    /**
     * The IntRef is a counter shared only with this SpeedCallback and counts speed samples. The
     * sampler is created once, but start is called on every run.
     */
    fun initSpeedMonitor() {
        // 创建计数器，控制多久进行一次校验
        val ref = Ref.IntRef()
        if (speedMonitor == null) {
            speedMonitor = SpeedSampler(SpeedCallback(ref,this));
        }
        speedMonitor?.start()
    }

    fun registerEventBus() {
        // Checked first because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
