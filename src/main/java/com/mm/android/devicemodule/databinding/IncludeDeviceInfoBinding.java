/*
 * Abstract base of the device info header's binding: it exposes the header's views as final fields
 * and keeps the bound presenter and anchor view in @Bindable fields. The constructor only stores
 * the views it is given; setting the presenter and putting its values into the views is left to
 * the subclass.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceSettingPresenter;
import com.mm.android.devicemodule.devicemanager.views.PressAlphaConstraintLayout;

/**
 * Base binding of the device info header of the settings screen (include_device_info): the
 * device's picture, name, label and status icons, bound to a DeviceSettingPresenter's item.
 */
public abstract class IncludeDeviceInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final PressAlphaConstraintLayout container;

    @NonNull
    public final TextView iconTextView;

    @NonNull
    public final ImageView nameIcon;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView cloudImage;

    @NonNull
    public final ImageView nextIcon;

    /**
     * Read through getPresenter and written only by the subclass, through setPresenter.
     */
    @Bindable
    protected DeviceSettingPresenter presenter;

    /**
     * Has no setter or getter in this class, so only a subclass reaches it.
     */
    @Bindable
    protected View anchorView;

    protected IncludeDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView deviceImage, TextView labelView, PressAlphaConstraintLayout container,
            TextView iconTextView, ImageView nameIcon, ImageView statusIcon, ImageView cloudImage,
            ImageView nextIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceImage = deviceImage;
        this.labelView = labelView;
        this.container = container;
        this.iconTextView = iconTextView;
        this.nameIcon = nameIcon;
        this.statusIcon = statusIcon;
        this.cloudImage = cloudImage;
        this.nextIcon = nextIcon;
    }

    public abstract void setPresenter(@Nullable DeviceSettingPresenter presenter);

    @Nullable
    public DeviceSettingPresenter getPresenter() {
        return presenter;
    }
}
