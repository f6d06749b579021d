/*
 * Two void methods pass the view chime data, once as an ArrayList of names and once as a list of
 * RelateChimeInfo entries.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;

import java.util.ArrayList;
import java.util.List;

public interface ChimeListSelectView extends MvpView {
   void showSelectedChimeNames(ArrayList<String> chimeNames);

   void showSelectedChimes(List<RelateChimeInfo> chimeInfoList);
}
