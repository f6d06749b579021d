/*
 * Hosts SnapKeyDetailFragment in the R.id.comment container, built from the intent's snap key
 * item, key id, device id and channel id. The fragment is added only on first creation, because
 * after a recreation the fragment manager restores it. The back key is handed to
 * SnapKeyWaitingFragment when that is the current fragment, and its return value decides whether
 * the key is consumed.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.SnapKeyItem;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.ViewUtils2;

public class SnapKeyDetailActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        if (savedInstanceState == null) {
            Fragment fragment = SnapKeyDetailFragment.newInstance((SnapKeyItem) (getIntent()
                    .getSerializableExtra(SnapKeyDetailFragment.SNAP_KEY_INFO)),
                    getIntent().getStringExtra(SnapKeyDetailFragment.SNAP_KEY_INFO_ID),getIntent().getStringExtra("device_id"),getIntent().getStringExtra("channel_id"));
            getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = ViewUtils2.getCurrentFragment(this);
            // Any other fragment, or none, falls through to the default back-key handling.
            if (fragment != null && fragment instanceof SnapKeyWaitingFragment) {
                SnapKeyWaitingFragment snapKeyWaitingFragment = (SnapKeyWaitingFragment) fragment;
               return snapKeyWaitingFragment.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
