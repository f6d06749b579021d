/*
 * Shows the failed state of the Wi-Fi check with a try-again button. Tapping it pops the back
 * stack down to the entry named by WifiCheckTipFragment.fragmentTag, which returns the user to the
 * tip page. The click is reported to the analytics helper.
 */
package com.mm.android.deviceaddmodule.p_wificheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WifiCheckFailedFragment extends BaseFragment implements View.OnClickListener {

    public static WifiCheckFailedFragment newInstance() {
        Bundle args = new Bundle();
        WifiCheckFailedFragment fragment = new WifiCheckFailedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(final View view) {
        TextView btnTryAgain = view.findViewById(R.id.btn_try_again);
        btnTryAgain.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_try_again) {
            WifiCheckTipFragment fragment = WifiCheckTipFragment.newInstance();
            // Flag 0 pops every entry above the named one and keeps the tip itself; if no entry
            // has that name, nothing is popped.
            getFragmentManager().popBackStackImmediate(WifiCheckTipFragment.fragmentTag, 0);
        }
        // Tracking runs for every click, whether or not it was the try-again button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_check_failed, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }
}
