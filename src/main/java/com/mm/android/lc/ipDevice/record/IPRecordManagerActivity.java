/*
 * Shows a device's recordings as two list fragments in one container, one for the main stream and
 * one for the sub stream, switched from the title bar. showMainStream and showSubStream hide both
 * fragments and then add or show one. Each records its choice in currentFragment, which then
 * receives activity results and title actions. On recreation, onCreate fetches both fragments
 * again by tag so they are reused, not added twice. The exit receiver is registered in onCreate
 * and removed in onDestroy.
 */
package com.mm.android.lc.ipDevice.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.lc.ipDevice.play.PlaybackHelper;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonSwitchTitle;

import java.util.Calendar;

public class IPRecordManagerActivity extends BaseFragmentActivity implements CommonSwitchTitle.OnTitleClickListener {
    private CommonSwitchTitle switchTitle;
    private IPDeviceRecordListFragment mainStreamFragment;
    private IPDeviceRecordListFragment subStreamFragment;
    /**
     * The fragment most recently shown. Null only before onCreate picks the first stream.
     */
    private IPDeviceRecordListFragment currentFragment;

    private void showMainStream(Calendar calendar) {
        // Title view 2 is marked as the main tab and view 1 is cleared; showSubStream does the
        // reverse.
        ViewUtils2.setSelected(true, switchTitle.getTitleView(2));
        ViewUtils2.setSelected(false, switchTitle.getTitleView(1));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both are hidden first, so only the fragment added or shown below is visible.
        hideFragments(ft, mainStreamFragment, subStreamFragment);
        if (mainStreamFragment == null) {
            mainStreamFragment = new IPDeviceRecordListFragment();
            Bundle bundle = getIntent().getExtras();
            // With no intent extras, the fragment gets null arguments, so it receives neither a
            // calendar nor a stream type.
            if (bundle != null) {
                if (calendar != null) {
                    // Carries the date from the previously shown list, so switching streams keeps
                    // the selected day.
                    bundle.putSerializable("calendar", calendar);
                }
                bundle.putString("netsdk_login_record_stream_type", "main");
            }
            mainStreamFragment.setArguments(bundle);
            // This tag is how onCreate and onKeyDown find the fragment again.
            ft.add(R.id.content_fragment, mainStreamFragment, "tag_main_stream");
        } else {
            ft.show(mainStreamFragment);
        }
        currentFragment = mainStreamFragment;
        currentFragment.setSwitchTitle(switchTitle);
        // Commits even after the state has been saved; the change may be lost if the activity is
        // restored.
        ft.commitAllowingStateLoss();
    }

    private void showSubStream(Calendar calendar) {
        ViewUtils2.setSelected(false, switchTitle.getTitleView(2));
        ViewUtils2.setSelected(true, switchTitle.getTitleView(1));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft, mainStreamFragment, subStreamFragment);
        if (subStreamFragment == null) {
            subStreamFragment = new IPDeviceRecordListFragment();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (calendar != null) {
                    bundle.putSerializable("calendar", calendar);
                }
                bundle.putString("netsdk_login_record_stream_type", "extra1");
            }
            subStreamFragment.setArguments(bundle);
            ft.add(R.id.content_fragment, subStreamFragment, "tag_sub_stream");
        } else {
            ft.show(subStreamFragment);
        }
        currentFragment = subStreamFragment;
        currentFragment.setSwitchTitle(switchTitle);
        ft.commitAllowingStateLoss();
    }

    /**
     * Skips null entries: on the first show both fragments are null and nothing is hidden.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction, Fragment... fragments) {
        int length = fragments.length;
        for (int i = 0; i < length; i++) {
            Fragment fragment = fragments[i];
            if ((fragmentTransaction != null) && (fragment != null)) {
                fragmentTransaction.hide(fragment);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the visible stream's fragment.
        if (null != currentFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_play_module_records_manage);
        PlaybackHelper.registerExitReceiver(this);

        switchTitle = (CommonSwitchTitle) findViewById(R.id.common_switch_title);
        switchTitle.initIcons(R.drawable.play_module_common_title_back, R.drawable.play_module_common_title_edit_selector, R.drawable.play_module_record_list_main_selector, R.drawable.play_module_record_list_sub_selector);
        switchTitle.setOnTitleClickListener(this);
        switchTitle.setVisibleBottomDivider(View.GONE);
        // Defaults to the main stream. Any other value, such as "extra1" or an empty string,
        // selects the sub stream, ignoring case.
        boolean isMainStream = true;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("netsdk_login_record_stream_type")) {
            String streamType = getIntent().getStringExtra("netsdk_login_record_stream_type");
            if (!"main".equalsIgnoreCase(streamType)) {
                isMainStream = false;
            }
        }

        // After recreation, the fragment manager has restored the fragments, so the show methods
        // call show instead of adding duplicates.
        FragmentManager restoredFm = getSupportFragmentManager();
        mainStreamFragment = (IPDeviceRecordListFragment) restoredFm.findFragmentByTag("tag_main_stream");
        subStreamFragment = (IPDeviceRecordListFragment) restoredFm.findFragmentByTag("tag_sub_stream");
        if (isMainStream) {
            // A null calendar leaves the fragment's arguments without a date.
            showMainStream(null);
        } else {
            showSubStream(null);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlaybackHelper.unregisterExitReceiver(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the visible list fragment and is consumed, with main checked before sub. If
        // neither is visible, the default handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_main_stream");
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                LogUtils.d("IPRecordManagerActivity", "onKeyDown = " + fragment.getClass().getSimpleName());
                ((BaseFragment) fragment).onBackPressed();
                return true;
            }
            fragment = getSupportFragmentManager().findFragmentByTag("tag_sub_stream");
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                LogUtils.d("IPRecordManagerActivity", "onKeyDown = " + fragment.getClass().getSimpleName());
                ((BaseFragment) fragment).onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleClick(int index) {
        switch (index) {
            // Indices 0 and 3 are passed to the current fragment as title actions. Indices 1 and 2
            // switch streams with the current calendar. Other indices are ignored.
            case 0:
            case 3:
                if (currentFragment != null) {
                    currentFragment.onTitleAction(index);
                }
                break;
            case 1:
                if (currentFragment != null) {
                    showMainStream(currentFragment.getCalendar());
                }
                break;
            case 2:
                if (currentFragment != null) {
                    showSubStream(currentFragment.getCalendar());
                }
                break;

        }
    }
}
