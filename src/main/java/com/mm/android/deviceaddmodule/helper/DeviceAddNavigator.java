package com.mm.android.deviceaddmodule.helper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.p_errortip.TipUserBindFragment;
import com.mm.android.deviceaddmodule.p_inputsn.IMEIInputFragment;
import com.mm.android.mobilecommon.utils.LogUtils;

/**
 * Moves the add-device wizard from one step to the next: each step replaces the current one in
 * the host screen (DeviceAddActivity), and Back returns to the step before.
 *
 * <p>Steps that have not joined the build yet are opened by class name (like the screens the
 * README lists); they go back to the class literal when they join.
 */
public class DeviceAddNavigator {
    private static final String TAG = "DeviceAddNavigator";
    private static final String PKG = "com.mm.android.deviceaddmodule.";

    private DeviceAddNavigator() {
    }

    /** The cloud accepts the code: connect the device to the cloud and bind it. */
    public static void goToBindPage(Fragment from) {
        goTo(from, PKG + "p_cloudconnect.CloudConnectFragment", new Bundle());
    }

    /**
     * Shows the recognised device model and how to go on: bindable (online) or to be put on the
     * network first, whether the serial number is valid, the model and serial number, and whether
     * the code was scanned (true) or typed in.
     */
    public static void goRegisterResultPage(Fragment from, boolean onlineAction, boolean snValid, String scanDt,
                                            String sn, boolean addType) {
        Bundle args = new Bundle();
        args.putBoolean("online_action", onlineAction);
        args.putBoolean("key_is_sn_valid", snValid);
        args.putString("key_scan_result_dt", scanDt);
        args.putString("key_scan_result_sn", sn);
        args.putBoolean("key_add_type", addType);
        goTo(from, PKG + "p_showdevicemodel.TipShowModelFragment", args);
    }

    /** The device (NB-IoT) needs its IMEI, which the code did not carry: ask for it. */
    public static void goImeiInput(Fragment from) {
        replace(from, IMEIInputFragment.newInstance());
    }

    /** NB-IoT devices are put on the network by their own network: show how to power it up. */
    public static void goNbiotConfig(Fragment from) {
        goTo(from, PKG + "p_nb.TipNBFragment", new Bundle());
    }

    /**
     * Shows the tip page for an error code of the flow: 1001 (the device is bound to another
     * account) and 1002 (the same, from the IoT flow) show who to ask to unbind it.
     */
    public static void goToErrorTipPage(Fragment from, int errorCode) {
        if (errorCode == 1001 || errorCode == 1002) {
            replace(from, TipUserBindFragment.newInstance());
        } else {
            LogUtils.error(TAG, "no tip page for error " + errorCode);
        }
    }

    /** After a bind with a VIP strategy: the free secure-service offer. */
    public static void navigateToVipStrategy(Fragment from) {
        goTo(from, PKG + "p_bindsuccess.FreeImouSecureFragment", new Bundle());
    }

    /** After a bind with the normal strategy: the free cloud-storage offer. */
    public static void navigateToNormalStrategy(Fragment from) {
        goTo(from, PKG + "p_bindsuccess.FreeCloudStorageFragment", new Bundle());
    }

    private static void goTo(Fragment from, String className, Bundle args) {
        if (from == null || from.getActivity() == null) {
            return;
        }
        Fragment to;
        try {
            to = from.getParentFragmentManager().getFragmentFactory()
                    .instantiate(from.requireActivity().getClassLoader(), className);
        } catch (Fragment.InstantiationException e) {
            LogUtils.error(TAG, "step not in this build: " + className);
            return;
        }
        to.setArguments(args);
        replace(from, to);
    }

    private static void replace(Fragment from, Fragment to) {
        FragmentActivity activity = from == null ? null : from.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.device_add_content, to)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
