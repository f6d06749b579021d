/*
 * Mutable holder for a channel count and two lists of channel numbers, both starting empty.
 */
package com.mm.android.olddevicemodule.entity;

import java.util.ArrayList;
import java.util.List;

public class AlarmChannelInfo {
	public int channelCount;
	public List<Integer> videoMotionChannels = new ArrayList<Integer>();
	public List<Integer> localAlarmChannels = new ArrayList<Integer>();
}
