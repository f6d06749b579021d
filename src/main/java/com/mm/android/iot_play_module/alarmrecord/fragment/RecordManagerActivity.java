/*
 * Hosts RecordQueryTabFragment in content_fragment and routes activity results and the back key to
 * the record query fragments. Results go to the tab fragment, which passes some of them on to its
 * cloud child. A back press goes to whichever of the cloud or device query fragments is added and
 * visible, checking cloud first; both are found by the tags that the tab fragment gives them.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.LogUtils;

@Route(path = "/playModule/activity/RecordManagerActivity")
public class RecordManagerActivity extends BaseFragmentActivity {
    private RecordQueryTabFragment queryTabFragment;

    /**
     * Results are passed on explicitly; queryTabFragment stays null only if no tab fragment was
     * created or restored.
     */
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
        setContentView(R.layout.iot_play_module_activity_records_manage);
        // Added only on first creation; after recreation the fragment manager restores it and this
        // field is looked up from the container.
        if (savedInstanceState == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            queryTabFragment = new RecordQueryTabFragment();
            // The intent extras become the tab fragment's arguments, which it hands on to the
            // query fragments it creates.
            queryTabFragment.setArguments(getIntent().getExtras());
            beginTransaction.add(R.id.content_fragment, queryTabFragment).commitAllowingStateLoss();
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
        // Returning true consumes the key, so the default back handling is skipped; with neither
        // fragment visible, it runs as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("CloudRecordQueryFragment");
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                LogUtils.log("RecordManagerActivity", "onKeyDown = " + fragment.getClass().getSimpleName());
                ((BaseFragment) fragment).onBackPressed();
                return true;
            }
            Fragment fragment2 = getSupportFragmentManager().findFragmentByTag("DeviceRecordQueryFragment");
            if (fragment2 != null && fragment2.isAdded() && fragment2.isVisible()) {
                LogUtils.log("RecordManagerActivity", "onKeyDown = " + fragment2.getClass().getSimpleName());
                ((BaseFragment) fragment2).onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
