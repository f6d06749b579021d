/*
 * Holds the fields for a local-record event. The caller sets the public fields, and toString
 * encodes them for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidLocalRecordData
    implements Serializable
{
  public String cid;
  public String did;
  public String evId;
  public String logId;
  public String country;
  public String net;
  public String res;
  public String scId;
  public String timestamp;
  public long userId;

  public AndroidLocalRecordData()
  {
  }

  @Override
  public String toString()
  {
    // Unset strings are omitted from the JSON. userId is written as 0 when not set.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
