/*
 * Holds the fields for a desktop-shortcut event. The caller sets the public fields, and toString
 * encodes them in the form trackEncodedV3 reads.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidDesktopShortCutData
    implements Serializable
{
  public String did;
  public String pid;
  public String evId;
  public String logId;
  public String scId;
  public String timestamp;
  public long userId;
  public String country;

  public AndroidDesktopShortCutData()
  {
  }

  @Override
  public String toString()
  {
    // Only non-null strings appear in the JSON. userId is always written.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
