/*
 * Shows CollectionPointSettingFragment in the common activity layout, passing the launch intent's
 * extras to it.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.playmodule.R;

public class CollectionPointSettingActivity extends BaseFragmentActivity {

    private void showSettingFragment(){
        CollectionPointSettingFragment f = CollectionPointSettingFragment.newInstance(getIntent().getExtras());
        // The allowing-state-loss commit does not throw if the activity state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment, f).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.play_module_common_activity);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            showSettingFragment();
        }
    }
}
