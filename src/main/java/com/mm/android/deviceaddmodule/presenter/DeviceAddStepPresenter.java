/*
 * Turns a failed step of the device-add flow into what the view shows and where its buttons lead.
 * showStepError stores the step code and the device-model name and picks a tip. Each later button
 * callback (back, next, cancel, skip, done) switches on the same stored pair to pick one view
 * call, or to clear the saved Wi-Fi for the current network. The tips and navigation work on the
 * shared DeviceAddModel add info. showStepError must come first: until it runs, step is 0, no case
 * matches, and every handler does nothing.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.text.TextUtils;

import com.velvara.mobile.utility.network.DHWifiUtil;
import com.mm.android.deviceaddmodule.contract.AddDeviceView;
import com.mm.android.deviceaddmodule.contract.StepPresenter;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

/**
 * Dispatches the actions of a failed add step to the view, by step code and device model.
 */
public class DeviceAddStepPresenter implements StepPresenter{

    /**
     * Every handler calls viewRef.get() and uses the result directly, with no null check.
     */
    WeakReference<AddDeviceView> viewRef;
    /**
     * Step code from the last showStepError call; each switch below handles only the codes it
     * lists, and any other code does nothing.
     */
    int step;
    /**
     * Matched against TimeoutDevTypeModel constant names ignoring letter case, so a name that
     * differs only in case picks the same branch.
     */
    String deviceModel="";
    /**
     * Passed as the second flag to showCommonTimeoutTip and as the only flag to the TP1 and TP1S
     * tips; it is separate from the local of the same name in updateViewForStep.
     */
    boolean lanFlag = false;

    public DeviceAddStepPresenter(AddDeviceView view){
        viewRef = new WeakReference<>(view);
    }

    /**
     * Forgets what was stored for the current network: it blanks the password in the add info,
     * writes an empty saved password and an unchecked box under that network's keys, then tells
     * the view.
     */
    private void clearSavedWifi() {
        DeviceAddModel.getInstance().getDeviceAddInfo().getWifiInfo().setPwd("");

        DHWifiUtil wifiUtil = new DHWifiUtil(viewRef.get().getHostContext().getApplicationContext());
        // The SSID comes back wrapped in double quotes, which are stripped so the key uses the
        // bare name; a network shown as "Home" is stored under a key ending in Home.
        String wifiName = wifiUtil.getCurrentWifiInfo().getSSID().replaceAll("\"", "");

        // stored keys are the user key, a fixed part and the wifi name
        String WIFI_NAME_STORE_KEY = ProviderRouter.getUserProvider().getUserKey() + "_WIFI_ADD_";
        String WIFI_CHECKBOX_STORE_KEY = ProviderRouter.getUserProvider().getUserKey() + "_WIFI_CHECKBOX_ADD_";
        DataStore.getInstance(viewRef.get().getHostContext()).putString(WIFI_NAME_STORE_KEY + wifiName, "");
        DataStore.getInstance(viewRef.get().getHostContext()).putBoolean(WIFI_CHECKBOX_STORE_KEY + wifiName, false);
        // Called only after both stores are written, so the view sees the cleared values.
        viewRef.get().onSavedWifiCleared();
    }

    /**
     * Picks one tip from the stored step and model; a step or model not listed shows nothing.
     */
    private void updateViewForStep(){
        switch (step){
            // The three timeout codes share one tip table chosen only by the device model.
            case 3001:
            case 4001:
            case 8002:

                if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.A_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showAModelTimeoutTip();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.CK_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showCkModelTimeoutTip();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.COMMON_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    String mode = DeviceAddModel.getInstance().getDeviceAddInfo().getConfigMode();
                    // Derived from the add info's config mode: true when the mode, lowercased,
                    // contains the LAN constant's name lowercased; a null mode gives false.
                    boolean lanFlag = mode != null && mode.toLowerCase().contains(DeviceAddInfo.ConfigMode.LAN.name().toLowerCase());
                    viewRef.get().showCommonTimeoutTip(lanFlag, this.lanFlag);
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.DOORBELL_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showDoorbellTimeoutTip();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.AP_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showApTimeoutTip();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.OTHER_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showOtherErrorTip();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.TP1_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showTp1TimeoutTip(this.lanFlag);
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.TP1S_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showTp1sTimeoutTip(this.lanFlag);
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.G1_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showG1TimeoutTip();
                }
                break;
            // Doorbell and K5 get their own tips, and every other model, an empty one included,
            // gets the online timeout tip.
            case 6001:
            case 6002:

                if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.DOORBELL_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showDoorbellTimeoutTip();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.K5_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().showK5TimeoutTip();
                } else {
                    viewRef.get().showOnlineTimeoutTip();
                }
                DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
                // The log-collection entry is offered in addition to the tip when the add info
                // either supports log collection or has the "DLS" ability.
                if (deviceAddInfo.isSupportCollectDeviceLog() || deviceAddInfo.hasAbility("DLS")) {
                    viewRef.get().showCollectLogEntry();
                }
                break;
            case 5001:
            case 5002:

