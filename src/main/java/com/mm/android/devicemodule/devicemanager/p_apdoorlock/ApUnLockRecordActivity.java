/*
 * Hosts an ApUnLockRecordFragment in the common container. It passes no arguments, because the
 * fragment reads the activity's intent itself.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class ApUnLockRecordActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_fragment);
        // Skipped on recreation, since the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            ApUnLockRecordFragment fragment = new ApUnLockRecordFragment();
            this.getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
        }

    }
}
