package com.lc.message.bean

import com.lc.message.channel.AlarmTimeRange

/**
 * AlarmTimeRange that simply holds the begin and end time strings it is given, unchecked.
 */
class LocalTimeInterval(beginTime: String, endTime: String) : AlarmTimeRange {

    override val startTime = beginTime

    override val endTime = endTime
}
