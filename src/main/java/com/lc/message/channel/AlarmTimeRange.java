/*
 * Exposes a start and end time as strings and leaves their format to implementers.
 */
package com.lc.message.channel;

public interface AlarmTimeRange {

    String getStartTime();

    String getEndTime();

}
