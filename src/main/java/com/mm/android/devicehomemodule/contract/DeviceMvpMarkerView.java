/*
 * Marker MVP view interface with no methods of its own.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface DeviceMvpMarkerView extends MvpView {
}
