/*
 * Hosts the collection point settings screen by placing a CollectionPointSettingFragment, built
 * from this activity's intent extras, into the common container layout.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

import android.os.Bundle;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class CollectionPointSettingActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_play_module_common_activity);
        // Only on first creation; after a restore the fragment manager brings the fragment back
        // itself, and adding it again would stack a duplicate.
        if (null == savedInstanceState) {
            addFragment();
        }
    }

    private void addFragment() {
        CollectionPointSettingFragment fragment = CollectionPointSettingFragment.newInstance(getIntent().getExtras());
        // Allowing state loss keeps the commit from throwing if the activity has already saved its
        // state.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commitAllowingStateLoss();
    }
}
