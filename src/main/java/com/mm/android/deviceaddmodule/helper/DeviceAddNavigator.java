package com.mm.android.deviceaddmodule.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.blelockmodule.BleLockAddActivity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.p_errortip.TipUserBindFragment;
import com.mm.android.deviceaddmodule.p_addsuccess.AddSuccessFragment;
import com.mm.android.deviceaddmodule.p_ap.hubap.HubapGuide2Fragment;
import com.mm.android.deviceaddmodule.p_ap.hubap.HubapGuide3Fragment;
import com.mm.android.deviceaddmodule.p_init.InitFragment;
import com.mm.android.deviceaddmodule.p_init.SecurityCheckFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProbreqAddConfirmFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProbreqBindSuccessFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProbreqCloudFailedFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProbreqConnectCloudFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProbreqFailedAddFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProbreqPairFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProbreqSCcodeConfirmFragment;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.p_inputsn.IMEIInputFragment;
import com.mm.android.deviceaddmodule.p_inputsn.ManualInputFragment;
import com.mm.android.deviceaddmodule.p_inputsn.ScanFragment;
import com.mm.android.deviceaddmodule.p_ap.ApBindSuccessFragment;
import com.mm.android.deviceaddmodule.p_ap.ApPairFragment;
import com.mm.android.deviceaddmodule.p_ap.GatewayListFragment;
import com.mm.android.deviceaddmodule.p_ap.TipApLightFragment;
import com.mm.android.deviceaddmodule.p_ap.TipApPowerFragment;
import com.mm.android.deviceaddmodule.p_bindsuccess.BindSuccessFragment;
import com.mm.android.deviceaddmodule.p_bindsuccess.FreeCloudStorageFragment;
import com.mm.android.deviceaddmodule.p_bindsuccess.FreeImouSecureFragment;
import com.mm.android.deviceaddmodule.p_cloudconnect.CloudConnectFragment;
import com.mm.android.deviceaddmodule.p_devicelocal.TipDeviceLocalFragment;
import com.mm.android.deviceaddmodule.p_devlogin.DevLoginFragment;
import com.mm.android.deviceaddmodule.p_devlogin.DevSecCodeFragment;
import com.mm.android.deviceaddmodule.p_nb.TipNBFragment;
import com.mm.android.deviceaddmodule.p_showdevicemodel.TipShowModelFragment;
import com.mm.android.deviceaddmodule.p_probreq.ProbreqResetConfirmFragment;
import com.mm.android.deviceaddmodule.p_wiredwireless.TipSameNetworkFragment;
import com.mm.android.deviceaddmodule.p_typeSelect.DeviceTypeSelectFragment;
import com.mm.android.deviceaddmodule.p_wiredwireless.TipSoundFragment;
import com.mm.android.deviceaddmodule.p_wiredwireless.TipWifiConnectFragment;
import com.mm.android.deviceaddmodule.p_wiredwireless.WifiPwdFragment;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.utils.LogUtils;

/**
 * Moves the add-device wizard from one step to the next: each step replaces the current one in
 * the host screen (DeviceAddActivity), and Back returns to the step before.
 */
public class DeviceAddNavigator {
    private static final String TAG = "DeviceAddNavigator";

    private DeviceAddNavigator() {
    }

    /** The cloud accepts the code: connect the device to the cloud and bind it. */
    public static void goToBindPage(Fragment from) {
        goTo(from, CloudConnectFragment.class.getName(), new Bundle());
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
        goTo(from, TipShowModelFragment.class.getName(), args);
    }

    /** The device (NB-IoT) needs its IMEI, which the code did not carry: ask for it. */
    public static void goImeiInput(Fragment from) {
        replace(from, IMEIInputFragment.newInstance());
    }

    /** NB-IoT devices are put on the network by their own network: show how to power it up. */
    public static void goNbiotConfig(Fragment from) {
        goTo(from, TipNBFragment.class.getName(), new Bundle());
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
        goTo(from, FreeImouSecureFragment.class.getName(), new Bundle());
    }

