/*
 * Shows a settings row with a device's or channel's current work mode, and opens the work mode
 * page when tapped. Both constructors store their source and call resolveState, which picks the
 * ids and decides visibility and whether the row is read-only. loadState then creates the model
 * and requests the mode, unless the row is read-only. The reply caches a DevWorkModeInfo that
 * onClick2 passes to the subpage, and a later bus event can either set the description directly or
 * trigger a new request. releaseResources cancels the pending request handler.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_setting.p_subpage.DeviceWorkModeActivity;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.DevWorkModeInfo;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkModePresenter<T extends DeviceBaseView> extends BasePresenter2<T>
{
    DHAp ap;
    DHChannel channel;
    DHDevice device;
    
    MessageHandler loadTask;
    DeviceManagerModel2 model;
    /**
     * Holds the last mode read by a request. It is null until a reply arrives and is cleared on
     * each handled bus event, so the subpage may be opened with null.
     */
    DevWorkModeInfo workModeInfo;
    
    String deviceId;
    /**
     * Stays "0" unless resolveState takes the channel path, so device-level rows query channel
     * "0".
     */
    String channelId = "0";
    /**
     * Set only on the channel path: true for a shared channel that lacks the configure function.
     */
    boolean readOnly;
    
    public WorkModePresenter(@NonNull T view, @NonNull DHDevice device)
    {
        super(view);
        this.device = device;
        resolveState();
    }
    
    public WorkModePresenter(@NonNull T view, @NonNull DHChannel channel)
    {
        super(view);
        this.channel = channel;
        resolveState();
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick2(View v)
    {
        Context context = viewRef.get().getHostContext();
        // The host context is cast to Activity, so the view must be hosted by one.
        DeviceWorkModeActivity.start((Activity) context, deviceId, channelId, workModeInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    @Override
    public void loadState()
    {
        // The model is created before the read-only check, so it exists even when no request is
        // sent.
        model = new DeviceManagerModel();
        if (readOnly)
        {
            return;
        }
        requestWorkMode();
    }
    
    @Override
    public void releaseResources()
    {
        BaseHandler.cancelAndClear(loadTask);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(ValueEvent<Integer> event)
    {
        if (event == null)
        {
            return;
        }
        // Only events with index 5700 are handled; all others are ignored.
        if (event.index == 5700)
        {
            LogUtils.log("onBusEvent - mode: " + String.valueOf(event.value));
            // The cached info is dropped because it no longer matches the new mode. A legitimate
            // value is shown directly; any other value falls back to asking the device again.
            workModeInfo = null;
            if (DevWorkModeInfo.checkModeLegitimate(event.value))
            {
                setting.setDescription(DevWorkModeInfo.getModeStr(viewRef.get().getHostContext(), event.value));
            }
            else
            {
                requestWorkMode();
            }
        }
    }
    
    @SuppressLint("HandlerLeak")
    void requestWorkMode()
    {
        BaseViewHandler<T> handler = new BaseViewHandler<T>(viewRef)
        {
            @Override
            protected void onViewMessage(Message msg)
            {
                // A success code with a null payload is treated as a failure.
                if (msg.what == 1 && msg.obj != null)
                {
                    workModeInfo = (DevWorkModeInfo) msg.obj;
                    setting.setDescription(DevWorkModeInfo.getModeStr(viewRef.get().getHostContext(), workModeInfo.getModeInt()));
                }
                else
                {
                    setting.setDescription(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                }
            }
            
            @Override
            protected void onViewReady()
            {
                enableSetting();
            }
            
            @Override
            public void onViewDetached()
            {
                disableSetting();
            }
        };
        // The handler is stored before sending so releaseResources can cancel it; each call
        // replaces the stored handler.
        loadTask = handler;
        model.saveDeviceConfig(deviceId, channelId, handler);
    }
    
    @SuppressLint("WrongConstant")
    void resolveState()
    {
        boolean supported = false;
        // Sources are checked in the order device, channel, point, and the first non-null one
        // decides.
        if (device != null)
        {
            this.deviceId = device.getDeviceId();
            if (!this.device.isOffline() && this.device.hasAbility("WORKM"))
            {
                supported = true;
            }
        }
        else if (channel != null)
        {
            // For a channel, the owning device is looked up. If it is absent, the method returns
            // before touching the row's visibility.
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
            if (device == null)
            {
                return;
            }
            this.deviceId = device.getDeviceId();
            this.channelId = channel.getChannelId();
            // The channel is supported only when neither the device nor the channel is offline and
            // the device has the ability.
            boolean channelSupported = !DeviceChecks.isOfflineDeviceOrChannel(device, channel) && device.hasAbility("WORKM");
            readOnly = channel.isShared() && !DeviceChecks.channelHasFunction(channel, DHDevice.Function.configure.name());
            supported = channelSupported;
        }
        else if (ap != null)
        {
            this.deviceId = ap.getDeviceId();
            supported = ap.hasAbility("WORKM");
        }
        else
        {
            // With no source at all, the row is left exactly as the base presenter set it.
            return;
        }
        setting.setVisible(supported);
        if (!supported)
        {
            return;
        }
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_work));
        setting.setIconRes(R.drawable.dsetting_icon_ds_workmode);
        // A read-only row hides its arrow and is marked disabled.
        setting.setArrowVisible(!readOnly);
        setting.setDisabled(readOnly);
    }
}
