/*
 * Hosts the Wi-Fi check tool, swapping fragments in the content container. On creation it reads an
 * optional title override from the intent. It then shows the check tip when Wi-Fi is connected, or
 * the Wi-Fi connect page otherwise. Back handling counts back stack entries: the tip page is the
 * first entry, so back pops only deeper pages, and it finishes the activity from the tip, the
 * connect page or the failed page.
 */
package com.mm.android.deviceaddmodule.p_wificheck;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.lc.ipDevice.WifiConnectFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;

@Route(path = "/DeviceAddModule/activity/WifiCheckActivity")
public class WifiCheckActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {

    private CommonTitle titleBar;

    private void showInitialPage()
    {
        if (NetworkUtils.isWifiConnected(this)) {
            showCheckTip();
        } else {
            showConnectPage();
        }
    }
    
    private void showCheckTip()
    {
        WifiCheckTipFragment wifiCheckTipFragment = WifiCheckTipFragment.newInstance();
        FragmentTransaction fragmentTransaction= getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, wifiCheckTipFragment);
        // The tip is stored under fragmentTag so that WifiCheckFailedFragment can pop back to it
        // by name.
        fragmentTransaction.addToBackStack(WifiCheckTipFragment.fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initView()
    {
        titleBar = findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back,0,R.string.mobile_common_wifi_check_tool);
        titleBar.setOnTitleClickListener(this);
        // TOOLS_TITLE_PARAM carries a string resource id, not text, and it replaces the default
        // title.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("TOOLS_TITLE_PARAM")) {
            titleBar.setTitleTextCenter(getString(getIntent().getExtras().getInt("TOOLS_TITLE_PARAM")));
        }

        showInitialPage();
    }

    private void showConnectPage() {
        Bundle b = getIntent() != null ? getIntent().getExtras() : null;
        WifiConnectFragment fragment = WifiConnectFragment.newInstance(b);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = ViewUtils2.getCurrentFragment(this);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Example: tip then checking gives a count of 2, so back pops to the tip; from the tip
        // alone the count is 1, so the activity finishes.
        if (fragment != null && count > 1 &&
                !(fragment instanceof WifiCheckFailedFragment)) {
            super.onBackPressed();
        } else {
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
    public void onTitleClick(int id) {
        // Id 0 routes the title click through the same back rules as the system back key.
        if (id == 0) {
            onBackPressed();
        }
    }
}
