/*
 * Hosts the key rename screen. On first creation only, the activity sets the shared
 * single-fragment layout and adds a new ApKeyRenameFragment.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class ApKeyRenameActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_fragment);
        // When there is saved state, the restored fragment is reused instead of adding a second
        // one.
        if (savedInstanceState == null) {
            ApKeyRenameFragment fragment = new ApKeyRenameFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.comment, fragment)
                    .commit();
        }
    }
}
