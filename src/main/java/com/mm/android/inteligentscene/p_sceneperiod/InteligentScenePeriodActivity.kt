/*
 * Holds one EffectiveTime, taken from the intent or built as an every-day, whole-day default, and
 * a sorted set of day numbers parsed from its comma-separated week. The two type rows and the
 * period dialog change the time fields of that object in place. The week view changes only the
 * set, and each change redraws through updateTypeViews or updateWeekView. Confirm refuses an empty
 * set, writes the set back as the week string and returns the object. Back finishes with no
 * result, so edits reach the caller only through confirm.
 */
package com.mm.android.inteligentscene.p_sceneperiod

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mm.android.devicemodule.devicemanager.views.WeekView
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.constant2.`InterfaceConstant$Period`
import com.mm.android.inteligentscene.databinding.ActivityPeriodSceneBinding
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.entity.inteligentscene.PreconditionInfo
import java.util.ArrayList
import java.util.TreeSet

/**
 * Effective period of an automation: all day, or a daily span picked in PeriodSelectDialog, on the
 * chosen days of the week (0 for Sunday). The scene edit screen opens it with its "effectiveTime"
 * (times in local time) and reads the edited one back from the result 10013.
 */
class InteligentScenePeriodActivity : BaseFragmentActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPeriodSceneBinding
    private lateinit var effectiveTime: PreconditionInfo.EffectiveTime
    /**
     * A TreeSet, so the saved week is ascending and has no repeats: taps giving {5, 1, 3} save
     * "1,3,5".
     */
    private val days = TreeSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPeriodSceneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The safe cast means a missing extra, or one of another type, falls back to the default
        // below.
        effectiveTime = intent.getSerializableExtra(EXTRA_EFFECTIVE_TIME) as? PreconditionInfo.EffectiveTime
            ?: PreconditionInfo.EffectiveTime().apply {
                timeType = TYPE_WHOLE_DAY
                week = "0,1,2,3,4,5,6"
                beginTime = WHOLE_DAY_BEGIN
                endTime = WHOLE_DAY_END
            }
        // Entries that are not whole numbers are skipped, so "1, 3,x" gives {1, 3}. A null week
        // leaves the set empty, and confirm is refused until a day is tapped.
        effectiveTime.week?.split(",")?.forEach { day -> day.trim().toIntOrNull()?.let { days.add(it) } }

        binding.ivBack.setOnClickListener(this)
        binding.wholeDayRl.setOnClickListener(this)
        binding.diyRl.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.weekView.setOnItemClickListener(WeekView.OnPeriodClickListener { period ->
            // a tap adds the day, or takes it off when it was chosen
            if (!days.remove(period.ordinal)) {
                days.add(period.ordinal)
            }
            updateWeekView()
        })
        updateTypeViews()
        updateWeekView()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> finish()
            binding.wholeDayRl -> {
                // Choosing all day also resets both times, so a custom dialog opened afterwards
                // starts at 00:00 and 23:59.
                effectiveTime.timeType = TYPE_WHOLE_DAY
                effectiveTime.beginTime = WHOLE_DAY_BEGIN
                effectiveTime.endTime = WHOLE_DAY_END
                updateTypeViews()
            }
            binding.diyRl -> showPeriodDialog()
            binding.btnConfirm -> {
                if (days.isEmpty()) {
                    showToast(R.string.smart_scene_settings_period_no_day)
                    return
                }
                effectiveTime.week = days.joinToString(",")
                val data = Intent()
                data.putExtra(EXTRA_EFFECTIVE_TIME, effectiveTime)
                setResult(RESULT_PERIOD, data)
                finish()
            }
        }
    }

    private fun showPeriodDialog() {
        // Two-digit labels starting at 0, so an hour or minute is its own index: "07:30"
        // preselects index 7 and index 30.
        val hours = ArrayList((0..23).map { String.format("%02d", it) })
        val minutes = ArrayList((0..59).map { String.format("%02d", it) })
        // The end columns get their own list copies.
        val dialog = PeriodSelectDialog(hours, minutes, ArrayList(hours), ArrayList(minutes))
        val begin = splitTime(effectiveTime.beginTime, WHOLE_DAY_BEGIN)
        val end = splitTime(effectiveTime.endTime, WHOLE_DAY_END)
        dialog.setInitialIndexes(begin[0], begin[1], end[0], end[1])
        dialog.setOnConfirmListener(object : PeriodSelectDialog.OnConfirmListener {
            override fun onConfirm(startTime: String, endTime: String) {
                // Any confirmed span switches the type to custom, even one equal to the whole day.
                effectiveTime.timeType = TYPE_CUSTOM
                effectiveTime.beginTime = startTime
                effectiveTime.endTime = endTime
                updateTypeViews()
            }
        })
        dialog.show(supportFragmentManager, PeriodSelectDialog::class.java.simpleName)
    }

    /** "HH:mm" as hour and minute; a missing or unreadable time counts as the fallback. */
    private fun splitTime(time: String?, fallback: String): IntArray {
        // For "7:5" this gives [7, 5]. An unreadable time retries with the fallback as both
        // arguments; the constants passed here parse, so that second call returns.
        val parts = (time ?: fallback).split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull()
        val minute = parts.getOrNull(1)?.toIntOrNull()
        if (hour == null || minute == null) {
            return splitTime(fallback, fallback)
        }
        return intArrayOf(hour, minute)
    }

    private fun updateTypeViews() {
        // A timeType other than the two constants shows neither mark and an empty span text.
        val custom = TYPE_CUSTOM == effectiveTime.timeType
        binding.wholeDayCb.visibility = if (TYPE_WHOLE_DAY == effectiveTime.timeType) View.VISIBLE else View.INVISIBLE
        binding.diyCb.visibility = if (custom) View.VISIBLE else View.INVISIBLE
        if (custom) {
            val begin = splitTime(effectiveTime.beginTime, WHOLE_DAY_BEGIN)
            val end = splitTime(effectiveTime.endTime, WHOLE_DAY_END)
            // an end before the begin runs into the next day
            val nextDay = end[0] < begin[0] || (end[0] == begin[0] && end[1] < begin[1])
            // The stored strings are shown as they are, not the parsed numbers.
            binding.diyTime.text = "${effectiveTime.beginTime}-${effectiveTime.endTime}" +
                    if (nextDay) "(" + getString(R.string.smart_scene_settings_period_1day) + ")" else ""
        } else {
            binding.diyTime.text = ""
        }
    }

    private fun updateWeekView() {
        // Numbers in the set with no matching enum value stay in the set, and in the saved week,
        // but are not drawn.
        binding.weekView.setSelectedDays(`InterfaceConstant$Period`.values().filter { days.contains(it.ordinal) })
    }

    companion object {
        const val EXTRA_EFFECTIVE_TIME = "effectiveTime"
        /** The result code the scene edit screen waits for (its request code is 10013 too). */
        const val RESULT_PERIOD = 10013
        private const val TYPE_WHOLE_DAY = "0"
        private const val TYPE_CUSTOM = "3"
        private const val WHOLE_DAY_BEGIN = "00:00"
        private const val WHOLE_DAY_END = "23:59"
    }
}
