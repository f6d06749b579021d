package com.mm.android.deviceaddmodule.presenter;

import android.text.TextUtils;

import com.mm.android.deviceaddmodule.contract.SetupView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

import java.lang.ref.WeakReference;

/**
 * Presenter of the free cloud-storage offer after a bind: shows what the bind granted (recording
 * days and service time, from the cloud's bind answer) and, on activate, hands the device to the
 * view, which opens the trial page for it.
 */
public class FreeCloudStoragePresenter {
    private final WeakReference<SetupView> viewRef;

    public FreeCloudStoragePresenter(SetupView view) {
        viewRef = new WeakReference<>(view);
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        view.showDetail(info.getRecordSaveDays(), info.getServiceTimeDescr());
    }

    /** The user takes the offer: the trial page of the bound device (its first channel). */
    public void activate() {
        SetupView view = viewRef.get();
        if (view == null || !view.isViewActive()) {
            return;
        }
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
        view.showStatus(info.getDeviceSn(), "0", TextUtils.isEmpty(info.getProductId()) ? "" : info.getProductId());
    }
}
