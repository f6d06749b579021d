/*
 * Holds the fields for a PTZ-control event. The caller sets the public fields, and toString
 * encodes them in the form trackEncodedV3 reads.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidPtzControlData
    implements Serializable
{
  public String cid;
  public String did;
  public String cost;
  public String evId;
  public String logId;
  public String net;
  public String res;
  public String scId;
  public String country;
  public String timestamp;
  /**
   * An int, unlike the string cost, so it is always written, as 0 if unset.
   */
  public int apiCost;
  public long userId;

  public AndroidPtzControlData()
  {
  }

  @Override
  public String toString()
  {
    // Null strings are left out of the JSON. apiCost and userId always appear.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
