package com.mm.android.deviceaddmodule.presenter;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.DeviceAddManager;
import com.mm.android.deviceaddmodule.contract.NetworkStatePresenter;
import com.mm.android.deviceaddmodule.contract.NetworkStateView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;

import java.lang.ref.WeakReference;

/**
 * The security check before init: while the page shows, looks once a second for the flow's device
 * among those the search of the phone's network found. A device without an account goes to init,
 * one with an account to binding; one not found in time sends the user back to the Wi-Fi step.
 * The page calls onStopProbe as it opens and onStartProbe as it closes.
 */
public class SecurityPresenterImpl implements NetworkStatePresenter {
    /** Bit 0 of the search answer's init status: the device has no account yet. */
    private static final int NOT_INITED = 0x01;
    private static final int TRIES = 30;

    private final WeakReference<NetworkStateView> viewRef;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int tries;
    private final Runnable probe = new Runnable() {
        @Override
        public void run() {
            NetworkStateView view = viewRef.get();
            if (view == null || !view.isViewActive()) {
                return;
            }
            DEVICE_NET_INFO_EX netInfo = DeviceAddManager.getInstance()
                    .getDeviceNetInfo(DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn());
            if (netInfo != null && (netInfo.byInitStatus & NOT_INITED) != 0) {
                view.showNetworkDetail(netInfo);
            } else if (netInfo != null) {
                view.showNetworkDialog();
            } else if (++tries >= TRIES) {
                view.onNetworkRetry();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SecurityPresenterImpl(NetworkStateView view) {
        viewRef = new WeakReference<>(view);
    }

    /** Stops looking (the page closes or moved on). */
    @Override
    public void onStartProbe() {
        handler.removeCallbacks(probe);
    }

    /** Starts looking for the device. */
    @Override
    public void onStopProbe() {
        tries = 0;
        handler.removeCallbacks(probe);
        handler.postDelayed(probe, 1000);
    }
}
