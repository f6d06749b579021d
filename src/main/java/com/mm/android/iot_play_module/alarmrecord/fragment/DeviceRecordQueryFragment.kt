/*
 * Shows the device-local recordings for one chosen day, filling in the hooks of
 * BaseRecordQueryFragment for a list whose title bar switches between cloud and device records.
 * currentCalendar is the shared day state: the arguments seed it, the previous and next buttons
 * and cloud-side sync events change it, and it is posted on EventBus when the user switches to the
 * cloud side. createContentView builds the title bar before anything touches mCommonSwitchTitle.
 * Back presses go first to a visible calendar fragment or stacked query fragment, and only then
 * finish the screen.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.lc.device.vas.VasSupportRights
import com.lorreno.pulltorefreshlistview.Mode
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.alarmrecord.adapter.RecordListAdapter
import com.mm.android.iot_play_module.calendar.CalendarIndex
import com.mm.android.iot_play_module.calendar.CalendarStamp
import com.mm.android.iot_play_module.liveplaybackmix.RecordCalendarFragment
import com.mm.android.iot_play_module.utils.QueryStrippedGlideUrl
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.eventbus.event.StringListEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CommonSwitchTitle
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayList
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : 设备录像查询
 */
class DeviceRecordQueryFragment : BaseRecordQueryFragment(), CommonSwitchTitle.OnTitleClickListener {

    companion object

    /**
     * Assigned only in initTitleBar, called from createContentView, so setPullEnabled,
     * setTitleIcon and the other title helpers throw if they run before the content view exists.
     */
    private lateinit var mCommonSwitchTitle: CommonSwitchTitle

    override fun initArguments() {
        super.initArguments()
        recordType = RecordInfo.RecordType.DeviceLocal
        arguments?.let {
            // The nested let reads the arguments again with requireArguments, which cannot fail
            // here because the outer let already found them non-null.
            val cal = requireArguments().getSerializable("calendar") as Calendar?
            cal?.let {
                // Cloned so that day stepping, which changes currentCalendar in place, acts on a
                // separate instance from the one read out of the arguments.
                currentCalendar = it.clone() as Calendar
            }
        }
    }

    override fun loadInitialData() {
        // Starts with an empty list.
        setRecordInfoList(ArrayList())
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view: View =
            inflater.inflate(R.layout.iot_play_module_fragment_cloud_record_query, container, false)
        // initTitleBar must run before updateTitleBarMode because it assigns mCommonSwitchTitle,
        // which updateTitleBarMode then uses.
        initTitleBar(view)
        updateTitleBarMode()
        return view
    }

    override fun createAdapter(): RecordListAdapter {
        // Throws if channelUuid is null, so the channel uuid must be set before the adapter is
        // created.
        return RecordListAdapter(activity, UuidUtils.getDeviceId(channelUuid!!))
    }

    override fun setPullEnabled(enable: Boolean) {
        // Position 3 is the right-hand title item, the one onTitleClick handles as the edit
        // toggle.
        mCommonSwitchTitle.setTitleEnabled(enable, 3)
    }

    override fun handleEventOnUI(event: CalendarStamp) {
        // Only date syncs coming from the cloud record list move this list, and enable_title_tap
        // only re-applies the switch selection.
        if (event.index == R.id.calendar_sync_from_cloud_record) {
            val calendar = event.calendar
            LogUtils.d("DeviceRecordQueryFragment", "handleEventOnUI Day = " + calendar.get(Calendar.DAY_OF_MONTH))
            LogUtils.d("DeviceRecordQueryFragment", "handleEventOnUI Day = " + currentCalendar.get(Calendar.DAY_OF_MONTH))

            // Skips setDate when the incoming day already matches, so a sync for the same day does
            // nothing.
            if (isSameDay(calendar)) {
                return
            }
            setDate(calendar)
        } else if (event.index == R.id.enable_title_tap) {
            updateTitleVisibility()
        }
    }

    /**
     * 初始标题栏
     *
     * @param contentView
     */
    private fun initTitleBar(contentView: View) {
        mCommonSwitchTitle = contentView.findViewById(R.id.common_switch_title)
        // The edit icon in the second slot is shown only when a channel exists and allows
        // local-record download; otherwise 0 is passed for that slot.
        if (channel != null) {
            if (MediaPlayFuncSupportUtils.canDownloadLocalRecord(channel!!)) {
                mCommonSwitchTitle.initIcons(
                    R.drawable.play_module_common_title_back, R.drawable.play_module_common_title_edit_selector,
                    R.drawable.play_module_record_list_cloud_selector,
                    R.drawable.play_module_record_list_device_selector
                )
            } else {
                mCommonSwitchTitle.initIcons(
                    R.drawable.play_module_common_title_back, 0, R.drawable.play_module_record_list_cloud_selector,
                    R.drawable.play_module_record_list_device_selector
                )
            }
        } else {
            mCommonSwitchTitle.initIcons(
                R.drawable.play_module_common_title_back, 0, R.drawable.play_module_record_list_cloud_selector,
                R.drawable.play_module_record_list_device_selector
            )
        }
        mCommonSwitchTitle.setOnTitleClickListener(this)
        updateTitleVisibility()
        mCommonSwitchTitle.setVisibleBottomDivider(View.GONE)
    }

