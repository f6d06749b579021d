/*
 * Contract the init screen uses to start device initialization and check password strength.
 */
package com.mm.android.lc.ipDevice;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface InitDevicePresenter extends MvpPresenter {
    void startInit();
    void prepare();
    void setDeviceInfo(DEVICE_NET_INFO_EX info);
    boolean checkPasswordStrength();
}
