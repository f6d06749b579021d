/*
 * Runs on the UI thread after a typed password decodes a picture: it hides the fragment's lock
 * icon and closes the password dialog.
 */
package com.mm.android.playmodule.alarmimage;

import android.view.View;

import com.mm.android.playmodule.utils.PlayModuleUtils;

class DismissLockRunnable implements Runnable {

    final DecryptResultCallback callback;

    DismissLockRunnable(DecryptResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.lockedStateView.setVisibility(View.GONE);
        PlayModuleUtils.dismissEncryptDialogDefault(callback.fragment.getActivity());
    }
}
