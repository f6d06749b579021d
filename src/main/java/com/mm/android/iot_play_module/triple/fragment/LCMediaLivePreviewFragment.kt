/*
 * Builds a live-preview screen out of plugins. The fragment keeps an insertion-ordered map of
 * PlayView plugins (live preview, playback, functions, service, bottom navigation) and a separate
 * snap-record plugin, and forwards lifecycle callbacks, back presses, activity results and
 * configuration changes to them in turn. In bindView each plugin adds its views to four
 * containers, and the plugins are wired to observe one another's events. Live-play events about
 * file or record changes look the channel up in ChannelCache and rebuild the bottom navigation.
 * Which containers are visible depends on shared state: the orientation, whether a channel is
 * playing (hasPlayer) and picture-in-picture mode (isPipMode).
 */
package com.mm.android.iot_play_module.triple.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.iot.message_play.events.observer.PlayEventObserver
import com.iot.message_play.plugin.BottomBusNavPlugin
import com.iot.message_play.plugin.PlaybackPlugin
import com.iot.message_play.plugin.listener.MessagePlayListener
import com.iot.message_play.plugin.contract.PluginHost
import com.iot.message_play.plugin.view_holder.BottomBusNavHolder.NavItem
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.triple.plugin.FunctionPlugin
import com.mm.android.iot_play_module.triple.plugin.LivePreviewPlugin
import com.mm.android.iot_play_module.triple.plugin.ServicePlugin
import com.mm.android.iot_play_module.triple.report.AndroidTIOUIData
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.snap_record.plugin.SnapRecordPlugin
import org.greenrobot.eventbus.EventBus

class LCMediaLivePreviewFragment : BasePlayFragment(), PluginHost {

    /**
     * True while picture-in-picture applies. onResume clears it, and in portrait it hides every
     * container except play_containor.
     */
    private var isPipMode: Boolean = false

    /**
     * Read only in onPictureInPictureModeChanged, where on Xiaomi devices it keeps isPipMode true
     * whatever the callback reports. onResume resets it to false.
     */
    private var hasEnteredPip = false

    /**
     * LinkedHashMap keeps insertion order, so plugins get callbacks and add views in the order
     * init puts them in. Views added later stack above earlier ones in the same FrameLayout.
     */
    private val plugins: LinkedHashMap<String, PlayView> = LinkedHashMap()
    /**
     * Set only by updatePlaySource. A false value hides the operator, playback, landscape and
     * popup containers in portrait.
     */
    private var hasPlayer = true

    // The views of triple_play_fragment_media_live_preview_layout (formerly Kotlin synthetics).
    private val play_containor: FrameLayout get() = requireView().findViewById(R.id.play_containor)
    /**
     * Like the getter above, each access calls findViewById again and goes through requireView, so
     * it throws before the view exists or after onDestroyView.
     */
    private val operator_containor: FrameLayout get() = requireView().findViewById(R.id.operator_containor)
    private val playback_layout: LinearLayout get() = requireView().findViewById(R.id.playback_layout)
    private val landscape_containor: FrameLayout get() = requireView().findViewById(R.id.landscape_containor)
    private val popup_layout: FrameLayout get() = requireView().findViewById(R.id.popup_layout)

    /**
     * Lookup for PluginHost callers. Any key not placed in the map by init returns null.
     */
    override fun getPlugin(key: String): PlayView? {
        return plugins[key]
    }

    /**
     * Held outside the plugins map, so every forwarding method calls it separately after the map
     * loop.
     */
    private val snapRecordPlugin: SnapRecordPlugin by lazy {
        SnapRecordPlugin(this)
    }

    /**
     * The lazy body reads bottomNavItems, which is declared below. It works only because init,
     * which forces this delegate, runs after that property's initializer.
     */
    private val bottomBusNavPlugin: BottomBusNavPlugin by lazy {
        BottomBusNavPlugin(this, flipScreenHelper).apply {
            // The cast succeeds because mutableListOf returns an ArrayList. The plugin then shares
            // the same list instance as bottomNavItems.
            navItems = bottomNavItems as ArrayList<NavItem>
        }
    }

