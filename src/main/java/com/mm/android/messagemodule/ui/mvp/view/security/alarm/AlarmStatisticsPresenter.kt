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
 * Presenter for the per-day alarm statistics card. It fills the category counts, the pie chart and
 * the summary map from a GetDeviceAlarmMessageStatistics response.
 */
class AlarmStatisticsPresenter : BasePresenter2<GetDeviceAlarmMessageStatistics.Response, ViewSetting>() {
    private var channelInfo: BasicChannelInfo? = null
    private var humanSupported: Boolean = false
    private var aiAlarmSupported: Boolean = false
    private var strangerAlarmSupported: Boolean = false

    override fun pause() {

    }

    /**
     * Returns the view to a neutral state: all counts reset, every category hidden, the numbers
     * area shown, and the empty and protection layouts hidden. It always returns true.
     */
    override fun isRunning(): Boolean {
        view?.run {
            resetAllCounts()
            setHumanChangeVisible(false)
            setMotionChangeVisible(false)
            setFaceChangeVisible(false)
            setCarChangeVisible(false)
            setAnimalChangeVisible(false)
            setNoisyChangeVisible(false)
            setCallChangeVisible(false)
            setOtherChangeVisible(false)
            setNumbersVisible(true)
            setNoContentLayoutVisible(false)
            setBuyProtectionVisible(false)
            setDateProtectionVisible(false)
        }
        return true
    }

