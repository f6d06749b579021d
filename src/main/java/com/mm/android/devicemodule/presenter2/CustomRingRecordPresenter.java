/*
 * Presenter that uploads recorded audio bytes as a custom ringtone and hands the resulting
 * download URL to the view. onNewIntent stores the device, channel and relate type from the
 * launching intent, and relateType then picks which string resources getStreamType and
 * getStreamIndex return. writeStreamData starts an upload through the user provider with a fresh
 * BaseViewHandler and cancels any earlier one, so only the latest upload's reply reaches the view.
 * onDestroy cancels whatever upload handler is still pending.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceAliasView;
import com.mm.android.devicemodule.devicemanager.constract.RecordStreamView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.UploadSuccessInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class CustomRingRecordPresenter<T extends DeviceAliasView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements RecordStreamView {

    protected String deviceId;
    protected String channelId;
    /**
     * Null until an intent carrying TYPE arrives; any value other than reply, null included,
     * selects the ringtone resources.
     */
    protected DHDevice.RelateType relateType;
    /**
     * Handler of the current upload; replaced on every writeStreamData call and cleared in
     * onDestroy.
     */
    MessageHandler uploadTask;

    public CustomRingRecordPresenter(T deviceAliasView) {
        super(deviceAliasView);
    }

    @Override
    public int getStreamType() {
        return relateType == DHDevice.RelateType.reply ? R.string.device_manager_record_reply_tip1 : R.string.device_manager_record_ring_tip1;
    }

    @Override
    public int getStreamIndex() {
        return relateType == DHDevice.RelateType.reply ? R.string.device_manager_voice_reply : R.string.device_manager_add_ringtone;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // Each key is read only when present, so a later intent missing a key keeps the value
            // from an earlier one.
            if (bundle.containsKey("device_id")) {
                deviceId = bundle.getString("device_id");
            }
            if (bundle.containsKey("channel_id")) {
                channelId = bundle.getString("channel_id");
            }
            if (bundle.containsKey("TYPE")) {
                relateType = (DHDevice.RelateType) bundle.getSerializable("TYPE");
            }
        }
    }


    @Override
    @SuppressLint("HandlerLeak")
    public void writeStreamData(byte[] data) {
        // Cancels the previous upload handler first, so a late reply to an older upload cannot
        // update the view after a newer one starts.
        BaseHandler.cancelAndClear(uploadTask);
        uploadTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // A what=1 message with a String payload is parsed as JSON; what=1 with any other
                // payload type is ignored, and every other what shows the retry toast.
                if (msg.what == 1) {
                    if (msg.obj instanceof String) {
                        String response = (String) msg.obj;
                        UploadSuccessInfo info = null;
                        try {
                            info = JsonHelper.fromJson(response,
                                    UploadSuccessInfo.class);
                        } catch (Exception e) {
                            // A parse failure is logged and leaves info null, which falls through
                            // to the failure toast below.
                            LogUtils.error("29217",
                                    "handleBusinessFinally(CustomRingRecordPresenter.java:108)------->>response=" + response + "    error=" + e.toString());
                        }
                        // Success needs both a parsed object and a non-null data part; the
                        // download URL is then passed to setAlias.
                        if (info != null && info.getData() != null) {
                            CustomRingRecordPresenter.this.viewRef.get().setAlias(info.getData().getDownloadUrl());
                        } else {
                            CustomRingRecordPresenter.this.viewRef.get().showToast(CustomRingRecordPresenter.this.viewRef.get().getHostContext().getString(R.string.device_common_operate_fail_try_again));
                        }
                    }
                } else {
                    CustomRingRecordPresenter.this.viewRef.get().showToast(CustomRingRecordPresenter.this.viewRef.get().getHostContext().getString(R.string.device_common_operate_fail_try_again));
                }
            }

            @Override
            protected void onViewReady() {
                CustomRingRecordPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                CustomRingRecordPresenter.this.viewRef.get().showLoading4();
            }
        };
        ProviderRouter.getUserProvider().uploadFile(UploadInfo.UploadType.customRingtone, data, uploadTask);

    }

    @Override
    public void onDestroy() {
        // Cancelling and dropping the handler stops a pending upload reply from reaching the
        // destroyed view.
        BaseHandler.cancelAndClear(uploadTask);
        uploadTask = null;
    }


}
