/*
 * Handles taps on a channel list whose action depends on listType. Type 202 opens the rename
 * screen for the tapped channel; type 203 passes its number to the SwitchView and calls onCancel
 * on it. The channels list, and for 203 the switch view, must be set before any tap.
 */
package com.mm.android.olddevicemodule.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.view.contract.SwitchView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ChannelListPresenter implements AdapterView.OnItemClickListener {

    private int listType;
    private Activity activity;
    private ArrayList<Channel> channels;
    private SwitchView switchView;

    public ChannelListPresenter(Activity activity, int listType) {
        this.activity = activity;
        this.listType = listType;
    }

    public void setSwitchView(SwitchView switchView) {
        this.switchView = switchView;
    }

    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes channels directly, so the list must match the adapter order; any
        // other listType only tracks the click.
        Channel animationObject = channels.get(position);
        switch (listType) {
            case 202:
                AppHelper.openModifyChannelName(activity, animationObject.getDeviceSN(), animationObject.getName(), animationObject.getNum(), 202);
                break;
            case 203:
                switchView.setIndex(animationObject.getNum());
                switchView.onCancel();
                break;
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

}
