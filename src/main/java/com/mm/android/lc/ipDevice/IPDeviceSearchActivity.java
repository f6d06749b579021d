package com.mm.android.lc.ipDevice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

/**
 * LAN device tool (Me > Tools): hosts IPDeviceSearchListFragment, which gets this intent's extras
 * (isResetDevicePwd picks the reset-password mode) and stacks the init, login and reset pages over
 * itself in R.id.content. The activity ends when its last page is popped.
 */
@Route(path = "/P2pDeviceModule/activity/IPDeviceSearchActivity")
public class IPDeviceSearchActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_device_search);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
            }
        });
        if (savedInstanceState == null) {
            Bundle params = getIntent() != null ? getIntent().getExtras() : null;
            IPDeviceSearchListFragment fragment = IPDeviceSearchListFragment.newInstance(params, null);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, IPDeviceSearchListFragment.class.getSimpleName())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /** The top page gets the back key first; it pops itself. */
    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.content);
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
            return;
        }
        finish();
    }
}
