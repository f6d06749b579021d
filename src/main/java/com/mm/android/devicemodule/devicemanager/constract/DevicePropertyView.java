/*
 * Void methods only: the view receives an online flag, title and error text, a status code with
 * its text, a page number and a tab index.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DevicePropertyView extends MvpView {
   void setDeviceOnline(boolean online);

   void showDeviceTitle(String title);

   void showErrorMessage(String message);

   void showDeviceStatus(int status, String statusText);

   void showPageNumber(int page);

   void setTabIndex(int index);

   void dismissDeviceDialog();
}