    /**
     * Returns true only when the response has a first statistics entry with alarms and the current
     * alarm item resolves to a cached channel. It also caches channelInfo, which reset()
     * dereferences with !!, so reset() relies on this having returned true first.
     */
    override fun isFinished(): Boolean {
        return data?.run {
            data?.run {
                when {
                    statistics == null -> {
                        false
                    }
                    statistics.size <= 0 -> {
                        false
                    }
                    else -> {
                        // Only the first statistics entry is checked for alarms, even though
                        // reset() later matches entries by date.
                        if (statistics[0].alarms == null || statistics[0].alarms.size <= 0) {
                            return false
                        }

                        // The current alarm item is looked up at index dataSetting.count. All
                        // three ids come from that same item.
                        val deviceId = view?.dataSetting?.let {
                            it.fetchAlarmItems()?.get(it.count)?.deviceId
                        }
                        val channelId = view?.dataSetting?.let {
                            it.fetchAlarmItems()?.get(it.count)?.channelId
                        }
                        val productId = view?.dataSetting?.let {
                            it.fetchAlarmItems()?.get(it.count)?.productId
                        }
                        // productId is not checked for empty here; only the device and channel ids
                        // must be present.
                        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(deviceId)) {
                            return false
                        }
                        // If the channel is not in the basic info cache, this returns false and
                        // channelInfo stays null.
                        channelInfo = BasicInfoCacheManager.getBasicChannel(productId, deviceId, channelId)
                        if(channelInfo == null) {
                            return false
                        }
                        // These are whole-string, case-insensitive matches against channelRefs.
                        // reset() uses substring contains() on the same field instead.
                        humanSupported = channelInfo!!.channelRefs.equals("HeaderDetect", true) ||
                                channelInfo!!.channelRefs.equals("aiHuman", true) ||
                                channelInfo!!.channelRefs.equals("P_VideoMotionSMD", true) ||
                                channelInfo!!.channelRefs.equals("crHuman", true) ||
                                channelInfo!!.channelRefs.equals("clHuam", true)
                        aiAlarmSupported = channelInfo!!.channelRefs.equals("TimingGraphics", true) &&
                                channelInfo!!.channelRefs.equals("P_AIAlarm", true)
                        strangerAlarmSupported = channelInfo!!.channelRefs.equals("TimingGraphics", true) &&
                                channelInfo!!.channelRefs.equals("P_StrangerAlarm", true)
                        return true
                    }
                }
            } ?: false
        } ?: false
    }


    /**
     * Hides the no-content layout and clears the total before new data is applied.
     */
    override fun start() {
        view?.run {
            noContentRoot?.visibility = View.GONE
            resetTotalCount()
        }
    }

    /**
     * Applies the statistics entry whose date equals dataSetting.date. Entries for other dates are
     * ignored, and if none matches the view is left unchanged.
     */
    override fun reset() {
        data?.data?.run {
            this.statistics?.forEach { it ->
                if (it.date == view?.dataSetting?.date) {
                    // totalCount is both the displayed total and the value passed to setPage.
                    view?.setTotalCount(it.totalCount!!)
                    view?.dataSetting?.setPage(it.totalCount!!)

                    // The colours and counts are appended in the same order as the alarms, so
                    // slice i of the pie chart uses colour i with value i. For example, color
                    // "FF0000" with count 3 becomes the entry "#FF0000" paired with 3.
                    val mList = LinkedList<String>()
                    val mValueList = LinkedList<Int>()
                    it.alarms!!.forEach {
                        mList.add("#" + it.color)
                        mValueList.add(it.count)
                        // Alarm types not listed below still add a pie slice, but they change no
                        // counter or visibility.
                        when (it.type) {
                            "motionAlarm" -> {
                                view?.setMotionNum(it.count)
                                // A non-zero count always shows the category and records its key
                                // in summaryMap. A zero count keeps the category visible only when
                                // the channel shows support for it, and then the number is reset.
                                if (it.count > 0) {
                                    view?.dataSetting?.summaryMap!!["motionAlarm"] = "motionAlarm"
                                    view?.setMotionNumVisible(true)
                                    view?.clearStateY()
                                    view?.setMotionChangeVisible(true)
                                } else {
                                    // This is a substring match on channelRefs, so any ref that
                                    // contains one of these names counts as support.
                                    if (channelInfo!!.channelRefs.contains("e_videoMotion")
                                            || channelInfo!!.channelRefs.contains("mobileDetect")
                                            || channelInfo!!.channelRefs.contains("P_AlarmPIR")
                                            || channelInfo!!.channelRefs.contains("P_AlarmPIRV2")
                                            || channelInfo!!.channelRefs.contains("P_AlarmPIRV3")
                                            || channelInfo!!.channelRefs.contains("P_AlarmPIRV4")
                                            || channelInfo!!.channelRefs.contains("crMotionDetect")
                                            || channelInfo!!.channelRefs.contains("e_videoMotion")
                                    ) {
                                        view?.dataSetting?.summaryMap!!["motionAlarm"] = "motionAlarm"
                                        view?.setMotionChangeVisible(true)
                                        view?.resetMotionNum()
                                    } else {
                                        view?.setMotionChangeVisible(false)
                                    }
                                }
                            }
                            "humanAlarm" -> {
                                view?.setHumanNum(it.count)
                                if (it.count > 0) {
                                    view?.dataSetting?.summaryMap!!["humanAlarm"] = "humanAlarm"
                                    view?.setHumanNumVisible(true)
                                    view?.showHumanCommonText()
                                    view?.setHumanChangeVisible(true)
                                } else {
                                    // The device-level refs decide the AI and stranger checks
                                    // here. If the device is not cached, refs is empty and both
                                    // checks are false.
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
                                    // Both flags need "TimingGraphics" in the channel refs and the
                                    // matching ability in the device refs.
                                    val aiAlarm = vasR.channelRefs.contains("TimingGraphics") && refs.contains("P_AIAlarm")
                                    val strangerAlarm = vasR.channelRefs.contains("TimingGraphics") && refs.contains("P_StrangerAlarm")

                                    // A human VAS right alone is enough to keep the human category
                                    // visible even with no capability refs.
                                    if (human2 || aiAlarm || strangerAlarm ||
                                            VasRightUtils.hasRight(vasR.vasRights, VasRight.VasSupportRight.RightName.human)) {
                                        view?.dataSetting?.summaryMap!!["humanAlarm"] = "humanAlarm"
                                        view?.setHumanChangeVisible(true)
                                        view?.resetHumanNum()
                                    } else {
                                        view?.setHumanChangeVisible(false)

                                    }
                                }

                            }
                            "petAlarm" -> {
                                view?.setPetNum(it.count)
                                if (it.count > 0) {
                                    view?.dataSetting?.summaryMap!!["petAlarm"] = "petAlarm"
                                    view?.setPetNumVisible(true)
                                    view?.clearStateK()
                                    view?.setAnimalChangeVisible(true)

                                } else {
                                    val vasR = channelInfo!!
                                    // Pet support comes from either the channel refs or the pet
                                    // VAS right.
                                    if (vasR.channelRefs.contains("crAnimal") ||
                                            vasR.channelRefs.contains("clAnmial") ||
                                            VasRightUtils.hasRight(vasR.vasRights, VasRight.VasSupportRight.RightName.pet)) {
                                        view?.dataSetting?.summaryMap!!["petAlarm"] = "petAlarm"
                                        view?.setAnimalChangeVisible(true)
                                        view?.resetPetNum()
                                    } else {
                                        view?.setAnimalChangeVisible(false)

                                    }
                                }
                            }
                            "packageAlarm" -> {
                                // Package alarms are drawn with the face widgets (setFaceNum and
                                // setFaceChangeVisible).
                                view?.setFaceNum(it.count)
                                if (it.count > 0) {
                                    view?.dataSetting?.summaryMap!!["packageAlarm"] = "packageAlarm"
                                    view?.setFaceNumVisible(true)
                                    view?.clearStateM()
                                    view?.setFaceChangeVisible(true)
                                } else {
                                    // For package alarms only the parcel VAS right is checked.
                                    // Channel refs play no part.
                                    if (VasRightUtils.hasRight(channelInfo!!.vasRights, VasRight.VasSupportRight.RightName.parcel)) {
                                        view?.dataSetting?.summaryMap!!["packageAlarm"] = "packageAlarm"
                                        view?.setFaceChangeVisible(true)
                                        view?.resetFaceNum()
                                    } else {
                                        view?.setFaceChangeVisible(false)

                                    }
                                }
                            }
                            "carAlarm" -> {
                                view?.setCarNum(it.count)
                                if (it.count > 0) {
                                    view?.dataSetting?.summaryMap!!["carAlarm"] = "carAlarm"
                                    view?.setCarNumVisible(true)
                                    view?.clearStateL()
                                    view?.setCarChangeVisible(true)
                                } else {
                                    // Car support comes from the channel refs or the vehicle VAS
                                    // right.
                                    val vehicleAlarm = VasRightUtils.hasRight(channelInfo!!.vasRights, VasRight.VasSupportRight.RightName.vehicle)
                                    if (channelInfo!!.channelRefs.contains("aiCar") ||
                                            channelInfo!!.channelRefs.contains("P_VideoMotionSMD") ||
                                            channelInfo!!.channelRefs.contains("crCar") ||
                                            channelInfo!!.channelRefs.contains("clCar") ||
                                            vehicleAlarm) {
                                        view?.dataSetting?.summaryMap!!["carAlarm"] = "carAlarm"
                                        view?.setCarChangeVisible(true)
                                        view?.resetCarNum()
                                    } else {
                                        view?.setCarChangeVisible(false)

                                    }
                                }

                            }
                            "abSoundAlarm" -> {
                                view?.setNoisyNum(it.count)
                                if (it.count > 0) {
                                    view?.dataSetting?.summaryMap!!["abSoundAlarm"] = "abSoundAlarm"
                                    view?.setNoisyNumVisible(true)
                                    view?.clearStateA()
                                    view?.setNoisyChangeVisible(true)
                                } else {
                                    // Unlike the other categories, this is a whole-string,
                                    // case-insensitive match. channelRefs must equal
                                    // "abAlarmSound" exactly for a zero count to stay visible.
                                    if (channelInfo!!.channelRefs.equals("abAlarmSound", true)) {
                                        view?.dataSetting?.summaryMap!!["abSoundAlarm"] = "abSoundAlarm"
                                        view?.setNoisyChangeVisible(true)
                                        view?.resetNoisyNum()
                                    } else {
                                        view?.setNoisyChangeVisible(false)

                                    }
                                }
                            }
                            "callAlarm" -> {
                                view?.setCallNum(it.count)
                                // The call category clears no state for a non-zero count, unlike
                                // the other categories.
                                if (it.count > 0) {
                                    view?.dataSetting?.summaryMap!!["callAlarm"] = "callAlarm"
                                    view?.setCallNumVisible(true)
                                    view?.setCallChangeVisible(true)

                                } else {
                                    if (channelInfo!!.channelRefs.contains("P_CallAbility")
                                            || channelInfo!!.channelRefs.contains("GetVoiceReply")
                                            || channelInfo!!.channelRefs.contains("e_callEventCall")) {
                                        view?.dataSetting?.summaryMap!!["callAlarm"] = "callAlarm"
                                        view?.setCallChangeVisible(true)
                                        view?.resetCallNum()
                                    } else {
                                        view?.setCallChangeVisible(false)

                                    }
                                }
                            }
                            "other" -> {
                                view?.setOtherNum(it.count)
                                // "other" is always added to summaryMap and always shown, whatever
                                // its count.
                                view?.dataSetting?.summaryMap!!["other"] = "other"
                                if (it.count == 0) {
                                    view?.resetOtherNum()
                                    view?.setOtherChangeVisible(true)
                                } else {
                                    view?.setOtherChangeVisible(true)
                                    view?.clearStateF()
                                }
                            }
                        }
                    }
                    // Runs once after every category's visibility is set, so the layout is updated
                    // a single time per matched date.
                    view?.layoutVisibleChanges()
                    // The chart receives the lists built in the loop, one entry per alarm in
                    // response order.
                    view?.drawPieChart(mList, mValueList)
                }
            }
        }

    }

    /**
     * 绑定View
     */
    fun bindView(position: Int, v: ViewSetting) {
        // Binding resets the total and hides every category. The per-category counters are not
        // reset here.
        this.view = v
        view?.resetTotalCount()
        view?.setHumanChangeVisible(false)
        view?.setMotionChangeVisible(false)
        view?.setFaceChangeVisible(false)
        view?.setCarChangeVisible(false)
        view?.setAnimalChangeVisible(false)
        view?.setNoisyChangeVisible(false)
        view?.setCallChangeVisible(false)
        view?.setOtherChangeVisible(false)
    }

}
