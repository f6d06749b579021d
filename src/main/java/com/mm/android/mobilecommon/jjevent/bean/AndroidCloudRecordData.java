/*
 * Holds the fields for a cloud-record event. The caller fills the public fields, and toString
 * returns the encoded JSON form that trackEncodedV3 reads.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidCloudRecordData
    implements Serializable
{
  public String cid;
  public String did;
  public String evId;
  public String logId;
  public String net;
  public String country;
  public String res;
  public String scId;
  public String timestamp;
  public long userId;

  public AndroidCloudRecordData()
  {
  }

  @Override
  public String toString()
  {
    // Null string fields are left out of the JSON. userId is always present.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
