/*
 * Shows the outcome of a Wi-Fi check passed in the arguments as a WifiCheckInfo under RESULT_INFO.
 * The connect delay, upload and download figures are rated against fixed thresholds, painted red
 * when they miss, and formatted with a unit. The result is then reported through DeviceAddHelper.
 * Missing arguments send the user to WifiCheckFailedFragment instead, and the OK button closes the
 * hosting activity.
 */
package com.mm.android.deviceaddmodule.p_wificheck;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.wifi.WifiCheckInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;

public class WifiCheckResultFragment extends BaseFragment implements View.OnClickListener {
    private ImageView statusIcon;
    private TextView statusText;
    private TextView connectDelayText;
    private TextView uploadText;
    private TextView downloadText;

    private void showFailedPage() {
        WifiCheckFailedFragment fragment = WifiCheckFailedFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        applySlideAnimation(transaction);
        transaction.replace(R.id.content, fragment);
        transaction.commitAllowingStateLoss();
    }
    
    public static WifiCheckResultFragment newInstance(Bundle b) {
        WifiCheckResultFragment fragment = new WifiCheckResultFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private static void applySlideAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_left_back_in, R.anim.slide_right_back_out);
    }

    private void showResult(@Nullable WifiCheckInfo info) {
        if (info == null) {
            statusIcon.setImageResource(R.drawable.wifidetection_icon_notconnect);
            statusText.setText(R.string.mine_tools_wifi_check_disconnect);
            connectDelayText.setText("-");
            uploadText.setText("-");
            downloadText.setText("-");
            // A null result shows the disconnected state with dashes and is reported as a failure.
            DeviceAddHelper.reportWifiCheckResult(false, "", "wifiDetect", "deviceBind", -1.0, -1.0);
            return;
        }

        int delay = info.getConnSpeed();// ms
        // Speeds are scaled by 8 into the b/s unit that the thresholds and formatSpeed work in.
        double upload = info.getUpLoadSpeed() * 8D;// b/s
        double download = info.getDownLoadSpeed() * 8D;// b/s
        // Any one miss marks the whole result as poor. Example: delay 50, upload 4000000 and
        // download 400000 fail only the download test, so the status is poor and only the download
        // text turns red.
        if (delay > 100 || upload < 3145728.0 || download < 524288.0) {
            // show poor
            if (delay > 100 || delay <= 0) {
                connectDelayText.setTextColor(Color.RED);
            }
            if (download < 524288.0) {
                downloadText.setTextColor(Color.RED);
            }
            if (upload < 3145728.0) {
                uploadText.setTextColor(Color.RED);
            }
            statusIcon.setImageResource(R.drawable.wifidetection_icon_poor);
            statusText.setText(R.string.mine_tools_wifi_check_warning);
        } else {
            // show good
            statusIcon.setImageResource(R.drawable.wifidetection_good);
            statusText.setText(R.string.mine_tools_wifi_check_good);
        }
        connectDelayText.setText(delay + "ms");
        uploadText.setText(formatSpeed(upload));
        downloadText.setText(formatSpeed(download));
        DeviceAddHelper.reportWifiCheckResult(true, "", "wifiDetect", "deviceBind", -1.0, -1.0);
    }

    private String formatSpeed(double upload) {
        String des = "b/s";
        // Each step divides by 1024 and needs a value strictly above its bound, so exactly 1024
        // stays in b/s and prints as 1024.00b/s.
        if (upload > 1024 * 1024 * 1024) {
            upload = upload / 1024 / 1024 / 1024;
            des = "Gb/s";
        } else if (upload > 1024 * 1024) {
            upload = upload / 1024 / 1024;
            des = "Mb/s";
        } else if (upload > 1024) {
            upload = upload / 1024;
            des = "Kb/s";
        }
        // The value is rounded half up to two places. A whole number prints as x.0, so a zero is
        // appended. Example: 5000000 becomes 4.77Mb/s, and 2048 becomes 2.00Kb/s.
        double temp = new BigDecimal(upload).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return ("" + temp).endsWith(".0") ? temp + "0" + des : temp + des;
    }

    private void initData() {
        // Without arguments, the failed page is committed and the method returns. With arguments
        // but no RESULT_INFO, the failed page is still committed, yet execution continues: get
        // returns null, and showResult fills in the disconnected state.
        if (getArguments() == null || !getArguments().containsKey("RESULT_INFO")) {
            showFailedPage();
            if (getArguments() == null) {
                return;
            }
        }
        WifiCheckInfo info = (WifiCheckInfo) getArguments().get("RESULT_INFO");
        showResult(info);
    }

    private void initView(final View view) {
        TextView btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);

        statusIcon = view.findViewById(R.id.iv_pic);
        statusText = view.findViewById(R.id.tv_tip);
        connectDelayText = view.findViewById(R.id.connect_delay);
        uploadText = view.findViewById(R.id.upload);
        downloadText = view.findViewById(R.id.download);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // The null check covers a click that arrives after the fragment has been detached.
            if (getActivity() != null) getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_check_result, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        initData();
    }
}
