/*
 * Lists one channel's cloud recordings for one day and adds cloud-specific behaviour on top of
 * BaseRecordQueryFragment. initArguments fixes the record type and the starting day.
 * onChannelReady builds the event-type filter list from the channel's capabilities and value-added
 * rights, and can preselect one entry from the "filter_type" argument; loadInitialData then shows
 * that preselection. Title tab 2 and incoming CalendarStamp events keep the day in step with the
 * device-record view over EventBus. When cloud storage is not open, a purchase prompt replaces the
 * empty view, and onCloudOpenedEvent reloads the list once storage opens. Back presses and
 * activity results go first to the calendar fragment or to a child fragment tagged
 * "BaseRecordQueryFragment".
 */
package com.mm.android.iot_play_module.alarmrecord.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorreno.pulltorefreshlistview.Mode
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.alarmrecord.adapter.RecordListAdapter
import com.mm.android.iot_play_module.calendar.CalendarIndex
import com.mm.android.iot_play_module.calendar.CalendarStamp
import com.mm.android.iot_play_module.liveplaybackmix.RecordCalendarFragment
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.dialog.CommonData
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.device.VasRight
import com.mm.android.mobilecommon.eventbus.event.StringListEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CommonSwitchTitle
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudRecordQueryFragment : BaseRecordQueryFragment(),
    CommonSwitchTitle.OnTitleClickListener {
    /**
     * Switchable title bar; positions 0 and 3 are the side buttons, and views 1 and 2 are enabled
     * or disabled as tabs.
     */
    private var titleBar: CommonSwitchTitle? = null
    /**
     * Read from the arguments and written back by saveState under the same key, so it survives
     * recreation; nothing else in this class reads it.
     */
    private var humanRecordSupported = false
    private var emptyCloudLayout: LinearLayout? = null
    /**
     * Raw "filter_type" argument; onChannelReady compares it with each filter item's key as a
     * string.
     */
    private var filterType: String? = null
    /**
     * Filter items matched by filterType in onChannelReady; loadInitialData shows them as icons
     * only when the list is non-empty.
     */
    private var filterItems: ArrayList<CommonData<Int>> = ArrayList()

    companion object

    /**
     * Uses the same enabled states as initTitleBar (view 2 on, view 1 off); runs when an
     * enable_title_tap CalendarStamp arrives.
     */
    private fun updateTabVisibility() {
        ViewUtils2.setEnabledForViews(
            true,
            titleBar?.getTitleView(2)
        )
        ViewUtils2.setEnabledForViews(
            false,
            titleBar?.getTitleView(1)
        )
    }

    /**
     * Sends the current calendar with the go_device_record_query id to whichever EventBus
     * subscriber handles that id.
     */
    private fun postDeviceRecordQueryEvent() {
        EventBus.getDefault().post(
            CalendarIndex(
                R.id.go_device_record_query,
                currentCalendar
            )
        )
    }

    /**
     * Does nothing on a fast repeat click or when detached. When this fragment has arguments, the
     * same Bundle instance is reused, so its "calendar" entry is overwritten for this fragment
     * too. The child is added under the tag "BaseRecordQueryFragment", which onActivityResult and
     * onBackPressed look up later. With commitAllowingStateLoss, the transaction can be lost if
     * the activity state was already saved.
     */
    private fun openHumanRecordQuery() {
        if (ViewUtils2.isFastClick()) {
            return
        }
        if (activity == null) {
            return
        }
        val fragment: Fragment = HumanCloudRecordQueryFragment()
        val arguments = if (getArguments() != null) getArguments()!! else Bundle()
        arguments.putSerializable("calendar", currentCalendar)
        fragment.setArguments(arguments)
        requireActivity().getSupportFragmentManager().beginTransaction()
            .add(R.id.content_fragment, fragment, "BaseRecordQueryFragment").addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * The buy-label text depends on supportVasType. The check asks whether the enum name
     * imouProtect contains that type, ignoring case, so "protect" or "IMOUPROTECT" selects the VIP
     * text. A null type makes the let return null, which is not true, so the default cloud
     * purchase text is used.
     */
    private fun initEmptyView(view: View) {
        emptyCloudLayout =
            view.findViewById<View>(R.id.ll_cloud_null) as LinearLayout?
        channel?.let {
            val vasRight = it.vasRights.vasRights
            if (vasRight != null) {
                val clickBuy = view.findViewById<View>(R.id.click_buy) as TextView
                clickBuy.setText(
                    if (vasRight.supportVasType?.let { type -> VasRight.VasType.imouProtect.name.contains(type, true) } == true) R.string.play_history_video_cloud_buy_vip else R.string.play_click_to_buy_cloud
                )
            }
        }
        emptyCloudLayout?.setOnClickListener { onBuyClick() }
    }

    /**
     * Does nothing until a channel is loaded; otherwise opens the device video screen with the
     * channel's pid, did, channel number as a string, the literal 1 and the cloudRecordPlay
     * constant.
     */
    private fun onBuyClick() {
        if (channel == null) {
            return
        }
        ProviderRouter.getActivityNavigationApi()
            .openDeviceVideo(
                activity,
                channel!!.pid,
                channel!!.did,
                channel!!.channelNo.toString(),
                1,
                CommonConstants.cloudRecordPlay
            )
    }

    /**
     * The icons are passed in a fixed order: back, edit, cloud, device. The initial tab states
     * match updateTabVisibility.
     */
    private fun initTitleBar(view: View) {
        titleBar = view.findViewById<View>(R.id.common_switch_title) as CommonSwitchTitle?
        titleBar?.initIcons(
            R.drawable.common_image_nav_back,
            R.drawable.play_module_common_title_edit_selector,
            R.drawable.play_module_record_list_cloud_selector,
            R.drawable.play_module_record_list_device_selector
        )
        titleBar?.setOnTitleClickListener(this)
        titleBar?.getTitleView(2)?.isEnabled = true
        titleBar?.getTitleView(1)?.isEnabled = false
        titleBar?.setVisibleBottomDivider(View.GONE)
    }

    /**
     * The calendar from the arguments is cloned, so later in-place edits such as the day stepping
     * in onClick do not change the instance stored in the arguments. If arguments exist but hold
     * no "calendar", the value is null and the current calendar set by the base class is kept.
     */
    override fun initArguments() {
        super.initArguments()
        setRecordType(RecordInfo.RecordType.PublicCloud)
        val calendar1 =
            if (getArguments() != null) requireArguments().getSerializable("calendar") as Calendar? else Calendar.getInstance()
        if (calendar1 != null) {
            setCurrentCalendar(calendar1.clone() as Calendar)
        }
        humanRecordSupported =
            getArguments()?.getBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", false) ?: false
    }

    /**
     * "All" (key 0) is always first and selected by default. A null channel stops here, leaving
     * "All" as the only choice.
     */
    override fun onChannelReady() {
        filterType = getArguments()?.getString("filter_type", "")

        selectList = ArrayList()
        val commonData =
            CommonData(
                getString(R.string.play_module_event_type_all),
                R.drawable.message_icon_alltype,
                R.drawable.livepreview_bottom_check,
                0
            )
        commonData.setSelect(true)
        selectList!!.add(commonData)
        if (channel == null) {
            return
        }
        // A human entry (key 1001) is added when the channel has any of three human-detection
        // capabilities or the "human" right.
        val hasHumanRight = channel!!.vasRights.hasRight("human")
        if (MediaPlayFuncSupportUtils.hasCapability(channel, "HeaderDetect") || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "aiHuman"
            ) || MediaPlayFuncSupportUtils.hasCapability(channel, "smdHuman") || hasHumanRight
        ) {
            selectList!!.add(
                CommonData(
                    getString(R.string.human),
                    R.drawable.ai_icon_persondetection,
                    R.drawable.livepreview_bottom_check,
                    1001
                )
            )
        }
        // The following blocks add vehicle 1002, pet 2002, parcel 2003, sound 1004, motion 1000,
        // call 1005 and crying 1006, each gated by a right or capability. The list order follows
        // the order of these checks.
        if (channel!!.vasRights.hasRight("vehicle") || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "aiCar"
            )
        ) {
            selectList!!.add(
                CommonData(
                    getString(R.string.play_module_event_type_vehicle),
                    R.drawable.ai_icon_cardetection,
                    R.drawable.livepreview_bottom_check,
                    1002
                )
            )
        }
        if (channel!!.vasRights.hasRight("pet")) {
            selectList!!.add(
                CommonData(
                    getString(R.string.play_moudle_message_pet),
                    R.drawable.ai_icon_petdetection,
                    R.drawable.livepreview_bottom_check,
                    2002
                )
            )
        }
        if (channel!!.vasRights.hasRight("parcel")) {
            selectList!!.add(
                CommonData(
                    getString(R.string.message_filter_package),
                    R.drawable.ai_icon_packagedetection,
                    R.drawable.livepreview_bottom_check,
                    2003
                )
            )
        }
        if (MediaPlayFuncSupportUtils.hasCapability(channel, "abAlarmSound")) {
            selectList!!.add(
                CommonData(
                    getString(R.string.play_module_event_type_sound),
                    R.drawable.ai_icon_viocedetection,
                    R.drawable.livepreview_bottom_check,
                    1004
                )
            )
        }
        // Motion appears if any one of eight motion or PIR capability names is present.
        if (MediaPlayFuncSupportUtils.hasCapability(channel, "e_videoMotion") || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "mobileDetect"
            ) || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "P_AlarmPIR"
            ) || MediaPlayFuncSupportUtils.hasCapability(channel, "P_AlarmPIRV2") || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "P_AlarmPIRV3"
            ) || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "P_AlarmPIRV4"
            ) || MediaPlayFuncSupportUtils.hasCapability(channel, "crMotionDetect") || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "P_VideoMotionSMD"
            )
        ) {
            selectList!!.add(
                CommonData(
                    getString(R.string.play_module_event_type_motion),
                    R.drawable.ai_icon_motiondetection,
                    R.drawable.livepreview_bottom_check,
                    1000
                )
            )
        }
        if (MediaPlayFuncSupportUtils.hasCapability(channel, "P_CallAbility") || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "GetVoiceReply"
            ) || MediaPlayFuncSupportUtils.hasCapability(
                channel,
                "e_callEventCall"
            )
        ) {
            selectList!!.add(
                CommonData(
                    getString(R.string.common_call),
                    R.drawable.ai_icon_hujiao,
                    R.drawable.livepreview_bottom_check,
                    1005
                )
            )
        }
        if (MediaPlayFuncSupportUtils.hasCapability(channel, "e_cryingAlarm")) {
            selectList!!.add(
                CommonData(
                    getString(R.string.device_setting_crying),
                    R.drawable.play_module_video_point_cry,
                    R.drawable.livepreview_bottom_check,
                    1006
                )
            )
        }

        // Example: with filter_type "1002" and the vehicle entry present, vehicle becomes selected
        // and every other entry, "All" included, is deselected. filterItems then becomes [vehicle]
        // and the event type is set to 1002. An empty or missing filter_type leaves the defaults
        // untouched.
        if (!TextUtils.isEmpty(filterType) && selectList != null) {
            selectList!!.forEach { item ->
                if (filterType.equals(item.getKey().toString())) {
                    item.setSelect(true)
                    filterItems.add(item)
                } else {
                    item.setSelect(false)
                }
            }
            if (filterItems.size > 0) {
                setEventType(filterItems[0].getKey())
            }
        }
    }

    /**
     * The title bar and empty view are wired on the inflated view before it is returned, because
     * the later overrides use titleBar and emptyCloudLayout with !!.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view =
            inflater.inflate(R.layout.iot_play_module_fragment_cloud_record_query, container, false)
        initTitleBar(view)
        initEmptyView(view)
        return view
    }

    override fun loadInitialData() {
        filterItems.takeIf { it.size > 0 }?.let {
            showFilterIcons(it)
        }
    }

    /**
     * The purchase prompt replaces the base empty view only when four things hold: storage is not
     * open, the view is not reached through a share, visibility is requested, and cloud storage is
     * enabled in the function config. In every other case the prompt is hidden and the base class
     * decides.
     */
    override fun setEmptyVisible(visible: Boolean) {
        if (isCloudStorageNotOpen && !isShareFrom && visible && FunctionConfigProvider.getInstance().isCloudStorageEnable()) {
            emptyCloudLayout!!.visibility = View.VISIBLE
            progressBar!!.visibility = View.GONE
        } else {
            emptyCloudLayout!!.visibility = View.GONE
            super.setEmptyVisible(visible)
        }
    }

    /**
     * The device id is first parsed from channelUuid, which must be non-null; the loaded channel's
     * did takes precedence when a channel exists.
     */
    override fun createAdapter(): RecordListAdapter {
        var realDeviceId = UuidUtils.getDeviceId(channelUuid!!)
        if (channel != null) {
            realDeviceId = channel!!.did
        }
        return RecordListAdapter(activity, realDeviceId)
    }

    /**
     * Despite the name, this enables or disables title position 3. Shared access without cloud
     * authorisation always forces it off, whatever enabled is.
     */
    override fun setPullEnabled(enabled: Boolean) {
        if (isShareFrom && !hasCloudAuth()) {
            titleBar!!.setTitleEnabled(false, 3)
        } else {
            titleBar!!.setTitleEnabled(enabled, 3)
        }
    }

    /**
     * Posts a clone, so receivers get their own copy of the current day rather than this
     * fragment's object.
     */
    protected fun postCalendarSyncEvent() {
        EventBus.getDefault().post(
            CalendarStamp(
                R.id.calendar_sync_from_cloud_record,
                currentCalendar.clone() as Calendar
            )
        )
    }

    /**
     * Only a true value while already in select mode has an effect: it leaves select mode and
     * disables title position 3.
     */
    override fun onEditStateChanged(isEditMode: Boolean) {
        if (isEditMode && isAdapterSelectMode) {
            setAdapterEditMode(false)
            setPullEnabled(false)
        }
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", humanRecordSupported)
    }

    /**
     * A day sync from the device-record view is ignored when it is already the current day, so the
     * list is not reset for no change.
     */
    override fun handleEventOnUI(event: CalendarStamp) {
        if (event.index == R.id.calendar_sync_from_device_record) {
            val calendar = event.calendar
            LogUtils.info(
                "CloudRecordQueryFragment",
                "handleEventOnUI Day = " + calendar[Calendar.DAY_OF_MONTH]
            )
            LogUtils.info(
                "CloudRecordQueryFragment",
                "handleEventOnUI Day = " + getCurrentCalendar()[Calendar.DAY_OF_MONTH]
            )
            if (isSameDay(calendar)) {
                return
            }
            setDate(calendar)
        } else if (event.index == R.id.enable_title_tap) {
            updateTabVisibility()
        }
    }

    /**
     * Side 0 is the left icon, so delete mode swaps it to select-all.
     */
    override fun onDeleteStateChanged(isDeleteMode: Boolean) {
        setSideIcon(
            if (isDeleteMode) R.drawable.common_nav_icon_selectall else R.drawable.common_nav_icon_select,
            0
        )
    }

    /**
     * The human-record child lives in the activity's fragment manager, so its results are
     * forwarded here by tag; the forward happens only while the child is added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (activity == null) {
            return
        }
        val fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(
            "BaseRecordQueryFragment"
        )
        if (fragment != null && fragment.isAdded) {
            fragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Priority order: a visible calendar fragment, then a visible child record fragment, then
     * leaving select mode, and only then finishing. A detached fragment reports the press as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        if (activity == null) {
            return true
        }

        val fragment: Fragment? = requireActivity().getSupportFragmentManager()
            .findFragmentByTag(RecordCalendarFragment::class.java.simpleName)
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            LogUtils.info(
                "RecordManagerActivity",
                "onKeyDown = " + fragment.javaClass.simpleName
            )
            (fragment as BaseFragment).onBackPressed()
            return true
        }
        val fragment1 = requireActivity().getSupportFragmentManager().findFragmentByTag(
            "BaseRecordQueryFragment"
        )
        if (fragment1 != null && fragment1.isAdded && fragment1.isVisible) {
            LogUtils.info(
                "RecordManagerActivity",
                "onKeyDown = " + fragment1.javaClass.simpleName
            )
            (fragment1 as BaseFragment).onBackPressed()
            return true
        } else if (isAdapterSelectMode) {
            setAdapterEditMode(false)
        } else {
            finishWithResult()
            return super.onBackPressed()
        }
        return true
    }

    /**
     * Previous and next day change currentCalendar in place before setDate. Like opening the
     * calendar, both leave select mode.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ll_video_record_social_share) {
            shareSelected()
        } else if (id == R.id.ll_video_record_down_load) {
            downloadSelected()
        } else if (id == R.id.ll_video_record_delete) {
            confirmDeleteSelected()
        } else if (id == R.id.tv_choose_date) {
            showCalendar()
            if (isAdapterSelectMode) {
                setAdapterEditMode(false)
            }
        } else if (id == R.id.tv_last_day) {
            currentCalendar.add(Calendar.DAY_OF_MONTH, -1)
            setDate(currentCalendar)
            if (isAdapterSelectMode) {
                setAdapterEditMode(false)
            }
        } else if (id == R.id.tv_next_day) {
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1)
            setDate(currentCalendar)
            if (isAdapterSelectMode) {
                setAdapterEditMode(false)
            }
        } else if (id == R.id.human_record_query_btn) {
            openHumanRecordQuery()
        } else if (id == R.id.ll_filter_parent) {
            showEventTypeDialog()
        }
    }

    /**
     * The event's contents are ignored. The channel is re-read from ChannelCache using a UUID
     * rebuilt from the device id, channel index and serial code parsed from channelUuid. A cache
     * miss leaves everything unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudOpenedEvent(event: StringListEvent?) {
        val isNotOpen: Boolean = isCloudStorageNotOpen
        val channelInfo = ChannelCache.getChannel(
            UuidUtils.buildUuid(
                UuidUtils.getDeviceId(
                    channelUuid!!
                ), UuidUtils.getChannelIndex(
                    channelUuid!!
                ), UuidUtils.getSnCode(channelUuid!!)
            )
        )
        if (channelInfo == null) {
            return
        }
        channel = channelInfo
        // cloud storage type 0 or 3 counts as not opened
        if (channel!!.cloudStorage != null) {
            val integer = channel!!.cloudStorage
            val notOpen: Boolean
            // Traces: cloudStorage 0 takes the else branch, so it is not open. For 3, integer1 !=
            // 3 is false, the negation gives true, so it is not open. For 1, integer1 != 3 is
            // true, so it is open.
            if (integer == null || integer != 0) {
                val integer1 = channel!!.cloudStorage
                notOpen = !(integer1 == null || integer1 != 3)
            } else {
                notOpen = true
            }
            isCloudStorageNotOpen = notOpen
        } else {
            isCloudStorageNotOpen = false
        }
        // Reloads only on a switch from not open to open. The argument flag is written as false
        // first, so the bundle agrees with the new state.
        if (!isCloudStorageNotOpen && isNotOpen) {
            if (arguments != null) {
                val bundle: Bundle = arguments!!
                bundle.putSerializable(
                    "cloud_storage_not_open",
                    java.lang.Boolean.valueOf(false)
                )
            }
            reloadRecords(true, false)
        }
    }

    /**
     * Refreshes display names and redraws the existing adapter on each resume; this is skipped
     * before an adapter exists.
     */
    override fun onResume() {
        super.onResume()
        if (adapter != null) {
            adapter!!.refreshDisplayName()

            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * On this screen the human-query button is hidden, the filter row is shown, and the day
     * chooser gets a layout weight of 3.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        humanRecordQueryTv.visibility = View.GONE
        filterParentView.visibility = View.VISIBLE
        val params = chooseDayLl.layoutParams as LinearLayout.LayoutParams
        params.weight = 3F
        chooseDayLl.layoutParams = params
    }

    // 0: left side button, 2: record source tab, 3: right side button
    override fun onTitleClick(position: Int) {
        // At position 0, select mode toggles select-all, with the argument taken from
        // isAdapterHasData; otherwise the screen finishes. At position 2, select mode is left,
        // then the calendar sync is posted before the device query event. At position 3, edit mode
        // toggles, but entering it is refused while the adapter exists and is empty.
        when (position) {
            0 -> if (adapter != null && isAdapterSelectMode) {
                adapter!!.selectAll(isAdapterHasData(adapter!!))
            } else {
                finishWithResult()
            }
            2 -> {
                if (isAdapterSelectMode) {
                    setAdapterEditMode(false)
                }
                postCalendarSyncEvent()
                postDeviceRecordQueryEvent()
                notifyTitleTapEnabled()
            }
            3 -> {
                val isEditMode: Boolean = isAdapterSelectMode
                if (adapter == null || isEditMode || !adapter!!.isEmpty) {
                    setAdapterEditMode(!isEditMode)
                }
            }
        }
    }

    /**
     * On every call, share, download and delete start disabled. A true value disables
     * pull-to-refresh, shows the bottom action bar, hides the date row and swaps the side icons to
     * save and select. A false value reverses all of that. The human-query button stays hidden in
     * both cases.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        ViewUtils2.setEnabledForViews(
            false,
            socialShareLl,
            downloadLl,
            deleteLl
        )
        if (isLoading) {
            pullToRefreshGridView.mode = Mode.DISABLED
            bottomBarLl.visibility = View.VISIBLE
            dateSelectTitleLl.visibility = View.GONE
            setSideIcon(
                R.drawable.play_module_nav_icon_save_selector,
                3
            )
            setSideIcon(
                R.drawable.common_nav_icon_select,
                0
            )
        } else {
            pullToRefreshGridView.mode = Mode.BOTH
            bottomBarLl.visibility = View.GONE
            dateSelectTitleLl.visibility = View.VISIBLE
            setSideIcon(
                R.drawable.play_module_common_title_edit_selector,
                3
            )
            setSideIcon(
                R.drawable.play_module_common_title_back,
                0
            )
        }
        humanRecordQueryTv.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only sides 0 (left) and 3 (right) are handled; any other value is ignored.
     */
    private fun setSideTitle(titleResId: Int, side: Int) {
        when (side) {
            0 -> {
                titleBar!!.setTitleLeft(titleResId)
            }
            3 -> {
                titleBar!!.setTitleRight(titleResId)
            }
        }
    }

    /**
     * Same side mapping as setSideTitle, but it sets icons instead of text.
     */
    private fun setSideIcon(iconResId: Int, side: Int) {
        when (side) {
            0 -> {
                titleBar!!.setIconLeft(iconResId)
            }
            3 -> {
                titleBar!!.setIconRight(iconResId)
            }
        }
    }
}