    /**
     * Order matters: applyChannel keeps indices 0 to 2 for shared channels, so the service tab
     * must stay last.
     */
    private val bottomNavItems: List<NavItem> = mutableListOf(
        NavItem(0, R.drawable.selector_triple_play_tabicon_live, R.id.play_navgate_bottom_live),
        NavItem(1, R.drawable.selector_triple_play_tabicon_message, R.id.play_navgate_bottom_message),
        NavItem(2, R.drawable.selector_triple_play_tabicon_record, R.id.play_navgate_bottom_record),
        NavItem(3, R.drawable.selector_triple_play_tabicon_value, R.id.play_navgate_bottom_service)
    )

    /**
     * Runs after the property initializers above, so bottomNavItems already exists. The insertion
     * order here fixes the order of callbacks, view stacking and back-press handling.
     */
    init {
        plugins[LIVE_PLAY_VIEW_TYPE] = LivePreviewPlugin(this, flipScreenHelper)
        plugins[PLAYBACK_PLAY_VIEW_TYPE] = PlaybackPlugin(this, flipScreenHelper)
        plugins[FUNCTIONS_VIEW_TYPE] = FunctionPlugin(this, flipScreenHelper)
        plugins[SERVICE_VIEW_TYPE] = ServicePlugin(this, flipScreenHelper)

        // The navigation starts hidden.
        bottomBusNavPlugin.showNav = false
        plugins[BOTTOM_BUS_NAV_VIEW_TYPE] = bottomBusNavPlugin
    }

    override fun getRootLayoutId(): Int = R.layout.triple_play_fragment_media_live_preview_layout

    /**
     * Returns early when did, channelNo and pid all match the channel already on the navigation
     * plugin, so repeated events for the same channel do not rebuild the menu.
     */
    private fun applyChannel(channel: LCMediaChannel) {
        if (channel.did == bottomBusNavPlugin.channel?.did
            && channel.channelNo == bottomBusNavPlugin.channel?.channelNo
            && channel.pid == bottomBusNavPlugin.channel?.pid
        ) {
            return
        }
        bottomBusNavPlugin.channel = channel

        // 按通道规则隐藏第四个按钮
        val rulesConfig = channel.rulesConfig
        // A shared channel gets the first three of the four items (live, message, record), so the
        // service tab disappears. Other channels get the full list back.
        if(rulesConfig.isShare()) {
            val list: ArrayList<NavItem> = arrayListOf()
            bottomNavItems.subList(0, 3).forEach {
                list.add(it)
            }
            bottomBusNavPlugin.navItems = list
        } else {
            bottomBusNavPlugin.navItems = bottomNavItems as ArrayList<NavItem>
        }
        // 重绘底堂菜单
        bottomBusNavPlugin.holder?.updateItems(
            bottomBusNavPlugin.views,
            bottomBusNavPlugin.navItems,
            0.0
        )
    }

