/*
 * Void callbacks only: the view receives city name lists with CityHelper.GroupArea entries, a
 * SummerTimeInfo to apply, and signals for progress, error and a finished save.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.utils.CityHelper;

import java.util.ArrayList;
import java.util.List;

public interface SummerTimeCityView extends MvpView {
   /**
    * Takes a flat city list, a list of city lists and a list of GroupArea entries in one call.
    */
   void showCityGroups(ArrayList<String> cityList, ArrayList<ArrayList<String>> cityGroups,
                       List<CityHelper.GroupArea> groupAreas);

   void hideCityProgress();

   void showCityError();

   void applySummerTime(SummerTimeInfo summerTimeInfo);

   /**
    * The time zone or summer time was saved on the device.
    */
   void saveSuccess();
}
