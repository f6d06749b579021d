/*
 * Hosts a single WifiConnectFragment under a title bar with a back button. onCreate sets the
 * layout and builds the title, whose centre text comes from the optional TOOLS_TITLE_PARAM extra.
 * It then places the fragment with the activity's extras as its arguments. Back presses, from the
 * system or the title, pop the back stack only when more than one entry exists and otherwise
 * finish the activity.
 */
package com.mm.android.lc.ipDevice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class WifiCheckActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar;

    private void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, 0);
        titleBar.setOnTitleClickListener(this);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("TOOLS_TITLE_PARAM")) {
            titleBar.setTitleTextCenter(getIntent().getExtras().getInt("TOOLS_TITLE_PARAM"));
        }
        setupContent();
    }

    private void setupContent() {
        showWifiConnectFragment();
    }

    private void showWifiConnectFragment() {
        Bundle params = getIntent() != null ? getIntent().getExtras() : null;
        WifiConnectFragment fragment = WifiConnectFragment.newInstance(params);
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // though the change is then not kept in the saved state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        boolean isHandled = false;
        Fragment activeFragment = ViewUtils2.getCurrentFragment(this);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // The replace above is not added to the back stack, so with no other entries count is 0
        // and back finishes the activity.
        if (activeFragment != null && count > 1) {
            isHandled = true;
            super.onBackPressed();
        }

        if (!isHandled) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_check);
        initView();
    }

    @Override
    public void onCommonTitleClick(int index) {
        // position 0 is the back button on the left
        if (index == 0) {
            onBackPressed();
        }
    }
}
