/*
 * Hosts the snap key detail screen. On first creation only, the activity adds an
 * ApSnapKeyDetailFragment and passes its own intent extras to it.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class ApSnapKeyDetailActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_fragment);
        if (savedInstanceState == null) {
            Fragment fragment = new ApSnapKeyDetailFragment();
            // The intent extras become the fragment's arguments, which the fragment reads in
            // onCreate through initData.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.comment, fragment)
                    .commit();
        }
    }
}