    /**
     * Records whether a channel is playing. With no channel, or in landscape, it hides the
     * operator and playback areas. In portrait with a channel it shows the operator area, and it
     * shows the playback area only outside picture-in-picture.
     */
    private fun updatePlaySource(hasChannel: Boolean) {
        hasPlayer = hasChannel
        if (!hasChannel || flipScreenHelper.isLandscape()){
            operator_containor.visibility = View.GONE
            LogUtils.i(TAG, "updatePlaySource , gone")
            playback_layout.visibility = View.GONE
        }else {
            operator_containor.visibility = View.VISIBLE
            LogUtils.i(TAG, "updatePlaySource , isPipMode ==" + isPipMode)
            if (!isPipMode){
                playback_layout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Lets each plugin finish view setup and then adds its popup views to popup_layout, in map
     * order. When the fragment has no activity, no popup views are added.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        arguments
        plugins.forEach { plugin ->
            plugin.value.onViewCreated3(rootView, savedInstanceState)
            activity?.layoutInflater?.let {
                val subViews = plugin.value.createSubViews(it, popup_layout)
                subViews?.forEach {
                    popup_layout.addView(it)
                }
            }
        }

        // The snap-record plugin has no popup views; it only gets the onViewCreated3 call.
        snapRecordPlugin.onViewCreated3(rootView, savedInstanceState)
    }

    /**
     * First has each plugin create its views with no parent, then attaches the views each plugin
     * returns, per container, and finally wires observers. Lookups go through the passed view, so
     * a null view attaches nothing.
     */
    override fun bindView(view: View?) {
        val inflater = LayoutInflater.from(context)

        // 创建子视图
        plugins.forEach {
            it.value.onCreateView(inflater, null as ViewGroup?, arguments)
        }

        view?.let {
            view.findViewById<LinearLayout?>(R.id.playback_layout)?.let {
                // 消费点击事件
                it.setOnClickListener {
                    
                }
            }
        }

        // For each plugin in map order: play view to play_containor, toolbar to
        // operator_containor, menu to playback_containor, control view to landscape_containor. A
        // null result is skipped.
        plugins.forEach {
            val playView = it.value.createPlayView(inflater, view?.findViewById(R.id.play_containor))
            if (playView != null) {
                view?.findViewById<FrameLayout>(R.id.play_containor)?.addView(playView)
            }

            val toolbarView = it.value.createToolbarView(inflater, view?.findViewById(R.id.operator_containor))
            if (toolbarView != null){
                view?.findViewById<FrameLayout>(R.id.operator_containor)?.addView(toolbarView)
            }

            val menuView = it.value.createMenuView(inflater, view?.findViewById(R.id.playback_containor))
            if (menuView != null){
                view?.findViewById<FrameLayout>(R.id.playback_containor)?.addView(menuView)
            }
            val controlView = it.value.createControlView(inflater, view?.findViewById(R.id.landscape_containor))
            if (controlView != null){
                view?.findViewById<FrameLayout>(R.id.landscape_containor)?.addView(controlView)
            }
        }
        // Added after every plugin's play view, so the record view draws above them in
        // play_containor.
        val recordView = snapRecordPlugin.createRecordView(inflater, view?.findViewById(R.id.play_containor))
        if (recordView != null){
            view?.findViewById<FrameLayout>(R.id.play_containor)?.addView(recordView)
        }

        val previewView = snapRecordPlugin.createPreviewView(inflater, view?.findViewById(R.id.landscape_containor))
        if (previewView != null){
            view?.findViewById<FrameLayout>(R.id.landscape_containor)?.addView(previewView)
        }

        // The snap-record listener hears events from both the live and the playback plugin.
        plugins[LIVE_PLAY_VIEW_TYPE]?.addObserver2(snapRecordPlugin.recordListener)
        plugins[PLAYBACK_PLAY_VIEW_TYPE]?.addObserver2(snapRecordPlugin.recordListener)

        // Live events go to the service and playback plugins, and playback events go back to the
        // live plugin. The two players observe each other.
        plugins[LIVE_PLAY_VIEW_TYPE]?.addObserver2(plugins[SERVICE_VIEW_TYPE]?.getObserver())
        plugins[LIVE_PLAY_VIEW_TYPE]?.addObserver2(plugins[PLAYBACK_PLAY_VIEW_TYPE]?.getObserver())
        plugins[PLAYBACK_PLAY_VIEW_TYPE]?.addObserver2(plugins[LIVE_PLAY_VIEW_TYPE]?.getObserver())
        plugins[LIVE_PLAY_VIEW_TYPE]?.addObserver2(plugins[SNAP_RECORD_VIEW_TYPE]?.getObserver())
        plugins[PLAYBACK_PLAY_VIEW_TYPE]?.addObserver2(plugins[SNAP_RECORD_VIEW_TYPE]?.getObserver())

        // 功能插件
        plugins[LIVE_PLAY_VIEW_TYPE]?.addObserver2(plugins[FUNCTIONS_VIEW_TYPE]?.getObserver())
        // 云服插件
        plugins[SERVICE_VIEW_TYPE]?.addObserver2((plugins[LIVE_PLAY_VIEW_TYPE] as? LivePreviewPlugin)?.getObserverField() )
        // A file or record change means a cell is playing. The channel is found by a uuid built
        // from did, channelNo and productId. If it is not cached, the containers still update but
        // the navigation keeps its old items.
        plugins[LIVE_PLAY_VIEW_TYPE]?.addObserver2(object: PlayEventObserver() {
            override fun onPlayFileChanged(did: kotlin.String, channelNo: kotlin.Int, productId: kotlin.String) {
                updatePlaySource(true)
                ChannelCache.getChannel(UuidUtils.buildUuid(did, channelNo.toString(), productId))?.run {
                    applyChannel(this)
                }
            }
            override fun onRecordChanged(did: kotlin.String, channelNo: kotlin.Int, productId: kotlin.String) {
                updatePlaySource(true)
                ChannelCache.getChannel(UuidUtils.buildUuid(did, channelNo.toString(), productId))?.run {
                    applyChannel(this)
                }
            }
            // An empty cell clears hasPlayer and hides the operator and playback areas.
            override fun onEmptyCellView(index: kotlin.Int) {
                updatePlaySource(false)
            }
        })

        // 添加实况Action回调，转发到播放列表插件
        val livePreviewPlugin = plugins[LIVE_PLAY_VIEW_TYPE] as? LivePreviewPlugin

        // Each action hides the live plugin's views and then drives the playback plugin. If no
        // PlaybackPlugin is registered, nothing happens, not even hideViews.
        livePreviewPlugin?.setStateListener(object : LivePreviewPlugin.LivePreviewListener {
            // Shows playback and selects message index 0.
            override fun onPrimaryAction() {
                LogUtils.d(TAG, "onLandMessageClick")
                (plugins[PLAYBACK_PLAY_VIEW_TYPE] as? PlaybackPlugin)?.let {
                    livePreviewPlugin.hideViews()
                    it.setPlaybackVisible(true)
                    it.applyMessageIndex(0)
                }
            }

            // onClose below differs only in passing false as the second argument to
            // switchToRecordPlayback.
            override fun onSecondaryAction() {
                LogUtils.d(TAG, "onLandRecordClick")
                (plugins[PLAYBACK_PLAY_VIEW_TYPE] as? PlaybackPlugin)?.let {
                    livePreviewPlugin.hideViews()
                    it.switchToRecordPlayback(true, true)
                    it.setLiveView(true)
                }
            }

            override fun onClose() {
                LogUtils.d(TAG, "onLandRecordClick")
                (plugins[PLAYBACK_PLAY_VIEW_TYPE] as? PlaybackPlugin)?.let {
                    livePreviewPlugin.hideViews()
                    it.switchToRecordPlayback(true, false)
                    it.setLiveView(true)
                }
            }

        })
    }

    /**
     * Enables orientation tracking and records an end time through AndroidTIOUIData. If the screen
     * starts in landscape, it applies the landscape layout itself, because Android delivers no
     * configuration change for the starting orientation. It then sends plugins a new Configuration
     * with only the orientation set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.d(TAG, "onActivityCreated")

        flipScreenHelper.enableOrientationListener()
        AndroidTIOUIData.Companion.setTIOUIEndTime(System.currentTimeMillis())
        plugins.forEach {
            it.value.onSaveInstanceState(savedInstanceState)
        }

        val configuration: Configuration? = activity?.resources?.configuration
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            play_containor.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            operator_containor.visibility = View.GONE
            playback_layout.visibility = View.GONE
            landscape_containor.visibility = View.VISIBLE
            popup_layout.visibility = View.GONE
            val configuration2 = Configuration().apply {
                orientation = Configuration.ORIENTATION_LANDSCAPE
            }
            plugins.forEach {
                it.value.onConfigurationChanged(configuration2)
            }
        }

        snapRecordPlugin.onSaveInstanceState(savedInstanceState)

    }

    /**
     * Every plugin receives every result, so each must filter by requestCode itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        plugins.forEach {
            it.value.onActivityResult(requestCode, resultCode, data)
        }
        snapRecordPlugin.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.d(TAG, "onAttach")
        plugins.forEach {
            it.value.onAttach(context)
        }

    }

    /**
     * The first plugin in map order that returns true consumes the press, then the snap-record
     * plugin gets its turn. Failing both, landscape returns to portrait before the base class
     * handles it.
     */
    override fun onBackPressed(): Boolean {
        plugins.forEach {
            if (it.value.onBackPressed()) return true
        }
        if (snapRecordPlugin.onBackPressed()) return true

        if (flipScreenHelper.isLandscape()){
            flipScreenHelper.setPortrait()
            return true
        }

        return super.onBackPressed()
    }

    /**
     * Landscape gives play_containor the full height and shows only the landscape container. In
     * portrait with picture-in-picture, for example, play_containor fills the window and the other
     * four are GONE even when hasPlayer is true. Without picture-in-picture it wraps its content,
     * and the others show only when a channel is playing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d(TAG, "onConfigurationChanged")
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            play_containor.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            operator_containor.visibility = View.GONE
            LogUtils.i(TAG, "onConfigurationChanged ,gone")
            playback_layout.visibility = View.GONE

            landscape_containor.visibility = View.VISIBLE

            popup_layout.visibility = View.GONE

        } else {
            if(isPipMode) {
                play_containor.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }else {
                play_containor.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            operator_containor.visibility = if (hasPlayer && !isPipMode) View.VISIBLE else View.GONE
            LogUtils.i(TAG, "onConfigurationChanged ,hasPlayer == " + hasPlayer + " , !isPipMode ==" + !isPipMode)
            playback_layout.visibility = if (hasPlayer && !isPipMode) View.VISIBLE else View.GONE
            landscape_containor.visibility = if (hasPlayer && !isPipMode) View.VISIBLE else View.GONE
            popup_layout.visibility = if (hasPlayer && !isPipMode) View.VISIBLE else View.GONE
        }
        plugins.forEach {
            it.value.onConfigurationChanged(newConfig)
        }
        snapRecordPlugin.onConfigurationChanged(newConfig)
    }

    /**
     * The isRegistered guard keeps a repeated onCreate from registering twice with EventBus, which
     * would fail. Plugins that implement MessagePlayListener get the navigation plugin before any
     * state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        plugins.forEach { self ->
            if (self.value is MessagePlayListener) {
                (self.value as MessagePlayListener).attachPlugin(plugins[BOTTOM_BUS_NAV_VIEW_TYPE] as BottomBusNavPlugin)
            }
        }
        plugins.forEach {
            it.value.onRestoreState(savedInstanceState, arguments)
        }

        snapRecordPlugin.onRestoreState(savedInstanceState, arguments)

    }

    /**
     * Plugins are destroyed before the fragment leaves EventBus. The guard matches the one in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
        plugins.forEach {
            it.value.onDestroy()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        snapRecordPlugin.onDestroy()
    }

    /**
     * Same forwarding pattern: map plugins first, then snap-record.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView")
        plugins.forEach {
            it.value.onDestroyView()
        }

        snapRecordPlugin.onDestroyView()

    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.d(TAG, "onDetach")
        plugins.forEach {
            it.value.onDetach()
        }

        snapRecordPlugin.onDetach()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause")
        plugins.forEach {
            it.value.onPause()
        }

        snapRecordPlugin.onPause()

    }

    /**
     * The stored flag may differ from the callback's value on Xiaomi devices, but plugins still
     * receive the raw value. Calling onConfigurationChanged reapplies the layout for the new mode
     * and also forwards the current configuration to every plugin again.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        isPipMode = if (Build.BRAND.equals("Xiaomi", ignoreCase = true) && hasEnteredPip) {
            true
        }else {
            isInPictureInPictureMode
        }

        val configuration = resources.configuration
        onConfigurationChanged(configuration)
        plugins.forEach {
            it.value.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }

    }

    /**
     * Returning to the foreground ends picture-in-picture state. On Xiaomi devices the playback
     * area is shown or hidden by portrait orientation alone, whatever hasPlayer is.
     */
    override fun onResume() {
        super.onResume()
        plugins.forEach {
            it.value.onResume()
        }
        isPipMode = false

        if (Build.BRAND.equals("Xiaomi", ignoreCase = true)){
            val configuration: Configuration? = activity?.resources?.configuration
            val isPortrait = configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            playback_layout.visibility = if (isPortrait) View.VISIBLE else View.GONE
        }

        hasEnteredPip = false

        snapRecordPlugin.onResume()

    }

    /**
     * Same forwarding order as the other lifecycle methods.
     */
    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart")
        plugins.forEach {
            it.value.onStart()
        }

        snapRecordPlugin.onStart()

    }

    /**
     * Same forwarding order as the other lifecycle methods.
     */
    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop")
        plugins.forEach {
            it.value.onStop()
        }

        snapRecordPlugin.onStop()

    }

    /**
     * Keys for the plugins map. The strings only need to be distinct from each other.
     */
    companion object {
        private const val TAG = "LCMediaLivePreviewFragment"
        private const val LIVE_PLAY_VIEW_TYPE = "LivePreview_TYPE"
        private const val PLAYBACK_PLAY_VIEW_TYPE = "Playback_TYPE"
        private const val FUNCTIONS_VIEW_TYPE = "Functions_Type"
        private const val SERVICE_VIEW_TYPE = "Service_TYPE"
        private const val BOTTOM_BUS_NAV_VIEW_TYPE = "Navgation_Type"
        private const val SNAP_RECORD_VIEW_TYPE = "SnapRecord_Type"
    }
}
