package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for sharing a device and reading whether it is shared.
 */
public interface ShareView extends MvpPresenter{

    void share(String deviceId, String uuid, String deviceType);
    boolean isShared();
}
