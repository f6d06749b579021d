/*
 * Hosts the notification settings screen for one device. On a fresh launch whose extras carry a
 * non-empty "device_id", it places a NotificationsSettingFragment in the R.id.comment container
 * and passes the launch extras on as the fragment's arguments. Every activity result is forwarded
 * to that fragment, and a result for request code 0 also closes the activity.
 */
package com.mm.android.devicemodule.devicemanager.p_notifications;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

@Route(path = "/DHDeviceModule/activity/NotificationsSettingActivity")
public class NotificationsSettingActivity extends BaseFragmentActivity {
    NotificationsSettingFragment settingFragment;

    private void showSettingFragment() {
        settingFragment = new NotificationsSettingFragment();
        settingFragment.setArguments(this.getIntent().getExtras());
        // replace rather than add, so the container holds one settings fragment at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment, settingFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (settingFragment != null) {
            settingFragment.onActivityResult(requestCode, resultCode, data);
        }
        // This runs after the fragment has seen the result, so it can react before the activity
        // finishes.
        if (requestCode == 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        // On recreation, or without extras or a device id, no fragment is created here and
        // settingFragment stays null, which is why onActivityResult checks it.
        if (savedInstanceState != null || getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("device_id"))) {
            return;
        }
        showSettingFragment();
    }
}
