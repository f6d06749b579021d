/*
 * Hosts CancelDevicesFragment as its own screen. onCreate adds the fragment on first creation, and
 * back either pops a deeper fragment or finishes. A "cancelDevicesEnd" StringEvent, matched
 * ignoring case, also closes the activity.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.usermodule.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//注销设备
public class CancelDevicesActivity extends BaseFragmentActivity {

    private void showCancelDevicesFragment() {
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ft.add(R.id.comment, CancelDevicesFragment.newInstance());
        // Putting the first fragment on the back stack makes the count 1, which onBackPressed
        // treats as the bottom.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // Only entries above the first fragment are popped; at the first one, back finishes
        // instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_activity_comment);
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showCancelDevicesFragment();
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (event == null || event.getMessage() == null) {
            return;
        }
        if ("cancelDevicesEnd".equalsIgnoreCase(event.getMessage())) {
            finish();
        }
    }

}
