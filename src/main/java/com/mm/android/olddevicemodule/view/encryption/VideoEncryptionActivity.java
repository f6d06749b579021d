/*
 * Hosts one fragment, passing the intent extras to it as arguments and placing it in the shared
 * encryption container.
 */
package com.mm.android.olddevicemodule.view.encryption;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.olddevicemodule.R;

public class VideoEncryptionActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_device_encryption);

        // Skipped on recreation, since the fragment manager restores the fragment already placed.
        if (savedInstanceState == null) {
            Fragment fragment = new VideoEncryptionFragment();
            fragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
        }
    }
}
