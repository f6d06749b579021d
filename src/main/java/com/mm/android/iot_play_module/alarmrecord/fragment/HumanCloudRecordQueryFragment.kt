/*
 * Shows a channel's human-detection cloud recordings on top of BaseRecordQueryFragment, which owns
 * the list, date bar, edit mode and loading state. This class builds the layout, title bar and
 * cloud-not-opened panel, and routes title, bottom-bar and date clicks to the base operations.
 * initArguments sets the record type to PublicCloud and takes a copy of the start date. A
 * main-thread StringListEvent reads the channel again from ChannelCache and reloads records when
 * cloud storage has just become open. The title icons switch between edit/back and save/select as
 * onLoadingChanged toggles.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorreno.pulltorefreshlistview.Mode
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.alarmrecord.adapter.RecordListAdapter
import com.mm.android.iot_play_module.liveplaybackmix.RecordCalendarFragment
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.eventbus.event.StringListEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HumanCloudRecordQueryFragment : BaseRecordQueryFragment(), CommonTitle.OnTitleClickListener {
    private var commonTitle: CommonTitle? = null
    private var cloudNullLayout: LinearLayout? = null
    /**
     * Tapping the no-cloud panel opens the device video page through the navigation API, splitting
     * channelUuid into serial, device id and channel index. channelUuid must be non-null by then,
     * or the !! throws.
     */
    private fun initCloudNullView(view: View) {
        cloudNullLayout = view.findViewById(R.id.ll_cloud_null)
        cloudNullLayout?.setOnClickListener { v: View? ->
            val hybridProvider = ProviderRouter.getActivityNavigationApi()
            hybridProvider.openDeviceVideo(
                activity,
                UuidUtils.getSnCode(channelUuid!!),
                UuidUtils.getDeviceId(channelUuid!!),
                UuidUtils.getChannelIndex(channelUuid!!),
                1,
                CommonConstants.cloudRecordPlay
            )
        }
    }

    /**
     * The cloud-opening panel replaces the normal empty view only when four things hold: storage
     * is not open or has expired, this is the owner's view rather than a share, the list is empty,
     * and cloud storage is enabled in config. In that case the progress bar is also hidden.
     * Otherwise the panel is hidden and the base empty handling runs. cloudNullLayout is
     * dereferenced with !!, so createContentView must already have run.
     */
    override fun setEmptyVisible(visible: Boolean) {
        //云存储未开通、主人端且支持时，展示开通云存储布局
        if (isCloudStorageNotOpen && !isShareFrom && visible && FunctionConfigProvider.getInstance().isCloudStorageEnable()) {
            cloudNullLayout!!.visibility = View.VISIBLE
            progressBar!!.visibility = View.GONE
        } else {
            cloudNullLayout!!.visibility = View.GONE
            super.setEmptyVisible(visible)
        }
    }

    override fun createAdapter(): RecordListAdapter {
        return RecordListAdapter(activity, UuidUtils.getDeviceId(channelUuid!!))
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(
            R.layout.iot_play_module_fragment_human_record_query,
            container,
            false
        )

        initTitle(view)
        initCloudNullView(view)
        return view
    }


    private fun initTitle(view: View) {
        commonTitle = view.findViewById(R.id.common_title)
        commonTitle?.initView(
            R.drawable.play_module_common_title_back,
            R.drawable.play_module_common_title_edit_selector,
            R.string.play_module_record_query_human_detect
        )

        commonTitle?.textViewRight?.setTextColor(resources.getColor(R.color.c10))
        commonTitle?.setOnTitleClickListener(this)
        commonTitle?.setVisibleBottom(View.GONE)
    }

    /**
     * Side 0 targets the left slot and 2 the right slot. Any other value is ignored.
     */
    private fun setTitleIcon(resId: Int, side: Int) {
        when (side) {
            0 -> commonTitle!!.setIconLeft(resId)
            2 -> commonTitle!!.setTitleRight(resId)
            else -> {}
        }
    }

    /**
     * Uses the same dispatch and the same two title calls as setTitleIcon.
     */
    private fun setTitleText(textRes: Int, side: Int) {
        when (side) {
            0 -> commonTitle!!.setIconLeft(textRes)
            2 -> commonTitle!!.setTitleRight(textRes)
            else -> {}
        }
    }

    /**
     * On a shared channel without cloud authorization, the right title icon stays disabled
     * whatever enabled is.
     */
    override fun setPullEnabled(enabled: Boolean) {
        if (isShareFrom && !hasCloudAuth()) {
            commonTitle!!.setIconEnable(false, 2)
        } else {
            commonTitle!!.setIconEnable(enabled, 2)
        }
    }

    /**
     * This only acts when editing turns on while the adapter is already in select mode. In that
     * case select mode is switched off and the right icon is disabled.
     */
    override fun onEditStateChanged(editing: Boolean) {
        if (editing && isAdapterSelectMode) {
            setAdapterEditMode(false)
            setPullEnabled(false)
        }
    }

    /**
     * The left slot shows the select-all icon while the selection is active and the plain select
     * icon otherwise.
     */
    override fun onDeleteStateChanged(selected: Boolean) {
        setTitleText(
            if (selected) R.drawable.common_nav_icon_selectall else R.drawable.common_nav_icon_select,
            0
        )
    }

    override fun onChannelReady() {
    }

    override fun loadInitialData() {
    }

    /**
     * Back presses are handled in a fixed order. A visible calendar fragment is closed first and
     * the press is consumed. Next, select mode is exited, which is also consumed. Otherwise one
     * back-stack entry is popped and the base result is returned. With no activity attached, true
     * is returned.
     */
    override fun onBackPressed(): Boolean {
        // 如果日历被显示，先返回，隐藏日历
        if (activity != null && requireActivity().supportFragmentManager != null) {
            val fragmentByTag = requireActivity().supportFragmentManager
                .findFragmentByTag(RecordCalendarFragment::class.java.simpleName)
            if (fragmentByTag != null && fragmentByTag.isAdded && fragmentByTag.isVisible) {
                LogUtils.log("RecordManagerActivity", "onKeyDown = " + fragmentByTag.javaClass.simpleName)
                (fragmentByTag as BaseFragment?)!!.onBackPressed()
                return true
            } else {
                if (isAdapterSelectMode) {
                    setAdapterEditMode(false)
                } else {
                    if (fragmentManager != null && requireFragmentManager().backStackEntryCount > 0) {
                        requireFragmentManager().popBackStack()
                    }
                    return super.onBackPressed()
                }
            }
        }
        return true
    }

    /**
     * Share, download and delete act on the selected records. The date buttons change
     * currentCalendar in place, for example from the 10th to the 9th for tv_last_day, then call
     * setDate and leave select mode.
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
            currentCalendar.add(Calendar.DATE, -1)
            setDate(currentCalendar)
            if (isAdapterSelectMode) {
                setAdapterEditMode(false)
            }
        } else if (id == R.id.tv_next_day) {
            currentCalendar.add(Calendar.DATE, 1)
            setDate(currentCalendar)
            if (isAdapterSelectMode) {
                setAdapterEditMode(false)
            }
        }
    }

    /**
     * The old flag is kept before it is recomputed, so a reload happens only on a change from
     * not-open to open. If the rebuilt uuid is not in ChannelCache, the method returns without
     * changing anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudOpenedEvent(event: StringListEvent) {
        val cloudStorageNotOpened = isCloudStorageNotOpen
        val cUuid = ChannelCache.getChannel(
            UuidUtils.buildUuid(
                UuidUtils.getDeviceId(channelUuid!!),
                UuidUtils.getChannelIndex(channelUuid!!), UuidUtils.getSnCode(channelUuid!!)
            )
        ) ?: return

        channel = cUuid
        val cloudStorage: Int? = channel!!.cloudStorage
        // 0：未开通，3：已过期
        isCloudStorageNotOpen =
            cloudStorage == 0 || cloudStorage == 3
        // Setting the stored "cloud_storage_not_open" argument to false keeps it consistent with
        // the recomputed flag.
        if (!isCloudStorageNotOpen && cloudStorageNotOpened) {
            val arguments = arguments
            if (arguments != null) {
                arguments.putSerializable("cloud_storage_not_open", false)
            }
            //重新加载
            reloadRecords(true, false)
        }
    }

    /**
     * Display names are refreshed first so that the redraw shows current names.
     */
    override fun onResume() {
        super.onResume()
        if (adapter != null) {
            adapter!!.refreshDisplayName()
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A missing "calendar" argument falls back to the current time. The copy matters because date
     * stepping calls add() on currentCalendar, which would otherwise change the Calendar held in
     * the arguments.
     */
    override fun initArguments() {
        super.initArguments()
        val arguments = arguments ?: return
        var mXmCalendar = arguments.getSerializable("calendar") as Calendar?
        if (mXmCalendar == null) {
            mXmCalendar = Calendar.getInstance()
        }
        setCurrentCalendar(mXmCalendar.clone() as Calendar)
        setRecordType(RecordInfo.RecordType.PublicCloud)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.humanRecordQueryTv.visibility = View.GONE
    }

    /**
     * Position 2 toggles select mode, but it will not enter that mode when the adapter is empty.
     * Position 0 runs select-all while in select mode; otherwise it pops one back-stack entry.
     */
    override fun onTitleClick(position: Int) {
        when (position) {
            2 -> {
                // 编辑模式判断
                val adapterSelectMode = isAdapterSelectMode
                if (adapter != null && !adapterSelectMode && adapter!!.isEmpty) {
                    return
                }
                setAdapterEditMode(!adapterSelectMode)
            }

            0 -> if (adapter != null && isAdapterSelectMode) {
                // 切换全选
                adapter!!.selectAll(isAdapterHasData(adapter!!))
            } else {
                if (fragmentManager != null && requireFragmentManager().backStackEntryCount > 0) {
                    requireFragmentManager().popBackStack()
                }
            }

            else -> {}
        }
    }

    /**
     * Share, download and delete are disabled on every call, whichever way loading goes. When
     * loading is true, pull-refresh is off, the bottom bar replaces the date bar, and the title
     * shows save and select icons. When it is false, everything reverts to pull in both
     * directions, the date bar, and the edit and back icons.
     */
    override fun onLoadingChanged(loading: Boolean) {
        ViewUtils2.setEnabledForViews(
            false,
            socialShareLl, downloadLl, deleteLl
        )
        if (loading) {
            pullToRefreshGridView.mode = Mode.DISABLED
            bottomBarLl.visibility = View.VISIBLE
            dateSelectTitleLl.visibility = View.GONE
            setTitleText(
                R.drawable.play_module_nav_icon_save_selector, 2
            )
            setTitleText(R.drawable.common_nav_icon_select, 0)
        } else {
            pullToRefreshGridView.mode = Mode.BOTH
            bottomBarLl.visibility = View.GONE
            dateSelectTitleLl.visibility = View.VISIBLE
            setTitleIcon(
                R.drawable.play_module_common_title_edit_selector, 2
            )
            setTitleIcon(R.drawable.play_module_common_title_back, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
