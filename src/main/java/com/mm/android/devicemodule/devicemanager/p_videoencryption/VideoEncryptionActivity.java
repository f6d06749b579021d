/*
 * Routed entry screen that puts a VideoEncryptionFragment into the frame layout, passing the
 * intent extras as its arguments.
 */
package com.mm.android.devicemodule.devicemanager.p_videoencryption;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

@Route(path = "/DHDeviceModule/activity/VideoEncryptionActivity")
public class VideoEncryptionActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            VideoEncryptionFragment fragment = new VideoEncryptionFragment();
            Bundle arguments = getIntent().getExtras();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
        }
    }

}
