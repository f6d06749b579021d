// Stand-in for com.wei.android.lib.fingerprintidentify.impl.AndroidFingerprint of the FingerprintIdentify
// library 1.2.6 (not on Maven): the platform FingerprintManager as a fingerprint source.
package com.wei.android.lib.fingerprintidentify.impl;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

@SuppressWarnings("deprecation")
public class AndroidFingerprint extends BaseFingerprint {
    private final FingerprintManager manager;
    private CancellationSignal cancellationSignal;

    public AndroidFingerprint(Context context) {
        super(context);
        manager = context.getSystemService(FingerprintManager.class);
        try {
            setHardwareEnable(manager != null && manager.isHardwareDetected());
            setRegisteredFingerprint(isHardwareEnable() && manager.hasEnrolledFingerprints());
        } catch (SecurityException e) {
            setHardwareEnable(false);
        }
    }

    @Override
    protected void doIdentify() {
        cancellationSignal = new CancellationSignal();
        try {
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    onSucceed();
                }

                @Override
                public void onAuthenticationFailed() {
                    onNotMatch();
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        return;
                    }
                    onFailed(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT);
                }
            }, null);
        } catch (SecurityException e) {
            onFailed(false);
        }
    }

    @Override
    protected void doCancelIdentify() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
