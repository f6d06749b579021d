/*
 * Lists a device's channels and, when one is tapped, passes that channel's serial and number to
 * the navigation API's openChannelList. init reads "devSN" from the launch extras and loads the
 * channels from ChannelManager into a ChannelStateAdapter. CloudStoragePresenter serves only as
 * the title click listener, while the activity handles row clicks itself. dismissView finishes the
 * activity.
 */
package com.mm.android.olddevicemodule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.adapter.ChannelStateAdapter;
import com.mm.android.olddevicemodule.base.DeviceBaseFragmentActivity;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.presenter.CloudStoragePresenter;
import com.mm.android.olddevicemodule.view.contract.DismissableView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CloudStorageActivity extends DeviceBaseFragmentActivity implements AdapterView.OnItemClickListener, DismissableView {
    private CommonTitle titleView;
    private ListView channelListView;
    private ChannelStateAdapter channelAdapter;
    private List<Channel> channels;
    private CloudStoragePresenter channelPresenter;
    private String devSN;

    /**
     * Must run after setContentView in onCreate, since it looks up views from the layout.
     */
    private void init() {
        this.titleView = (CommonTitle)this.findViewById(R.id.device_settings_cloud_storage_title);
        this.channelListView = (ListView)this.findViewById(R.id.device_settings_cloud_storage_list);
        // getExtras returns null when the intent has no extras, so launching without a "devSN"
        // bundle fails here.
        Bundle bundle = this.getIntent().getExtras();
        this.devSN = bundle.getString("devSN");
        this.channels = ChannelManager.getInstance().getChannels(this.devSN);
        this.channelPresenter = new CloudStoragePresenter(this);
        // Back icon on the left, no right icon (0), and the cloud storage title.
        this.titleView.initView(R.drawable.mobile_common_title_back, 0, R.string.device_setting_cloud_storage);
        this.titleView.setOnTitleClickListener(this.channelPresenter);
        this.channelAdapter = new ChannelStateAdapter(R.layout.activity_channel_state_list, this.channels, this);
        this.channelListView.setAdapter(this.channelAdapter);
        this.channelListView.setOnItemClickListener(this);
    }

    @Override
    public void dismissView() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_device_setting_cloud_storage);
        super.onCreate(savedInstanceState);
        this.init();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item, such as a position with no backing channel, is skipped without navigating.
        Channel item = (Channel)parent.getItemAtPosition(position);
        if (item != null) {
            // the channel's cloud storage page, opened as SettingActivity opens it (DEV_CLOUD_STORAGE)
            ProviderRouter.getActivityNavigationApi().openChannelList(this, "", item.getDeviceSN(), String.valueOf(item.getNum()), 0);
        }

        // The analytics click is recorded for every tap, including taps on a null item.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
