/*
 * Extends MvpPresenter and exposes linkage mode, result passing, loading dismissal, page refresh,
 * and the current device and channel.
 */
package com.mm.android.playmodule.previewsetting.view;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface PreviewSettingView extends MvpPresenter {

    public boolean isLinkageMode();

    public void setResult(Bundle args);

    public void dimissLoading();

    public void refreshPage();

    public DHDevice getDevice();

    public DHChannel getChannel();
}
