/*
 * Hosts the snap key generation flow in one fragment container, starting with
 * SnapKeyValidCodeFragment built from the GenerateSnapKeyParam passed in the intent. The back key
 * is routed to SnapKeyWaitingFragment when that fragment is current, and its return value decides
 * whether the key press is consumed.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.GenerateSnapKeyParam;
import com.mm.android.mobilecommon.utils.ViewUtils2;

public class SnapKeyObtainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            SnapKeyValidCodeFragment fragment = SnapKeyValidCodeFragment.newInstance((GenerateSnapKeyParam) getIntent().getSerializableExtra("SNAP_KEY_REQUEST_PARAM"));
            getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Intercepted return key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = ViewUtils2.getCurrentFragment(this);
            if (fragment != null && fragment instanceof SnapKeyWaitingFragment) {
                return ((SnapKeyWaitingFragment) fragment).onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
