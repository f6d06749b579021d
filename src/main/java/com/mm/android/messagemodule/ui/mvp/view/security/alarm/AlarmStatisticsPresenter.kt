/*
 * Presenter that turns a device alarm-statistics response into the counters, per-type rows and pie
 * chart shown by a ViewSetting. isFinished checks that the response has data. It then looks up the
 * cached channel for the alarm item selected by dataSetting.count and derives capability flags
 * from that channel's channelRefs. reset then applies the statistics entry whose date equals
 * dataSetting.date: each alarm type either shows its nonzero count, or stays visible at zero when
 * the channel's refs or value-added rights say the device supports it. bindView and isRunning hide
 * every type row first, so only the rows that reset enables appear. reset dereferences channelInfo
 * with !!, so it needs isFinished to have returned true earlier.
 */
package com.mm.android.messagemodule.ui.mvp.view.security.alarm

import android.text.TextUtils
import android.view.View
import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.device.model.BasicChannelInfo
import com.mm.android.messagemodule.ui.mvp.view.security.ViewSetting
import com.mm.android.mobilecommon.entity.device.VasRight
import com.mm.android.mobilecommon.utils.VasRightUtils
import java.util.LinkedList

/**
 * Typed on the response it reads through getData() and on the view it drives.
 */
class AlarmStatisticsPresenter : BasePresenter2<GetDeviceAlarmMessageStatistics.Response, ViewSetting>() {
    /**
     * Set by isFinished from BasicInfoCacheManager and read by the zero-count branches of reset;
     * those branches throw if it is still null.
     */
    private var channelInfo: BasicChannelInfo? = null
    /**
     * These three flags are recomputed on every successful isFinished call from
     * channelInfo.channelRefs.
     */
    private var humanSupported: Boolean = false
    private var aiAlarmSupported: Boolean = false
    private var strangerAlarmSupported: Boolean = false

    override fun pause() {

    }

    /**
     * Clears all counts, hides all eight type rows plus the empty-state and both purchase banners,
     * shows the number labels, and always reports true.
     */
    override fun isRunning(): Boolean {
        ViewSetting.run {
            resetAllCounts()
            setHumanChangeVisible(false)
            setMotionChangeVisible(false)
            setFaceChangeVisible(false)
            setCarChangeVisible(false)
            setAnimalChangeVisible(false)
            setNoisyChangeVisible(false)
            setCallChangeVisible(false)
            setOtherChangeVisible(false)
            showAllNumbers()
            setNoContentLayoutVisible(false)
            setBuyProtectVisible(false)
            setDateBuyProtectVisible(false)
        }
        return true
    }

