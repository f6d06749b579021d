/*
 * View contract that only switches a lock control between enabled and disabled.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceLockView extends MvpView{
    void setLockEnabled(boolean enabled);
}
