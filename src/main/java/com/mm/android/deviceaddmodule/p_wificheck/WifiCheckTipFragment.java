/*
 * Shows the pre-check tip for the Wi-Fi test with a Next button. Next is refused with a toast
 * unless Wi-Fi is connected. Otherwise WifiCheckingFragment replaces this page with slide
 * animations and is pushed on the back stack, so back returns here. fragmentTag names this page's
 * back stack entry in WifiCheckActivity and is the pop target of WifiCheckFailedFragment.
 */
package com.mm.android.deviceaddmodule.p_wificheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.common.context.AppContextHolder;

public class WifiCheckTipFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Changing this value changes both the entry name set by WifiCheckActivity and the target that
     * WifiCheckFailedFragment pops to, since both read this field.
     */
    public static String fragmentTag = "WifiCheckTipFragment";

    public static WifiCheckTipFragment newInstance() {
        Bundle args = new Bundle();
        WifiCheckTipFragment fragment = new WifiCheckTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static void applySlideAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_left_back_in, R.anim.slide_right_back_out);
    }

    private void initView(View view) {
        TextView btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Wi-Fi is checked again at click time, since the connection may have dropped after
            // the activity chose this page.
            boolean isWifiConnected = NetworkUtils.isWifiConnected(AppContextHolder.getContext());
            if (!isWifiConnected) {
                showToast(R.string.add_device_con_wifi);
                // Tracking is called before the early return, so refused clicks are still
                // reported.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            WifiCheckingFragment fragment = WifiCheckingFragment.newInstance();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            applySlideAnimation(transaction);
            transaction.replace(R.id.content, fragment);
            // The unnamed entry raises the activity's back stack count to 2, which lets back pop
            // to this page instead of finishing.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_check_tip, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }
}
