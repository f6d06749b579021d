/*
 * Void methods only: the view takes a title, two flags, alert and error text, and hands its state
 * to or from an Android Bundle.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface NotifyView extends MvpView {
   void showNotifyTitle(String title);

   void setNotifyEnabled(boolean isEnable);

   void setNotifyPushed(boolean isPushed);

   /**
    * The isEmpty flag and the channel name travel together in one call.
    */
   void showNotifyAlert(boolean isEmpty, String channelName);

   void hideNotifyAlert();

   void showNotifyError(String errorMessage);

   void saveNotifyState(Bundle savedState);

   void restoreNotifyState(Bundle savedState);
}
