/*
 * Lists diagnostic tools and opens each one's screen in another module through an ARouter route
 * path. Every row's tap goes to onClick, which drops rapid repeat taps via ViewUtils2.isFastClick
 * and otherwise picks the route by view id. Title clicks go to onTitleClick. The two device-log
 * rows start hidden, and only the tap counter in onTitleClick makes them visible, which is why
 * clickCount lives in a field across calls.
 */
package com.mm.android.easy4ip.me.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.easy4ip.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.common.LCConfiguration;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.entity.ClientLogFileInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppFeatureConfig;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdk.SensorsDataInstrumented;

public class ToolsActivity extends BaseFragmentActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    private CommonTitle title;
    private CommonItem wifiCheckItem;
    private CommonItem pwdResetItem;
    private PermissionHelper logHelper;
    private CommonItem deviceOfflineLogsItem;
    /**
     * Counts taps on title area 4. It is reset to 0 on reaching five, and also when a tap arrives
     * while the log rows are already shown.
     */
    private int clickCount = 0;
    private CommonItem deviceAddingLogsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_tools_layout);
        initViews();
    }

    private void initViews() {
        title = (CommonTitle) findViewById(R.id.common_title);
        title.setTitleIcons(R.drawable.mobile_common_title_back, 0, R.string.me_tool_settings);
        title.setOnTitleClickListener(this);

        wifiCheckItem = (CommonItem) findViewById(R.id.wifi_check_item);
        wifiCheckItem.setTitle(R.string.mobile_common_wifi_check_tool);
        wifiCheckItem.setOnClickListener(this);

        CommonItem p2pDeviceSearchItem = (CommonItem) findViewById(R.id.p2p_device_search_item);
        p2pDeviceSearchItem.setTitle(R.string.mobile_common_lan_preview);
        p2pDeviceSearchItem.setOnClickListener(this);

        pwdResetItem = (CommonItem) findViewById(R.id.pwd_reset_item);
        pwdResetItem.setVisibility(View.GONE);
        pwdResetItem.setTitle(R.string.mobile_common_reset_device_pwd);
        pwdResetItem.setOnClickListener(this);

        deviceOfflineLogsItem = (CommonItem) findViewById(R.id.device_offline_logs_item);
        // Both log rows start hidden, and onTitleClick reveals them together.
        deviceOfflineLogsItem.setVisibility(View.GONE);
        deviceOfflineLogsItem.setTitle(R.string.me_tools_collect_device_offline_logs);
        deviceOfflineLogsItem.setOnClickListener(this);


        deviceAddingLogsItem = (CommonItem) findViewById(R.id.device_adding_logs_item);
        deviceAddingLogsItem.setVisibility(View.GONE);
        deviceAddingLogsItem.setTitle(R.string.me_tools_collect_device_adding_logs);
        deviceAddingLogsItem.setOnClickListener(this);


        logHelper = new PermissionHelper(this);

    }

    @Override
    public void onTitleClick(int clickArea) {
        switch (clickArea) {
            case 0:
                this.finish();
                break;
            case 4:
                // Five taps reveal the device log collection items
                if (!AppFeatureConfig.getInstance().isSupportCenterEnabled()) {
                    return;
                }
                // Once the rows are revealed, further taps reset the count instead of raising it.
                // Example: taps one to four raise clickCount to 4; the fifth makes it 5, which
                // resets it to 0 and shows both log rows.
                if (deviceOfflineLogsItem.isShown()) {
                    clickCount = 0;
                    return;
                }
                clickCount++;
                if (clickCount >= 5) {
                    clickCount = 0;
                    deviceOfflineLogsItem.setVisibility(View.VISIBLE);
                    deviceAddingLogsItem.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is still tracked but opens nothing.
        if(ViewUtils2.isFastClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.wifi_check_item:
                ARouter.getInstance().build("/DeviceAddModule/activity/WifiCheckActivity").navigation();
                break;
            case R.id.p2p_device_search_item:
                // Started for a result with request code 4096. onActivityResult below only passes
                // the result to the base class.
                ARouter.getInstance().build("/P2pDeviceModule/activity/IPDeviceSearchActivity").navigation(this, 4096);
                break;
            case R.id.pwd_reset_item:
                Bundle bundle = new Bundle();
                // Opens the same search screen as the LAN preview row, but with the
                // force-modify-password flag set.
                bundle.putBoolean(LCConfiguration.INIT_DEVICE_PARAM_FORCE_MODIFY_PASSWORD, true);
                ARouter.getInstance().build("/P2pDeviceModule/activity/IPDeviceSearchActivity").with(bundle).navigation();
                break;
            case R.id.device_offline_logs_item:
                Bundle bundleLog = new Bundle();
                // The offline-log request sets IS_COLLECT_DEVICE_LOG as well as the function id.
                // The adding-log request below passes only the function id.
                bundleLog.putBoolean("IS_COLLECT_DEVICE_LOG", true);
                bundleLog.putSerializable("COLLECT_DEVICE_LOG_FUNCTION_ID", ClientLogFileInfo.FunctionId.OfflineDeviceLog);
                ARouter.getInstance().build("/DeviceLogModule/activity/UploadDeviceLogActivity").with(bundleLog).navigation();
                break;


            case R.id.device_adding_logs_item:
                Bundle bundleLog1 = new Bundle();
                bundleLog1.putSerializable("COLLECT_DEVICE_LOG_FUNCTION_ID", ClientLogFileInfo.FunctionId.AddingDeviceLog);
                ARouter.getInstance().build("/DeviceLogModule/activity/UploadDeviceLogActivity").with(bundleLog1).navigation();
                break;
            case R.id.server_state_query_tool:
                ARouter.getInstance().build("/app/activity/ServerStateQueryToolActivity").navigation();
                break;
            default:
                break;


        }
        // Tracking runs after navigation for every id, including ids with no matching case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
