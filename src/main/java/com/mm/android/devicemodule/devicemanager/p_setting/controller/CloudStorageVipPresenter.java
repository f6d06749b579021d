package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudStorageVipPresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {

    protected DHChannel channel;

    public CloudStorageVipPresenter(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        if (channel == null) {
            return;
        }
        boolean isVisible = channel.getVasRight(VasRight.VasSupportRight.RightType.storageStrategy) != null && ProviderRouter.getUserProvider().isCloudAccount() && FunctionConfigProvider.getInstance().isCloudStorageEnable() && !this.channel.isShared();
        setting.setVisible(isVisible);
        if (!isVisible) {
            return;
        }
        // The row is disabled only when the user is not logged in and the channel is shared.
        boolean locked = !ProviderRouter.getUserProvider().isLogin() && this.channel.isShared();
        setting.setDisabled(locked);

        String iconUrl = "";
        // The picture title is used only when the channel has a rights list; otherwise the plain
        // title is set at the else branch.
        if (channel != null  && channel.getVasRights() != null && channel.getVasRights().getVarSupportRights() != null) {
            VasRight.VasSupportRight vasSupportRight = null;
            List<VasRight.VasSupportRight> rightList = channel.getVasRights().getVarSupportRights();
            // The loop has no break, so when several entries match storageStrategy (ignoring case)
            // the last one decides the picture.
            for (VasRight.VasSupportRight right : rightList) {
                if (right.getRightType().equalsIgnoreCase(VasRight.VasSupportRight.RightType.storageStrategy.name())) {
                    vasSupportRight = right;
                }
            }
            // iconUrl keeps its initial value unless the chosen right has a non-empty picture.
            if(vasSupportRight != null && !TextUtils.isEmpty(vasSupportRight.getRightPic())) {
                iconUrl = vasSupportRight.getRightPic();
            }
            setting.setTitleAndImage(viewRef.get().getHostContext().getString(R.string.device_setting_cloud_storage), iconUrl);
        } else {
            setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_setting_cloud_storage));
        }

        setting.setDescription(viewRef.get().getHostContext().getString(R.string.cloud_storage_hint));
        setting.setIconRes(R.drawable.dsetting_icon_cloud_cloud);
        setting.setArrowVisible(true);
        // This row hides its divider, unlike the other rows that leave it as set elsewhere.
        setting.setDividerVisible(false);
    }

    @Override
    public void loadState() {
        if (channel == null) {
            return;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(View v) {
        // With no storageStrategy right, the tap only records the click event.
        VasRight.VasSupportRight vasRight = channel.getVasRight(VasRight.VasSupportRight.RightType.storageStrategy);
        if (vasRight != null) {
            if (vasRight.isCurrentSupport()) {
                String url = ProviderRouter.getWebViewUrlProvider().decryptPayload(channel.getDeviceId(), channel.getChannelId(), "cloudStorage");
                if (url.startsWith("imou://")) {
                    ActionHelper.doAction(ActivityStack.getTopActivity(), url);
                } else {
                    Activity activity = (Activity) viewRef.get().getHostContext();
                    // HELP is true only for a base-type app whose user has not hidden help; the
                    // web view also receives the device id, channel id and server address.
                    ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url).withString("DEVICE_SNCODE", channel.getDeviceId()).withString("CHANNEL_INDEX", channel.getChannelId()).withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden()).withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress()).navigation(activity, 214);
                }
            } else {
                // A right that is not currently supported leads to the upgrade dialog, which is
                // given the right's protect grade.
                showUpgradeDialog(vasRight.getImouProtectGrade());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void releaseResources() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudStorageOpened(StringListEvent event) {
        LogUtils.log("225650", "CloudStorageChangeEvent...." + event);
        // Replaces the channel with the device manager's copy for the same ids, so later taps and
        // the dialog read the updated rights and storage status.
        channel = ProviderRouter.getDeviceManagerApi().getChannel(channel.getDeviceId(), channel.getChannelId());
    }

    public void showUpgradeDialog(final String grade) {
        // The cancel button has no listener and only closes the dialog; the learn-more button
        // builds and opens a purchase URL.
        new LCAlertDialog.Builder(viewRef.get().getHostContext()).setTitle(R.string.common_notice).setMessage(R.string.device_setting_image_meassage_vip_popup).
                setLeftButton(R.string.common_cancel, null).
                setRightButton(R.string.common_learn_more_button, new LCAlertDialog.ButtonClickListener() {

                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        dialog.dismiss();

                        String moreInfoUrl;

                        // Status using or soonExpire, compared to the enum names ignoring case,
                        // selects the hashParams URL; every other status, including null, selects
                        // the signRequest URL.
                        if (DHChannel.StorageStatus.using.name().equalsIgnoreCase(channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.soonExpire.name().equalsIgnoreCase(channel.getStorageStrategyStatus())) {
                            //续费
                            moreInfoUrl = ProviderRouter.getWebViewUrlProvider().hashParams(channel.getDeviceId(), channel.getChannelId(), grade);
                        } else {
                            //开通
                            moreInfoUrl = ProviderRouter.getWebViewUrlProvider().signRequest(channel.getDeviceId(), channel.getChannelId(), grade);
                        }

                        if (moreInfoUrl.startsWith("imou://")) {
                            viewRef.get().showLoading4();
                            String realUrl = moreInfoUrl.replace("###", CommonConstants.channelDetailCloudStorage);
                            ActionHelper.doAction((Activity) viewRef.get().getHostContext(), realUrl, new Callback<Object>() {

                                @Override
                                public void onFail(String errorCode, String errorMsg) {
                                    viewRef.get().hideLoading();
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    viewRef.get().hideLoading();
                                }
                            });
                        } else {
                            // Web URLs get the entry marker appended as an extra query parameter
                            // with &, which expects the URL to already have a query string.
                            String realUrl = moreInfoUrl + "&enter_from=" + CommonConstants.channelDetailCloudStorage;
                            Activity activity = (Activity) viewRef.get().getHostContext();
                            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", realUrl).withString("DEVICE_SNCODE", channel.getDeviceId()).withString("CHANNEL_INDEX", channel.getChannelId()).withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden()).withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress()).navigation(activity, 214);
                        }
                    }
                })
                .build().show(((FragmentActivity) viewRef.get().getHostContext()).getSupportFragmentManager(), null);
    }
}
