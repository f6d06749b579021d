/*
 * Holds the fields for a playback-speed event. The caller sets the public fields, and toString
 * returns them encoded for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidPlaySpeedData
    implements Serializable
{
  public String cid;
  public String did;
  public String evId;
  public String logId;
  public String net;
  public String res;
  public String rt;
  public String scId;
  public String country;
  public String timestamp;
  public long userId;

  public AndroidPlaySpeedData()
  {
  }

  @Override
  public String toString()
  {
    // Null string fields are skipped by Gson. userId is always serialized, as 0 if never set.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
