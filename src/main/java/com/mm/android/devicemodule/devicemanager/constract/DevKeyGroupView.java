/*
 * A view contract fed with lists of DevKeyGroupInfo entries, plus calls to refresh or clear them
 * and a boolean loading flag.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.devicemodule.devicemanager.entity.DevKeyGroupInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface DevKeyGroupView extends MvpView {
   void showKeyGroups(List<DevKeyGroupInfo> groupInfoList);

   void refreshKeyGroups();

   void clearKeyGroups();

   void setKeyGroupLoading(boolean isLoading);
}
