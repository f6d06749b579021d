/*
 * Base for the tip pages of the lock-adding flow: it checks that Bluetooth, location permission
 * and GPS are on, and fills the inherited tip views. isEditable walks through these checks in that
 * order. Each failed step opens a system prompt, and its result re-runs the remaining checks,
 * either through onActivityResult (requests 1001 and 1002) or through a permission callback.
 * onNextClick hands off to presenter or to the subclass's onContinue, and onHelpClick swaps in
 * ErrorTipFragment. The onNameChanged, onRemarkChanged and onPhoneChanged callbacks set the help
 * text, the image and the instruction text.
 */
package com.mm.android.blelockmodule.p_lockadd;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.lc.stl.mvp.MvpHelper;
import com.lc.stl.mvp.MvpConnector;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseTipFragment;
import com.mm.android.blelockmodule.contract.BleConnectView;
import com.mm.android.blelockmodule.contract.LockEditView;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class BaseTipLockFragment extends BaseTipFragment implements LockEditView {

    BleConnectView presenter;

    @Override
    public MvpConnector getMvpConnector() {
        return MvpHelper.getConnector(this);
    }

    private void showLocationSettingDialog() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.ble_lock_add_device_goto_open_location_source_setting)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog lcAlertDialog, int button, boolean isChecked) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 1001 brings the user back to onActivityResult, which checks
                        // GPS again.
                        startActivityForResult(intent, 1001);
                        lcAlertDialog.dismiss();
                    }
                }).build().show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Returns true only when the GPS provider is on; otherwise it shows the settings dialog and
     * returns false.
     */
    private boolean ensureGpsEnabled() {
        if (isGpsEnabled()) {
            return true;
        } else {
            showLocationSettingDialog();
            return false;
        }
    }

    @Override
    public boolean isEditable() {
        // Returns true only when Bluetooth is on, the activity is attached, the location
        // permissions are already granted and GPS is on. Every other path starts a prompt or does
        // nothing, and returns false.
        if (LockHelper.isBluetoothEnabled(getContext())) {
            if (getActivity() != null) {
                PermissionHelper permissionHelper = new PermissionHelper(this);
                // From Android 10 (API 29), background location is required as well as fine or
                // coarse location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if ((permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) || permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION))
                            && permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        return ensureGpsEnabled();
                    } else {
                        // The request is asynchronous, so this call falls through to return false.
                        // When the permissions are granted, onGranted checks GPS but its result is
                        // dropped, so the caller has already seen false.
                        permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new BaseListener() {
                            @Override
                            public void onGranted() {
                                ensureGpsEnabled();
                            }

                            @Override
                            public boolean onDenied() {
                                return false;
                            }
                        });
                    }
                } else {
                    if (permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) || permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        return ensureGpsEnabled();
                    } else {
                        permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, new BaseListener() {
                            @Override
                            public void onGranted() {
                                ensureGpsEnabled();
                            }

                            @Override
                            public boolean onDenied() {
                                return false;
                            }
                        });
                    }
                }
            }
        } else {
            // When Bluetooth is off, the system enable prompt opens with request 1002.
            // onActivityResult re-runs isEditable whatever the user chose, so declining brings the
            // prompt back.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 1002);
        }
        return false;
    }

    @Override
    protected void onHelpClick() {
        ErrorTipFragment errorTipFragment = ErrorTipFragment.newInstance();

        // Without a fragment manager the help page is skipped. commitAllowingStateLoss lets the
        // replace go through even after state is saved, and the back stack entry lets Back return
        // here.
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.content, errorTipFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    protected abstract void onContinue();

    @Override
    protected void onNextClick() {
        if (presenter.isBluetoothEnabled()) {
            presenter.onDisconnected();
        } else {
            onContinue();
        }
    }

    public boolean isGpsEnabled() {
        // Only the GPS provider is checked; network-based location being on does not count.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onNameChanged(String name) {
        // An empty or null name hides the help text.
        if (TextUtils.isEmpty(name)) {
            helpTip.setVisibility(View.GONE);
        } else {
            helpTip.setVisibility(View.VISIBLE);
            helpTip.setText(name);
        }
    }

    @Override
    public void onRemarkChanged(String remark) {
        // Empty URIs and load failures fall back to the common add-device image. An empty remark
        // skips loading entirely, so the current image stays.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ble_adddevice_common)
                .showImageOnFail(R.drawable.ble_adddevice_common)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        if (!TextUtils.isEmpty(remark)) {
            ImageLoader.getInstance().displayImage(remark, tipImage, displayImageOptions);
        }
    }

    @Override
    public void onPhoneChanged(String phone) {

        // Without a phone text, the default instruction string is shown centred, with the t2
        // dimension applied as a pixel size.
        if (!TextUtils.isEmpty(phone)) {
            tipText.setText(phone);
        } else {
            tipText.setText(getResources().getString(R.string
                    .add_device_operation_by_instructions));
            tipText.setGravity(Gravity.CENTER);
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.t2));
        }
    }

    @Override
    protected void init() {
        // Views are set up before initData so the data step can write into them.
        initView(rootView);
        initData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The tip image is set to 300 dp tall, full width with no margins, and scaled to fit
        // inside that box.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipImage.getLayoutParams();
        layoutParams.height = ViewUtils2.dip2px(getHostContext(), 300.0F);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, 0, 0, 0);
        tipImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns from location settings and re-checks GPS; request 1002 returns from
        // the Bluetooth prompt and restarts the full check.
        if (requestCode == 1001) {
            ensureGpsEnabled();
        } else if (requestCode == 1002) {
            isEditable();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
