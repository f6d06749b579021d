/*
 * Supplies the bottom tab menu of a playback fragment and keeps its selected tab in step with the
 * channel and device alarms. createMenuView builds a BottomBusNavHolder from the views and
 * navItems lists, registers a PageCodeObserver as its listener and preselects tab 1 when showNav
 * is set. onViewCreated3 then selects the tab stored in DataStore for the channel named in the
 * fragment arguments. Page changes go to a companion page code that the alarm observer reads.
 */
package com.iot.message_play.plugin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.iot.message_play.plugin.controller.PlaybackControllerImpl
import com.iot.message_play.plugin.nav.NavStatusObservable
import com.iot.message_play.plugin.observer.PlayEventObserver
import com.iot.message_play.plugin.view_holder.BottomBusNavHolder
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.base.PlayerEvents
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import app.base.common.context.AppContextHolder
import java.util.Observer

class BottomBusNavPlugin(fragment: Fragment, flipScreenHelper: FlipScreenHelper) :

    BasePlayPlugin<PlayerEvents, BasePresenter<PlayerEvents>>(fragment, flipScreenHelper),

    PlayerEvents,

    PlayView {


    /**
     * The page code lives in the companion, so every plugin instance shares one value; it stays -1
     * until a PageCodeObserver reports a change.
     */
    companion object NavCompanion {

        private var currentPageCode = -1

        fun getPageCode() = currentPageCode

        fun setPageCode(pageCode: Int) {
            currentPageCode = pageCode
        }

        /**
         * Builds the DataStore key for a channel's tab, e.g. pid "A", did "B", cid "0" gives
         * "TAB_LOCATE_A_B_0"; onViewCreated3 passes getSnCode, getDeviceId and getChannelIndex
         * results in that order.
         */
        fun buildTabLocateKey(pid: String, did: String, cid: String): String {
            return "TAB_LOCATE_" + pid + "_" + did + "_" + cid
        }
    }

    /**
     * Null until createMenuView runs, so holder calls made before then are skipped by the safe
     * calls.
     */
    var holder: BottomBusNavHolder? = null
        private set

    var channel: LCMediaChannel? = null
    var controller: PlaybackControllerImpl? = null

    /**
     * Both lists feed updateItems to build the tabs; views is cleared in onDestroy.
     */
    val views = ArrayList<View>()
    var navItems = ArrayList<BottomBusNavHolder.NavItem>()


    /**
     * Created on first access, from createMenuView, addNavObserver or clearNavObservers.
     */
    private val navStatusChangedImpl by lazy {
        PageCodeObserver()
    }

    /**
     * Read only in createMenuView, so it must be set before the menu is built.
     */
    var showNav = true

    private val observer: Observer = object : PlayEventObserver() {

        override fun onDeviceAlarm(did: String, channelIndex: Int, pid: String) {
            super.onDeviceAlarm(did, channelIndex, pid)
            // While channel is null every comparison is false, so an alarm then takes the else
            // branch.
            if (channel?.did == did && channel?.channelNo == channelIndex && channel?.pid == pid) {
                // same channel, nothing to refresh
            } else {
                // Switches to the alarming channel and rebuilds the tabs; if the shared page code
                // is 3, tab 1 is selected.
                channel = ChannelCache.getChannel(UuidUtils.buildUuid(did, channelIndex.toString(), pid))
                holder?.updateItems(views, navItems, 0.0)

                if (getPageCode() == 3) {
                    holder?.setCurrentItem2(1)
                }
            }
        }
    }

    fun addNavObserver(observer: Observer) {
        navStatusChangedImpl.addObserver(observer)
    }

    fun clearNavObservers() {
        navStatusChangedImpl.deleteObservers()
    }


    override fun getObserver() = observer

    override fun addObserver2(observer: Observer) {

    }

    fun selectTab(pos: Int) {
        holder?.setCurrentItem2(pos)
    }

    override fun onViewCreated3(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated3(view, savedInstanceState)

        val args = fragment2.arguments

        var pos = 1

        // restore the last selected tab of the channel, defaulting to 1
        args?.run {
            // CHANNEL_UUID wins over CHANNEL_UUID_ARRAY; only the array's first uuid is used, and
            // a null or empty value keeps pos at 1.
            if (containsKey("CHANNEL_UUID")) {
                val uuid = getString("CHANNEL_UUID")
                if (null != uuid) {
                    val sn = UuidUtils.getSnCode(uuid)
                    val deviceId = UuidUtils.getDeviceId(uuid)
                    val channelIndex = UuidUtils.getChannelIndex(uuid)
                    pos = DataStore.getInstance(AppContextHolder.getContext())
                        .getIntWithDefault(buildTabLocateKey(sn, deviceId, channelIndex), 1)
                }

            } else if (containsKey("CHANNEL_UUID_ARRAY")) {
                val uuids = getStringArrayList("CHANNEL_UUID_ARRAY")
                if (null != uuids) {
                    if (uuids.isNotEmpty()) {
                        val sn = UuidUtils.getSnCode(uuids[0])
                        val deviceId = UuidUtils.getDeviceId(uuids[0])
                        val channelIndex = UuidUtils.getChannelIndex(uuids[0])
                        pos = DataStore.getInstance(AppContextHolder.getContext())
                            .getIntWithDefault(buildTabLocateKey(sn, deviceId, channelIndex), 1)
                    }
                }

            }
        }
        holder?.setCurrentItem2(pos)
    }

    override fun createMenuView(inflater: LayoutInflater, parent: ViewGroup?): View? {

        holder = BottomBusNavHolder(inflater, parent)
        holder?.run {
            setListener(navStatusChangedImpl)
            // Tabs must be built before setCurrentItem2, or there is nothing to select.
            updateItems(views, navItems, 0.0)
            if (showNav) {
                setCurrentItem2(1)
            }
        }

        return holder?.getHostView()
    }

    /**
     * Only the menu view is contributed; toolbar, control, loading, play and sub views stay empty.
     */
    override fun createToolbarView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return null
    }

    override fun createControlView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return null
    }

    override fun createLoadingView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return null
    }

    override fun createPlayView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return null
    }

    override fun createSubViews(inflater: LayoutInflater, parent: ViewGroup?): Array<View> {
        return arrayOf()
    }

    override fun createPresenter(): BasePresenter<PlayerEvents> {
        return BasePresenter()
    }

    /**
     * Clears the view lists and title views and detaches the nav observers; holder itself stays
     * set.
     */
    override fun onDestroy() {
        super.onDestroy()
        views.clear()
        holder?.run {
            getTitleViews()?.clear()
        }
        clearNavObservers()
    }

    /**
     * Stores each page change from the holder in the companion page code checked by the alarm
     * observer.
     */
    inner class PageCodeObserver : NavStatusObservable() {
        override fun onPageChanged(pageCode: Int) {
            super.onPageChanged(pageCode)
            LogUtils.log("Nav_change", "BottomBusNavPlugin , pageCode == $pageCode")
            setPageCode(pageCode)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {

    }
}
