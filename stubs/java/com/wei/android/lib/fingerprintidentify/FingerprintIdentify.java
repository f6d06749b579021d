// Stand-in for com.wei.android.lib.fingerprintidentify.FingerprintIdentify of the FingerprintIdentify
// library 1.2.6 (not on Maven): only the platform fingerprint source, without the vendor SDKs.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;
import com.wei.android.lib.fingerprintidentify.impl.AndroidFingerprint;

public class FingerprintIdentify {
    private final Context context;
    private BaseFingerprint fingerprint;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    public void init() {
        fingerprint = new AndroidFingerprint(context);
    }

    public boolean isFingerprintEnable() {
        return fingerprint != null && fingerprint.isEnable();
    }

    public boolean isHardwareEnable() {
        return fingerprint != null && fingerprint.isHardwareEnable();
    }

    public boolean isRegisteredFingerprint() {
        return fingerprint != null && fingerprint.isRegisteredFingerprint();
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        if (!isFingerprintEnable()) {
            return;
        }
        fingerprint.startIdentify(maxAvailableTimes, listener);
    }

    public void cancelIdentify() {
        if (fingerprint != null) {
            fingerprint.cancelIdentify();
        }
    }
}
