// Stand-in for com.wei.android.lib.fingerprintidentify.base.BaseFingerprint of the FingerprintIdentify
// library 1.2.6 (not on Maven): one fingerprint source with its identify listener and failure count.
package com.wei.android.lib.fingerprintidentify.base;

import android.content.Context;

public abstract class BaseFingerprint {
    protected final Context context;
    private IdentifyListener identifyListener;
    private int maxAvailableTimes;
    private int numberOfFailures;
    private boolean hardwareEnable;
    private boolean registeredFingerprint;

    public BaseFingerprint(Context context) {
        this.context = context;
    }

    public void startIdentify(int maxAvailableTimes, IdentifyListener listener) {
        this.maxAvailableTimes = maxAvailableTimes;
        this.identifyListener = listener;
        this.numberOfFailures = 0;
        doIdentify();
    }

    public void cancelIdentify() {
        doCancelIdentify();
    }

    protected void onSucceed() {
        doCancelIdentify();
        if (identifyListener != null) {
            identifyListener.onSucceed();
        }
    }

    /** A finger that does not match: the listener gets the attempts left, or a failure at the limit. */
    protected void onNotMatch() {
        numberOfFailures++;
        if (numberOfFailures >= maxAvailableTimes) {
            doCancelIdentify();
            onFailed(false);
        } else if (identifyListener != null) {
            identifyListener.onNotMatch(maxAvailableTimes - numberOfFailures);
        }
    }

    protected void onFailed(boolean isDeviceLocked) {
        if (identifyListener != null) {
            identifyListener.onFailed(isDeviceLocked);
        }
    }

    protected void onStartFailedByDeviceLocked() {
        if (identifyListener != null) {
            identifyListener.onStartFailedByDeviceLocked();
        }
    }

    protected abstract void doIdentify();

    protected abstract void doCancelIdentify();

    public boolean isEnable() {
        return hardwareEnable && registeredFingerprint;
    }

    public boolean isHardwareEnable() {
        return hardwareEnable;
    }

    protected void setHardwareEnable(boolean hardwareEnable) {
        this.hardwareEnable = hardwareEnable;
    }

    public boolean isRegisteredFingerprint() {
        return registeredFingerprint;
    }

    protected void setRegisteredFingerprint(boolean registeredFingerprint) {
        this.registeredFingerprint = registeredFingerprint;
    }

    public interface IdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
