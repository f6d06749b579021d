/*
 * Dispatcher callback for the module-start request made by PropertyChangedAction.startModule. On
 * either outcome it hides the loading indicator that startModule showed. It then posts a retry
 * task through MainThread2 that re-runs handlePropertyChanged with the stored parameter.
 */
package com.mm.android.easy4ip.devicestatus;

import com.lc.base.util.MainThread2;
import com.lc.lib.dispatch.callback.Callback;
import com.mm.android.easy4ip.dispatch.param.PropertyChangedParam;

class StartModuleCallback implements Callback<Object> {

    /**
     * The action and parameter are kept so the posted tasks can reach handlePropertyChanged later.
     */
    final PropertyChangedAction action;
    final PropertyChangedParam param;

    StartModuleCallback(PropertyChangedAction action, PropertyChangedParam param) {
        this.action = action;
        this.param = param;
    }

    // Either way, the property change is handled again one second after the module start finishes.
    @Override
    public void onSuccess(Object data) {
        action.hideLoading();
        MainThread2.postDelayed(new SuccessRetryTask(this), 1000);
    }

    @Override
    public void onFail(String errorCode, String errorMessage) {
        action.hideLoading();
        MainThread2.postDelayed(new FailRetryTask(this), 1000);
    }
}
