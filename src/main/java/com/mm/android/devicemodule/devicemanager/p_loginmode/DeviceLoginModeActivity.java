/*
 * The presenter made in onPreInit feeds modes in through showLoginModes, which refills the list
 * handed to the adapter in initView and redraws it. Taps reported by the adapter reach
 * onLoginModeSelected, which checks the tapped entry and unchecks every other one; the back arrow
 * closes the screen.
 */
package com.mm.android.devicemodule.devicemanager.p_loginmode;

import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.DeviceLoginModeAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceLoginModeView;
import com.mm.android.devicemodule.devicemanager.constract.StatusView;
import com.mm.android.devicemodule.presenter2.DeviceLoginModePresenter;
import com.mm.android.mobilecommon.entity.DeviceLoginModeInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Device login mode page: lists the login modes the presenter offers (safe and compatible) with a
 * check mark on the selected one; tapping a mode moves the check mark to it.
 */
@Route(path = "/DHDeviceModule/activity/DeviceLoginModeActivityPath")
public class DeviceLoginModeActivity<T extends StatusView> extends BaseManagerFragmentActivity<T>
        implements DeviceLoginModeView, DeviceLoginModeAdapter.OnLoginModeSelectListener, CommonTitle.OnTitleClickListener {

    private CommonTitle title;
    private DeviceLoginModeAdapter adapter;
    /**
     * Handed to the adapter in initView and afterwards only cleared and refilled, never
     * reassigned, so the adapter keeps the same list instance.
     */
    private final List<DeviceLoginModeInfo> loginModes = new ArrayList<>();

    @Override
    public void onPreInit() {
        presenter = (T) new DeviceLoginModePresenter<>(this);
    }

    @Override
    protected void initListeners() {
        // The views looked up later in getContentView and initView come from this layout.
        setContentView(R.layout.activity_device_login_mode);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        ListView listView = findViewById(R.id.data_list_lv);
        adapter = new DeviceLoginModeAdapter(R.layout.common_select_item, loginModes, this, this);
        listView.setAdapter(adapter);
        // Comes after the adapter is set, because showLoginModes calls
        // adapter.notifyDataSetChanged and needs it non-null.
        presenter.resetStatus();
    }

    @Override
    protected View getContentView() {
        title = findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_device_login_mode);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    public void showLoginModes(List<DeviceLoginModeInfo> modes) {
        loginModes.clear();
        loginModes.addAll(modes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoginModeSelected(DeviceLoginModeInfo item) {
        for (DeviceLoginModeInfo mode : loginModes) {
            // Compares references, so item must be one of the objects in loginModes: with three
            // modes and the second one tapped, the flags become false, true, false.
            mode.setChecked(mode == item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            finish();
        }
    }
}
