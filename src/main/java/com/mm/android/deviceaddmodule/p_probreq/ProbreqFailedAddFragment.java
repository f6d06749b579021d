/*
 * Shows the generic add-failed screen for a device id passed in the arguments. Try again pops the
 * fragment back stack to return to the previous step, and exit finishes the hosting activity; the
 * device id is only read and logged.
 */
package com.mm.android.deviceaddmodule.p_probreq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.mobilecommon.utils.LogUtils;

public class ProbreqFailedAddFragment extends BaseDevAddFragment implements View.OnClickListener{

    /**
     * Filled from the device_param argument in initData, and null if that key is absent.
     */
    String deviceId = "";
    TextView tryAgainView;
    TextView exitView;

    public static ProbreqFailedAddFragment newInstance(String did){
        ProbreqFailedAddFragment fragment = new ProbreqFailedAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param",did);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        deviceId = getArguments().getString("device_param");
        LogUtils.debug("ProbreqFailedAddFragment", "did == " + deviceId);
    }

    @Override
    protected void initView(View view) {
        tryAgainView = view.findViewById(R.id.tv_try_again);
        exitView = view.findViewById(R.id.tv_exit);
        tryAgainView.setOnClickListener(this);
        exitView.setOnClickListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_probreq_failed_added, container, false);
    }

    /**
     * Both branches check getActivity, which is null once the fragment is detached, so a late
     * click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_try_again){
            if (getActivity() != null){
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }else if (view.getId() == R.id.tv_exit){
            if (getActivity() != null){
                getActivity().finish();
            }
        }
    }
}
