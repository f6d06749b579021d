/*
 * Keeps the cached alarm-channel messages in step with alarm callbacks by deleting cached channel
 * messages through MessageCacheManager. When an alarm is updated, it clears that alarm's unread
 * count and marks it read through MessageManager. onAlarmsLoaded reduces the alarms to their ids
 * and hands them to onIdsLoaded, so both paths end in the same cache deletion.
 */
package com.lc.message.alarm2

import android.content.Context
import com.lc.message.api.ChannelAlarmCallback
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.bean.UniChannelLatestMessageInfo
import com.lc.message.manager.MessageCacheManager
import com.lc.message.manager.MessageManager

class AlarmMessageHandler : ChannelAlarmCallback {
    override fun init(context: Context?) {
    }

    override fun onIdsLoaded(
        deviceType: UniChannelLatestMessageInfo.ChildType,
        messageIds: MutableList<Long>
    ) {
        MessageCacheManager.getInstance().deleteChannelMessages(deviceType, messageIds)
    }

    override fun onAlarmsLoaded(
        deviceType: UniChannelLatestMessageInfo.ChildType,
        alarmMessages: List<UniAlarmMessageInfo>?
    ) {
        // A null or empty alarm list yields no ids, and the deletion is then skipped entirely.
        val messageIds = arrayListOf<Long>()
        alarmMessages?.forEach {
            messageIds.add(it.id)
        }
        if (messageIds.isNotEmpty())
            onIdsLoaded(deviceType, messageIds)
    }

    override fun onTimeChanged(childType: UniChannelLatestMessageInfo.ChildType, time: Long) {
        val messageIds = arrayListOf<Long>()
        messageIds.add(time)
        MessageCacheManager.getInstance().deleteChannelMessages(childType, messageIds)
    }

    override fun onAlarmUpdated(alarmMessage: UniAlarmMessageInfo?) {
        // A null alarm is ignored; otherwise the unread count is cleared by uuid before the alarm
        // is marked read.
        alarmMessage?.let { message ->
            MessageCacheManager.getInstance().clearUnreadCountByUuid(message.uuid)
            MessageManager.getInstance().markAlarmRead(message)
        }
    }
}
