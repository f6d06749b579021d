/*
 * A view contract that both supplies and displays PeriodView.Period lists, shows a SecretKeyInfo,
 * and answers key validity and three period strings for the caller to read.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.devicemodule.devicemanager.views.PeriodView;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.entity.things.SecretKeyInfo;

import java.util.List;

public interface KeyPeriodView extends MvpView {
   List<PeriodView.Period> getPeriods();

   void showPeriods(List<PeriodView.Period> periods);

   void showPeriodError(String message);

   void clearPeriods();

   void refreshKeyPeriods();

   void showSecretKey(SecretKeyInfo secretKeyInfo);

   boolean isKeyValid();

   void setPeriodEnabled(boolean isEnable);

   /**
    * The flag comes first and the DevKeyInfo second, the reverse of the order in
    * ChannelKeyView.updateKeyInfo.
    */
   void updateKeyState(boolean isEnable, DevKeyInfo devKeyInfo);

   String getPeriodValue();

   String getPeriodName();

   String getPeriodTitle();
}
