/*
 * Hosts a device's detail page: initData hands the launch intent to a BaseDevicePresenter built in
 * onPreInit. The presenter answers through onDeviceAdded, onDeviceRemoved or onDeviceUpdated,
 * which show the hub, NVR or gateway detail fragment respectively. initView makes the status bar
 * transparent and lets content draw under it. A device-deleted event for the device itself, not
 * for a child, closes the screen.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter.BaseDevicePresenter;
import com.mm.android.devicemodule.view.BaseDeviceView;
import com.mm.android.devicemodule.view.DeviceEventView;
import com.mm.android.devicemodule.devicemainpage.p_detail.gateway.GatewayDetailFragment;
import com.mm.android.devicemodule.devicemainpage.p_detail.hub.HubDetailMidFragment;
import com.mm.android.devicemodule.devicemainpage.p_detail.nvr.NvrDetailFragment;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;

/**
 * Detail screen host: the presenter reports the device through one of three callbacks, and each
 * adds the matching detail fragment into R.id.content.
 */
@Route(path = "/DHDeviceModule/activity/DeviceDetailActivity")
public class DeviceDetailActivity<T extends BaseDeviceView> extends BaseMvpFragmentActivity<T> implements DeviceEventView {

    @Override
    protected void initData() {
        // The presenter must already be assigned by onPreInit, or this call has nothing to
        // dereference.
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initView() {
        // Both flags in one call: each setSystemUiVisibility call replaces every flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void initListeners() {
        // The layout is set here, during listener setup, so R.id.content must exist before any
        // onDevice* callback adds a fragment.
        setContentView(R.layout.activity_device_mid_detail);
    }

    @Override
    public void onPreInit() {
        // The unchecked cast to T is needed because the presenter field is typed by the class
        // parameter; this activity is passed as the presenter's view.
        presenter = (T) new BaseDevicePresenter<>(this);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        String msg = event.getMessage();
        // Only ActionEvent deletions matter here, and the constant-first equalsIgnoreCase
        // tolerates a null message.
        if (event instanceof ActionEvent) {
            if (ActionEvent.deviceDeletedAction.equalsIgnoreCase(msg)) {
                // A child_id key in the extras marks a child's deletion, which leaves this page
                // open; without that key the activity finishes.
                if (!((ActionEvent) event).getExtras().containsKey("child_id")) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onDeviceAdded(DHDevice device) {
        // Each of the three callbacks uses add, not replace, so a repeated callback stacks another
        // fragment over the first in R.id.content.
        HubDetailMidFragment hubEventFragment = HubDetailMidFragment.newInstance(device);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.content, hubEventFragment);
        // commitAllowingStateLoss does not throw when the callback arrives after state is saved,
        // but such a transaction can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDeviceRemoved(DHDevice device) {
        // Same steps as onDeviceAdded, but shows the NVR detail fragment.
        NvrDetailFragment nvrEventFragment = NvrDetailFragment.newInstance(device);
        FragmentManager nvrManager = getSupportFragmentManager();
        FragmentTransaction nvrTransaction = nvrManager.beginTransaction();
        nvrTransaction.add(R.id.content, nvrEventFragment);
        nvrTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDeviceUpdated(DHDevice device) {
        GatewayDetailFragment gatewayDetailFragment = GatewayDetailFragment.newInstance(device);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.content, gatewayDetailFragment);
        ft.commitAllowingStateLoss();
    }

}
