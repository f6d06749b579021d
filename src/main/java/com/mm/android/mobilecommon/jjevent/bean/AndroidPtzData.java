/*
 * Holds the fields for a PTZ event. The caller sets the public fields, and toString returns them
 * encoded for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidPtzData
    implements Serializable
{
  public String cid;
  public String did;
  public String cost;
  public String evId;
  public String logId;
  public String scId;
  public String country;
  public String timestamp;
  public long userId;

  public AndroidPtzData()
  {
  }

  @Override
  public String toString()
  {
    // Null strings, including cost, are omitted. userId is always present.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
