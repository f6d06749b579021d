/*
 * Lets the user move past the security-code confirmation step only after ticking an agreement
 * checkbox. The checkbox is an ImageView whose selected state means checked; each tap toggles it
 * and enables or disables the confirm button to match. Confirm goes to the navigator's next step
 * with the device id only when the box is selected, and otherwise shows a toast.
 */
package com.mm.android.deviceaddmodule.p_probreq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.mobilecommon.utils.LogUtils;

public class ProbreqSCcodeConfirmFragment extends BaseDevAddFragment implements View.OnClickListener {

    TextView confirmView;
    ImageView checkBox;
    String deviceId = "";

    public static ProbreqSCcodeConfirmFragment newInstance(String did) {
        ProbreqSCcodeConfirmFragment fragment = new ProbreqSCcodeConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param", did);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        deviceId = getArguments().getString("device_param");
        LogUtils.debug("ProbreqSCcodeConfirmFragment", "did == " + deviceId);
    }

    @Override
    protected void initView(View view) {
        confirmView = view.findViewById(R.id.tv_reset_confirm);
        checkBox = view.findViewById(R.id.check_confirm);
        confirmView.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        // Starts disabled; the checkbox branch of onClick is the only place here that enables it.
        confirmView.setEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_probreq_confirm_sccode, container, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset_confirm) {
            // Checks the checkbox itself rather than relying only on the enabled state; an
            // unticked box shows a toast and stays on this screen.
            if (checkBox.isSelected()) {
                DeviceAddNavigator.navigateAfterSccodeConfirm(this, deviceId);
            } else {
                showToast("请同意勾选");
            }
        } else if (view.getId() == R.id.check_confirm) {
            // Toggles first, then mirrors the result onto the button: the first tap selects and
            // enables, the second clears and disables.
            checkBox.setSelected(!checkBox.isSelected());
            confirmView.setEnabled(checkBox.isSelected());
        }
    }
}
