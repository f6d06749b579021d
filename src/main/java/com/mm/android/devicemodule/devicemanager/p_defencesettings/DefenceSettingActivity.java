/*
 * Hosts DefenceSettingFragment in a single frame container. On a fresh start it adds the fragment
 * for the device and channel named in the intent, and after recreation it reuses the fragment the
 * fragment manager restored. Every activity result is forwarded to that fragment, and a result for
 * request code 215 also closes the screen.
 */
package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

@Route(path = "/DHDeviceModule/activity/DefenceSettingActivity")
public class DefenceSettingActivity extends BaseFragmentActivity {

    DefenceSettingFragment fragment;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment explicitly, since it is kept in the fragment
        // field.
        if (fragment!=null){
            fragment.onActivityResult(requestCode,resultCode,data);
        }
        // Request 215 closes this screen whatever the result code.
        if (215 == requestCode){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        // After recreation the fragment manager has restored the fragment, so only the reference
        // is picked up again, without creating a new one.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.comment) instanceof DefenceSettingFragment) {
            fragment = (DefenceSettingFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
        // The fragment is created only on a fresh start, so a recreated activity does not stack a
        // second copy in the container.
        if (savedInstanceState == null && getIntent()!=null &&getIntent().getExtras()!=null){
            String deviceId = getIntent().getStringExtra("device_id");
            String channelId = getIntent().getStringExtra("channel_id");
            // Both ids must be non-empty; otherwise no fragment is added and the container stays
            // empty.
            if (!TextUtils.isEmpty(deviceId)&&!TextUtils.isEmpty(channelId)){

                DHDevice info = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                // unknown devices get the settings too; known ones only when they are PaaS devices
                if (info != null) {
                    if(!info.isNonPaasDevice()){
                        fragment = new DefenceSettingFragment();
                        fragment.setArguments(getIntent().getExtras());
                        getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
                    }
                }else {
                    fragment = new DefenceSettingFragment();
                    fragment.setArguments(getIntent().getExtras());
                    getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
                }

            }
        }
    }
}
