/*
 * Hosts the account cancellation flow. On first creation it puts the cancellation fragment into
 * the comment container and onto the back stack. Back presses pop fragments until only that first
 * one is left. A matching event-bus message closes the screen.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.usermodule.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号注销界面Activity
 */
public class AccountCancellationActivity extends BaseFragmentActivity {

    @Override
    public void onBackPressed() {
        // The first fragment is on the back stack too, so a count of 1 means only it remains;
        // popping it would leave an empty container, so the activity finishes instead.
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
        // On recreation the fragment manager restores the fragment it already holds, and adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showCancellationFragment();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // The match ignores case, and a null event or message is ignored.
        if (event != null && event.getMessage() != null &&
                "accountCancelFailAndRestart".equalsIgnoreCase(event.getMessage())) {
            finish();
        }
    }

    private void showCancellationFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AccountCancellationFragment fragment = AccountCancellationFragment.newInstance();
        transaction.add(R.id.comment, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
