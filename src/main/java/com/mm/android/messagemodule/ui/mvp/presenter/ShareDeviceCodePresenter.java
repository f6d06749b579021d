/*
 * Sends a yes or no answer for a device identified by its serial code and reports the result on a
 * filter view. queryMessages builds a new callback that captures its arguments, then calls
 * updateEnabled or setEnabled on the shared MessagePresenter instance. The answer flag isAgree
 * picks the success toast and the empty-state visibility. On failure, the callback maps the server
 * error code to a toast, a tab change or applyFilter.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.annotation.SuppressLint;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.alarm.MessagePresenter;
import com.lc.message.api.MessageService;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.FilterView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageQueryView;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.utils.LogUtils;

@SuppressLint("HandlerLeak")
public class ShareDeviceCodePresenter<T extends FilterView, F extends MessageService>
        extends BasePresenter2<T> implements MessageQueryView {
    /**
     * Replaced on each queryMessages call, so it holds the callback for the latest request only.
     */
    protected TaskErrorInterceptor<Boolean> callback;


    public ShareDeviceCodePresenter(T view) {
        super(view);

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void queryMessages(String deviceId, String deviceSnCode, String channelIndex, String deviceType, boolean isAgree, String networkedId, boolean isBluetooth) {
        // deviceId, channelIndex and deviceType are not sent in the request; the callback uses
        // them only when it calls applyFilter on failure.
        callback = new ToastErrorInterceptor<Boolean>() {

            @Override
            public void onBeforeCall() {
                viewRef.get().showLoading4();
            }

            @Override
            public void onAfterCall() {
                viewRef.get().hideLoading();
            }


            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);
                viewRef.get().hideLoading();
                if (isAgree) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.share_success));
                } else {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.device_share_state_rejected));
                }
                // The empty view is made visible after an accepted answer and hidden after a
                // refused one.
                viewRef.get().setEmptyVisible(isAgree);
            }

            @Override
            public boolean onFailure(ApiResult result) {
                // Each listed code shows its own string, and with isAgree set, three of the
                // branches also switch the view to tab 3. Two codes call applyFilter with the
                // message, the device details and the code instead of a toast. Any unlisted code
                // falls back to the network exception text.
                int errCode = result.getCode();
                if (errCode == 4) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.device_not_in_your_account));
                } else if (errCode == 3053) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.device_shared_to_this_user));
                    if (isAgree) {
                        viewRef.get().setSelectedTab(3);
                    }
                } else if (errCode == 3073) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.device_share_error_desc_Application_has_expired));
                    if (isAgree) {
                        viewRef.get().setSelectedTab(3);
                    }
                } else if (errCode == 3075) {
                    viewRef.get().applyFilter(viewRef.get().getHostContext().getResources().getString(R.string.common_share_device_limit_general), deviceId, channelIndex, deviceType, errCode);
                } else if (errCode == 3076) {
                    viewRef.get().applyFilter(viewRef.get().getHostContext().getResources().getString(R.string.common_share_device_limit_basic), deviceId, channelIndex, deviceType, errCode);
                } else if (errCode == 3017) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.common_share_device_limit_plus));
                } else if (errCode == 3052 || errCode == 3074) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.device_settings_share_user_not_exist));
                    if (isAgree) {
                        viewRef.get().setSelectedTab(3);
                    }
                } else if (errCode == 3070) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.expire_after_24h));
                } else {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.mobile_common_network_exception));
                }
                // Always returns false and never calls super.onFailure, so the base interceptor's
                // own failure handling does not run here.
                return false;
            }
        };
        LogUtils.log("agreeShareDeviceCode - isBle: " + isBluetooth);
        // Bluetooth devices confirm through updateEnabled and others through setEnabled; both get
        // the same serial code, answer and network id.
        if (isBluetooth){
            MessagePresenter.getInstance().updateEnabled(deviceSnCode, isAgree, networkedId, callback);
        }else {
            MessagePresenter.getInstance().setEnabled(deviceSnCode, isAgree, networkedId, callback);
        }
    }
}