    /**
     * Returns false unless the response, its data, its statistics list and the first entry's
     * alarms are all present and non-empty. Only entry 0 is checked here, even though reset looks
     * for a date match across every entry.
     */
    override fun isFinished(): Boolean {
        return getData()?.run {
            data?.run {
                when {
                    statistics == null -> {
                        false
                    }
                    statistics.size <= 0 -> {
                        false
                    }
                    else -> {
                        if (statistics[0].alarms == null || statistics[0].alarms.size <= 0) {
                            return false
                        }

                        // All three ids come from the same item, the one at index
                        // dataSetting.count in fetchAlarmItems(). A null list gives null ids,
                        // which fail the emptiness check below.
                        val deviceId = ViewSetting.dataSetting.let {
                            it.fetchAlarmItems()?.get(it.count)?.deviceId
                        }
                        val channelId = ViewSetting.dataSetting.let {
                            it.fetchAlarmItems()?.get(it.count)?.channelId
                        }
                        val productId = ViewSetting.dataSetting.let {
                            it.fetchAlarmItems()?.get(it.count)?.productId
                        }
                        // TextUtils.isEmpty is true for null or "", so both ids must be real
                        // strings. productId is passed on even if it is null.
                        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(deviceId)) {
                            return false
                        }
                        // A cache miss returns false, so on this path reset is never reached with
                        // a null channelInfo.
                        channelInfo = BasicInfoCacheManager.getBasicChannel(productId, deviceId, channelId)
                        if(channelInfo == null) {
                            return false
                        }
                        // The human check is a whole-string, case-insensitive match against channelRefs;
                        // the AI and stranger checks are case-insensitive substring matches.
                        // reset() uses substring contains() on the same field.
                        humanSupported = channelInfo!!.channelRefs.equals("HeaderDetect", true) ||
                                channelInfo!!.channelRefs.equals("aiHuman", true) ||
                                channelInfo!!.channelRefs.equals("P_VideoMotionSMD", true) ||
                                channelInfo!!.channelRefs.equals("crHuman", true) ||
                                channelInfo!!.channelRefs.equals("clHuam", true)
                        // Both substrings are required. For example, channelRefs
                        // "TimingGraphics,P_AIAlarm" gives true, while "P_AIAlarm" alone gives
                        // false.
                        aiAlarmSupported = channelInfo!!.channelRefs.contains("TimingGraphics", true) &&
                                channelInfo!!.channelRefs.contains("P_AIAlarm", true)
                        strangerAlarmSupported = channelInfo!!.channelRefs.contains("TimingGraphics", true) &&
                                channelInfo!!.channelRefs.contains("P_StrangerAlarm", true)
                        // Reached only after channelInfo and all three flags have been set.
                        return true
                    }
                }
            } ?: false
        } ?: false
    }


    /**
     * Hides the empty-content layout if it exists and zeroes the total before new data is applied.
     */
    override fun start() {
        ViewSetting.run {
            noContentLayout?.visibility = View.GONE
            resetTotalCount()
        }
    }

    /**
     * Walks every statistics entry and applies only those whose date equals dataSetting.date. If
     * two entries share that date, each is applied in turn, and the later one overwrites counts
     * and redraws the chart.
     */
    override fun reset() {
        getData()?.data?.run {
            this.statistics?.forEach { it ->
                if (it.date == ViewSetting.dataSetting.date) {
                    // totalCount is forced non-null for the matching entry. The same total is also
                    // stored as dataSetting.page.
                    ViewSetting.setTotalCount(it.totalCount!!)
                    ViewSetting.dataSetting.page = it.totalCount

                    // Parallel lists for the pie chart, where index i holds alarm i's color with a
                    // "#" prefix and its count, in response order. Zero counts and unrecognised
                    // types are included. For example, alarms of color FF0000 count 3 and color
                    // 00FF00 count 0 give ["#FF0000","#00FF00"] and [3,0].
                    val mList = LinkedList<String>()
                    val mValueList = LinkedList<Int>()
                    it.alarms!!.forEach {
                        mList.add("#" + it.color)
                        mValueList.add(it.count)
                        // Types not matched below still feed the pie lists but change no row.
                        when (it.type) {
                            "motionAlarm" -> {
                                ViewSetting.setMotionNum(it.count)
                                if (it.count > 0) {
                                    // summaryMap records which types have a visible row, keyed and
                                    // valued by the type string itself.
                                    ViewSetting.dataSetting.summaryMap!!["motionAlarm"] = "motionAlarm"
                                    ViewSetting.setMotionNumVisible(true)
                                    ViewSetting.refreshPieRoot()
                                    ViewSetting.setMotionChangeVisible(true)
                                } else {
                                    // With a zero count, the motion row stays visible, with its
                                    // number reset, only if channelRefs contains one of these
                                    // motion or PIR capabilities as a case-sensitive substring.
                                    if (channelInfo!!.channelRefs.contains("e_videoMotion")
                                            || channelInfo!!.channelRefs.contains("mobileDetect")
                                            || channelInfo!!.channelRefs.contains("P_AlarmPIR")
                                            || channelInfo!!.channelRefs.contains("P_AlarmPIRV2")
                                            || channelInfo!!.channelRefs.contains("P_AlarmPIRV3")
                                            || channelInfo!!.channelRefs.contains("P_AlarmPIRV4")
                                            || channelInfo!!.channelRefs.contains("crMotionDetect")
                                            || channelInfo!!.channelRefs.contains("e_videoMotion")
                                    ) {
                                        ViewSetting.dataSetting.summaryMap!!["motionAlarm"] = "motionAlarm"
                                        ViewSetting.setMotionChangeVisible(true)
                                        ViewSetting.resetMotionNum()
                                    } else {
                                        ViewSetting.setMotionChangeVisible(false)
                                    }
                                }
                            }
                            "humanAlarm" -> {
                                ViewSetting.setHumanNum(it.count)
                                if (it.count > 0) {
                                    ViewSetting.dataSetting.summaryMap!!["humanAlarm"] = "humanAlarm"
                                    ViewSetting.setHumanNumVisible(true)
                                    ViewSetting.showHumanCommonText()
                                    ViewSetting.setHumanChangeVisible(true)
                                } else {
                                    // The zero-count human check is broader than humanSupported.
                                    // It uses case-sensitive substrings and adds "smdHuman". The
                                    // AI and stranger tests require TimingGraphics in channelRefs
                                    // but P_AIAlarm or P_StrangerAlarm in the device's deviceRefs.
                                    // A missing device turns refs into "", so those two tests then
                                    // fail.
                                    val vasR = channelInfo!!
                                    val productId = channelInfo!!.productId
                                    val basicDevice =
                                        BasicInfoCacheManager.getBasicDevice(productId, vasR.deviceId)
                                    val refs = basicDevice?.deviceRefs ?: ""

                                    val human2 =
                                            vasR.channelRefs.contains("HeaderDetect") ||
                                            vasR.channelRefs.contains("aiHuman") ||
                                            vasR.channelRefs.contains("P_VideoMotionSMD") ||
                                            vasR.channelRefs.contains("smdHuman") ||
                                            vasR.channelRefs.contains("crHuman") ||
                                            vasR.channelRefs.contains("clHuam")
                                    val aiAlarm = vasR.channelRefs.contains("TimingGraphics") && refs.contains("P_AIAlarm")
                                    val strangerAlarm = vasR.channelRefs.contains("TimingGraphics") && refs.contains("P_StrangerAlarm")

                                    // Any one capability, or the human value-added right on the
                                    // channel, is enough to keep the zero-count row visible.
                                    if (human2 || aiAlarm || strangerAlarm ||
                                            VasRightUtils.hasRight(vasR.vasRights, VasRight.VasSupportRight.RightName.human)) {
                                        ViewSetting.dataSetting.summaryMap!!["humanAlarm"] = "humanAlarm"
                                        ViewSetting.setHumanChangeVisible(true)
                                        ViewSetting.resetHumanNum()
                                    } else {
                                        ViewSetting.setHumanChangeVisible(false)

                                    }
                                }

                            }
                            "petAlarm" -> {
                                ViewSetting.setPetNum(it.count)
                                if (it.count > 0) {
                                    ViewSetting.dataSetting.summaryMap!!["petAlarm"] = "petAlarm"
                                    ViewSetting.setPetNumVisible(true)
                                    ViewSetting.resetPieRoot()
                                    ViewSetting.setAnimalChangeVisible(true)

                                } else {
                                    // A zero pet count keeps the animal row only for the crAnimal
                                    // or clAnmial refs or the pet right.
                                    val vasR = channelInfo!!
                                    if (vasR.channelRefs.contains("crAnimal") ||
                                            vasR.channelRefs.contains("clAnmial") ||
                                            VasRightUtils.hasRight(vasR.vasRights, VasRight.VasSupportRight.RightName.pet)) {
                                        ViewSetting.dataSetting.summaryMap!!["petAlarm"] = "petAlarm"
                                        ViewSetting.setAnimalChangeVisible(true)
                                        ViewSetting.resetPetNum()
                                    } else {
                                        ViewSetting.setAnimalChangeVisible(false)

                                    }
                                }
                            }
                            "packageAlarm" -> {
                                // packageAlarm drives the row the view calls Face. At zero it
                                // stays visible only when the channel holds the parcel right.
                                ViewSetting.setFaceNum(it.count)
                                if (it.count > 0) {
                                    ViewSetting.dataSetting.summaryMap!!["packageAlarm"] = "packageAlarm"
                                    ViewSetting.setFaceNumVisible(true)
                                    ViewSetting.clearPieRoot()
                                    ViewSetting.setFaceChangeVisible(true)
                                } else {
                                    if (VasRightUtils.hasRight(channelInfo!!.vasRights, VasRight.VasSupportRight.RightName.parcel)) {
                                        ViewSetting.dataSetting.summaryMap!!["packageAlarm"] = "packageAlarm"
                                        ViewSetting.setFaceChangeVisible(true)
                                        ViewSetting.resetFaceNum()
                                    } else {
                                        ViewSetting.setFaceChangeVisible(false)

                                    }
                                }
                            }
                            "carAlarm" -> {
                                ViewSetting.setCarNum(it.count)
                                if (it.count > 0) {
                                    ViewSetting.dataSetting.summaryMap!!["carAlarm"] = "carAlarm"
                                    ViewSetting.setCarNumVisible(true)
                                    ViewSetting.updatePieRoot()
                                    ViewSetting.setCarChangeVisible(true)
                                } else {
                                    // Checked before the refs so that the vehicle right alone can
                                    // keep a zero-count car row visible.
                                    val vehicleAlarm = VasRightUtils.hasRight(channelInfo!!.vasRights, VasRight.VasSupportRight.RightName.vehicle)
                                    if (channelInfo!!.channelRefs.contains("aiCar") ||
                                            channelInfo!!.channelRefs.contains("P_VideoMotionSMD") ||
                                            channelInfo!!.channelRefs.contains("crCar") ||
                                            channelInfo!!.channelRefs.contains("clCar") ||
                                            vehicleAlarm) {
                                        ViewSetting.dataSetting.summaryMap!!["carAlarm"] = "carAlarm"
                                        ViewSetting.setCarChangeVisible(true)
                                        ViewSetting.resetCarNum()
                                    } else {
                                        ViewSetting.setCarChangeVisible(false)

                                    }
                                }

                            }
                            "abSoundAlarm" -> {
                                // A positive count shows the noisy row. A zero count defers to the
                                // case-insensitive abAlarmSound check below.
                                ViewSetting.setNoisyNum(it.count)
                                if (it.count > 0) {
                                    ViewSetting.dataSetting.summaryMap!!["abSoundAlarm"] = "abSoundAlarm"
                                    ViewSetting.setNoisyNumVisible(true)
                                    ViewSetting.preparePieRoot()
                                    ViewSetting.setNoisyChangeVisible(true)
                                } else {
                                    // This is a case-insensitive substring match. channelRefs must
                                    // contain "abAlarmSound" for a zero count to stay visible.
                                    if (channelInfo!!.channelRefs.contains("abAlarmSound", true)) {
                                        ViewSetting.dataSetting.summaryMap!!["abSoundAlarm"] = "abSoundAlarm"
                                        ViewSetting.setNoisyChangeVisible(true)
                                        ViewSetting.resetNoisyNum()
                                    } else {
                                        ViewSetting.setNoisyChangeVisible(false)

                                    }
                                }
                            }
                            "callAlarm" -> {
                                // Unlike the other positive branches, the call branch makes no
                                // pie-root call before showing its row.
                                ViewSetting.setCallNum(it.count)
                                if (it.count > 0) {
                                    ViewSetting.dataSetting.summaryMap!!["callAlarm"] = "callAlarm"
                                    ViewSetting.setCallNumVisible(true)
                                    ViewSetting.setCallChangeVisible(true)

                                } else {
                                    // At zero the call row stays visible for any of these three
                                    // call-related refs, matched as case-sensitive substrings.
                                    if (channelInfo!!.channelRefs.contains("P_CallAbility")
                                            || channelInfo!!.channelRefs.contains("GetVoiceReply")
                                            || channelInfo!!.channelRefs.contains("e_callEventCall")) {
                                        ViewSetting.dataSetting.summaryMap!!["callAlarm"] = "callAlarm"
                                        ViewSetting.setCallChangeVisible(true)
                                        ViewSetting.resetCallNum()
                                    } else {
                                        ViewSetting.setCallChangeVisible(false)

                                    }
                                }
                            }
                            "other" -> {
                                // The other type is always entered in summaryMap and its row is
                                // always shown. Only the number handling differs between zero and
                                // nonzero counts.
                                ViewSetting.setOtherNum(it.count)
                                ViewSetting.dataSetting.summaryMap!!["other"] = "other"
                                if (it.count == 0) {
                                    ViewSetting.resetOtherNum()
                                    ViewSetting.setOtherChangeVisible(true)
                                } else {
                                    ViewSetting.setOtherChangeVisible(true)
                                    ViewSetting.setMotionNumVisibleOff()
                                }
                            }
                        }
                    }
                    // Runs once per matching entry, after all its alarms are processed, so
                    // visibility and the chart reflect the full set of rows.
                    ViewSetting.layoutVisibleChanges()
                    ViewSetting.drawPieChart(mList, mValueList)
                }
            }
        }

    }

    /**
     * 绑定View
     */
    fun bindView(position: Int, v: ViewSetting) {
        // Replaces the driven view, zeroes its total and hides all eight type rows, so a reused
        // view shows nothing stale until reset runs.
        ViewSetting = v
        ViewSetting.resetTotalCount()
        ViewSetting.setHumanChangeVisible(false)
        ViewSetting.setMotionChangeVisible(false)
        ViewSetting.setFaceChangeVisible(false)
        ViewSetting.setCarChangeVisible(false)
        ViewSetting.setAnimalChangeVisible(false)
        ViewSetting.setNoisyChangeVisible(false)
        ViewSetting.setCallChangeVisible(false)
        ViewSetting.setOtherChangeVisible(false)
    }

}
