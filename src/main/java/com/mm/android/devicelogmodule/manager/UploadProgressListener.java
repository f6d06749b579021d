/*
 * Turns upload progress into what 1 Handler messages carrying a percentage, ignoring events once
 * the upload call has been cleared.
 */
package com.mm.android.devicelogmodule.manager;

import com.mm.android.mobilecommon.progress.listener.ProgressListener;

class UploadProgressListener implements ProgressListener {

    final LogCollectTask logTask;

    UploadProgressListener(LogCollectTask logTask) {
        this.logTask = logTask;
    }

    @Override
    public void onProgress(long readSize, long totalSize, boolean finish) {
        if (logTask.outer.call == null) {
            return;
        }

        if (logTask.getHandler() != null) {
            int ratio = (int) (readSize * 100 / totalSize);
            // 100 is held back so that only UploadCallback reports completion; for example, 2048
            // of 2048 bytes is dropped.
            if (ratio < 100) {
                logTask.getHandler().obtainMessage(1, Integer.valueOf(ratio)).sendToTarget();
            }
        }
    }
}
