/*
 * Drives the settings row that adds a desktop shortcut for a device, one of its accessories (DHAp)
 * or one of its channels. Each constructor resolves the device, shows the row only when the
 * preview-shortcut function is configured on, and picks the shortcut name and fallback icon. A tap
 * (onClick2) asks the device-group API for the model's image URL, with shortcutCallback as the
 * reply handler. That handler builds a createDeviceShortcut action URI and hands it to
 * ActionHelper with the top activity. releaseResources cancels the handler and drops its queued
 * messages.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.net.URLEncoder;

public class DesktopShortcutPresenter<T extends DeviceBaseView, F extends DeviceManagerModel> extends BasePresenter2<T> {

    protected DHDevice device;
    private DHAp ap;
    private int defaultIconRes;
    /**
     * Runs on the reply to queryDeviceImageUrl. It returns early only when a view is attached but
     * inactive.
     */
    protected MessageHandler shortcutCallback = new BaseViewHandler<T>(this.viewRef) {

        @Override
        protected void onViewMessage(Message msg) {
            if (DesktopShortcutPresenter.this.viewRef.get() != null && !DesktopShortcutPresenter.this.viewRef.get().isViewActive()) {
                return;
            }

            String url = "";
            // A reply with what == 1 carries the image URL in obj; any other code leaves the URL
            // empty. The shortcut action still goes out, with an empty deviceImageUrl and the
            // defaultDeviceImageRes fallback.
            if (msg.what == 1) {
                url = (String) msg.obj;
            }

            // The image URL and the name are URL-encoded because they become query values; a null
            // name becomes an empty value.
            url = !TextUtils.isEmpty(url) ? URLEncoder.encode(url) : "";
            url="imou://device/createDeviceShortcut?deviceId="+device.getDeviceId()+"&deviceImageUrl="+url
                   +"&shortcutName="+(shortcutName != null ? URLEncoder.encode(shortcutName) : "")+"&defaultDeviceImageRes="+defaultIconRes;
            // channelId and apId are appended only by the channel and accessory constructors,
            // which are the ones that set those fields.
            if(channel!=null){
                url=url+"&channelId="+channel.getChannelId();
            }
            if(ap!=null){
                url=url+"&apId="+ap.getApId();
            }
            ActionHelper.doAction(ActivityStack.getTopActivity(),url);
        }

        @Override
        protected void onViewReady() {
            DesktopShortcutPresenter.this.viewRef.get().hideLoading();
        }

        @Override
        public void onViewDetached() {
            DesktopShortcutPresenter.this.viewRef.get().showLoading4();
        }
    };
    private String shortcutName;
    private DHChannel channel;

    public DesktopShortcutPresenter(T view, DHDevice dhDevice) {
        super(view);
        this.device = dhDevice;
        // A null device leaves the row with its defaults, with no name or fallback icon.
        if (dhDevice == null) {
            return;
        }
        boolean isEnable = FunctionConfigProvider.getInstance().isPreviewShortcutEnable();
        // The config flag drives both the switch and the row's visibility. When the flag is off,
        // the constructor stops before setting the title, type or name.
        this.setting.setSwitchEnabled(isEnable).setVisible(isEnable);
        if (!isEnable) {
            return;
        }
        defaultIconRes = R.drawable.projection_homeiicon;
        // The checks run in this order and the first match sets the icon; any device matching none
        // keeps projection_homeiicon.
        if (DeviceChecks.isBaseStation(dhDevice)) {
            defaultIconRes = R.drawable.projection_homeiicon_hub;
        } else if (DeviceChecks.isMultiChannelExcludingBase(dhDevice)) {
            defaultIconRes = R.drawable.projection_homeiicon_nvr;
        } else if (DeviceChecks.isChimeModel(dhDevice)) {
            defaultIconRes = R.drawable.projection_homeiicon_chime;
        } else if (DeviceChecks.isH1G(dhDevice.getDeviceModelName())) {
            defaultIconRes = R.drawable.projection_homeiicon_gateway;
        }
        this.setting.setChecked(true);
        this.setting.setType(R.drawable.dsetting_icon_erji_creatshortcut);
        this.setting.setTitle(viewRef.get().getHostContext().getString(R.string.add_desktop_shortcut));
        shortcutName=device.getName();
    }

    /**
     * 副设备
     */
    public DesktopShortcutPresenter(T view, DHAp ap) {
        super(view);
        this.ap = ap;
        if(ap==null){
            return;
        }
        // The accessory's device is looked up by its device id. If none is found, the row keeps
        // its defaults.
        this.device = ProviderRouter.getDeviceManagerApi().getDevice(ap.getDeviceId());
        if(device==null){
            return;
        }
        boolean isEnable = FunctionConfigProvider.getInstance().isPreviewShortcutEnable();
        this.setting.setSwitchEnabled(isEnable).setVisible(isEnable);
        if (!isEnable) {
            return;
        }
        shortcutName=ap.getApName();
        defaultIconRes = R.drawable.projection_homeiicon_peij;
        this.setting.setChecked(true);
        this.setting.setType(R.drawable.dsetting_icon_erji_creatshortcut);
        this.setting.setTitle(viewRef.get().getHostContext().getString(R.string.add_desktop_shortcut));

    }

    /**
     * 通道设备
     */
    public DesktopShortcutPresenter(T view, DHChannel channel) {
        super(view);
        this.channel = channel;
        if(channel==null){
            return;
        }
        this.device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if(device==null){
            return;
        }
        boolean isEnable = FunctionConfigProvider.getInstance().isPreviewShortcutEnable();
        this.setting.setSwitchEnabled(isEnable).setVisible(isEnable);
        if (!isEnable) {
            return;
        }
        String channelName="";
        if(!TextUtils.isEmpty(this.channel.getChannelName())){
            channelName=this.channel.getChannelName();
        }
        // Multi-channel devices name the shortcut "device-channel": device "NVR" and channel
        // "Door" give "NVR-Door", and an empty channel name gives "NVR-". Other devices use the
        // device name alone.
        if(DeviceChecks.isMultiChannelDevice(device)){
            shortcutName=device.getName()+"-"+channelName;
        }else{
            shortcutName=device.getName();
        }
        defaultIconRes = R.drawable.projection_homeiicon;
        this.setting.setChecked(true);
        this.setting.setType(R.drawable.dsetting_icon_erji_creatshortcut);
        this.setting.setTitle(viewRef.get().getHostContext().getString(R.string.add_desktop_shortcut));
    }

    /**
     * There is nothing to fetch here, because the constructors set all of this row's state.
     */
    @Override
    public void loadState() {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick2(View view) {
        // For an accessory, the accessory's own model selects the image; otherwise the device
        // model does.
        String deviceModel;
        if(ap!=null){
            deviceModel=ap.getApModel();
        }else{
            deviceModel=device.getDeviceModelName();
        }
        ProviderRouter.getDeviceGroupApi().queryDeviceImageUrl(deviceModel,"0",shortcutCallback);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void releaseResources() {
        // Cancels the handler and removes its queued messages before clearing the field.
        if (shortcutCallback != null) {
            shortcutCallback.cancel();
            shortcutCallback.removeCallbacksAndMessages(null);
            shortcutCallback = null;
        }
    }

}
