package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * Marker view with no methods of its own.
 */
public interface BaseDeviceView extends MvpView {
    /** Closes the screen (an activity's own finish). */
    void finish();

}
