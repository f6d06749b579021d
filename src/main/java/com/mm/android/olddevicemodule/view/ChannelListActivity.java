/*
 * Lets the user pick one channel of a device and returns its number to the caller as "channelNum"
 * with result code -1 (Activity.RESULT_OK). A ChannelListPresenter receives the channel list and
 * this activity as its SwitchView and handles row clicks. setIndex records the selected index,
 * which both the title back button and onCancel return. A channelType of 203 hides the adapter's
 * unfold element and makes the back button finish without a result. When any started activity
 * returns, channels are reloaded into the presenter and adapter.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.adapter.ChannelListAdapter;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.presenter.ChannelListPresenter;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.share.views.title.TitleClickListener;
import com.mm.android.olddevicemodule.view.contract.SwitchView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ChannelListActivity extends DeviceBaseActivity implements SwitchView {
    private DeviceCommonTitle titleView;
    private ListView channelListView;
    private ChannelListAdapter channelAdapter;
    private ArrayList<Channel> channels;
    /**
     * Starts at 0, so channel 0 is returned if setIndex is never called.
     */
    private int selectedChannel;
    private String devSN;
    private int channelType;
    private ChannelListPresenter channelPresenter;

    private void loadIntentData() {
        // Defaults to 3 when the caller passes no "selectchanneltype".
        this.channelType = this.getIntent().getIntExtra("selectchanneltype", 3);
        this.devSN = this.getIntent().getStringExtra("devSN");
        // The cast requires ChannelManager to return an ArrayList for this serial.
        this.channels = (ArrayList)ChannelManager.getInstance().getChannels(this.devSN);
        this.channelPresenter = new ChannelListPresenter(this, this.channelType);
        this.channelPresenter.setChannels(this.channels);
        this.channelPresenter.setSwitchView(this);
    }

    private void initViews() {
        this.channelListView = (ListView)this.findViewById(R.id.list);
        this.titleView = (DeviceCommonTitle)this.findViewById(R.id.title_layout);
        this.titleView.setTitleText(this.getResources().getString(R.string.device_setting_choose_channel));
        this.titleView.setLeftListener(new TitleClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // For type 203 no result is set, so the caller receives RESULT_CANCELED with no
                // data.
                if (ChannelListActivity.this.channelType != 203) {
                    Intent data = new Intent();
                    data.putExtra("channelNum", ChannelListActivity.this.selectedChannel);
                    ChannelListActivity.this.setResult(-1, data);
                }

                ChannelListActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.titleView.setRightVisibility(false);
        this.channelAdapter = new ChannelListAdapter(this, this.channels);
        if (this.channelType == 203) {
            this.channelAdapter.setUnfolderVisible(false);
        }

        this.channelListView.setAdapter(this.channelAdapter);
        this.channelListView.setOnItemClickListener(this.channelPresenter);
    }

    @Override
    public void onCancel() {
        Intent data = new Intent();
        data.putExtra("channelNum", this.selectedChannel);
        this.setResult(-1, data);
        this.finish();
    }

    @Override
    public void setIndex(int index) {
        this.selectedChannel = index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.channels = (ArrayList)ChannelManager.getInstance().getChannels(this.devSN);
        this.channelPresenter.setChannels(this.channels);
        this.channelAdapter.setChannels(this.channels);
        this.channelAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_channel_list);
        super.onCreate(savedInstanceState);
        this.loadIntentData();
        this.initViews();
    }
}
