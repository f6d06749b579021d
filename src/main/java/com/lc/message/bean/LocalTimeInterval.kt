/*
 * AlarmTimeRange that returns its two given strings unchanged as start and end.
 */
package com.lc.message.bean

import com.lc.message.channel.AlarmTimeRange

class LocalTimeInterval(private val begin: String, private val end: String) : AlarmTimeRange {

    override fun getStartTime() = begin

    override fun getEndTime() = end
}
