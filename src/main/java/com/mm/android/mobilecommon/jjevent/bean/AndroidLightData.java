/*
 * Holds the fields for a light event. The caller sets the public fields, and toString encodes them
 * for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidLightData
    implements Serializable
{
  public String attribute;
  public String cid;
  public int cost;
  public String did;
  public String evId;
  public String logId;
  public String net;
  public String res;
  public String country;
  public String scId;
  public String timestamp;
  public long userId;

  public AndroidLightData()
  {
  }

  @Override
  public String toString()
  {
    // cost and userId are primitives, so they are always written, as 0 if unset. Null strings are
    // skipped.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
