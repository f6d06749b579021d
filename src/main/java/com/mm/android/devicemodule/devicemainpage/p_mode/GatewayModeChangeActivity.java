/*
 * Screen for switching a gateway's scene mode: start packs the device under DEVICE_INFO into the
 * intent. onCreate sets the layout and title bar and places a GatewayModeChangeFragment into
 * R.id.content. The fragment later recolors the title bar through setContentBackgroundColor to
 * match the chosen mode.
 */
package com.mm.android.devicemodule.devicemainpage.p_mode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class GatewayModeChangeActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {

    public CommonTitle titleBar;

    public static void start(Activity activity, DHDevice device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", device);
        Intent i = new Intent(activity, GatewayModeChangeActivity.class);
        i.putExtras(bundle);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_change);
        titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, 0);
        titleBar.setOnTitleClickListener(GatewayModeChangeActivity.this);
        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            GatewayModeChangeFragment gatewayModeChangeFragment = new GatewayModeChangeFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.replace(R.id.content, gatewayModeChangeFragment);
            ft.commit();
        }
    }

    /**
     * Called by the fragment; the null check covers calls made before onCreate has found the title
     * bar.
     */
    public void setContentBackgroundColor(int color){
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    @Override
    public void onTitleClick(int code) {
        // Code 0 finishes the activity; any other code is ignored.
        switch (code) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }
}
