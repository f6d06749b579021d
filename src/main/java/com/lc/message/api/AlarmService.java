/*
 * Declares a routable provider for channel alarm lists: fetching a group, querying, filtering a
 * cached list, merging, finding, and clearing or deleting alarms, each scoped by a channel and a
 * time range. Most of its methods declare BusinessException, but mergeAlarms and findAlarm declare
 * no checked exception.
 */
package com.lc.message.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.filter.AlarmMessageFilter;
import com.lc.message.channel.AlarmMessageGroup;
import com.lc.message.channel.AlarmTimeRange;
import com.lc.message.channel.ChannelChildInfo;
import com.lc.stl.exception.BusinessException;

import java.util.List;

/**
 * Extending IProvider lets ARouter create and supply an implementation by route.
 */
public interface AlarmService extends IProvider {

    AlarmMessageGroup getAlarmInfo(@NonNull ChannelChildInfo channel, @NonNull AlarmTimeRange timeRange) throws BusinessException;

    List<UniAlarmMessageInfo> queryAlarms(@NonNull ChannelChildInfo channel,
                                          @NonNull AlarmTimeRange timeRange,
                                          AlarmMessageFilter filter) throws BusinessException;

    /**
     * Takes a second range, mergeRange, in addition to the query range, and annotates both as
     * non-null.
     */
    List<UniAlarmMessageInfo> queryAlarmsByTime(@NonNull ChannelChildInfo channel,
                                          @NonNull AlarmTimeRange timeRange,
                                                @NonNull AlarmTimeRange mergeRange,
                                          AlarmMessageFilter filter) throws BusinessException;

    /**
     * Receives an existing list as cached, which, unlike channel and range, has no nullness
     * annotation.
     */
    List<UniAlarmMessageInfo> filterAlarms(@NonNull ChannelChildInfo channel,
                                           @NonNull AlarmTimeRange timeRange,
                                           List<UniAlarmMessageInfo> cached,
                                           AlarmMessageFilter filter) throws BusinessException;
    /**
     * None of its parameters has a nullness annotation, and it declares no checked exception.
     */
    List<UniAlarmMessageInfo> mergeAlarms(ChannelChildInfo channel,
                                          AlarmTimeRange timeRange,
                                          AlarmMessageFilter filter,
                                          List<UniAlarmMessageInfo> alarms);

    List<UniAlarmMessageInfo> findAlarm(@NonNull ChannelChildInfo channel,
                                        @NonNull AlarmTimeRange timeRange,
                                        @Nullable UniAlarmMessageInfo curAlarm,
                                        AlarmMessageFilter filter);

    /**
     * Returns a boxed Boolean, which can hold null as well as true and false.
     */
    Boolean clearAlarms(@NonNull ChannelChildInfo channel,
                                 @NonNull AlarmTimeRange timeRange,
                                 AlarmMessageFilter filter) throws BusinessException;
    Boolean deleteAlarm(@NonNull ChannelChildInfo channel,
                                 @NonNull AlarmTimeRange timeRange,
                                 UniAlarmMessageInfo messageInfo,
                                 AlarmMessageFilter filter) throws BusinessException;
}