    /** After a bind with the normal strategy: the free cloud-storage offer. */
    public static void navigateToNormalStrategy(Fragment from) {
        goTo(from, FreeCloudStorageFragment.class.getName(), new Bundle());
    }

    /**
     * Leaves the wizard with a page code for the screen that opened it (1002: the default page;
     * other codes name the page the flow reached).
     */
    public static void navigateForResult(Fragment from, int pageCode) {
        FragmentActivity activity = from == null ? null : from.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.setResult(pageCode);
        activity.finish();
    }

    /** The device did not reach the cloud: how to get it on the network again. */
    public static void navigateToConnectTip(Fragment from) {
        goTo(from, TipWifiConnectFragment.class.getName(), new Bundle());
    }

    /** Wired or Wi-Fi devices: the network configuration step (with the AP option or not). */
    public static void goConfigStep(Fragment from, boolean showAp) {
        Bundle args = new Bundle();
        args.putBoolean("show_ap", showAp);
        goTo(from, TipWifiConnectFragment.class.getName(), args);
    }

    /** Accessories (AP devices): the power-up step of pairing, whether a hub is already there or not. */
    public static void goApConfig(Fragment from, boolean hasApHub) {
        Bundle args = new Bundle();
        args.putBoolean("has_ap_hub", hasApHub);
        goTo(from, TipApPowerFragment.class.getName(), args);
    }

    /** Devices put on the network on the spot: the local configuration tip. */
    public static void goLocalConfig(Fragment from) {
        goTo(from, TipDeviceLocalFragment.class.getName(), new Bundle());
    }

    /** Choose the device's type by hand. */
    public static void goModelSelect(Fragment from, boolean autoScan) {
        Bundle args = new Bundle();
        args.putBoolean("auto_scan", autoScan);
        goTo(from, DeviceTypeSelectFragment.class.getName(), args);
    }

    /**
     * A device type was picked by hand (kept as the flow's model name and product): its serial
     * number is typed in next.
     */
    public static void startDeviceAdd(Fragment from) {
        replace(from, ManualInputFragment.newInstance());
    }

    /** Back to scanning a device code. */
    public static void goScanPage(Fragment from, int requestCode) {
        replace(from, ScanFragment.newInstance(false));
    }

    /** The device is bound: the success page. */
    public static void goToBindSuccess(Fragment from) {
        goTo(from, BindSuccessFragment.class.getName(), new Bundle());
    }

    /** The device needs its password before it can be bound. */
    public static void goToDevicePassword(Fragment from) {
        goTo(from, DevLoginFragment.class.getName(), new Bundle());
    }

    /** The cloud refused the registration (security) code: ask for it again. */
    public static void goToSecurityCode(Fragment from) {
        goTo(from, DevSecCodeFragment.class.getName(), new Bundle());
    }

    /**
     * The device accepted its password (kept in the flow's add info): back to connecting it to
     * the cloud, which now binds it with that password.
     */
    public static void navigateToPasswordHint(Fragment from) {
        goToBindPage(from);
    }

    /** The security code is given (kept in the flow's add info): connect and bind with it. */
    public static void navigateToSearchResult(Fragment from) {
        goToBindPage(from);
    }

    /** Steps this build has no page for: the flow stays where it is. */
    public static void navigateToSoftApGuide(Fragment from) {
        noStep("SoftAP guide");
    }

    /** The SoftAP guide told by the model's own user-guide text (its picture or video and tips). */
    public static void gotoSoftApUserGuide(Fragment from) {
        replace(from, AddSuccessFragment.newInstance());
    }

    /** The model's user guide was read: the wizard is left on its default page. */
    public static void goNextFromAddSuccess(Fragment from) {
        navigateForResult(from, 1002);
    }

