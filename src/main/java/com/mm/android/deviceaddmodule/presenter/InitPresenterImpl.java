package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.lc.stl.exception.BusinessException;
import com.mm.android.deviceaddmodule.DeviceAddManager;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.ApDetailView;
import com.mm.android.deviceaddmodule.contract.NetInfoPresenter;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * The init step: a device found on the phone's network without an account gets its first
 * ("admin") account with the password typed on the page, by its MAC and, failing that, by its
 * address; the password is kept in the flow's add info for the bind that follows.
 */
public class InitPresenterImpl implements NetInfoPresenter {
    private static final String TAG = "InitPresenterImpl";
    /** Bit 0 of the search answer's init status: the device has no account yet. */
    private static final int NOT_INITED = 0x01;

    private final WeakReference<ApDetailView> viewRef;
    private DEVICE_NET_INFO_EX netInfo;
    private volatile boolean stopped;

    public InitPresenterImpl(ApDetailView view) {
        viewRef = new WeakReference<>(view);
    }

    /** The device to initialise: the one the page was given, else the one the search found for the flow's serial number. */
    @Override
    public void onNetInfoLoaded(DEVICE_NET_INFO_EX netInfoEX) {
        netInfo = netInfoEX;
    }

    @Override
    public void onRefresh() {
        if (netInfo == null) {
            netInfo = DeviceAddManager.getInstance().getDeviceNetInfo(DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn());
        }
    }

    /** A device that has its account already needs no init: the flow goes on to connecting it. */
    @Override
    public void onBack() {
        onRefresh();
        ApDetailView view = viewRef.get();
        if (view != null && netInfo != null && (netInfo.byInitStatus & NOT_INITED) == 0) {
            view.showConnecting();
        }
    }

    /** The device is reachable on the phone's network. */
    @Override
    public boolean isConnected() {
        onRefresh();
        return netInfo != null;
    }

    @Override
    public void onStart() {
        final ApDetailView view = viewRef.get();
        if (view == null || netInfo == null) {
            return;
        }
        final String password = view.getApPassword();
        final DEVICE_NET_INFO_EX device = netInfo;
        stopped = false;
        view.showLoading4();
        new BusinessTask(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                ApDetailView current = viewRef.get();
                if (stopped || current == null || !current.isViewActive()) {
                    return;
                }
                current.postHideLoadingEvent();
                if (msg.what == 1 && (boolean) msg.obj) {
                    DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
                    info.setDevicePwd(password);
                    current.showConnecting();
                } else {
                    LogUtils.error(TAG, "device init failed: " + INetSDK.GetLastError());
                    current.showToastResource(R.string.mobile_common_bec_device_initial_failed);
                    current.hideConnecting();
                }
            }
        }) {
            @Override
            public void doBusiness() throws BusinessException {
                NET_IN_INIT_DEVICE_ACCOUNT in = new NET_IN_INIT_DEVICE_ACCOUNT();
                copy(new String(device.szMac).trim(), in.szMac);
                copy("admin", in.szUserName);
                copy(password, in.szPwd);
                in.byInitStatus = device.byInitStatus;
                in.byPwdResetWay = device.byPwdResetWay;
                NET_OUT_INIT_DEVICE_ACCOUNT out = new NET_OUT_INIT_DEVICE_ACCOUNT();
                boolean ret = INetSDK.InitDevAccount(in, out, 5000, null);
                if (!ret) {
                    ret = INetSDK.InitDevAccountByIP(in, out, 5000, null, new String(device.szIP).trim());
                }
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, ret).sendToTarget();
                }
            }
        };
    }

    @Override
    public void onStop() {
        stopped = true;
    }

    private static void copy(String text, byte[] buffer) {
        byte[] bytes = text.getBytes();
        System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length - 1));
    }
}
