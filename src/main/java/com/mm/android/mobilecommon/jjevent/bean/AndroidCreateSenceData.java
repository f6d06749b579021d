/*
 * Holds the fields for a scene-creation event. The caller sets the public fields, and toString
 * encodes them for trackEncodedV3.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

public class AndroidCreateSenceData
    implements Serializable
{
  public long senceId;
  public String senceType;
  public String optionType;
  public String res;
  public String logId;
  public String evId;
  public String scId;
  public String timestamp;
  public long userId;
  public String country;

  public AndroidCreateSenceData()
  {
  }

  @Override
  public String toString()
  {
    // senceId and userId are primitives, so they are written as 0 when unset. Null strings are
    // skipped.
    return ByteEncoder.encode(new GsonBuilder().disableHtmlEscaping().create().toJson(this).getBytes());
  }
}
