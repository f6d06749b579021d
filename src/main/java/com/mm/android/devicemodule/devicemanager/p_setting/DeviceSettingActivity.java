package com.mm.android.devicemodule.devicemanager.p_setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;

/**
 * The device settings screen: hosts the setting fragment the opened child calls for, an
 * accessory's page when "ap_id" is given, a channel's page when "channel_id" is given, else the
 * page of the whole device. The fragment gets the screen's extras as its arguments.
 */
@Route(path = "/DHDeviceModule/activity/DeviceSettingActivity")
public class DeviceSettingActivity extends BaseFragmentActivity {

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.comment);
        // The fragment gets the first chance to handle back; the activity pops only if there is no
        // fragment or the fragment returns false.
        boolean isBack = !(fragment instanceof BaseFragment) || !((BaseFragment) fragment).onBackPressed();
        if (isBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        // Without extras there is no device to show, so the screen closes at once.
        Bundle data = getIntent().getExtras();
        if (data == null || TextUtils.isEmpty(data.getString("device_id"))) {
            finish();
            return;
        }
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        if (!TextUtils.isEmpty(data.getString("ap_id"))) {
            fragment = new ApSettingFragment();
        } else if (!TextUtils.isEmpty(data.getString("channel_id"))) {
            fragment = new ChannelSettingFragment();
        } else {
            fragment = new DeviceNoChannelSettingFragment();
        }
        fragment.setArguments(data);
        getSupportFragmentManager().beginTransaction().add(R.id.comment, fragment).commit();
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // Only deletion of the main device closes the screen; one that carries "child_id" is about a child.
        if (event instanceof ActionEvent && ActionEvent.deviceDeletedAction.equalsIgnoreCase(event.getMessage())
                && !((ActionEvent) event).getExtras().containsKey("child_id")) {
            finish();
        }
    }
}
