/*
 * Handles the result of decrypting one pager picture that was loaded with a password the user
 * typed, and updates the owning fragment. A result for a page that is no longer current is
 * dropped. On success the password is kept and the lock is hidden. On failure the picture is
 * marked undecoded and PasswordErrorRunnable runs; both UI steps are posted to the activity's UI
 * thread.
 */
package com.mm.android.playmodule.alarmimage;

import media.play.decrypt.key.DecryptKeyManager;

import com.mm.android.playmodule.utils.EncryptedImageDecoder;

class DecryptResultCallback implements EncryptedImageDecoder.DecodeCallback {

    final ImageAlarmFragment fragment;
    final int index;
    final String deviceSn;
    final String password;

    DecryptResultCallback(ImageAlarmFragment fragment, int index, String deviceSn, String password) {
        this.fragment = fragment;
        this.index = index;
        this.deviceSn = deviceSn;
        this.password = password;
    }

    @Override
    public void onError(int errorCode) {
        // The null check on pager lets a result arrive before the fragment's views exist; it is
        // then applied without the page test.
        if (fragment.pager != null && index != fragment.pager.getCurrentItem()) {
            //当前页面进行中断合法性
            return;
        }
        fragment.decodeFailed = true;
        if (fragment.isFragmentActive()) {
            fragment.getActivity().runOnUiThread(new PasswordErrorRunnable(this));
        }
    }

    @Override
    public void onSuccess(String sn) {
        if (fragment.pager != null && index != fragment.pager.getCurrentItem()) {
            //当前页面进行中断合法性
            return;
        }
        // When the decoder reports a serial that differs from the device's own, it is stored as
        // the device name, which showCoverPreview later passes to the popup as its decrypt key.
        if (!sn.equals(deviceSn)) {
            DecryptKeyManager.Companion.getInstance().putDeviceName(deviceSn, sn);
        }
        // The typed password becomes the fragment's cloudPassword, so later page loads decode with
        // it.
        fragment.cloudPassword = password;
        fragment.decodeFailed = false;
        if (fragment.isFragmentActive()) {
            fragment.getActivity().runOnUiThread(new DismissLockRunnable(this));
        }
    }
}
