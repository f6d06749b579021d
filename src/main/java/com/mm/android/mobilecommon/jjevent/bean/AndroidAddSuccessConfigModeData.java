/*
 * Holds the fields of a successful device-add event, all public and set directly by the caller
 * before toString turns them into the encoded form EventReporter2.trackEncodedV3 reads.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidAddSuccessConfigModeData implements Serializable {
	public String res;
	public String logId;
	public String evId;
	public String scId;
	public String dModel;
	public String type;//连接方式

	public String timestamp;
	public String cost;
	public String did;
	public String country;
	public long userId;

	@Override
	public String toString() {
		// Builds a fresh Gson on every call. Null strings are left out of the JSON, while userId
		// is always written, as 0 if unset.
		return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
	}
}
