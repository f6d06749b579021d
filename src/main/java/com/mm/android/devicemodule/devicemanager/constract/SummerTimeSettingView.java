/*
 * Extends MvpPresenter; both save calls take a SummerTimeInfo, checkTimeZoneValid answers for a
 * name and value pair, and two calls report success or failure.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;

public interface SummerTimeSettingView extends MvpPresenter {
   void saveTimeZone(SummerTimeInfo summerTimeInfo);

   void showSaveSuccess();

   void showSaveFailure();

   String getDeviceId();

   boolean checkTimeZoneValid(String timeZoneName, String value);

   void saveSummerTime(SummerTimeInfo summerTimeInfo);
}
