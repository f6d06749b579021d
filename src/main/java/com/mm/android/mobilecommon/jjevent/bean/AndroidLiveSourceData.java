/*
 * Holds the fields for a live-source event. The caller sets the public fields, and toString
 * returns the encoded form that trackEncodedV3 reads.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidLiveSourceData
    implements Serializable
{
  public String cid;
  public String did;
  public String evId;
  public String logId;
  public String net;
  public String screen_name;
  public String scId;
  public String country;
  public String timestamp;
  public long userId;

  public AndroidLiveSourceData()
  {
  }

  @Override
  public String toString()
  {
    // Null string fields are left out of the JSON. userId is always present.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
