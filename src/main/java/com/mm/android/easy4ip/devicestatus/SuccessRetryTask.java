/*
 * Runnable posted by StartModuleCallback.onSuccess. When run, it re-applies the stored parameter
 * through PropertyChangedAction.handlePropertyChanged.
 */
package com.mm.android.easy4ip.devicestatus;

final class SuccessRetryTask implements Runnable {


    final StartModuleCallback callback;

    SuccessRetryTask(StartModuleCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {

        callback.action.handlePropertyChanged(callback.param);
    }
}
