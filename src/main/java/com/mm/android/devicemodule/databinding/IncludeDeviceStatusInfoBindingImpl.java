/*
 * Binds the status bar. The constructor maps the layout's views, then invalidateAll schedules the
 * first bind. setController stores the controller, hands it the Wi-Fi row's views and invalidates
 * again; executeBindings then reads the controller's SettingStatus and binds each slot. Each slot
 * registers its icon and text fields under two local ids, so a change to either reaches
 * onFieldChange, marks the bar dirty and brings a rebind.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mm.android.devicemodule.BR;
import com.mm.android.devicemodule.devicemanager.helper.ImageBindingAdapters;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingStatus;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.DeviceStatusInfoController;

/**
 * Binds the device status bar: each of the four slots shows its text with its icon at the start,
 * from the controller's status; a change of any of the eight fields redraws the bar. A controller
 * whose status is missing (its device not cached) leaves the slots empty.
 */
public class IncludeDeviceStatusInfoBindingImpl extends IncludeDeviceStatusInfoBinding {

    /**
     * Each of the four slots uses two ids, its icon at an even id and its text at the next one, so
     * the ids run 0 to 7.
     */
    private static final int FIELD_COUNT = 8;

    public IncludeDeviceStatusInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 7 view slots from the layout; index 0 is not cast here, and indexes
        // 1 to 6 become the six named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private IncludeDeviceStatusInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ViewGroup) bindings[5]
                , (TextView) bindings[6]);
        this.leftView.setTag(null);
        this.rightView.setTag(null);
        this.topView.setTag(null);
        this.bottomView.setTag(null);
        this.wifiContainer.setTag(null);
        this.wifiView.setTag(null);
        setRootTag(root);
        // Marks the bar dirty, so it binds even before a controller is set. With no controller
        // every slot gets icon 0 and null text and is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.controller (7) is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.controller == variableId) {
            setController((DeviceStatusInfoController) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setController(@Nullable DeviceStatusInfoController controller) {
        this.controller = controller;
        // The controller fills the Wi-Fi row itself, so it is given the row's views.
        if (controller != null) {
            controller.setWifiContainer(wifiContainer);
            controller.setWifiView(wifiView);
        }
        notifyPropertyChanged(BR.controller);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of a registered field marks the bar dirty; a change reported
        // with a specific property id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirty = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before values are read, so a field change during the bind marks the
        // bar dirty again rather than being lost.
        synchronized (this) {
            mDirty = false;
        }
        SettingStatus status = controller != null ? controller.getStatusView() : null;
        bindSlot(0, leftView, status != null ? status.leftIconRes : null, status != null ? status.leftText : null);
        bindSlot(2, rightView, status != null ? status.rightIconRes : null, status != null ? status.rightText : null);
        bindSlot(4, topView, status != null ? status.topIconRes : null, status != null ? status.topText : null);
        bindSlot(6, bottomView, status != null ? status.bottomIconRes : null, status != null ? status.bottomText : null);
    }

    /**
     * A slot with neither text nor icon is hidden.
     */
    private void bindSlot(int fieldId, TextView view, ObservableField<Integer> icon, ObservableField<String> text) {
        // A null field removes any earlier listener on that id, so after the controller or its
        // status changes, the old fields are no longer observed.
        updateRegistration(fieldId, icon);
        updateRegistration(fieldId + 1, text);
        // safeUnbox turns a missing icon into 0. For example, leftText "80%" with no leftIconRes
        // gives iconRes 0 and the text "80%", and the view stays visible.
        int iconRes = ViewDataBinding.safeUnbox(icon != null ? icon.get() : null);
        String value = text != null ? text.get() : null;
        TextViewBindingAdapter.setText(view, value);
        ImageBindingAdapters.setDrawableStart(view, iconRes);
        // An empty string still counts as text and keeps the slot visible; only null text together
        // with icon 0 hides it.
        view.setVisibility(value == null && iconRes == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts true, so a bind is pending from construction; after that every read and write of it
     * holds this binding's lock.
     */
    private boolean mDirty = true;
}
