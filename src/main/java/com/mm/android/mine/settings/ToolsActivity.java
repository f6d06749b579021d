/*
 * Builds a tools menu whose rows each open another module's screen through ARouter paths, with one
 * shared click handler that picks the action by view id. initView must run after setContentView in
 * onCreate, because it looks up every row in that layout and decides which rows start hidden.
 * Title taps drive a counter that can unhide the log collection rows. Those rows ask for external
 * storage write permission before opening the log upload screen, passing a function id that says
 * which kind of log to collect.
 */
package com.mm.android.mine.settings;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.ClientLogFileInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Settings screen listing diagnostic tools. The two log collection rows stay hidden until the
 * title is tapped five times.
 */
public class ToolsActivity extends BaseFragmentActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {

    private CommonTitle titleBar;
    private CommonItem pwdResetItem;
    private CommonItem deviceLockItem;
    private CommonItem deviceOfflineLogsItem;
    private CommonItem deviceAddingLogsItem;
    private CommonItem wifiCheckItem;
    /**
     * Counts taps at title position 4 toward the reveal; it goes back to 0 when it reaches 5, or
     * when the offline-log row is already on screen.
     */
    private int clickCount = 0;
    /**
     * Created at the end of initView; onClick uses it to check for, and request, storage write
     * permission before either log upload.
     */
    private PermissionHelper permissionHelper;

    /**
     * Opens the log upload screen for offline-device logs; unlike uploadAddingDeviceLog, it also
     * puts the IS_COLLECT_DEVICE_LOG flag in the bundle.
     */
    private void uploadOfflineDeviceLog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_COLLECT_DEVICE_LOG", true);
        bundle.putSerializable("COLLECT_DEVICE_LOG_FUNCTION_ID", ClientLogFileInfo.FunctionId.OfflineDeviceLog);
        ARouter.getInstance().build("/DeviceLogModule/activity/UploadDeviceLogActivity")
                .with(bundle)
                .navigation(this);
    }

    /**
     * Binds each row's title and click listener and sets its starting visibility: password reset
     * and both log rows begin GONE, the device-lock row follows the config flag, and the Wi-Fi
     * check row gets the first-item style.
     */
    private void initView() {
        titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.me_tool_settings);
        titleBar.setOnTitleClickListener(this);

        wifiCheckItem = (CommonItem) findViewById(R.id.wifi_check_item);
        wifiCheckItem.setTitle(R.string.mobile_common_wifi_check_tool);
        wifiCheckItem.setOnClickListener(this);
        wifiCheckItem.setFirstItemStyle();

        CommonItem lanPreview = (CommonItem) findViewById(R.id.p2p_device_search_item);
        lanPreview.setTitle(R.string.mobile_common_lan_preview);
        lanPreview.setOnClickListener(this);

        pwdResetItem = (CommonItem) findViewById(R.id.pwd_reset_item);
        pwdResetItem.setVisibility(View.GONE);
        pwdResetItem.setTitle(R.string.mobile_common_reset_device_pwd);
        pwdResetItem.setOnClickListener(this);

        deviceLockItem = (CommonItem) findViewById(R.id.device_lock_item);
        deviceLockItem.setTitle(R.string.device_lock);
        deviceLockItem.setOnClickListener(this);
        // The same config flag also gates the five-tap reveal in onTitleClick.
        deviceLockItem.setVisibility(AppConfigProvider.getInstance().isDeviceLockEnabled() ? View.VISIBLE : View.GONE);

        deviceOfflineLogsItem = (CommonItem) findViewById(R.id.device_offline_logs_item);
        deviceOfflineLogsItem.setVisibility(View.GONE);
        deviceOfflineLogsItem.setTitle(R.string.me_tools_collect_device_offline_logs);
        deviceOfflineLogsItem.setOnClickListener(this);

        deviceAddingLogsItem = (CommonItem) findViewById(R.id.device_adding_logs_item);
        deviceAddingLogsItem.setVisibility(View.GONE);
        deviceAddingLogsItem.setTitle(R.string.me_tools_collect_device_adding_logs);
        deviceAddingLogsItem.setOnClickListener(this);

        permissionHelper = new PermissionHelper(this);
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click is still reported to the analytics tracker, but it triggers no
        // navigation and no permission request.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.wifi_check_item) {
            ARouter.getInstance().build("/DeviceAddModule/activity/WifiCheckActivity").navigation(this);
        } else if (id == R.id.p2p_device_search_item) {
            // Request code 4096 starts the search screen for a result; the reset-password branch
            // below opens the same path without a request code and with the reset flag set.
            ARouter.getInstance().build("/P2pDeviceModule/activity/IPDeviceSearchActivity").navigation(this, 4096);
        } else if (id == R.id.pwd_reset_item) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(CommonConstants.isResetDevicePwd, true);
            ARouter.getInstance().build("/P2pDeviceModule/activity/IPDeviceSearchActivity")
                    .with(bundle)
                    .navigation(this);
        } else if (id == R.id.device_offline_logs_item) {
            // Without write permission, the upload waits for the grant callback; this listener
            // overrides only onGranted, so a denial opens nothing.
            if (!permissionHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        new BaseListener() {
                            @Override
                            public void onGranted() {
                                uploadOfflineDeviceLog();
                            }
                        });
            } else {
                uploadOfflineDeviceLog();
            }
        } else if (id == R.id.device_adding_logs_item) {
            if (!permissionHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        new BaseListener() {
                            @Override
                            public void onGranted() {
                                uploadAddingDeviceLog();
                            }
                        });
            } else {
                uploadAddingDeviceLog();
            }
        } else if (id == R.id.server_state_query_tool) {
            ARouter.getInstance().build("/app/activity/ServerStateQueryToolActivity").navigation(this);
        } else if (id == R.id.device_lock_item) {
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                    .withString("url", ProviderRouter.getWebViewUrlProvider().getAuthToken())
                    .navigation(this);
        }
        // Every click that is not a fast repeat reaches this analytics call after its branch runs,
        // even when no id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 上传添加设备日志
     */
    private void uploadAddingDeviceLog() {
        // The upload screen gets AddingDeviceLog as its function id, which is what separates this
        // request from the offline-log one.
        Bundle bundle = new Bundle();
        bundle.putSerializable("COLLECT_DEVICE_LOG_FUNCTION_ID", ClientLogFileInfo.FunctionId.AddingDeviceLog);
        ARouter.getInstance().build("/DeviceLogModule/activity/UploadDeviceLogActivity")
                .with(bundle)
                .navigation(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_tools_layout);
        initView();
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 closes the screen and position 4 drives the hidden-row counter; any other
        // position does nothing.
        switch (position) {
            case 0:
                this.finish();
                break;
            case 4:
                if (!AppConfigProvider.getInstance().isDeviceLockEnabled()) {
                    return;
                }
                // Five taps on the title reveal the hidden log collection items
                if (deviceOfflineLogsItem.isShown()) {
                    clickCount = 0;
                } else {
                    clickCount++;
                    // Example: starting from 0, taps one to four raise the count to 4, and the
                    // fifth reaches 5, which shows both rows and resets the count to 0.
                    if (clickCount >= 5) {
                        clickCount = 0;
                        deviceOfflineLogsItem.setVisibility(View.VISIBLE);
                        deviceAddingLogsItem.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
