/*
 * Drives the hub-mode introduction screen once a device serial number arrives. onValueReceived
 * shows loading and asks the shared DeviceAddModel whether introduction data is available. When
 * that check yields nothing, loadIntroduction requests it. Both paths end in showIntroduction,
 * which hides loading, marks success and pushes one image and two text entries to the view. Each
 * handler first drops its result when the weakly held view is gone or inactive.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;

import com.mm.android.deviceaddmodule.contract.ApConfigView;
import com.mm.android.deviceaddmodule.contract.ValueCallback2;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 网关
 */
public class IntroductionPresenter implements ValueCallback2 {

    /**
     * Held weakly so pending model callbacks don't keep the view alive; every callback re-reads it
     * and checks it before use.
     */
    WeakReference<ApConfigView> viewRef;

    public IntroductionPresenter(ApConfigView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Reads the introduction from the model's device-add info, not from any message. When that
     * info is null, the view is only told that loading ended and that the step succeeded.
     */
    private void showIntroduction() {
        viewRef.get().postHideLoadingEvent();
        viewRef.get().showSuccess();
        DeviceIntroductionInfo devIntroductionInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getDevIntroductionInfo();
        if (devIntroductionInfo != null) {
            Map<String, String> imageMap = devIntroductionInfo.getImageInfos();
            Map<String, String> strMap = devIntroductionInfo.getStrInfos();
            String title = strMap.get("HubModePairOperationIntroduction");
            String image = imageMap.get("HubModePairStatusImage");
            String content = strMap.get("HubModeResetGuideIntroduction");
            // The view takes image, title, content in that order, though the title is fetched
            // first.
            viewRef.get().showWifiCredentials(image, title, content);
        }
    }

    /**
     * Reached only when the check returned no introduction. Its handler ignores message.what and
     * shows whatever the model holds at that point.
     */
    private void loadIntroduction(final String deviceSN) {
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }

                showIntroduction();
            }
        };
        DeviceAddModel.getInstance().getDeviceIntroduction(deviceSN, handler);
    }

    @Override
    public void onValueReceived(final String deviceSN) {
        viewRef.get().showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                DeviceIntroductionInfo devIntroductionInfo = null;
                // Only what == 1 carries a DeviceIntroductionInfo in obj; any other code leaves it
                // null, which sends the flow to loadIntroduction.
                if (message.what == 1) {
                    devIntroductionInfo = (DeviceIntroductionInfo) message.obj;
                }
                if (devIntroductionInfo == null) {
                    loadIntroduction(deviceSN);
                } else {
                    showIntroduction();
                }
            }
        };
        DeviceAddModel.getInstance().checkDeviceIntroduction(deviceSN, handler);
    }
}
