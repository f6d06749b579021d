/*
 * Declares secret-key and AP-key operations, each answering through a Handler, with release() from
 * Releasable. The parameters carry only positional names such as paramString1, so the order
 * callers use is the only record of what each String means.
 */
package com.mm.android.devicemodule.devicemanager.model;

import android.os.Handler;

import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;
import com.mm.android.mobilecommon.entity.things.SecretKeyInfo;

public abstract interface SecretKeyModel
  extends Releasable
{
  public abstract void addApKey(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void clearSecretKeys(String paramString, Handler paramHandler);
  
  public abstract void deleteSecretKey(String paramString1, String paramString2, Handler paramHandler);
  
  /**
   * Takes a long alongside one String; getSecretKeyByTime has the same shape.
   */
  public abstract void getApKeyByTime(String paramString, long paramLong, Handler paramHandler);
  
  public abstract void getApKeyDetail(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getApKeyInfo(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void getSecretKeyByTime(String paramString, long paramLong, Handler paramHandler);
  
  public abstract void getSecretKeys(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void queryApKeys(String paramString1, String paramString2, Handler paramHandler);
  
  public abstract void saveSecretKey(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  public abstract void setApKeyState(String paramString1, String paramString2, String paramString3, Handler paramHandler);
  
  /**
   * Sends a whole SecretKeyInfo rather than separate Strings, as updateApKeyInfo does with
   * ApKeyInfo.
   */
  public abstract void setSecretKey(String paramString, SecretKeyInfo paramSecretKeyInfo, Handler paramHandler);
  
  /**
   * Takes four Strings, one more than addApKey and setApKeyState, so argument order matters even
   * more here.
   */
  public abstract void updateApKey(String paramString1, String paramString2, String paramString3, String paramString4, Handler paramHandler);
  
  public abstract void updateApKeyInfo(String paramString1, String paramString2, ApKeyInfo paramApKeyInfo, Handler paramHandler);
}
