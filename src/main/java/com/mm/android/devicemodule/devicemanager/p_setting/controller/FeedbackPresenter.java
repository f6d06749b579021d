/*
 * Supplies a device-settings row that opens a feedback module for one device. The constructor sets
 * the row's icon, switch state and title and creates the model, but only when a device is passed.
 * A click packs the device and product ids into a parameter object, writes it as JSON into a route
 * URL and dispatches that route from the top activity.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.dispatch.param.StartRNFeedbackPara;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class FeedbackPresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {
    protected F model;
    protected DHChannel channel;
    protected DHDevice device;

    public FeedbackPresenter(T view, DHDevice dev) {
        super(view);

        this.device = dev;
        // With no device the row keeps its defaults and the model stays null; onClick2 still runs
        // because it reads the device only when it is non-null.
        if (dev == null) {
            return;
        }

        setting.setType(R.drawable.dsetting_icon_erji_feedback);
        setting.setSwitchEnabled(true);
        setting.setChecked(true);
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_setting_feedback_title));
        model = (F) new DeviceManagerModel();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(View v) {
        String language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {
            Locale.getDefault().toString();
        }
        // Both ids start as empty strings, so a missing device or a blank product id still gives a
        // complete parameter object.
        String productId = "";
        String deviceId = "";

        if (device != null) {
            deviceId = device.getDeviceId();
            if (!TextUtils.isEmpty(device.getProductId())) {
                productId = device.getProductId();
            }
        }

        if (this.channel != null) {
            this.channel.getChannelId();
        }

        StartRNFeedbackPara param = new StartRNFeedbackPara(deviceId, productId);
        // opens the feedback module with the device info as extra parameter
        String routeUrl = "imou://common/startModule?moduleKey=%s&moduleName=%s&debug=%b&unpack=%b&extendParam=%s";
        // The placeholders take, in order, the module key, the module name, debug false, unpack
        // true and the Gson JSON of the parameter object.
        routeUrl = String.format(routeUrl, "imouLifeFeedback", "DeviceSuggest", false, true, new Gson().toJson(param));
        ActionHelper.doAction(ActivityStack.getTopActivity(), routeUrl);
        // Reports the click to the analytics helper after the route has been dispatched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empty because the row has no asynchronous state to load or release.
     */
    @Override
    public void loadState() {
    }

    @Override
    public void releaseResources() {
    }
}
