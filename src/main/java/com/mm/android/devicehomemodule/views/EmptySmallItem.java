/*
 * Shows a placeholder tile for a device with nothing to list, with a tip naming what is missing.
 * bind stores the device with its channel and AP lists, picks the tip text and colours it by
 * online state, then stores the position.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.helper.DeviceTypeHelper;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.List;

public class EmptySmallItem extends LinearLayout{

    protected int position = 0;
    protected int childIndex = 0;
    private View apContainer;
    TextView emptyTip;
    private DHDevice device;
    private List<DHAp> aps;
    private List<DHChannel> channels;

    public EmptySmallItem(Context context) {
        super(context);
        init(context);
    }

    public EmptySmallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptySmallItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_empty_small_item, this);
        bindViews();
    }

    private void bindViews() {
        apContainer = findViewById(R.id.ap_container);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public void bind(DHDevice device, int position) {
        setDevice(device);
        setPosition(position);
    }

    /**
     * A null device leaves the previous device, lists and tip untouched.
     */
    private void setDevice(DHDevice device) {
        if (device != null) {
            this.device = device;
            channels = device.getChannels();
            aps = device.getAps();
            updateTip(device);
        }
    }

    /**
     * Checks run in order and the first match wins. A device supporting both channels and APs with
     * both lists empty gets the combined tip. If no check matches, the no-camera tip stays. For
     * example, with both supported, two channels and no APs, the first two checks fail because
     * channels is not empty, and the third picks the no-AP tip. A list must be non-null when its
     * isEmpty is reached.
     */
    private void updateTip(DHDevice device) {
        int stringID = R.string.device_list_no_camera_tip;
        if (DeviceDataModuleHelper.supportsChannelsAndAps(this.device) && channels.isEmpty() && aps.isEmpty()) {
            stringID = R.string.home_list_no_channels_and_aps;
        } else if (DeviceTypeHelper.supportsChannels(this.device) && channels.isEmpty()) {
            stringID = R.string.device_list_no_camera_tip;
        } else if ((DeviceDataModuleHelper.supportsChannelsAndAps(this.device) || DeviceDataModuleHelper.supportsAps(this.device)) && aps.isEmpty()) {
            stringID = R.string.device_manager_no_ap;
        }
        emptyTip.setText(stringID);
        // Offline devices get colour c42 and others get c40.
        emptyTip.setTextColor(device.isOffline() ? getResources().getColor(R.color.c42) : getResources().getColor(R.color.c40));
        emptyTip.setVisibility(VISIBLE);
    }
}
