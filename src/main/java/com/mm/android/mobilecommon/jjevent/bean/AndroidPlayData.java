/*
 * Holds the fields for a play event. The caller sets the public fields, and toString encodes them
 * for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidPlayData
    implements Serializable
{
  public String attribute;
  public String cid;
  public String did;
  public String evId;
  public String logId;
  public String net;
  public String scId;
  public String timestamp;
  public long userId;
  public String country;

  public AndroidPlayData()
  {
  }

  @Override
  public String toString()
  {
    // Only non-null strings are written. userId is always included, defaulting to 0.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
