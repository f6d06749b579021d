/*
 * Marker interface that adds nothing to MvpPresenter.
 */
package com.mm.android.devicemodule.view;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface BaseDeviceView extends MvpPresenter {
}
