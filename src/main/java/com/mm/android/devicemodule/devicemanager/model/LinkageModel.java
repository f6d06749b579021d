/*
 * Declares four linkage calls that each answer through a Handler; LinkageModelImpl2 in this
 * package implements them, and release() comes from Releasable.
 */
package com.mm.android.devicemodule.devicemanager.model;

import android.os.Handler;

import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.LinkageInfo;

import java.util.List;

public abstract interface LinkageModel
  extends Releasable
{
  public abstract void queryAllLinkages(List<LinkageInfo> linkageInfos, Handler handler);
  
  public abstract void queryLinkageDevices(List<LinkageInfo> linkageInfos, int linkageIndex, Handler handler);
  
  public abstract void queryLinkages(Handler handler);
  
  public abstract void updateLinkage(LinkageInfo linkageInfo, Handler handler);
}
