/*
 * Hosts the AP key list screen. The activity sets the shared single-fragment layout and, on first
 * creation only, places a new ApKeyListFragment in its container.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class ApKeyListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_fragment);
        // When there is saved state, the fragment manager restores the existing fragment itself,
        // so adding another here would create a duplicate.
        if (savedInstanceState == null) {
            ApKeyListFragment fragment = new ApKeyListFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.comment, fragment)
                    .commit();
        }
    }
}
