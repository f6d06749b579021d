/*
 * Decides how the AI interpretation block of the daily report is shown for the channel at
 * dataSetting.count and the date dataSetting.date. bind first calls isFinished, which needs the
 * channel's AI right to be "on" and a report for the date with non-null labelStatistics. isRunning
 * then chooses between reset, which passes the data to showDailyReport, and pause. The fields
 * dailyReport, channel and aiEnabled carry results between these calls.
 */
package com.mm.android.messagemodule.ui.mvp.view.security.alarm

import com.mm.android.messagemodule.entity.DailyReportInfo
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixDailyReportInfo
import com.mm.android.messagemodule.ui.mvp.view.security.ViewSetting
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo

/**
 * //ai 解读 interface 核心类
 *
 */
class AiReportPresenter : BasePresenter2<DeviceAiAlarmMixDailyReportInfo, ViewSetting>() {
    private var dailyReport: DailyReportInfo? = null
    private var channel: ChannelInfo? = null
    /**
     * Read by start and pause. It keeps its last value when isFinished or isAiRightsOn return
     * early on a null channel or a null aiRightsValue.
     */
    private var aiEnabled = true//默认ai 开启


    override fun isRunning(): Boolean {
        if (getData() != null && getData()?.dailyReports != null) {
            // Every match is assigned, so if several days contain the date, the last one in the
            // list wins. dailyReport was already cleared by isFinished, which bind runs first.
            for (dailyReport in getData()?.dailyReports!!) {
                if (dailyReport?.day?.contains(ViewSetting.dataSetting.date!!) == true) {
                    this.dailyReport = dailyReport
                }
            }
            if (this.dailyReport != null && this.dailyReport?.labelStatistics != null && (this.dailyReport?.labelStatistics?.size!!) > 0) {
                ViewSetting?.apply {

                    setQuickReviewContentVisible(true)
                    setQuickReviewListVisible(true)
                    showNoAiAlarm(false)

                    //关闭购买ChannelView显示

                    setBuyProtectVisible(false)
                    //关闭到期ChannelView显示
                    setDateBuyProtectVisible(false)

                }
                return true
            }
        }
        return false
    }

    override fun isFinished(): Boolean {
        // The channel comes from fetchAlarmItems() at dataSetting.count, not from the bound
        // data. The AI path needs a non-null vasRights.aiRightsValue.
        channel = ViewSetting.dataSetting.fetchAlarmItems()?.get(ViewSetting.dataSetting.count)
        if (channel == null || channel?.vasRights == null || channel?.vasRights?.aiRightsValue == null) {
            return false
        }
        // Any value other than exactly "on" turns AI off and makes bind call start.
        aiEnabled = "on" == ViewSetting.dataSetting.fetchAlarmItems()?.
                get(ViewSetting.dataSetting.count)?.vasRights?.aiRightsValue!!
        if (!aiEnabled) {
            return false
        }
        if (getData() != null && getData()?.dailyReports != null) {
            // Cleared so that a report matched on an earlier bind does not survive when the new
            // data lacks that date.
            this.dailyReport = null
            for (dailyReport in getData()?.dailyReports!!) {
                if (dailyReport?.day?.contains(ViewSetting.dataSetting.date!!) == true) {
                    this.dailyReport = dailyReport
                }
            }
            // An empty labelStatistics still passes here. isRunning then returns false, so bind
            // calls pause rather than reset.
            if (this.dailyReport != null && this.dailyReport?.labelStatistics != null) {
                return true
            }
        }
        return false
    }

    override fun start() {
        // Reached when isFinished fails. A non-empty list with no report for the date leaves the
        // view unchanged, while a null or empty list still reaches the block below.
        if (getData() != null && getData()?.dailyReports != null && (getData()?.dailyReports?.size!!) > 0) {
            var matchedReport: DailyReportInfo? = null
            for (dailyReport in getData()?.dailyReports!!) {
                if (dailyReport?.day?.contains(ViewSetting.dataSetting.date!!) == true) {
                    matchedReport = dailyReport
                }
            }
            if (matchedReport == null) {
                return
            }
        }
        ViewSetting?.apply {
            // False when the AI right was not "on". If it is still true, isFinished failed on the
            // channel lookup or on the report, and the no-AI-alarm state is shown.
            if (!aiEnabled) {
                setQuickReviewContentVisible(false)//通道无ai，ai解读，不显示
            } else {
                setQuickReviewContentVisible(true)//ai解读模块显示
                setQuickReviewListVisible(false)//解读内容隐藏
                showNoAiAlarm(true)
            }
        }
    }

    override fun pause() {
        // Only reached after isFinished returned true, so aiEnabled is true and a report matches;
        // the else branch below is the one that runs.
        if (getData() != null && getData()?.dailyReports != null && (getData()?.dailyReports?.size!!) > 0) {
            var matchedReport: DailyReportInfo? = null
            for (dailyReport in getData()?.dailyReports!!) {
                if (dailyReport?.day?.contains(ViewSetting.dataSetting.date!!) == true) {
                    matchedReport = dailyReport
                }
            }
            if (matchedReport == null) {
                return
            }
        }
        ViewSetting?.apply {
            if (!aiEnabled) {
                setQuickReviewContentVisible(false)//通道无ai，ai解读，不显示
            } else {
                setQuickReviewContentVisible(true)//ai解读模块显示
                setQuickReviewListVisible(false)//解读内容隐藏
                showNoAiAlarm(true)
            }
        }
    }

    override fun reset() {
        ViewSetting.showDailyReport(getData()!!)
    }
    fun showAiView(errorCode: Int,viewSetting: ViewSetting){
        ViewSetting = viewSetting
        ViewSetting?.apply {
            setQuickReviewContentVisible(true)//显示ai解读模块
            setQuickReviewListVisible(false)//隐藏ai解读内容模块
            showNetworkError( true)//显示网络异常
        }
    }

    /**
     * 判断channel是否到期ai
     */
    fun isAiRightsOn(view: ViewSetting):Boolean{
        // Same rights check as isFinished but without the report lookup. View, channel and
        // aiEnabled are stored for later start and pause calls.
        ViewSetting = view
        channel = ViewSetting.dataSetting.fetchAlarmItems()?.get(ViewSetting.dataSetting.count)
        if (channel == null || channel?.vasRights == null || channel?.vasRights?.aiRightsValue == null) {
            return false
        }
        aiEnabled = "on" == ViewSetting.dataSetting.fetchAlarmItems()?.
        get(ViewSetting.dataSetting.count)?.vasRights?.aiRightsValue!!
        if (!aiEnabled) {
            return false
        }
        return true
    }


}
