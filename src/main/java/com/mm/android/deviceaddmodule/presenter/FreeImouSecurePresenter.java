package com.mm.android.deviceaddmodule.presenter;

import android.text.TextUtils;

import com.mm.android.deviceaddmodule.contract.SetupPresenter;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

import java.lang.ref.WeakReference;

/**
 * Presenter of the free secure-service offer after a bind (VIP strategy): on activate, hands the
 * bound device to the view, which opens the service's trial page for it.
 */
public class FreeImouSecurePresenter {
    private final WeakReference<SetupPresenter> viewRef;

    public FreeImouSecurePresenter(SetupPresenter view) {
        viewRef = new WeakReference<>(view);
    }

    /** The user takes the offer: the trial page of the bound device (its first channel). */
    public void activate() {
        SetupPresenter view = viewRef.get();
        if (view == null || !view.isViewActive()) {
            return;
        }
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        view.showSetupResult(info.getDeviceSn(), "0", TextUtils.isEmpty(info.getProductId()) ? "" : info.getProductId());
    }
}
