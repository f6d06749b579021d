package com.mm.android.easy4ip.devicestatus;

/**
 * Re-handles the stored property change after the module failed to start.
 */
final class FailRetryTask implements Runnable {


    final StartModuleCallback callback;

    FailRetryTask(StartModuleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.action.handlePropertyChanged(callback.param);

    }
}
