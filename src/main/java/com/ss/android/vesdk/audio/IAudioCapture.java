/*
 * Declares the contract for an audio capture backend: it is set up with init, given a device,
 * started and stopped, then released. Each of release, start and stop also has an overload that
 * takes a PrivacyCert.
 */
package com.ss.android.vesdk.audio;

import androidx.annotation.NonNull;

import com.bytedance.bpea.basics.PrivacyCert;
import com.ss.android.vesdk.VEAudioCaptureSettings;

public interface IAudioCapture {
    interface Type {
        int Unknown = 0;
        int AudioRecord = 1;
        int OpenslEs = 2;
        int AAudio = 3;
    }

    /**
     * Unknown is -1 here but 0 in Type, so the two code sets must not be mixed.
     */
    interface EarBackType {
        int System = 0;

        int ComAAudio = 1;
        int ComOpenSL = 2;

        int ComNotSupport = 3;
        int BluetoothNotSupport = 4;

        int Unknown = -1;
    }

    void release();

    /**
     * Returns an int result code instead of throwing.
     */
    int init(VEAudioCaptureSettings audioCaptureSettings);

    void setAudioDevice(@NonNull VEAudioDevice audioDevice);

    int start();

    int stop();

    void release(PrivacyCert privacyCert);

    int start(PrivacyCert privacyCert);
    int stop(PrivacyCert privacyCert);
}
