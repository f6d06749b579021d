/*
 * Fetches a device's label info and then opens the label page. execute looks up the device and
 * wraps the host activity in ActivityMvpView. It passes a BaseViewHandler built over that view to
 * DeviceManagerModel.getHealthInfo. The handler's callbacks drive the loading UI, and on a message
 * with what == 1 they stamp the label with the device's mode name and navigate. ActivityMvpView
 * forwards loading calls to the activity when it implements MvpView or LoadingControl, and
 * otherwise manages its own progress dialog.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.dispatch.model.DeviceBaseParam;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.lc.stl.mvp.MvpConnector;
import com.lc.stl.mvp.MvpHelper;

import java.lang.ref.WeakReference;
import app.base.LoadingControl;

/**
 * Loads the device label info and opens the label page.
 */

public class DeviceLabelExecute extends AbstractActionHandler<DeviceBaseParam> {
    private final String tag = "DeviceLabelExecute";
    @Override
    public void execute(final Activity context, final ResultConsumer resultConsumer, final DeviceBaseParam param) {
        if (param == null || context == null){
            failRejected(resultConsumer);
            return;
        }
        final DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(param.getDeviceId());

        final ActivityMvpView mvpView = new ActivityMvpView(context);

        // BaseViewHandler receives only a weak reference, and the callbacks below read the view
        // through that same reference.
        WeakReference<MvpView> weakReference = new WeakReference<MvpView>(mvpView);
        final WeakReference<MvpView> finalWeakReference = weakReference;
        BaseViewHandler baseViewHandler = new BaseViewHandler(weakReference) {
            // Keeps the view alive for as long as this handler is in use.
            private final ActivityMvpView heldView = mvpView;

            // onViewReady hides the loading indicator and onViewDetached shows it, so the order in
            // which BaseViewHandler calls them decides when loading is visible.
            @Override
            protected void onViewReady() {
                finalWeakReference.get().hideLoading();
            }

            @Override
            protected void onViewMessage(Message msg) {
                // For what == 1, obj is a DeviceLabelInfo whose type is overwritten with the
                // device's mode show name before navigating. Any other value shows the generic
                // operation-failed message.
                if (msg.what == 1){
                    DeviceLabelInfo labelInfo = (DeviceLabelInfo) msg.obj;
                    labelInfo.setType(device.getModeShowName());
                    DeviceNavigator.startDeviceLabel(context, device, labelInfo);
                }else{
                    finalWeakReference.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            public void onViewDetached() {
                finalWeakReference.get().showLoading4();
            }
        };
        DeviceManagerModel model = new DeviceManagerModel();
        model.getHealthInfo(param.getDeviceId(), baseViewHandler);
    }

    /**
     * Adapts a plain Activity to MvpView for the handler. Toasts use the activity as their
     * context, and the host context is the activity itself.
     */
    static class ActivityMvpView implements MvpView {
        private ProgressDialog progressDialog;

        Activity activity = null;
        ActivityMvpView(Activity context) {
            activity = context;
        }

        @Override
        public void showLoading4() {
            // prefer the host activity's own loading UI
            if (activity instanceof MvpView) {
                ((MvpView) activity).showLoading4();
            } else if (activity instanceof LoadingControl) {
                ((LoadingControl) activity).showLoading();
            } else {
                // A hidden existing dialog is shown again, and otherwise a new one is created and
                // stored. The layout is set after show() so it replaces ProgressDialog's own
                // content.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                    progressDialog.setContentView(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout);
                }else{

                    progressDialog = new ProgressDialog(activity, com.mm.android.mobilecommon.R.style.mobile_common_custom_dialog);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    progressDialog.setContentView(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout);
                }
            }
        }

        @Override
        public void hideLoading() {
            if (activity instanceof MvpView) {
                ((MvpView) activity).hideLoading();
            } else if (activity instanceof LoadingControl) {
                ((LoadingControl) activity).dismissLoading();
            } else {
                // Only a showing dialog is dismissed and cleared, so the next showLoading4 creates
                // a new one.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }

        @Override
        public Context getHostContext() {
            return activity;
        }

        @Override
        public void showToast(String msg) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showMessage(int resId) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean isViewActive() {
            // An activity that is finishing but not yet destroyed still counts as active.
            return !activity.isDestroyed();
        }

        @Override
        public MvpConnector getMvpConnector() {
            return MvpHelper.getConnector(this);
        }

    }
}
