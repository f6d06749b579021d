/*
 * Single-play screen whose onActivityResult() runs the SinglePlayActivity handling, then forwards
 * request code 514 to a cloud or device seek-bar fragment.
 */
package com.mm.android.playmodule;

import android.content.Intent;

import com.mm.android.playmodule.fragment.MediaCloudRecordSeekBarFragment;
import com.mm.android.playmodule.fragment.MediaDeviceRecordSeekBarFragment;

public class SingleSeekBarPlayActivity extends SinglePlayActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 514 with a seek-bar fragment reaches it; other results end in the superclass.
        if(requestCode == 514) {
            if(fragment != null && (fragment instanceof MediaCloudRecordSeekBarFragment || fragment instanceof MediaDeviceRecordSeekBarFragment)) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
