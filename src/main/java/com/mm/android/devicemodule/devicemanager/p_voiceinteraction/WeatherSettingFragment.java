/*
 * Runs the weather location page for one device. initListeners creates an AddressPresenter, and
 * every later call goes through a DeviceDetailView3 cast. initData restores the device, disables
 * saving and location editing for shared devices, calls showDeviceError at once and
 * refreshDeviceDetail 100 ms later. Tapping the search text opens a LocationPicker whose choice
 * goes to setDeviceInfo. Tapping the location icon asks for fine location permission and then
 * calls clearDeviceDetail. The save icon calls hideDeviceDetail, and while isDeviceLoaded holds
 * the back key is intercepted by an exit dialog.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.DeviceDetailView3;
import com.mm.android.devicemodule.devicemanager.constract.ResultView;
import com.mm.android.devicemodule.devicemanager.entity.DeviceGroupInfo;
import com.mm.android.devicemodule.presenter2.AddressPresenter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class WeatherSettingFragment<T extends DeviceDetailView3> extends BaseManagerFragment<T> implements
        ResultView, View.OnClickListener, CommonTitle.OnTitleClickListener, LocationPicker.OnAddressChangeListener {

    /**
     * Kept as a field so initData can disable the save icon (index 2).
     */
    protected CommonTitle titleBar;
    private ImageView inTimeView;
    private TextView searchView;
    /**
     * At most one exit dialog is tracked; showExitDialog dismisses the old one before building a
     * new one.
     */
    private LCAlertDialog exitDialog;
    /**
     * Created on first use by showAddressPicker and reused afterwards, with this fragment as its
     * listener.
     */
    private LocationPicker addressDialog = null;

    @Override
    public void initListeners() {
        presenter = (T) new AddressPresenter<>(this);
    }

    @Override
    protected View getPopAnchor(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        // The right icon is the save selector, and its clicks arrive in onTitleClick as id 2.
        titleBar.initView(R.drawable.mobile_common_title_back,
                R.drawable.selector_common_title_save, R.string.device_manager_weather_setting);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initData() {
        ((DeviceDetailView3) presenter).restoreDeviceState(getArguments());

        // Shared devices cannot save or change the location
        if (((DeviceDetailView3) presenter).getDevice().isShare()) {
            // Index 2 is the save icon. Disabling it and hiding both location controls leaves
            // shared devices read-only.
            titleBar.setIconEnable(false, 2);
            ViewUtils2.setVisible(false, searchView);
            ViewUtils2.setVisible(false, inTimeView);
        }

        // Handler() uses the current thread's looper. showDeviceError below runs first, and the
        // refresh follows 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((DeviceDetailView3) presenter).refreshDeviceDetail();
            }
        }, 100);
        ((DeviceDetailView3) presenter).showDeviceError();
    }

    @Override
    protected void initView(View v) {
        searchView = (TextView) v.findViewById(R.id.cam_local_search);
        inTimeView = (ImageView) v.findViewById(R.id.cam_local_intime);
        searchView.setOnClickListener(this);
        inTimeView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cam_local_search) {
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showAddressPicker();
        } else if (id == R.id.cam_local_intime) {
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            requestLocationPermission();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_weather_setting, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes an open exit dialog so it does not outlive the fragment.
        dismissExitDialog();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back key, so the host activity does not pop this page while
        // the exit dialog is showing.
        if (((DeviceDetailView3) presenter).isDeviceLoaded()) {
            showExitDialog();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void setResult() {
        if (getActivity() == null) {
            return;
        }
        // Sets result code 30001 with no data intent.
        getActivity().setResult(30001);
    }

    @Override
    public void showLocationName(String name) {
        searchView.setText(name);
    }

    private void requestLocationPermission() {
        if (getActivity() == null) {
            return;
        }
        // If the permission is already granted, clearDeviceDetail runs at once. Otherwise it runs
        // only from onGranted, so a denial leaves the screen unchanged.
        PermissionHelper mPermissionHelper = new PermissionHelper(this);
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (mPermissionHelper.isPermissionGranted(permissions[0])) {
            ((DeviceDetailView3) presenter).clearDeviceDetail();
        } else {
            mPermissionHelper.requestPermissions(permissions, new BaseListener() {
                @Override
                public void onGranted() {
                    ((DeviceDetailView3) presenter).clearDeviceDetail();
                }
            });
        }
    }

    @Override
    public void onTitleClick(int requestCode) {
        switch (requestCode) {
            // Back goes through the activity's onBackPressed, so the unsaved-changes check in
            // onBackPressed still applies.
            case 0:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case 2:
                ((DeviceDetailView3) presenter).hideDeviceDetail();
                break;
        }
    }

    private void showExitDialog() {
        if (getActivity() == null) {
            return;
        }
        dismissExitDialog();
        exitDialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int id, boolean isCheckboxChecked) {
                        // When this page was pushed by SpeechInteractionFragment, the back stack
                        // has an entry to pop. When the activity opened it directly, the count is
                        // 0 and the activity finishes.
                        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            getActivity().finish();
                        }
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build();
        exitDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void dismissExitDialog() {
        // dismissAllowingStateLoss avoids an exception when this runs after the state has been
        // saved. The reference is cleared only for a dialog that was visible.
        if (exitDialog != null && exitDialog.isVisible()) {
            exitDialog.dismissAllowingStateLoss();
            exitDialog = null;
        }
    }

    private void showAddressPicker() {
        if (addressDialog == null) {
            // The cast requires the host to be a BaseFragmentActivity, which
            // VoiceInteractionActivity is.
            addressDialog = new LocationPicker((BaseFragmentActivity) getActivity());
            addressDialog.setOnAddressChangeListener(this);
        }
        List<DeviceGroupInfo> resultList = ((DeviceDetailView3) presenter).getDeviceGroups();
        // With no groups from the presenter, the picker is not shown and the tap does nothing.
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        addressDialog.setProvinces(resultList);
        // Fall back to the default province when none is set yet
        if (TextUtils.isEmpty(((DeviceDetailView3) presenter).getDeviceOperator().getProvince())) {
            addressDialog.selectAddress(getString(R.string.device_manager_zhejiang), "", "");
        } else {
            // Otherwise the saved province, city and district are preselected.
            addressDialog.selectAddress(((DeviceDetailView3) presenter).getDeviceOperator().getProvince(),
                    ((DeviceDetailView3) presenter).getDeviceOperator().getCity(),
                    ((DeviceDetailView3) presenter).getDeviceOperator().getDistrict());
        }
        // Anchored to this fragment's root view.
        addressDialog.showAt(getView());
    }

    /**
     * Passes the selected province, city and district straight to setDeviceInfo.
     */
    @Override
    public void onAddressSelected(String province, String city, String district) {
        ((DeviceDetailView3) presenter).setDeviceInfo(province, city, district);
    }

}