    /** The soft-AP device was told the network: it joins it and reaches the cloud. */
    public static void navigateToNext(Fragment from) {
        goToBindPage(from);
    }

    /** The add type is chosen for a device on line: bind it. */
    public static void navigateToOnlineFlow(Fragment from) {
        goToBindPage(from);
    }

    /** The add type is chosen for a device off line: its network steps first. */
    public static void navigateToOfflineFlow(Fragment from) {
        goConfigStep(from, true);
    }

    /** The security check found the device without an account: initialise it. */
    public static void goToInitPage(Fragment from, DEVICE_NET_INFO_EX netInfo) {
        replace(from, InitFragment.newInstance(netInfo));
    }

    /** The device is reachable: connect it to the cloud and bind it. */
    public static void goToCloudConnectPage(Fragment from, boolean enable) {
        goToBindPage(from);
    }

    /** The device was not found on the phone's network: the Wi-Fi step puts it there. */
    public static void goToWifiConfigPage(Fragment from) {
        goTo(from, WifiPwdFragment.class.getName(), new Bundle());
    }

    /** The hub's guide steps: how to power it, then how to reset it. */
    public static void nextFromHubapGuide1(Fragment from) {
        replace(from, HubapGuide2Fragment.newInstance());
    }

    public static void nextFromHubapGuide2(Fragment from) {
        replace(from, HubapGuide3Fragment.newInstance());
    }

    /** Help of a guide step (7003, 7004: the hub's): this build has no help pages. */
    public static void goToHelpPage(Fragment from, int helpCode) {
        noStep("help " + helpCode);
    }

    /** Probe-request pairing through a gateway camera: the type is chosen, reset the device first. */
    public static void navigateToDeviceType(Fragment from, String gatewayId) {
        replace(from, ProbreqResetConfirmFragment.newInstance(gatewayId));
    }

    /** The device is reset: confirm its security code label. */
    public static void navigateAfterReset(Fragment from, String gatewayId) {
        replace(from, ProbreqSCcodeConfirmFragment.newInstance(gatewayId));
    }

    /** The label is confirmed: the page that starts adding. */
    public static void navigateAfterSccodeConfirm(Fragment from, String gatewayId) {
        replace(from, ProbreqAddConfirmFragment.newInstance(gatewayId, ""));
    }

    /** The gateway pairs the device near it. */
    public static void goToProbreqAdd(Fragment from, String gatewayId) {
        replace(from, ProbreqPairFragment.newInstance(gatewayId));
    }

    /** The gateway paired no device. */
    public static void navigateToPairFailed(Fragment from, String gatewayId) {
        replace(from, ProbreqFailedAddFragment.newInstance(gatewayId));
    }

    /** The gateway paired a device: it is added to the cloud. */
    public static void navigateToPairSuccess(Fragment from, String gatewayId, String pairedId) {
        replace(from, ProbreqConnectCloudFragment.newInstance(gatewayId, pairedId));
    }

    /** Adding the paired device failed: "cloudfailed", "passwordfailed" or "bindbyother". */
    public static void navigateToFailed(Fragment from, String deviceId, String failedType) {
        replace(from, ProbreqCloudFailedFragment.newInstance(deviceId, failedType));
    }

    /** The paired device is bound to the account: it becomes the flow's device, to be named. */
    public static void navigateToBindFailed(Fragment from, String pairedId, String deviceName) {
        DeviceAddModel.getInstance().getDeviceAddInfo().setDeviceSn(pairedId);
        replace(from, ProbreqBindSuccessFragment.newInstance(pairedId, deviceName));
    }

    public static void navigateToWstGuide(Fragment from) {
        noStep("WST guide");
    }

    public static void navigateToEmpty(Fragment from, boolean cloud) {
        noStep("empty scan result");
    }

    public static void navigateToRefresh(Fragment from) {
        noStep("scan refresh");
    }

    public static void navigateSdr(Fragment from, String deviceId, String source) {
        noStep("SDR for " + deviceId);
    }

