/*
 * Holds the fields for a landscape-screen event. The caller sets the public fields, and toString
 * encodes them in the form trackEncodedV3 reads.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidHorizontalScreenData
    implements Serializable
{
  public String attribute;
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

  public AndroidHorizontalScreenData()
  {
  }

  @Override
  public String toString()
  {
    // Gson leaves out null string fields, while userId is always written, even when 0.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
