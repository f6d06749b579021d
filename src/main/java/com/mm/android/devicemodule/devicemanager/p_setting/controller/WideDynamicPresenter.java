/*
 * Builds the wide dynamic (HDR) video setting row for a channel, shown only when the channel has
 * the "WideDynamic" ability in its device. A supported row opens CommonSubPageActivity on the
 * video setting sub page with category 222. Its tip reads enabled or disabled, filled either by
 * the loadState reply through messageCallback or by an activity result for request 222 with result
 * 30003. releaseResources cancels that single shared handler.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.CommonSubPageActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class WideDynamicPresenter<T extends DeviceBaseView> extends BasePresenter2<T> {

    /**
     * Null when the channel or its device was missing; loadState then does nothing.
     */
    protected DHChannel channel;

    public WideDynamicPresenter(T baseView, DHChannel channel) {
        super(baseView);

        if (null == channel)  return;

        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (null == device) return;
        this.channel = channel;

        boolean supportWideDynamic = channel.hasAbilityInDevice("WideDynamic");
        // An unsupported channel is hidden and its switch disabled, and it gets no title, extras
        // or target.
        setting.setSwitchEnabled(supportWideDynamic).setVisible(supportWideDynamic);
        if (!supportWideDynamic) {
            return;
        }

        Bundle extras = new Bundle();
        extras.putString("device_id", channel.getDeviceId());
        extras.putString("channel_id", channel.getChannelId());
        extras.putString("DEVICE_SETTING_SUB_PAGE_TYPE", "SUB_PAGE_VIDEO_SETTING");
        extras.putSerializable("DHCHANNEL_INFO", channel);

        setting.setType(R.drawable.dsetting_icon_video);
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_detail_video_setting_hdr));
        setting.setContentVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel));
        setting.setTargetClass(CommonSubPageActivity.class);
        setting.setExtras(extras);
        // onActivityResult checks for this same value, 222, as its request code.
        setting.setCategoryId(222);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 222 with result 30003 and non-null data updates the tip; if the extra is
        // missing it reads as false, so the tip shows disabled.
        if (requestCode == 222 && resultCode == 30003
                && null != data) {
            boolean enable = data.getBooleanExtra("WIDE_DYNAMIC_ENABLE", false);
            setting.setTip(enable ? viewRef.get().getHostContext().getString(R.string.common_enabled) : viewRef.get().getHostContext().getString(R.string.common_disabled));
        }
    }

    /**
     * One handler is reused for every load rather than replaced per request; it is cleared on
     * release.
     */
    private MessageHandler messageCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // loadState回来可能为时已晚，页面已销毁，不能再获取viewRef中的数据
            if (!viewRef.get().isViewActive()) {
                return;
            }
            // Re-enables the row after any reply, undoing the disableSetting call made before the
            // request.
            enableSetting();
            if (msg.what == 1) {
                // msg.obj must be a Boolean for this cast.
                boolean enable = (boolean) msg.obj;
                setting.setTip(enable ? viewRef.get().getHostContext().getString(R.string.common_enabled)
                        : viewRef.get().getHostContext().getString(R.string.common_disabled));
            } else {
                setting.setTip(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
            }
        }
    };

    @Override
    public void loadState() {
        if (null == channel) return;
        // Loads only when the switch was enabled, that is when the channel is supported, and
        // disables the row while the request is pending.
        if (setting.isSwitchEnabled()) {
            disableSetting();
            ProviderRouter.getDeviceGroupApi().updateCollectionPoint(channel.getDeviceId(),
                    DHDevice.AbilitysSwitch.wideDynamic.name(), messageCallback);
        }
    }

    @Override
    public void releaseResources() {
        // The null check is there because the field is set to null after the first release, so
        // later calls do nothing.
        if (null != messageCallback) {
            messageCallback.cancel();
            messageCallback.removeCallbacksAndMessages(null);
            messageCallback = null;
        }
    }
}
