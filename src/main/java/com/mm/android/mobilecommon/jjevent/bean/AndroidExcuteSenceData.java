/*
 * Holds the fields for a scene-execution event. The caller sets the public fields, and toString
 * encodes them as trackEncodedV3 expects.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidExcuteSenceData	implements Serializable {

	public long senceId;
	public String evId;
	public String senceType;
	public String optionType;
	public String res;
	public String scId;
	public String logId;
	public String timestamp;
	public long userId;
	public String country;

	public AndroidExcuteSenceData() {
	}

	@Override
	public String toString() {
		// senceId and userId always appear, as 0 if unset. Null strings are dropped from the JSON.
		return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
	}
}
