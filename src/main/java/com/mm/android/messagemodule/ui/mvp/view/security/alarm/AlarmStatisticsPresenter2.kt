/*
 * Builds the seven-day alarm line chart from GetDeviceAlarmMessageStatistics.Response. bind calls
 * isFinished, which loads the date labels and, when the first statistics entry has alarms, parses
 * counts and colors into dataMap and colorMap. isRunning always returns true, so reset then draws
 * them. Otherwise start draws a zero-filled placeholder chart, which showChart also uses after a
 * failed request.
 */
package com.mm.android.messagemodule.ui.mvp.view.security.alarm

import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics
import com.mm.android.messagemodule.ui.mvp.view.security.ViewSetting
import java.util.Random

/**
 * 统报表alarm 统计界面
 */
class AlarmStatisticsPresenter2 : BasePresenter2<GetDeviceAlarmMessageStatistics.Response, ViewSetting>() {
    private var dataMap: LinkedHashMap<String, List<Int>> = linkedMapOf()
    private var colorMap: LinkedHashMap<String, String> = linkedMapOf()

    private var labels: ArrayList<String> = arrayListOf()
    private val random = Random()

    override fun isRunning(): Boolean {
        ViewSetting?.apply {
            setLineTitleVisible(true)
            setDotsVisible(false)
        }
        return true
    }

    override fun isFinished(): Boolean {
        // Set before the checks so that start, which bind runs when they fail, still has labels.
        labels = AlarmHelper.getRecentDates() as ArrayList<String>
        //确认图表数据完整
        if ((getData() == null || getData()?.data == null || getData()?.data?.statistics == null ||
                        (getData()?.data?.statistics!!.size) <= 0)) {
            return false
        }
        //检验每一条数据完整
        if (getData()?.data?.statistics!![0].alarms == null ||
                (getData()?.data?.statistics!![0].alarms?.size!!) <= 0) {
            return false
        }
        //解析图表数据
        dataMap = AlarmHelper.getAlarmCounts(getData()!!)
        colorMap = AlarmHelper.getAlarmColors(getData()!!)
        return true
    }

    override fun start() {
        //画图表label
        for (i in 0 until 7) {
            val weekData: MutableList<Int> = ArrayList(7)
            for (j in 0 until 7) {
                weekData.add(0) //dataset初始显示 MOCK data 7天
            }
            // Needs at least seven alarm types. Keys left from an earlier parse keep their
            // position in the linked map, and their values are replaced by zeros.
            dataMap[AlarmHelper.getAlarmTypes()[i]] = weekData
            colorMap[AlarmHelper.getAlarmTypes()[i]] = "#8BB5EB"
        }
        val maxLabel: MutableList<Int> = ArrayList(8)
        maxLabel.add(50)
        dataMap["max"] = maxLabel
        ViewSetting?.apply {
            drawLineChart(dataMap, colorMap, labels)
            setLineTitleVisible(false) //隐藏这个天数label
        }
    }

    override fun pause() {
    }

    /**
     * Reached from bind only after isFinished has parsed new maps.
     */
    override fun reset() {
        ViewSetting?.apply {
            drawLineChart(dataMap, colorMap, labels)
            applyAlarmColors(colorMap)
        }
    }

    /**
     * 调取接口失败时，显示默认图表
     */
    fun showChart(errorCode: Int, viewSetting: ViewSetting) {
        ViewSetting = viewSetting
        labels = AlarmHelper.getRecentDates() as ArrayList<String>
        ViewSetting.setLineTitleVisible(false) //隐藏天数label

        start()
    }
}
