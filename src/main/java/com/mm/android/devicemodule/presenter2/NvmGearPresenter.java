/*
 * Presenter for a channel's fill-light level and night-mode settings. restoreState reads the
 * device and channel ids and looks the channel up. For each ability the channel has, it shows that
 * row and starts a model request whose handler fills gearValue, or mode and modes. refreshChannel
 * and saveChannel then open the night-mode and fill-light editors with those values, while
 * selectChannel and setChannelName only update the stored values. onDestroy releases the model and
 * gearHandler.
 */
package com.mm.android.devicemodule.presenter2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChannelView2;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$GearType;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.NVMMode;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 补光灯
 */
public class NvmGearPresenter<T extends DeviceSettingsView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements ChannelView2 {
    protected String deviceId;
    /**
     * Stays -1 until a level reply arrives or selectChannel sets one; saveChannel passes on
     * whatever value is held.
     */
    protected int gearValue = -1;
    protected String mode;
    /**
     * Mode names from the night-mode reply, appended on each success and passed to the night-mode
     * editor.
     */
    protected ArrayList<String> modes = new ArrayList<>();
    protected DHChannel channel;

    /**
     * Unchecked cast; the stored object is a DeviceManagerModel whatever F is.
     */
    protected F model = (F) new DeviceManagerModel();

    public NvmGearPresenter(T view) {
        super(view);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        deviceId = savedInstanceState.getString("device_id");
        String channelId = savedInstanceState.getString("channel_id");
        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        // With no channel found, neither row changes visibility and no request is sent.
        if(channel != null){
            // The fill-light row is shown and its level requested only when the channel has the
            // LEDs ability.
            if (DeviceCapabilityHelper.hasLedsAbility(channel)) {
                viewRef.get().setFillLightVisible(true);
                showChannelError();
            } else {
                viewRef.get().setFillLightVisible(false);
            }

            // Night mode likewise needs the NVM ability before the mode list is requested.
            if (DeviceCapabilityHelper.hasNvmAbility(channel)) {
                viewRef.get().setNightModeVisible(true);
                showChannelList();
            } else {
                viewRef.get().setNightModeVisible(false);
            }
        }
    }

    @Override
    public DHChannel getChannel() {
        return channel;
    }

    @Override
    public void refreshChannel() {
        // Opens the night-mode editor with the current mode and options. channel must be non-null
        // here, and restoreState does not guarantee that.
        DeviceNavigator.startNightModeChange((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId(), mode, modes, 201);
    }

    MessageHandler gearHandler;

    @Override
    public void showChannelError() {
        gearHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    List<GearInfo> gearInfos = (List<GearInfo>) message.obj;
                    // Only the first GearInfo's value is used. A null or empty list is shown as a
                    // load failure, the same as a reply whose what is not 1.
                    if (gearInfos != null && gearInfos.size() > 0) {
                        gearValue = gearInfos.get(0).getValue();
                        viewRef.get().showFillLightLevel(gearValue);
                    } else {
                        viewRef.get().showFillLightFailed(R.string.device_manager_load_failed);
                    }
                } else {
                    viewRef.get().showFillLightFailed(R.string.device_manager_load_failed);
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        // Asks only for the fls gear type of the device.
        List<String> list = new ArrayList<>();
        list.add(InterfaceConstant$GearType.fls.name());
        model.setPlatformList(deviceId, list, gearHandler);
    }

    @Override
    public void selectChannel(int value) {
        // Only stored here; saveChannel passes it on.
        gearValue = value;
    }

    @Override
    public void saveChannel() {
        DeviceNavigator.startFillLight((Activity) viewRef.get().getHostContext(), channel.getDeviceId(), channel.getChannelId(), gearValue, 202);
    }

    MessageHandler modeHandler;

    @Override
    public void showChannelList() {
        modeHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    NVMMode nvmMode = (NVMMode) message.obj;
                    // nvmMode is read without a null check, so a success reply must carry an
                    // NVMMode.
                    mode = nvmMode.getMode();
                    // modes is never cleared in this class, so a second successful reply appends
                    // the same names again.
                    modes.addAll(nvmMode.getModes());
                    viewRef.get().setOptionName(nvmMode.getMode());
                } else viewRef.get().showNightModeFailed(R.string.device_manager_load_failed);
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        model.syncDeviceTime(deviceId, modeHandler);
    }

    @Override
    public void setChannelName(String selected) {
        // Stores the chosen mode for the next refreshChannel call.
        mode = selected;
    }

    @Override
    public void onDestroy() {
        // After this, model is null, so no further request can be made.
        if (null != model) {
            model.release();
            model = null;
        }
        if (null != gearHandler) {
            gearHandler.cancel();
            gearHandler = null;
        }
    }
}
