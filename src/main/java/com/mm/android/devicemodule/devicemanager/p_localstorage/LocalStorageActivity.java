/*
 * Hosts the local-storage screens and picks one from the launch extras. A "channel_id" extra shows
 * a LocalStorageFragment in the frame container. An "SDCARD_CAPACITY" extra hands the device id
 * and capacity array to DeviceNavigator's SD card format screen. Any other extras show an
 * SDCardListFragment. Each fragment gets the whole extras bundle as its arguments. The back key
 * goes to the fragment in the container first, and the activity finishes when no fragment consumes
 * it.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

@Route(path = "/DHDeviceModule/activity/LocalStorageActivity")
public class LocalStorageActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        // A restored state means the fragment manager already brings back the earlier fragment, so
        // a new one is added only on first creation; with no extras nothing is added at all.
        if (savedInstanceState == null && getIntent() != null && getIntent().getExtras() != null) {
            // The keys are checked in order, so a bundle carrying both "channel_id" and
            // "SDCARD_CAPACITY" shows the settings fragment.
            if (getIntent().getExtras().containsKey("channel_id")) {
                Fragment localStorageFragment = new LocalStorageFragment();
                localStorageFragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.comment, localStorageFragment)
                        .commit();
            } else if (getIntent().getExtras().containsKey("SDCARD_CAPACITY")) {
                // No fragment is placed in the container on this path, so a later back key finds
                // none and finishes the activity.
                DeviceNavigator.showSdCardFormatInActivity(this, getIntent().getExtras()
                        .getString("device_id"), getIntent().getExtras()
                        .getLongArray("SDCARD_CAPACITY"), true);
            } else {
                Fragment sdCardListFragment = new SDCardListFragment();
                sdCardListFragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.comment, sdCardListFragment)
                        .commit();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
            // A fragment whose onBackPressed returns true keeps the activity open; a missing
            // fragment or a false result finishes it, and the key counts as handled either way.
            if (fragment == null || !fragment.onBackPressed()) {
                finish();
                return true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
