package com.mm.android.playmodule.alarmrecord.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;

/**
 * 录像查询activity
 * <p>
 * The route /playModule/activity/RecordManagerActivity is served by the IoT play module's record
 * manager (one class per path); the play module's navigator opens this one by its class.
 */
public class RecordManagerActivity extends BaseFragmentActivity {
    /**
     * Assigned by the first onCreate, or looked up among the restored fragments after the activity
     * is recreated from saved state.
     */
    private RecordQueryTabFragment queryTabFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (queryTabFragment != null) {
            queryTabFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.play_module_activity_records_manage);

        // The fragment manager restores fragments itself after recreation, so adding again would
        // stack a second tab fragment.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            queryTabFragment = new RecordQueryTabFragment();
            queryTabFragment.setArguments(getIntent().getExtras());
            ft.add(R.id.content_fragment, queryTabFragment).commitAllowingStateLoss();
        } else {
            // The query fragments share the container, so the tab fragment is looked up by class.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof RecordQueryTabFragment) {
                    queryTabFragment = (RecordQueryTabFragment) restored;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment cloudQueryFragment = getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment");
            if (cloudQueryFragment != null && cloudQueryFragment.isAdded() && cloudQueryFragment.isVisible()) {
                LogUtils.debug("RecordManagerActivity", "onKeyDown = " + cloudQueryFragment.getClass().getSimpleName());
                ((BaseFragment) cloudQueryFragment).onBackPressed();
                return true;
            }
            Fragment deviceQueryFragment = getSupportFragmentManager().findFragmentByTag("DeviceRecordQueryFragment");
            if (deviceQueryFragment != null && deviceQueryFragment.isAdded() && deviceQueryFragment.isVisible()) {
                LogUtils.debug("RecordManagerActivity", "onKeyDown = " + deviceQueryFragment.getClass().getSimpleName());
                ((BaseFragment) deviceQueryFragment).onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
