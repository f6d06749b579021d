/*
 * Opens one of three period-setting screens, chosen by the dispatched property, and returns the
 * edited time slices. The motion-detection and local-storage lists open directly. Timing cruise
 * first fetches the PTZ cruise config through DeviceManagerModel and opens the cruise list only
 * when that config is non-empty. All three screens start with request code 204, and one listener
 * on an IActivityResultDispatch activity returns the TIME_SLICES_LIST extra from whichever screen
 * answers first.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.mm.android.devicemodule.devicemanager.dispatch.model.PeriodTimeSettingInfo;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @Description:周期配置
 */
public class PeriodTimeSettingExecute extends AbstractActionHandler<PeriodTimeSettingInfo> {

    @Override
    public void execute(Activity activity, ResultConsumer callback, PeriodTimeSettingInfo periodTimeSettingInfo) {
        super.execute(activity, callback, periodTimeSettingInfo);
        if (null == periodTimeSettingInfo) {
            failRejected(callback);
            return;
        }
        Bundle bundle = new Bundle();
        // This bundle feeds only the two direct routes; openTimingCruisePeriodList builds its own
        // bundle with the same two keys.
        bundle.putString("channel_id", periodTimeSettingInfo.getChannelId());
        bundle.putString("device_id", periodTimeSettingInfo.getDeviceId());
        // A null property would throw in the string switch; an unknown property opens nothing and
        // is rejected.
        switch (periodTimeSettingInfo.getProperty()) {
            case "timingCruise":
                // 定局巡航时间设置
                openTimingCruisePeriodList(activity, periodTimeSettingInfo);
                break;
            case "detectionOn":
                // 移动侦测时间设置
                ARouter.getInstance().build("/DeviceModule/activity/DefencePeriodListActivity").with(bundle).navigation(activity, 204);
                break;
            case "localStorage":
                // 本地存储时间设置
                ARouter.getInstance().build("/DeviceModule/activity/LocalStoragePeriodListActivity").with(bundle).navigation(activity, 204);
                break;
             default:
                // An unknown property returns before the listener is registered, so no listener is
                // left waiting for a result that will never come.
                failRejected(callback);
                return;
        }

        // The listener takes the first result for its request code and removes itself, whether or
        // not data is present.
        if (activity instanceof IActivityResultDispatch) {
            ((IActivityResultDispatch) activity).addOnActivityResultListener(new IActivityResultDispatch.ActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode != 204) {
                        return;
                    }
                    if (data != null) {
                        // A returned intent counts as success even without the extra; in that case
                        // getSerializableExtra gives null and null is the result.
                        ArrayList timeSlices = (ArrayList) data.getSerializableExtra("TIME_SLICES_LIST");
                        succeedWith(callback, timeSlices);
                    } else {
                        failRejected(callback);
                    }
                    ((IActivityResultDispatch) activity).removeOnActivityResultListener(this);
                }
            });
        }
    }

    /**
     * 定局巡航时间设置
     */
    private void openTimingCruisePeriodList(Activity activity, PeriodTimeSettingInfo periodTimeSettingInfo){
        // Fetches the PTZ config for the channel. On success with a non-empty list, it opens the
        // cruise period list with that list under CRUISE_CONFIG_LIST; on failure it shows a toast.
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", periodTimeSettingInfo.getChannelId());
        bundle.putString("device_id", periodTimeSettingInfo.getDeviceId());
        DeviceLabelExecute.ActivityMvpView mvpView = new DeviceLabelExecute.ActivityMvpView(activity);
        WeakReference<DeviceLabelExecute.ActivityMvpView> viewRef = new WeakReference<>(mvpView);
        BaseViewHandler baseViewHandler = new BaseViewHandler(viewRef) {
            // Keeps the view alive for as long as this handler is in use.
            private final DeviceLabelExecute.ActivityMvpView heldView = mvpView;

            @Override
            protected void onViewMessage(Message msg) {
                // Results that arrive after the view has stopped being active are dropped, so
                // nothing navigates from an inactive view.
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    Object result = msg.obj;
                    if(result != null){
                        ArrayList list = (ArrayList)result;
                        // A null or empty list opens nothing, so the pending 204 listener
                        // registered by execute gets no result.
                        if(list != null && !list.isEmpty()){
                            bundle.putSerializable("CRUISE_CONFIG_LIST", list);
                            ARouter.getInstance().build("/DeviceModule/activity/CruisePeriodListActivity").with(bundle).navigation(activity, 204);
                        }
                    }} else {
                        // Any what other than 1 counts as a failure; the toast text comes from
                        // ErrorMessages for msg.arg1, resolved with the view's host context.
                        viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                    }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().showLoading4();

            }

            @Override
            public void onViewDetached() {
                viewRef.get().hideLoading();
            }
        };
        DeviceManagerModel model = new DeviceManagerModel();
        model.getPtzConfig(periodTimeSettingInfo.getDeviceId(),periodTimeSettingInfo.getChannelId(),baseViewHandler);
    }
}
