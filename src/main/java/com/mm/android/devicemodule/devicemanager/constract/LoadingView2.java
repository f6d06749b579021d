package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View contract of the device password change screen.
 */
public interface LoadingView2 extends MvpView {
    /** Closes the screen once the change is saved. */
    void onClose();
}
