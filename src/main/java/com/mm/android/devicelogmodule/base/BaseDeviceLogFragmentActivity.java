/*
 * Routes the system back key to the activity's current fragment, which then decides whether to
 * prompt, pop or finish; with no current fragment the activity finishes directly.
 */
package com.mm.android.devicelogmodule.base;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public abstract class BaseDeviceLogFragmentActivity extends BaseFragmentActivity {
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if(fragment != null) {
            ((BaseFragment) fragment).onBackPressed();
        } else {
            finish();
        }
    }

    protected abstract Fragment getCurrentFragment();
}
