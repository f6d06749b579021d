/*
 * Shows a channel's human-detection recordings stored on the device, reusing the same layout and
 * BaseRecordQueryFragment as the cloud variant but with record type DeviceLocal. The title carries
 * only a back icon, passing 0 for the right icon, and no select or edit mode is offered, so
 * setPullEnabled does nothing. Clicks only open the calendar or step the date by one day, and back
 * navigation pops the fragment back stack.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.alarmrecord.adapter.RecordListAdapter
import com.mm.android.iot_play_module.liveplaybackmix.RecordCalendarFragment
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.base.play_commponent.helper.UuidUtils
import java.util.Calendar

class HumanDeviceRecordQueryFragment : BaseRecordQueryFragment(),
    CommonTitle.OnTitleClickListener {
    /**
     * channelUuid must be set before the adapter is created, or the !! throws.
     */
    override fun createAdapter(): RecordListAdapter {
        return RecordListAdapter(activity, UuidUtils.getDeviceId(channelUuid!!))
    }

    override fun onChannelReady() {
    }

    override fun loadInitialData() {
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(
            R.layout.iot_play_module_fragment_human_record_query,
            container,
            false
        )
        val commonTitle = view.findViewById<CommonTitle>(R.id.common_title)

        commonTitle.initView(
            R.drawable.play_module_common_title_back,
            0,
            R.string.play_module_record_query_human_detect
        )

        commonTitle.setOnTitleClickListener(this)
        commonTitle.setVisibleBottom(View.GONE)
        return view
    }

    override fun setPullEnabled(enabled: Boolean) {
    }

    /**
     * A visible calendar fragment takes the back press first. Otherwise one back-stack entry is
     * popped and the base result is returned. With no activity attached, true is returned.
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
                if (fragmentManager != null && requireFragmentManager().backStackEntryCount > 0) {
                    requireFragmentManager().popBackStack()
                }
                return super.onBackPressed()
            }
        }
        return true
    }

    /**
     * The day buttons change currentCalendar in place. For example, tv_next_day on the 10th moves
     * it to the 11th, and setDate applies the new date.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_choose_date) {
            showCalendar()
        } else if (id == R.id.tv_last_day) {
            currentCalendar.add(Calendar.DATE, -1)
            setDate(currentCalendar)
        } else if (id == R.id.tv_next_day) {
            currentCalendar.add(Calendar.DATE, 1)
            setDate(currentCalendar)
        }
    }

    override fun onResume() {
        super.onResume()
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A missing "calendar" argument falls back to the current time. The clone stops date stepping
     * from changing the Calendar stored in the arguments.
     */
    override fun initArguments() {
        super.initArguments()
        val arguments = arguments ?: return
        var mXmCalendar = arguments.getSerializable("calendar") as Calendar?
        if (mXmCalendar == null) {
            mXmCalendar = Calendar.getInstance()
        }
        setCurrentCalendar(mXmCalendar.clone() as Calendar)
        setRecordType(RecordInfo.RecordType.DeviceLocal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.humanRecordQueryTv.visibility = View.GONE
    }

    /**
     * Only the left back icon is handled; it pops one entry when the back stack is not empty.
     */
    override fun onTitleClick(position: Int) {
        when (position) {
            0 -> if (fragmentManager != null && requireFragmentManager().backStackEntryCount > 0) {
                requireFragmentManager().popBackStack()
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
