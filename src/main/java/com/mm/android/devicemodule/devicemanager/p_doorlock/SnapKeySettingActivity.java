/*
 * Hosts SnapKeySettingFragment, handing it the launching intent's extras, such as DEVICE_SNCODE
 * from the key list, as its arguments.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class SnapKeySettingActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        // Skipped on recreation, when the fragment manager restores the fragment together with its
        // arguments.
        if (savedInstanceState == null) {
            Fragment fragment = new SnapKeySettingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
        }
    }
}
