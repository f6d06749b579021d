/*
 * Shows the outcome of a device cancellation and closes the flow. newInstance stores the success
 * flag in the arguments. onCreateView runs initView to find the views before initData reads the
 * flag and picks the icon, text and button label from it. Both exits finish the host activity when
 * it is attached. The title back button posts a "cancelDevicesEnd" StringEvent on EventBus, while
 * the bottom button posts it only after a success.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class CancelDevicesResultFragment extends BaseFragment {

    private CommonTitle titleBar;
    private Button resultButton;
    private ImageView resultIcon;
    private TextView resultText;
    /**
     * Stays false when arguments are missing, so the screen then shows the failure icon, failure
     * text and retry label.
     */
    private boolean cancelSuccess = false;


    private void initTitleBar(View view) {
        titleBar = view.findViewById(R.id.common_title);

        titleBar.initView(R.drawable.user_module_title_back, 0, R.string.user_account_cancel_devices);

        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                if (id == 0) {   //返回
                    // Posted before finishing whether the cancellation succeeded or not, unlike
                    // the bottom button.
                    EventBus.getDefault().post(new StringEvent("cancelDevicesEnd"));

                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }


    public static CancelDevicesResultFragment newInstance(boolean cancelSuccess) {
        CancelDevicesResultFragment fragment = new CancelDevicesResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("cancelDevicesSuccess", cancelSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each of the three views is set by its own ternary on the same flag. True gives the success
     * icon, the success tip and the "complete" label; false gives the fail icon, the fail tip and
     * the "retry" label.
     */
    private void initData() {

        Bundle args = getArguments();
        if (args != null) {
            cancelSuccess = args.getBoolean("cancelDevicesSuccess", false);
        }

        resultIcon.setImageDrawable(cancelSuccess ? getResources().getDrawable(R.drawable.user_module_me_device_cancel_success): getResources().getDrawable(R.drawable.user_module_me_device_cancel_fail));
        resultText.setText(cancelSuccess ? getResources().getString(R.string.user_account_cancel_devices_success_tip) : getResources().getString(R.string.user_account_cancel_devices_fail_tip));
        resultButton.setText(cancelSuccess? getResources().getString(R.string.common_complete) : getResources().getString(R.string.mobile_common_retry));

    }


    private void initView(View view) {
        initTitleBar(view);
        resultIcon = view.findViewById(R.id.user_module_cancel_devices_result_iv);
        resultText = view.findViewById(R.id.user_module_cancel_devices_result_tv);
        resultButton = view.findViewById(R.id.user_module_cancel_devices_result_btn);
        // After a failure the button is labelled retry, but a tap only finishes the activity,
        // without posting the event.
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(cancelSuccess){
                    // 注销设备成功才发布事件
                    EventBus.getDefault().post(new StringEvent("cancelDevicesEnd"));
                }

                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_module_fragment_cancel_devices_result, container, false);

        initView(view);
        initData();

        return view;
    }
}
