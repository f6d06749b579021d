/*
 * Holds the three fields of a device-center log event. toString encodes them for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidDeviceCenterLogData
    implements Serializable
{
  public String event_id;
  public String logId;
  public long timestamp;

  public AndroidDeviceCenterLogData()
  {
  }

  @Override
  public String toString()
  {
    // timestamp is a primitive long, so an unset value is sent as 0 rather than left out.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