    private fun setTitleIcon(resId: Int, position: Int) {
        when (position) {
            // Only positions 0 (left) and 3 (right) map to title slots, and any other position is
            // ignored.
            0 -> mCommonSwitchTitle.setIconLeft(resId)
            3 -> mCommonSwitchTitle.setIconRight(resId)
            else -> { }
        }
    }

    private fun setTitleText(resId: Int, position: Int) {
        when (position) {
            0 -> mCommonSwitchTitle.setTitleLeft(resId)
            3 -> mCommonSwitchTitle.setTitleRight(resId)
            else -> { }
        }
    }

    /**
     * 更新背景
     */
    private fun updateTitleBarMode() {
        //全灰
        if (!(FunctionConfigProvider.getInstance().isCloudStorageEnable()
            && ProviderRouter.getUserProvider().isAuthorized())) {
            // Without both cloud storage enabled and an authorized user, the cloud/device switch
            // is hidden and the center title names device records only.
            mCommonSwitchTitle.setSwitchVisible(false)
            mCommonSwitchTitle.setTitleCenter(R.string.play_module_device_record)
        }
    }

    /**
     * 更新标题样式
     */
    private fun updateTitleVisibility() {
        // Item 2 is shown as selected and item 1 cleared, marking this device list as the active
        // side of the switch.
        mCommonSwitchTitle.getTitleView(2)?.isSelected = true
        mCommonSwitchTitle.getTitleView(1)?.isSelected = false
    }

    override fun onDeleteStateChanged(isDownloadStatus: Boolean) {
        // In download state the left icon becomes select-all, and otherwise plain select.
        setTitleIcon(
            if (isDownloadStatus) R.drawable.common_nav_icon_selectall else R.drawable.common_nav_icon_select, 0
        )
    }

    override fun onBackPressed(): Boolean {
        if (activity == null) {
            // With no activity the press is reported as handled and nothing else runs.
            return true
        }

        // Stacked fragments get the back press first: a visible calendar fragment, then a query
        // fragment under the tag that openHumanRecordQuery uses.
        val recordCalendarView = requireActivity().supportFragmentManager.findFragmentByTag(
            RecordCalendarFragment::class.java.simpleName
        )
        if (recordCalendarView != null && recordCalendarView.isAdded && recordCalendarView.isVisible) {
            LogUtils.d("RecordManagerActivity", "onKeyDown = " + recordCalendarView.javaClass.simpleName)
            (recordCalendarView as BaseFragment).onBackPressed()
            return true
        }

        val recordQueryView = requireActivity().supportFragmentManager.findFragmentByTag(
            "BaseRecordQueryFragment"
        )
        if (recordQueryView != null && recordQueryView.isAdded && recordQueryView.isVisible) {
            LogUtils.d("RecordManagerActivity", "onKeyDown = " + recordQueryView.javaClass.simpleName)
            (recordQueryView as BaseFragment).onBackPressed()
            return true
        }

        // Only when neither overlay is visible does the screen finish with a result before
        // deferring to the base class.
        finishWithResult()
        return super.onBackPressed()
    }

    override fun onRightBtnClick() {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Share, download and delete are disabled on every call, whichever way isLoading goes.
        ViewUtils2.setEnabledForViews(false,
            socialShareLl, downloadLl, deleteLl)
        if (isLoading) {
            // For true, pull is disabled, the bottom bar and date bar swap, share and delete stay
            // hidden, and the title shows save on the right and select on the left.
            pullToRefreshGridView!!.setMode(Mode.DISABLED)
            bottomBarLl!!.visibility = View.VISIBLE
            socialShareLl!!.visibility = View.GONE
            deleteLl.visibility = View.GONE

            dateSelectTitleLl!!.visibility = View.GONE
            setTitleIcon(R.drawable.play_module_nav_icon_save_selector, 3)
            setTitleIcon(R.drawable.common_nav_icon_select, 0)
            // Hidden first, so the badge appears only if the channel has a localRecordDownload
            // right with a non-empty picture.
            mRightTypeIv!!.visibility = View.GONE
            // 设置右下角up图片
            val channel = channel
            if (channel != null) {
                val vasRights = channel.vasRights
                val status: VasSupportRights? = vasRights.findRight("localRecordDownload")
                if (status != null) {
                    val rightPic = status.rightPic
                    if (!TextUtils.isEmpty(rightPic)) {
                        mRightTypeIv!!.visibility = View.VISIBLE
                        Glide.with(requireActivity()).load(
                            QueryStrippedGlideUrl(rightPic)
                        ).into(mRightTypeIv!!)
                    }
                }
            }
        } else {
            // For false, pull in both directions, the date bar and the edit and back icons come
            // back, while mRightTypeIv keeps whatever visibility it had.
            pullToRefreshGridView!!.setMode(Mode.BOTH)
            bottomBarLl!!.visibility = View.GONE
            dateSelectTitleLl!!.visibility = View.VISIBLE
            setTitleIcon(R.drawable.play_module_common_title_edit_selector, 3)
            setTitleIcon(R.drawable.play_module_common_title_back, 0)
        }
    }