    public static void goSoftApConfig(Fragment from) {
        noStep("SoftAP configuration");
    }

    /** A SoftAP device was found on the phone's network: the security check before its init. */
    public static void goSoftApNetInfo(Fragment from, DEVICE_NET_INFO_EX netInfo) {
        replace(from, SecurityCheckFragment.newInstance());
    }

    public static void goDeviceInfoTip(Fragment from) {
        noStep("device info tip");
    }

    public static void goResetGuide(Fragment from) {
        noStep("reset guide");
    }

    public static void goFamilySelect(java.util.List<?> families, Fragment from) {
        noStep("family choice");
    }

    /** A Bluetooth lock is added by the lock's own steps (the device, its model and the family). */
    public static void goBluetoothConfig(FragmentActivity activity, Bundle args) {
        activity.startActivity(new Intent(activity, BleLockAddActivity.class).putExtras(args));
    }

    /** A soft-AP device accepted its password: its Wi-Fi choice comes next. */
    public static void navigateToPasswordTip(Fragment from) {
        noStep("SoftAP Wi-Fi choice");
    }

    /** Initialising the device failed (the init step says so): its error tip page. */
    public static void goToInitErrorPage(Fragment from) {
        noStep("init error tip");
    }

    private static void noStep(String step) {
        LogUtils.error(TAG, "no page for this step in this build: " + step);
    }

    /** The phone is on Wi-Fi but the device was not found there: ask whether both share one network. */
    public static void gotoSameNetworkTipPage(Fragment from) {
        goTo(from, TipSameNetworkFragment.class.getName(), new Bundle());
    }

    /** The device is on the phone's network: initialise it (its password) before binding. */
    public static void gotoDeviceInitPage(Fragment from) {
        goTo(from, InitFragment.class.getName(), new Bundle());
    }

    /**
     * The search of the phone's network (asked by the page {@code searcher}) found no device in
     * its time: the device is not on the network yet, so the Wi-Fi password step puts it there.
     */
    public static void searchDeviceNetInfo(Fragment from, Fragment searcher) {
        goTo(from, WifiPwdFragment.class.getName(), new Bundle());
    }

    /** The Wi-Fi network and password are chosen: the step that sends them to the device. */
    public static void gotoConfigNetworkPage(Fragment from) {
        goTo(from, TipSoundFragment.class.getName(), new Bundle());
    }

    /**
     * The phone has sent the network to the device (sound wave or smart config): the device now
     * joins it and reaches the cloud, which the cloud-connect step waits for.
     */
    public static void gotoSoundConfigPage(Fragment from) {
        goTo(from, CloudConnectFragment.class.getName(), new Bundle());
    }

    /** How to tell a 5 GHz network from a 2.4 GHz one (the device joins 2.4 GHz only). */
    public static void gotoWifi5GTipPage(Fragment from, int requestCode) {
        noStep("5 GHz Wi-Fi tip");
    }

    /** Accessories: after powering it, choose the gateway (hub) it joins. */
    public static void nextFromApPowerTip(Fragment from) {
        Bundle args = new Bundle();
        args.putBoolean("select_flag_param", true);
        goTo(from, GatewayListFragment.class.getName(), args);
    }

    /** The gateway is chosen: how to put the accessory into pairing (its light). */
    public static void nextFromGatewayList(Fragment from) {
        goTo(from, TipApLightFragment.class.getName(), new Bundle());
    }

    /** The accessory is in pairing mode: pair it with the gateway. */
    public static void nextFromApLightTip(Fragment from) {
        goTo(from, ApPairFragment.class.getName(), new Bundle());
    }

    /** The gateway reports the paired accessory: name it. */
    public static void goToApBindSuccess(Fragment from, AddApResult result) {
        Bundle args = new Bundle();
        args.putSerializable("ap_result_param", result);
        goTo(from, ApBindSuccessFragment.class.getName(), args);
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
