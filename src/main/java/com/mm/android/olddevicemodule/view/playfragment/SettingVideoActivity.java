/*
 * Hosts MediaRemindRegionFragment for a device named in the intent. When the intent has
 * "isRemindRegionPlay", loadDeviceFragment looks up the device by "devSN" and takes the channel
 * number from "channelNum" or from the first stored channel. It then builds the channel uuid the
 * fragment expects and puts the fragment in the container. The activity also forwards channel-list
 * results to the fragment, offers it the back key first and closes registered dialogs on destroy
 * and on a new intent.
 */
package com.mm.android.olddevicemodule.view.playfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.utils.DialogRegistry;

import java.util.List;

public class SettingVideoActivity extends BaseFragmentActivity {

    /**
     * Set by loadDeviceFragment, or taken from the fragment manager after recreation. It stays
     * null when the intent lacks the needed extras.
     */
    private MediaPlayBaseFragment mediaFragment;

    private void loadDeviceFragment() {
        if (!getIntent().hasExtra("devSN")) {
            return;
        }
        String devSN = getIntent().getStringExtra("devSN");
        Device device = DeviceManager.getInstance().getDevice(devSN);
        if (device == null) {
            return;
        }

        int channelNum = 0;
        if(getIntent().hasExtra("channelNum")) {
            channelNum = getIntent().getIntExtra("channelNum", 0);
        }else {
            // With no stored channels the channel number stays 0.
            List<Channel> channelList= ChannelManager.getInstance().getChannels(devSN);

            if (channelList.size() > 0) {
                channelNum = channelList.get(0).getNum();
            }
        }

        // The middle uuid field is 1 for a shared device and 4 otherwise, so an unshared device
        // with serial "ABC" on channel 2 gives "ABC$4$2".
        int shareType = 4;
        if (device.getIsShared() == 1) {
            shareType = 1;
        }
        String channelUuid = device.getSN() + "$" + shareType + "$" + channelNum;

        mediaFragment = new MediaRemindRegionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_uuid", channelUuid);
        mediaFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replacement go through even when it runs after the
        // activity's state has been saved, for example from onNewIntent.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mediaFragment).commitAllowingStateLoss();
    }


    private void init() {
        if (getIntent() == null || getIntent().getExtras() == null) return;
        // Only the key's presence matters; its value is never read.
        if (getIntent().getExtras().containsKey("isRemindRegionPlay")) {
            loadDeviceFragment();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 203) {
            // Request code 203 results are also handed to the fragment directly. The instanceof
            // check also fails when mediaFragment is null.
            if (mediaFragment != null && mediaFragment instanceof MediaRemindRegionFragment) {
                mediaFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_setting);

        // After recreation the fragment manager restores the fragment, so it is not added again.
        // mediaFragment is then taken from the fragment manager.
        if (savedInstanceState == null) {
            init();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MediaPlayBaseFragment) {
            mediaFragment = (MediaPlayBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // initSdk runs only when the registry reports an empty tag list, while registered dialogs
        // are closed whenever the dialog list is non-null.
        if (DialogRegistry.getTags() != null && DialogRegistry.getTags().size() == 0) {
            LCVideoView.initSdk();
        }
        if (DialogRegistry.getDialogs() != null) {
            DialogRegistry.dismissAll();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The fragment may take the back press itself, for example to close its password
            // dialog. Otherwise the activity finishes, and the key counts as handled either way.
            if (mediaFragment != null && mediaFragment.onBackPressed()) {
                return true;
            }
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Open dialogs are closed, the new intent replaces the old one and init loads a fresh
        // fragment in place of the current one.
        if (DialogRegistry.getDialogs() != null) {
            DialogRegistry.dismissAll();
        }
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }
}