    override fun onTitleClick(index: Int) {
        when (index) {
            0 -> {
                // In select mode the left item calls selectAll with the result of
                // isAdapterHasData; outside select mode it finishes the screen.
                if (adapter != null && isAdapterSelectMode) {
                    val selectAll = isAdapterHasData(adapter!!)
                    adapter!!.selectAll(selectAll)
                } else {
                    finishWithResult()
                }
            }
            1 -> {
                // Switching to cloud posts the navigation event with currentCalendar, then a
                // cloned calendar sync, then notifyTitleTapEnabled.
                postGoCloudRecordQueryEvent()
                postCalendarSyncEvent()
                notifyTitleTapEnabled()
            }
            3 -> {
                val isEditMode = isAdapterSelectMode
                // Edit mode is not entered on an empty list, though leaving edit mode is always
                // allowed.
                if (adapter != null && !isEditMode && adapter!!.isEmpty) {
                    return
                }
                setAdapterEditMode(!isEditMode)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudStorageChangeEvent(event: StringListEvent?) {
        // The event payload is unused: the channel is looked up again in ChannelCache under a uuid
        // rebuilt from did, channel number and pid.
        val channel: LCMediaChannel? = this.channel
        if (channel != null) {
            val deviceUuid = UuidUtils.buildUuid(
                channel.did, channel.channelNo.toString(), channel.pid
            )
            this.channel = ChannelCache.getChannel(deviceUuid)
        }
    }

    override fun onResume() {
        super.onResume()
        // 强制刷新视图
        if (adapter != null) {
            // Redraws every list row on each resume.
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The human-shape query button and the filter are hidden, and the day chooser gets weight
        // 2 in the row.
        humanRecordQueryTv.visibility = View.GONE
        filterParentView.visibility = View.GONE
        val params = chooseDayLl.layoutParams as LinearLayout.LayoutParams
        params.weight = 2.0f
        chooseDayLl.layoutParams = params
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_choose_date -> showCalendar()
            R.id.tv_last_day -> {
                // Calendar.add rolls the larger fields, so stepping back from 1 March gives the
                // last day of February, and currentCalendar itself is changed before setDate.
                currentCalendar.add(Calendar.DATE, -1)
                setDate(currentCalendar)
            }
            R.id.tv_next_day -> {
                currentCalendar.add(Calendar.DATE, 1)
                setDate(currentCalendar)
            }
            R.id.human_record_query_btn -> openHumanRecordQuery()
            R.id.ll_video_record_down_load -> downloadSelected()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun postGoCloudRecordQueryEvent() {
        val index = R.id.go_cloud_record_query
        // Posts currentCalendar itself, so a receiver holds the same instance that later day steps
        // change.
        EventBus.getDefault().post(CalendarIndex(index, currentCalendar))
    }

    protected fun postCalendarSyncEvent() {
        val index = R.id.calendar_sync_from_device_record
        // Sends a clone, so receivers cannot change this fragment's date and later steps here do
        // not change theirs.
        EventBus.getDefault().post(CalendarStamp(index, currentCalendar.clone() as Calendar))
    }

    /**
     * 打开人型筛选查询界面，并且把当前设置的日历带过去
     */
    private fun openHumanRecordQuery() {
        // A fast repeat tap is dropped so that two query fragments are not stacked.
        if (ViewUtils2.isFastClick()) {
            return
        }

        if (activity == null) {
            return
        }
        if (arguments == null) {
            return
        }
        val deviceRecordQueryFragment = HumanDeviceRecordQueryFragment()
        // Writes currentCalendar into this fragment's own Bundle and hands that same Bundle to the
        // new fragment, so both share it.
        arguments!!.putSerializable("calendar", currentCalendar)
        deviceRecordQueryFragment.arguments = arguments!!
        // Added over the current content with the tag that onBackPressed searches for and put on
        // the back stack; commitAllowingStateLoss lets the commit go ahead even after state is
        // saved.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.content_fragment, deviceRecordQueryFragment, "BaseRecordQueryFragment")
            .addToBackStack(null).
                commitAllowingStateLoss()
    }
}
