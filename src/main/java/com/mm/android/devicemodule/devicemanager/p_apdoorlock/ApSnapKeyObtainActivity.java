/*
 * Hosts the identity check for obtaining snap keys: on first creation it copies the account,
 * device id and AP id extras from its intent into an ApSnapKeyValidCodeFragment placed in the
 * common container.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class ApSnapKeyObtainActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_fragment);
        // Skipped on recreation, when the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            ApSnapKeyValidCodeFragment fragment = ApSnapKeyValidCodeFragment.newInstance(this.getIntent().getStringExtra("SNAP_KEYS_OBTAIN_ACCOUNT"), this.getIntent().getStringExtra("device_id"), this.getIntent().getStringExtra("ap_id"));
            this.getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
        }

    }
}
