/*
 * Supplies the device-awaken layout to the deferred ViewStub of BaseViewStubLayout. Once
 * inflateContent has run, it caches that layout's container and three text views for callers.
 * Before inflation every getter returns null, so callers must check for null or call
 * inflateContent first.
 */
package com.mm.android.iot_play_module.triple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.iot_play_module.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceAwakenViewStubLayout extends BaseViewStubLayout {

    public Map<Integer, View> awakenViews = new LinkedHashMap<>();

    public DeviceAwakenViewStubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewInflated(View view) {
        Log.e("DeviceAwakenView", "View Inflated");
        // The view found under device_awaken_layout must be a ViewGroup, and the three text IDs
        // must be TextViews, or these assignments throw a ClassCastException.
        this.mAwakenLayout = view == null ? null : view.findViewById(R.id.device_awaken_layout);
        this.mAwakenText = view == null ? null : view.findViewById(R.id.device_awaken_text);
        this.mDeviceStintTv = view == null ? null : view.findViewById(R.id.device_stint_tv);
        this.mDeviceDormancyTv = view == null ? null : view.findViewById(R.id.device_dormancy_tv);
    }

    @Override
    public int getLayoutID() {
        return R.layout.iot_play_module_media_device_awaken_viewstub;
    }

    private ViewGroup mAwakenLayout;

    private TextView mAwakenText;

    private TextView mDeviceStintTv;

    private TextView mDeviceDormancyTv;

    @Nullable
    public final ViewGroup getMAwakenLayout() {
        return mAwakenLayout;
    }

    /**
     * Replaces the cached reference. A value set before inflateContent is overwritten when the
     * stub inflates and onViewInflated runs.
     */
    public final void setMAwakenLayout(@Nullable ViewGroup awakenLayout) {
        this.mAwakenLayout = awakenLayout;
    }

    @Nullable
    public final TextView getMAwakenText() {
        return mAwakenText;
    }

    public final void setMAwakenText(@Nullable TextView awakenText) {
        this.mAwakenText = awakenText;
    }

    @Nullable
    public final TextView getMDeviceStintTv() {
        return mDeviceStintTv;
    }

    public final void setMDeviceStintTv(@Nullable TextView deviceStintTv) {
        this.mDeviceStintTv = deviceStintTv;
    }

    @Nullable
    public final TextView getMDeviceDormancyTv() {
        return mDeviceDormancyTv;
    }

    public final void setMDeviceDormancyTv(@Nullable TextView deviceDormancyTv) {
        this.mDeviceDormancyTv = deviceDormancyTv;
    }
}
