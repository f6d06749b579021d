/*
 * Static entry points that open device-settings screens. Most of them build a Bundle of extras
 * (device_id, channel_id and screen-specific keys) and hand it to startActivity or
 * startActivityForResult, which wrap it in an explicit Intent for the target class. Screens opened
 * for a result report back to the calling activity's onActivityResult under the given request code
 * or a fixed one; the chime screens use 205. Cloud settings and device options go through
 * ProviderRouter's device manager API, detection areas through its playback router, and the SD
 * card format and encryption password screens are added as fragments into the R.id.comment
 * container with a back stack entry.
 */
package com.mm.android.devicemodule.devicemanager.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_cloudupgrade.CloudUpgradeActivity;
import com.mm.android.devicemodule.devicemanager.p_crossLineDetection.SensitivityActivity;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DetectionSensitivityActivity;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.DetectionTimeIntervalActivity;
import com.mm.android.devicemodule.devicemanager.p_defencesettings.PIRAreaActivity;
import com.mm.android.devicemodule.devicemanager.p_deviceinfo.DeviceLabelActivity;
import com.mm.android.devicemodule.devicemanager.p_deviceinfo.ModifyDeviceNameActivity;
import com.mm.android.devicemodule.devicemanager.p_deviceinfo.ModifyDevicePasswordActivity;
import com.mm.android.devicemodule.devicemanager.p_doorbell.DahuaChimeActivity;
import com.mm.android.devicemodule.devicemanager.p_doorbell.RelateNewChimeActivity;
import com.mm.android.devicemodule.devicemanager.p_doorbell.RingConfigActivity;
import com.mm.android.devicemodule.devicemanager.p_doorbell.ThirdPartChimeActivity;
import com.mm.android.devicemodule.devicemanager.p_localstorage.SDCardFormatFragment;
import com.mm.android.devicemodule.devicemanager.p_nightvision.FillLightActivity;
import com.mm.android.devicemodule.devicemanager.p_nightvision.NightModeChangeActivity;
import com.mm.android.devicemodule.devicemanager.p_videoencryption.EncryptionSettingPwdFragment;
import com.mm.android.mobilecommon.entity.DeviceLabelInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import java.util.ArrayList;
import java.util.List;

public class DeviceNavigator {

    public static void openCloudSettings(Activity activity, String deviceId, String deviceName, String channelName) {
        // Forwards the ids and names to the device manager API with an empty string as the fourth
        // argument; no Intent is built here.
        ProviderRouter.getDeviceManagerApi().openCloudSettings(deviceId, deviceName, channelName, "");
    }

    public static void startCloudUpgrade(Activity activity, Bundle param, int requestCode) {
        // The caller builds the whole Bundle, and it is passed through unchanged as the intent
        // extras.
        startActivityForResult(activity, CloudUpgradeActivity.class, param, requestCode);
    }