                // Both activation codes share one tip; onStepNext later tells them apart.
                viewRef.get().showActivateErrorTip();
                break;
            case 7005:
            case 7009:
            case 7010:
            case 7011:
            case 7012:

                // Codes 7005 and 7009 to 7012 share the target error tip, and onStepNext sends
                // them one step back.
                viewRef.get().showTargetErrorTip();
                break;
            case 7006:
            case 7007:
            case 7008:
            case 7013:
                // These codes share the generic error tip, and onStepNext leaves the add flow for
                // them.
                viewRef.get().showOtherErrorTip();
                break;
        }
    }


    @Override
    public void showStepError(int step, String deviceModel) {
        this.step = step;
        this.deviceModel = deviceModel;

        updateViewForStep();
    }

    @Override
    public void onStepBack() {
        switch (step){
            case 3001:
            case 4001:
            case 8002:
                if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.A_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goToAModelStep();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.CK_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goToCkModelStep();
                }  else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.AP_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goToApModelStep();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.OTHER_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    // For OTHER_MODEL the back action leaves the whole add flow rather than
                    // stepping back.
                    viewRef.get().exitAddProcess();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.K5_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().retryAddStep();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        (DeviceAddHelper.TimeoutDevTypeModel.COMMON_MODEL.name().equalsIgnoreCase(deviceModel) ||
                                DeviceAddHelper.TimeoutDevTypeModel.TP1_MODEL.name().equalsIgnoreCase(deviceModel) ||
                                DeviceAddHelper.TimeoutDevTypeModel.TP1S_MODEL.name().equalsIgnoreCase(deviceModel))) {
                    // COMMON, TP1 and TP1S do not navigate here; they clear the saved Wi-Fi, and
                    // the view decides what follows through onSavedWifiCleared.
                    clearSavedWifi();
                }
                break;
            case 6001:
            case 6002:

                if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.K5_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    // K5 retries the add step, while every other model, an empty one included,
                    // goes back one step.
                    viewRef.get().retryAddStep();
                } else {
                    viewRef.get().goBackStep();
                }
                break;
        }
    }

    @Override
    public void onStepNext() {
        switch (step){
            case 3001:
            case 4001:
            case 8002:
                if (!TextUtils.isEmpty(deviceModel) &&
                        (DeviceAddHelper.TimeoutDevTypeModel.A_MODEL.name().equalsIgnoreCase(deviceModel) ||
                                DeviceAddHelper.TimeoutDevTypeModel.CK_MODEL.name().equalsIgnoreCase(deviceModel))) {
                    clearSavedWifi();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.DOORBELL_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goToDoorbellStep();
                }  else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.AP_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goToApNextStep();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.OTHER_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().exitAddProcess();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.G1_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goToG1NextStep();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        (DeviceAddHelper.TimeoutDevTypeModel.TP1_MODEL.name().equalsIgnoreCase(deviceModel) || DeviceAddHelper.TimeoutDevTypeModel.TP1S_MODEL.name().equalsIgnoreCase(deviceModel) || DeviceAddHelper.TimeoutDevTypeModel.COMMON_MODEL.name().equalsIgnoreCase(deviceModel)
                         )) {
                    viewRef.get().goToCommonNextStep();
                }
                break;
            case 5001:

                // 5001 repeats the add step, while 5002 below retries only activation.
                viewRef.get().retryAddStep();
                break;
            case 5002:

                viewRef.get().retryActivate();
                break;
            case 7005:
            case 7009:
            case 7010:
            case 7011:
            case 7012:

                viewRef.get().goBackStep();
                break;
            case 7006:
            case 7007:
            case 7008:
            case 7013:
                viewRef.get().exitAddProcess();
                break;

            case 6001:
            case 6002:

                if (!TextUtils.isEmpty(deviceModel) &&
                        (DeviceAddHelper.TimeoutDevTypeModel.DOORBELL_MODEL.name().equalsIgnoreCase(deviceModel)||
                                DeviceAddHelper.TimeoutDevTypeModel.K5_MODEL.name().equalsIgnoreCase(deviceModel))) {
                    // Doorbell and K5 both go to the doorbell step; any other model retries the
                    // add step.
                    viewRef.get().goToDoorbellStep();
                }else {
                    viewRef.get().retryAddStep();
                }
                break;
        }
    }

    @Override
    public void onStepCancel() {
        switch (step){
            case 3001:
                if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.TP1_MODEL.name().equalsIgnoreCase(deviceModel)) {

                    // When DeviceAddHelper reports the add as finished the dialog is only hidden;
                    // otherwise the add is finished from here.
                    if(DeviceAddHelper.isAddFinished(DeviceAddModel.getInstance().getDeviceAddInfo())) {
                        viewRef.get().hideAddDialog();
                    } else {
                        viewRef.get().finishAdd();
                    }
                }
                break;
        }
    }

    @Override
    public void onStepSkip() {
        switch (step){
            case 3001:
            case 4001:
            case 8002:
                if (!TextUtils.isEmpty(deviceModel)) {
                    DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
                    if (DeviceAddHelper.TimeoutDevTypeModel.A_MODEL.name().equalsIgnoreCase(deviceModel)
                            || DeviceAddHelper.TimeoutDevTypeModel.CK_MODEL.name().equalsIgnoreCase(deviceModel)) {

                        // A and CK devices whose access type is Easy4IP or P2P end as done at
                        // once; for other access types the same finished check as TP1S decides
                        // between hiding the dialog and finishing.
                        if (DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(deviceAddInfo.getAccessType())
                                || DHDevice.AccessType.P2P.name().equalsIgnoreCase(deviceAddInfo.getAccessType())) {
                            viewRef.get().onAddDone();
                        } else if (DeviceAddHelper.isAddFinished(deviceAddInfo)) {
                            viewRef.get().hideAddDialog();
                        } else {
                            viewRef.get().finishAdd();
                        }
                    } else if (DeviceAddHelper.TimeoutDevTypeModel.TP1S_MODEL.name().equalsIgnoreCase(deviceModel)) {

                        if (DeviceAddHelper.isAddFinished(deviceAddInfo)) {
                            viewRef.get().hideAddDialog();
                        } else {
                            viewRef.get().finishAdd();
                        }
                    } else if (DeviceAddHelper.TimeoutDevTypeModel.TP1_MODEL.name().equalsIgnoreCase(deviceModel)) {

                        // TP1 does not finish; it clears the saved Wi-Fi like the back and next
                        // actions of other models.
                        clearSavedWifi();
                    }
                }
                break;
        }
    }

    @Override
    public void onStepDone() {
        switch (step){
            case 3001:
            case 4001:
            case 8002:
                if (!TextUtils.isEmpty(deviceModel) &&
                        (DeviceAddHelper.TimeoutDevTypeModel.A_MODEL.name().equalsIgnoreCase(deviceModel)
                                || DeviceAddHelper.TimeoutDevTypeModel.CK_MODEL.name().equalsIgnoreCase(deviceModel))) {

                    clearSavedWifi();
                } else if (!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.COMMON_MODEL.name().equalsIgnoreCase(deviceModel)) {

                    // COMMON goes to Wi-Fi configuration with false as its only argument.
                    viewRef.get().goToWifiConfig(false);
                } else if(!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.AP_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goBackStep();
                }else if(!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.TP1S_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goToAModelStep();
                }else if(!TextUtils.isEmpty(deviceModel) &&
                        DeviceAddHelper.TimeoutDevTypeModel.TP1_MODEL.name().equalsIgnoreCase(deviceModel)) {
                    viewRef.get().goToCkModelStep();
                }
                break;
            case 6001:
                // Only 6001 exits the flow here; 6002 and every other code not listed do nothing.
                viewRef.get().exitAddProcess();
                break;
        }
    }
}
