/*
 * Three void setters pass chime data into a view: an ArrayList of names and two lists of
 * RelateChimeInfo entries.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;

import java.util.ArrayList;
import java.util.List;

public interface ChimeSelectView extends MvpView {
   void showChimeNames(ArrayList<String> chimeNames);

   void showRelateChimes(List<RelateChimeInfo> chimeInfoList);

   void showChimeDevices(List<RelateChimeInfo> chimeInfoList);
}
