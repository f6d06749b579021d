/*
 * Holds one page of alarm messages with the range given as nextRemoteInterval; getTotalCount
 * returns the id passed at construction.
 */
package com.lc.message.bean

import com.lc.message.channel.AlarmMessageGroup
import com.lc.message.channel.AlarmTimeRange

class AlarmMessageBatch(private val id: Long, private val messages: List<UniAlarmMessageInfo>,
                        private val nextRemoteInterval: AlarmTimeRange) : AlarmMessageGroup {
    override fun getAlarmMessages() = messages


    override fun getTimeRange() = nextRemoteInterval

    override fun getTotalCount(): Long? = id

}
