/*
 * Holds the fields for a traffic event. Every value except userId is kept as a string, and
 * toString encodes them for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidFlowData implements Serializable {
	public String cid;
	public String did;
	public String flow;
	public String operType;
	public String streamType;
	public String timeSpan;
	public String flowStartTime;
	public String flowendTime;
	public long userId;
	public String country;

	public AndroidFlowData() {

	}

	@Override
	public String toString() {
		// Since almost every field is a String, unset fields mostly vanish from the JSON; only
		// userId is always written.
		return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
	}
}
