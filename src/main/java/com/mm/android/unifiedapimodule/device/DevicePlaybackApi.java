package com.mm.android.unifiedapimodule.device;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Opens preview and playback screens and checks whether a device or channel can be opened or
 * played.
 */
public interface DevicePlaybackApi extends IProvider {

    void openPreview(Activity context, Bundle bundle);
    /**
     * Takes a times array of longs, unlike the Bundle-based openers.
     */
    void openPlaybackFragment(FragmentActivity activity, String deviceId, long[] times) ;
    void openPlayback(Activity context, Bundle bundle);

    boolean canPlayDevice(DHDevice device);

    boolean canPlayChannel(DHChannel channel);

    /**
     * Whether a call from this device opens the call page in corridor (portrait) mode rather than
     * the media call mode.
     */
    boolean getCallType(DHDevice device);
}
