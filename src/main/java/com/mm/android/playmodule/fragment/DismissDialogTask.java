/*
 * Runs on the UI thread after a successful cover decode. It clears the callback's window overlay,
 * refreshes that window's record button, and hides the keyboard and closes the password dialog if
 * one is visible.
 */
package com.mm.android.playmodule.fragment;

import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.utils.PlayModuleUtils;

/**
 * 关闭输入弹框任务
 */
class DismissDialogTask implements Runnable {
    final CoverLoadCallback callback;

    DismissDialogTask(CoverLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((MultiPlayerController) callback.fragment.playerController).clearWindow(callback.windowId);
        ((PlayWindowAdapter) callback.fragment.playerController).updateRecordButton(callback.windowId);
        VideoEncryptInputDialog inputDialog = PlayModuleUtils.getEncryptDialog(callback.fragment.getActivity());
        // A missing or hidden dialog is left alone.
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.hideKeyboard();
            inputDialog.dismiss();
        }
    }
}