    public static void startDahuaChime(Activity activity, String deviceId, ArrayList<String> chimeList) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        param.putStringArrayList("CHIME_LIST", chimeList);
        // Fixed request code 205 is shared with startRelateNewChime, so onActivityResult cannot
        // tell these two screens apart by the code alone.
        startActivityForResult(activity, DahuaChimeActivity.class, param, 205);
    }

    public static void startDetectionSensitivity(Activity activity, String deviceId, String channelId, int sensitivity, boolean isSupportHumanDetectByMobile, int requestCode) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        param.putString("channel_id", channelId);
        // The sensitivity and the mobile human-detect flag go under DETECTION_SENSITIVITY_LEVEL
        // and HAS_MOBILE_DETECT_ABILITY; startSensitivity sends the same two keys plus a mode.
        param.putInt("DETECTION_SENSITIVITY_LEVEL", sensitivity);
        param.putBoolean("HAS_MOBILE_DETECT_ABILITY", isSupportHumanDetectByMobile);
        startActivityForResult(activity, DetectionSensitivityActivity.class,
                param, requestCode);
    }

    public static void startDetectionTimeInterval(Activity activity, String deviceId, String channelId, int detectionTine, int requestCode) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        param.putString("channel_id", channelId);
        param.putInt("DETECTION_TIME_INTERVAL", detectionTine);
        startActivityForResult(activity, DetectionTimeIntervalActivity.class,
                param, requestCode);
    }

    public static void startDeviceLabel(Activity activity, DHDevice param, DeviceLabelInfo deviceLabelInfo) {
        Bundle bundle = new Bundle();
        // Both objects are put as Serializable extras, and the screen is started without a result.
        bundle.putSerializable("PARAM", deviceLabelInfo);
        bundle.putSerializable("DEVICE_INFO", param);
        startActivity(activity, DeviceLabelActivity.class, bundle);
    }

    public static void startModifyDevicePassword(Activity activity, String deviceId) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        startActivity(activity, ModifyDevicePasswordActivity.class, param);
    }

    public static void startFillLight(Activity activity, String deviceId, String channelId, int quality, int requestCode) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        param.putString("channel_id", channelId);
        // quality is carried under DETECTION_SENSITIVITY_LEVEL, the same key the sensitivity
        // screens use.
        param.putInt("DETECTION_SENSITIVITY_LEVEL", quality);
        startActivityForResult(activity, FillLightActivity.class,
                param, requestCode);
    }

    public static void startModifyDeviceName(Activity activity, Bundle param, int requestCode) {
        startActivityForResult(activity, ModifyDeviceNameActivity.class, param, requestCode);
    }

    public static void setDeviceOption(Activity activity, String deviceId, String productType) {
        // Forwards to the device manager API with an empty string as the third argument; the
        // activity is not passed on.
        ProviderRouter.getDeviceManagerApi().openDeviceOption(deviceId, productType, "");
    }

    public static void startRelateNewChime(Activity activity, String deviceId, List<String> chimeList) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        // The cast needs chimeList to be an ArrayList at runtime: another List implementation
        // throws ClassCastException here, while null passes through.
        param.putStringArrayList("CHIME_LIST", (ArrayList<String>) chimeList);
        startActivityForResult(activity, RelateNewChimeActivity.class, param, 205);
    }

    public static void startNightModeChange(Activity activity, String deviceId, String channelId, String mode, ArrayList<String> allMode, int requestCode) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        param.putString("channel_id", channelId);
        param.putString("NIGHT_VISION_MODE", mode);
        param.putStringArrayList("NIGHT_VISION_MODES", allMode);
        startActivityForResult(activity, NightModeChangeActivity.class, param, requestCode);
    }

    /**
     * Explicit Intent to clazz that carries every entry of param as extras; used for screens that
     * return nothing to the caller.
     */
    public static void startActivity(Activity activity, Class clazz, Bundle param) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(param);
        activity.startActivity(intent);
    }

    /**
     * Same as startActivity, but the result comes back to activity's onActivityResult with
     * requestCode, so the result arrives at the activity and not at any fragment that called this
     * helper.
     */
    public static void startActivityForResult(Activity activity, Class clazz, Bundle param, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(param);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the detection area drawing of a channel: the playback screen with remindRegionPlayType
     * set to motionType (e.g. "human"), request code 123, as the AI region action does.
     */
    public static void openDetectionArea(Activity activity, String deviceId, String channelId, String motionType) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("channel_id", channelId);
        bundle.putString("remindRegionPlayType", motionType);
        PlaybackRouter router = ProviderRouter.getPlaybackRouter();
        // A missing playback router makes this call do nothing, with no error reported.
        if (router != null) {
            router.gotoPlaybackWithBundle(activity, bundle, 123);
        }
    }

    public static void startPirArea(Activity activity, String deviceId, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("channel_id", channelId);
        startActivity(activity, PIRAreaActivity.class, bundle);
    }

    /**
     * The same ArrayList cast rule as startRelateNewChime applies, but this screen opens without a
     * result.
     */
    public static void startRingConfig(Activity activity, String deviceId, List<String> chimeList) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        param.putStringArrayList("CHIME_LIST", (ArrayList<String>) chimeList);
        startActivity(activity, RingConfigActivity.class, param);
    }

    public static void showSdCardFormat(Fragment fragment, String deviceId, long[] sdcardId, boolean isLast) {
        SDCardFormatFragment sdCardFormatFragment = SDCardFormatFragment.newInstance(deviceId, sdcardId, isLast);
        // Uses the manager the given fragment belongs to, so the format fragment goes into that
        // manager's R.id.comment container, which must exist in the hosting layout.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.add(R.id.comment, sdCardFormatFragment);
        // The back stack entry lets the back key remove the format screen and return to the
        // previous view.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss runs the transaction even after state has been saved, at the
        // cost that it may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    public static void showSdCardFormatInActivity(FragmentActivity fragmentActivity, String deviceId, long[] sdcardId, boolean isLast) {
        SDCardFormatFragment sdCardFormatFragment = SDCardFormatFragment.newInstance(deviceId, sdcardId, isLast);
        // Activity variant that uses the support fragment manager; the add, back stack and commit
        // steps match showSdCardFormat.
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.comment, sdCardFormatFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void startSensitivity(Activity activity, String deviceId, String channelId, int sensitivity, String selectedType, boolean isSupportHumanDetectByMobile, int requestCode) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        param.putString("channel_id", channelId);
        param.putInt("DETECTION_SENSITIVITY_LEVEL", sensitivity);
        param.putBoolean("HAS_MOBILE_DETECT_ABILITY", isSupportHumanDetectByMobile);
        // Adds the selected mode under DETECTION_SENSITIVITY_MODE on top of the keys that
        // startDetectionSensitivity sends.
        param.putString("DETECTION_SENSITIVITY_MODE", selectedType);

        startActivityForResult(activity, SensitivityActivity.class,
                param, requestCode);
    }

    public static void showEncryptionPassword(Fragment fragment, String deviceId, String deviceNo, String safeModeKey) {
        // Fragment-based like showSdCardFormat, with the device id, device number and safe mode
        // key handed to newInstance.
        EncryptionSettingPwdFragment encryptionSettingPwdFragment = EncryptionSettingPwdFragment.newInstance(deviceId, deviceNo, safeModeKey);
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.add(R.id.comment, encryptionSettingPwdFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void startThirdPartChime(Activity activity, String deviceId, ArrayList<String> chimeList) {
        Bundle param = new Bundle();
        param.putString("device_id", deviceId);
        param.putStringArrayList("CHIME_LIST", chimeList);
        // Opened without a result, unlike startRelateNewChime, which sends the same extras with
        // request code 205.
        startActivity(activity, ThirdPartChimeActivity.class, param);
    }
}
