/*
 * Handles the result of decoding a record's cover image with a password the user typed. Failure
 * marks the thumb URL TRUE in the fragment's loadingStates and success marks it FALSE. On success,
 * a password that differs from the device serial is applied to the player window and CAN_PLAY is
 * set; it is also saved when the device is cached and isP2pOrEasy4Ip is false. A DismissDialogTask
 * is then posted to the UI thread.
 */
package com.mm.android.playmodule.fragment;

import android.text.TextUtils;

import app.ellalia.EllaLiaManager;

import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * 加载覆盖层回调
 */
class CoverLoadCallback implements EncryptedImageDecoder.DecodeCallback {

    final MediaPublicCloudRecordPlaybackFragment fragment;
    final int windowId;

    CoverLoadCallback(MediaPublicCloudRecordPlaybackFragment fragment, int windowId) {
        this.fragment = fragment;
        this.windowId = windowId;
    }

    @Override
    public void onError(int code) {
        fragment.loadingStates.put(fragment.recordInfo.getBackgroudThumbUrl(), Boolean.TRUE);

    }

    @Override
    public void onSuccess(String password) {
        fragment.loadingStates.put(fragment.recordInfo.getBackgroudThumbUrl(), Boolean.FALSE);
        String deviceSn = fragment.recordInfo.getDeviceSnCode();
        DHDevice cachedDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceSn);
        // A password equal to the device serial is neither saved nor applied, but the dialog is
        // still dismissed below.
        if (!TextUtils.equals(password, fragment.recordInfo.getDeviceSnCode())) {
            if (cachedDevice != null && !MediaPlayFuncSupportUtils.isP2pOrEasy4Ip(fragment.dhDevice)) {
                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceSn, password);
            }
            fragment.videoView.removeWindowData(fragment.getWindowId(), password);
            fragment.videoView.putWindowBoolean(fragment.getWindowId(), "lc.player.property.CAN_PLAY", true);
        }
        // A fragment with no activity skips the dismiss step.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new DismissDialogTask(this));
    }
}
