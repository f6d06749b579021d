/*
 * Searches the local network for devices, either by multicast or by probing one IP, and feeds a
 * deduplicated list to a weakly held view. startSearch and searchByIp each replace the
 * CountDownTimer, clear the list and start a one-second countdown. An SDK search is launched only
 * on ticks whose remaining seconds are a multiple of 5 and at least 5, so nothing is searched
 * before the first such tick. SDK callbacks go through addOrUpdateDevice, which merges by serial
 * number and posts updateNetInfo through the Handler. onFinish posts the final list and calls
 * stopSearch. The instance monitor guards the list, lock guards searchHandle, and stopped mutes
 * notifications.
 */
package com.mm.android.devicelogmodule.presenter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_IP_SEARCH_INFO;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.mm.android.devicelogmodule.contract.DeviceNetInfoView;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DeviceSearchPresenter2 implements MvpPresenter {

    /**
     * The list is read and written only through the synchronized methods below.
     */
    private ArrayList<DEVICE_NET_INFO_EX> devices = new ArrayList<>();

    /**
     * onDestroy nulls this field, and notifications stop after that.
     */
    private Handler handler = new Handler();

    /**
     * A value of 0 means no multicast search is live, and every change to it happens under lock.
     */
    private volatile long searchHandle;
    private final Object lock = new Object();
    /**
     * Holds the remaining whole seconds. Each tick writes it, and the posted progress runnable
     * reads it when it runs.
     */
    private int countdown;
    private CountDownTimer timer;
    private boolean stopped;
    private WeakReference<DeviceNetInfoView> view;

    /**
     * Callback for the multicast search, which skips null entries before merging.
     */
    private CB_fSearchDevicesCBEx callbackEx = new CB_fSearchDevicesCBEx() {
        @Override
        public void invoke(long l, DEVICE_NET_INFO_EX2 device_net_info_ex2) {
            if (device_net_info_ex2 == null) {
                return;
            }

            DEVICE_NET_INFO_EX dev = device_net_info_ex2.stuDevInfo;
            if (dev == null) {
                return;
            }
            if (dev.iIPVersion != 4) {
                // 过滤掉IPv6的设备
                return;
            }
            addOrUpdateDevice(dev);
        }
    };

    /**
     * Callback for the IP search. It has no IP-version filter and relies on addOrUpdateDevice to
     * skip null.
     */
    private CB_fSearchDevicesCB callback = new CB_fSearchDevicesCB() {
        @Override
        public void invoke(DEVICE_NET_INFO_EX device_net_info_ex) {
            addOrUpdateDevice(device_net_info_ex);
        }
    };

    private void notifyDevicesChanged() {
        // The field is copied once so that onDestroy nulling it cannot take effect between the
        // check and the post.
        final Handler h = handler;
        if (h == null) {
            return;
        }
        if (stopped || !view.get().isViewActive()) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                // The snapshot is taken when the runnable runs, not when it is posted.
                view.get().showDeviceList(snapshotDevices());
            }
        });
    }

    private void notifyProgress() {
        final Handler h = handler;
        if (h == null) {
            return;
        }
        if (stopped || !view.get().isViewActive()) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                view.get().updateNetInfo(countdown, snapshotDevices());
            }
        });
    }

    /**
     * Only a new device, or a changed IP or init status, triggers a notification; an identical
     * repeat is silent.
     */
    private synchronized void addOrUpdateDevice(DEVICE_NET_INFO_EX device) {
        if (device == null) {
            return;
        }

        for (DEVICE_NET_INFO_EX d : devices) {
            // trim removes the zero padding of the fixed byte arrays, since NUL is below space, so
            // equal serials in padded buffers compare equal.
            if (TextUtils.equals(new String(d.szSerialNo).trim(), new String(device.szSerialNo).trim())) {
                if (!TextUtils.equals(new String(d.szIP).trim(), new String(device.szIP).trim())) {
                    // IP变了也要刷一次
                    d.szIP = device.szIP;
                    d.byInitStatus = device.byInitStatus;
                    notifyProgress();
                } else if (d.byInitStatus != device.byInitStatus) {
                    d.byInitStatus = device.byInitStatus;
                    notifyProgress();
                }
                return;
            }
        }

        devices.add(device);
        notifyProgress();
    }

    private synchronized ArrayList<DEVICE_NET_INFO_EX> snapshotDevices() {
        return new ArrayList<>(devices);
    }

    private synchronized void clearDevices() {
        devices.clear();
    }

    public DeviceSearchPresenter2(DeviceNetInfoView view) {
        this.view = new WeakReference<>(view);
    }

    public void startSearch(final int timeout) {
        // An earlier timer, multicast or by IP, is cancelled, so each call builds a multicast timer
        // with its own timeout.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            timer = new CountDownTimer(timeout, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 24500 ms left gives 24 + 1 = 25, a multiple of 5, so the search is
                    // relaunched. 3400 ms gives 4, which is below 5, so the last four seconds
                    // never relaunch.
                    countdown = (int) (millisUntilFinished / 1000) + 1;
                    notifyProgress();
                    if (countdown < 5) {
                        return;
                    }

                    // 每5秒重新发起一次搜索
                    if ((countdown % 5) == 0 && view.get().isViewActive() && NetworkUtils.isNetworkAvailable()) {
                        // The relaunch runs under lock so stopSearch and onDestroy cannot stop a
                        // handle while a new one is being stored.
                        synchronized (lock) {
                            // The running search is stopped before a new one starts, so at most
                            // one handle is live.
                            if (searchHandle != 0) {
                                INetSDK.StopSearchDevices(searchHandle);
                                searchHandle = 0;
                            }
                            NET_IN_STARTSERACH_DEVICE startInParam = new NET_IN_STARTSERACH_DEVICE();
                            startInParam.cbSearchDevices = callbackEx;
                            NET_OUT_STARTSERACH_DEVICE startOutParam = new NET_OUT_STARTSERACH_DEVICE();
                            searchHandle = INetSDK.StartSearchDevicesEx(startInParam, startOutParam);
                        }
                    }

                }

                @Override
                public void onFinish() {
                    notifyDevicesChanged();
                    // stopSearch sets stopped, so callbacks arriving later no longer notify.
                    stopSearch();
                }
            };
        }
        // The list is cleared before the timer starts, so results of an earlier search never show
        // in this one.
        stopped = false;
        clearDevices();
        timer.start();
    }

    public void searchByIp(final String ip, final int timeout) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            timer = new CountDownTimer(timeout, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdown = (int) (millisUntilFinished / 1000) + 1;
                    notifyProgress();
                    if (countdown < 5) {
                        return;
                    }

                    if ((countdown % 5) == 0 && view.get().isViewActive() && NetworkUtils.isNetworkAvailable()) {
                        // The IP probe runs on another thread through ThreadUtils, and its return
                        // value and last error are only logged. It holds no searchHandle, so
                        // stopSearch can only cancel the timer in this mode.
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                DEVICE_IP_SEARCH_INFO info = new DEVICE_IP_SEARCH_INFO();
                                info.nIpNum = 1;
                                System.arraycopy(ip.getBytes(), 0, info.szIP[0], 0, ip.getBytes().length);
                                LogUtils.log("10001", "onTick(.java:173)------->>" + INetSDK.SearchDevicesByIPs(info, callback, 10000) + "    error=" + INetSDK.GetLastError());
                            }
                        });
                    }

                }

                @Override
                public void onFinish() {
                    notifyDevicesChanged();
                    stopSearch();
                }
            };
        }
        stopped = false;
        clearDevices();
        timer.start();
    }

    public void stopSearch() {
        // stopped is set first so notifications stop even before the search handle is released.
        stopped = true;
        synchronized (lock) {
            if (searchHandle != 0) {
                INetSDK.StopSearchDevices(searchHandle);
                searchHandle = 0;
            }
        }
        // The timer is kept rather than nulled, and the next start replaces it.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the list, stops any search and drops the timer and the Handler, so queued
        // progress posts never run.
        clearDevices();
        synchronized (lock) {
            if (searchHandle != 0) {
                INetSDK.StopSearchDevices(searchHandle);
                searchHandle = 0;
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
    }
}
