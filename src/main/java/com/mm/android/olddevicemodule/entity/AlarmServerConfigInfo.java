/*
 * Serializable tree for an alarm-server configuration reply: a Result code, a message, and content
 * with device fields plus channels, each holding its channelid and a list of type strings. Its
 * shape matches the JSON keys read in the non-legacy branch of
 * AlarmTaskRunner.parseChannelAlarmTypes.
 */
package com.mm.android.olddevicemodule.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmServerConfigInfo implements Serializable {
	public int Result;
	public String Msg;
	public ContentElement Content;

	public static class ChannelsElement implements Serializable {
		public int channelid;
		public List<ChannelalarmtypeElement> channelalarmtype = new ArrayList<ChannelalarmtypeElement>();

		public static class ChannelalarmtypeElement implements Serializable {
			public String type;
		}
	}

	public static class ContentElement implements Serializable {
		public String servertype;
		public String deviceid;
		public String devicename;
		public String effectivetime;
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
	}

}
