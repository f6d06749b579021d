package com.mm.android.devicemodule.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceStatusInfoController;

/**
 * Base binding of the device status bar of the settings screen (include_device_status_info): the
 * four status slots (battery, signal, door and the like) of a DeviceStatusInfoController's status
 * and the Wi-Fi name row the controller fills itself.
 */
public abstract class IncludeDeviceStatusInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView leftView;

    @NonNull
    public final TextView rightView;

    @NonNull
    public final TextView topView;

    @NonNull
    public final TextView bottomView;

    @NonNull
    public final ViewGroup wifiContainer;

    @NonNull
    public final TextView wifiView;

    @Bindable
    protected DeviceStatusInfoController controller;

    protected IncludeDeviceStatusInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView leftView, TextView rightView, TextView topView,
            TextView bottomView, ViewGroup wifiContainer, TextView wifiView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftView = leftView;
        this.rightView = rightView;
        this.topView = topView;
        this.bottomView = bottomView;
        this.wifiContainer = wifiContainer;
        this.wifiView = wifiView;
    }

    public abstract void setController(@Nullable DeviceStatusInfoController controller);

    @Nullable
    public DeviceStatusInfoController getController() {
        return controller;
    }
}
