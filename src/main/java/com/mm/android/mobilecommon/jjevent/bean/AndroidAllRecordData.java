/*
 * Holds the fields for a record event, set directly by the caller. toString yields the encoded
 * JSON form that EventReporter2.trackEncodedV3 reads.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidAllRecordData
    implements Serializable
{
  public String cid;
  public int cost;
  public String country;
  public String did;
  public int duration;
  public String evId;
  public String failDesc;
  public double flow;
  public String logId;
  public String net;
  public String res;
  public String scId;
  public String timestamp;
  public long userId;

  public AndroidAllRecordData()
  {
  }

  @Override
  public String toString()
  {
    // The primitives cost, duration, flow and userId always appear in the JSON, as 0 when unset.
    // Null strings are omitted.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
