/*
 * Five void setters push ints for mode, value and selected option and two boolean flags into the
 * view.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface ToggleOptionView extends MvpView {
   void setOptionMode(int mode);

   void setOptionValue(int value);

   void setSelectedOption(int option);

   void setStatusOption(boolean isStatus);

   void setEnableOption(boolean isEnable);
}
