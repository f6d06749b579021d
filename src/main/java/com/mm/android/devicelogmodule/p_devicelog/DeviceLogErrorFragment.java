/*
 * Error page for the device-log flow that shows one of two messages depending on the
 * DeviceLogResult in its arguments. newInstance stores the result in the bundle, and onCreate
 * reads it back before initView uses it. NotSupport shows the unsupported tip; any other value,
 * including null when arguments are missing, shows the no-log-file message. The exit button and
 * the back key both finish the page.
 */
package com.mm.android.devicelogmodule.p_devicelog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.base.BaseDeviceLogFragment;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeviceLogErrorFragment extends BaseDeviceLogFragment {

    private TextView messageView;
    private Button exitButton;

    private DeviceLogResult result;

    public static DeviceLogErrorFragment newInstance(DeviceLogResult result) {
        DeviceLogErrorFragment fragment = new DeviceLogErrorFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putSerializable("device_log_result_key", result);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the result stays null and the no-log-file message is shown.
        if (arguments != null) {
            result = (DeviceLogResult) arguments.getSerializable("device_log_result_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_log_error, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected CommonTitle findTitle(View parentView) {
        CommonTitle title = parentView.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_tools_device_logs);
        return title;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        messageView = root.findViewById(R.id.error_message);
        // Only NotSupport gets its own text; every other result falls through to the no-log-file
        // message.
        if (result == DeviceLogResult.NotSupport) {
            messageView.setText(R.string.me_tools_device_log_no_support_tip);
        } else {
            messageView.setText(R.string.me_tools_no_device_log_file);
        }

        exitButton = root.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reuses the back handling, so exit and back behave the same.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Always finishes and consumes the back press.
        finish();
        return true;
    }
}
