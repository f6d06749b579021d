/*
 * Builds the cloud storage row on a channel's settings page and keeps its status text current. The
 * constructor decides visibility from the channel's CloudStorage ability, the account type, the
 * feature config and the channel not being shared, then fills the static title, description and
 * icon. loadState sends a one-channel request through the model, and the reply lands in
 * cloudStorageCallback, which rewrites the row's value and background from the matching record's
 * status. A click opens the device list for this channel; a StringListEvent on the main thread
 * reruns loadState, and releaseResources cancels the handler and frees the model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.CloudStorageInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudStoragePresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {

    protected DHChannel channel;
    protected F model;
    protected MessageHandler cloudStorageCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            // Replies that arrive after the view has gone inactive are dropped, so the row is
            // never updated for a screen that is no longer active.
            if (!viewRef.get().isViewActive()) {
                return;
            }
            // Only what == 1 carries data, with msg.obj as the list of cloud storage records; any
            // other message leaves the row as it was.
            if (msg.what == 1) {
                List<CloudStorageInfo> cloudStorageInfoList = (List<CloudStorageInfo>) msg.obj;
                // The deactivated text is written first as the default, so a null list, an empty
                // list, or no record for this channel all end with the row showing deactivated.
                setting.setValue(viewRef.get().getHostContext().getString(R.string.cloud_storage_deactivated));
                if (cloudStorageInfoList != null && !cloudStorageInfoList.isEmpty()) {
                    for (CloudStorageInfo cloudStorageInfo : cloudStorageInfoList) {
                        // A record counts only when both device id and channel id match, ignoring
                        // case; a status other than 0, 1 or 2 keeps the deactivated text and the
                        // current background.
                        if (cloudStorageInfo.getDeviceId().equalsIgnoreCase(channel.getDeviceId()) && cloudStorageInfo.getChannelId().equalsIgnoreCase(channel.getChannelId())) {
                            // status: 1 in use, 0 expired, 2 suspended
                            if (cloudStorageInfo.getStatus() == 1) {
                                // An in-use plan near its expiry time is shown red with the
                                // about-to-expire text; otherwise it is shown green as in use.
                                if (DeviceChecks.isExpiringSoon(cloudStorageInfo.getExpireTime())) {
                                    setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_cloud_storage_about_to_expire));
                                    setting.setBackground(R.drawable.shape_cloud_service_status_red_bg);
                                } else {
                                    setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_cloud_storage_using));
                                    setting.setBackground(R.drawable.shape_cloud_service_status_green_bg);
                                }
                            } else if (cloudStorageInfo.getStatus() == 0) {
                                setting.setValue(viewRef.get().getHostContext().getString(R.string.device_settings_cloud_expired));
                                setting.setBackground(R.drawable.shape_cloud_service_status_red_bg);
                            } else if (cloudStorageInfo.getStatus() == 2) {
                                setting.setValue(viewRef.get().getHostContext().getString(R.string.device_status_suspended));
                                setting.setBackground(R.drawable.shape_cloud_service_status_yellow_bg);
                            }
                            // Stops at the first matching record, so later records for the same
                            // channel are ignored.
                            break;
                        }
                    }
                }
            }
        }

        @Override
        protected void onViewReady() {
            // The row is enabled while a view is attached and disabled on detach, so it can't be
            // tapped without a live view.
            enableSetting();
        }

        @Override
        public void onViewDetached() {
            disableSetting();
        }
    };

    public CloudStoragePresenter(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        // A null channel returns before visibility is set or a model is created; loadState returns
        // early for the same case.
        if (channel == null) {
            return;
        }
        // All four conditions must hold: for example, a shared channel with the ability on a cloud
        // account stays hidden.
        boolean isVisible = this.channel.hasAbilityInDevice("CloudStorage") && ProviderRouter.getUserProvider().isCloudAccount() && FunctionConfigProvider.getInstance().isCloudStorageEnable() && !this.channel.isShared();
        setting.setVisible(isVisible);
        if (!isVisible) {
            return;
        }
        // The model is created only on the visible path, and loadState uses it to send the
        // request.
        model = (F) new DeviceManagerModel();
        // The row is disabled only when the user is not logged in and the channel is shared.
        boolean locked = !ProviderRouter.getUserProvider().isLogin() && this.channel.isShared();
        setting.setDisabled(locked);
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_setting_cloud_storage));
        setting.setDescription(viewRef.get().getHostContext().getString(R.string.cloud_storage_hint));
        setting.setIconRes(R.drawable.dsetting_icon_cloud_cloud);
        setting.setArrowVisible(true);
    }

    @Override
    public void loadState() {
        if (channel == null) {
            return;
        }
        // The request carries exactly one entry built from this channel's ids; the answer comes
        // back as message 1 to cloudStorageCallback.
        List<ChannelRequest.ChannelBean> channelList =  new ArrayList<>();
        ChannelRequest channelRequest = new ChannelRequest();
        ChannelRequest.ChannelBean channelBean = new ChannelRequest.ChannelBean();
        channelBean.setChannelId(channel.getChannelId());
        channelBean.setDeviceId(channel.getDeviceId());
        channelList.add(channelBean);
        channelRequest.setChannels(channelList);
        model.addChannel(channelRequest, cloudStorageCallback);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(View v) {
        // The host context is cast to Activity, so this row must be hosted by an Activity for the
        // click to work.
        ProviderRouter.getActivityNavigationApi().openDeviceList((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId(), 214);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void releaseResources() {
        // Cancelling, removing pending messages and nulling the handler in that order stops late
        // replies, and the null checks make a second release a no-op.
        if (cloudStorageCallback != null) {
            cloudStorageCallback.cancel();
            cloudStorageCallback.removeCallbacksAndMessages(null);
            cloudStorageCallback = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

    /**
     * Runs on the main thread, so loadState and the row updates that follow happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudStorageOpened(StringListEvent event) {
        loadState();
    }
}
