/*
 * Answers yes/no questions about devices, channels, accessory points (DHAp) and lightweight
 * DeviceLite records by matching their catalog, model name, status, vendor, abilities and sharing
 * flags against fixed strings. Several predicates build on each other: the multi-channel checks
 * call the base-station checks, the doorbell, chime, HY and IHG checks feed the
 * unsupported-feature helpers, and resolveDeviceName uses the multi-channel result to pick a
 * display name. The sharing checks all follow one rule: an object that is not shared grants every
 * function, and a shared one grants only the functions named in its share list. Every method is
 * static and keeps no state.
 */
package com.mm.android.mobilecommon.device;

import android.text.TextUtils;

import com.lc.device.model.DeviceLite;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.Iterator;
import java.util.List;

public class DeviceChecks {
    public static boolean isMultiChannelDevice(DHDevice device) {
        // A device counts as multi-channel if its catalog exactly equals the NVR, DVR or HCVR enum
        // name (case-sensitive), if it holds more than one channel object, if its channel count is
        // above one, or if it is a base station. A base station with a single channel therefore
        // still returns true.
        return device != null && (DHDevice.DeviceCatalog.NVR.name().equals(device.getCatalog()) || DHDevice.DeviceCatalog.DVR.name().equals(device.getCatalog()) || DHDevice.DeviceCatalog.HCVR.name().equals(device.getCatalog()) || ((device.getChannels() != null && device.getChannels().size() > 1) || device.getChannelNum() > 1 || isBaseStation(device)));
    }

    public static boolean isMultiChannelLite(DeviceLite deviceLite) {
        // Same rule as isMultiChannelDevice, applied to DeviceLite through its channel lites and
        // isBaseStationLite; the two should be changed together.
        return deviceLite != null && (DHDevice.DeviceCatalog.NVR.name().equals(deviceLite.getCatalog()) || DHDevice.DeviceCatalog.DVR.name().equals(deviceLite.getCatalog()) || DHDevice.DeviceCatalog.HCVR.name().equals(deviceLite.getCatalog()) || ((deviceLite.getChannelLites() != null && deviceLite.getChannelLites().size() > 1) || deviceLite.getChannelNum() > 1 || isBaseStationLite(deviceLite)));
    }

    public static boolean isHyDevice(DHDevice device) {
        // True only for a non-null device whose catalog equals the HY enum name exactly, with case
        // counting.
        return (device == null || !DHDevice.DeviceCatalog.HY.name().equals(device.getCatalog())) ? false : true;
    }

    public static boolean isMultiChannelExcludingBase(DHDevice device) {
        if (device == null) {
            return false;
        }
        // The base-station exclusion covers only the channel-count branches. A base station with
        // four channels returns false here but true from isMultiChannelDevice, while any NVR, DVR
        // or HCVR catalog still returns true.
        return DHDevice.DeviceCatalog.NVR.name().equals(device.getCatalog()) || DHDevice.DeviceCatalog.DVR.name().equals(device.getCatalog()) || DHDevice.DeviceCatalog.HCVR.name().equals(device.getCatalog()) || (!isBaseStation(device) && ((device.getChannels() != null && device.getChannels().size() > 1) || device.getChannelNum() > 1));
    }

    public static boolean isSStintModel(String model) {
        return "SStint".equalsIgnoreCase(model);
    }

    /**
     * Returns true as soon as the device itself or any one of its channels is shared. A null
     * device, or a null or empty channel list on an unshared device, gives false.
     */
    public static boolean isSharedDevice(DHDevice device) {
        if (device != null) {
            if (device.isShare()) {
                return true;
            }
            List<DHChannel> channels = device.getChannels();
            if (channels != null && !channels.isEmpty()) {
                Iterator<DHChannel> it = channels.iterator();
                while (it.hasNext()) {
                    if (it.next().isShared()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isStintModel(String model) {
        // Matches "Stint" or "SStint" in any letter case; null matches neither.
        return isSStintModel(model) || "Stint".equalsIgnoreCase(model);
    }

    /** Normal power: the device is not in a low-power (Stint or SStint) mode. */
    public static boolean isPowerStatusNormal(String powerStatus) {
        // A null or unrecognised status counts as normal, because only the two Stint spellings
        // make this false.
        return !isStintModel(powerStatus);
    }

    public static boolean isVd2Model(DHDevice device) {
        return device != null && "VD2".equalsIgnoreCase(device.getDeviceModelName());
    }

    /**
     * The checks run in a fixed order. keepGivenName returns channelName before anything else. A
     * null device also returns channelName. A single-channel device returns its own name and
     * ignores channelName. A multi-channel device returns channelName, or the two joined by a dash
     * when prefixDeviceName is set: device "Garage" with four channels and channel "Cam1" gives
     * "Garage-Cam1".
     */
    public static String resolveDeviceName(boolean prefixDeviceName, DHDevice device, boolean keepGivenName, String channelName) {
        if (keepGivenName) {
            return channelName;
        }
        if (device == null) {
            return channelName;
        }
        String name = device.getName();
        if (!isMultiChannelDevice(device)) {
            return name;
        }
        if (!prefixDeviceName) {
            return channelName;
        }
        return device.getName() + "-" + channelName;
    }

    public static boolean hasSeniorConfigureAp(DHAp ap) {
        return apHasFunction(ap, DHDevice.Function.seniorConfigure.name());
    }

    public static boolean hasSeniorConfigureChannel(DHChannel channel) {
        return channelHasFunction(channel, DHDevice.Function.seniorConfigure.name());
    }

    public static boolean hasSeniorConfigureDevice(DHDevice device) {
        return deviceHasFunction(device, DHDevice.Function.seniorConfigure.name());
    }

    /**
     * An unshared AP grants every function. A shared one grants only the functions on its share
     * list, and a null list grants none.
     */
    public static boolean apHasFunction(DHAp ap, String function) {
        if (ap == null) {
            return false;
        }
        if (!ap.isShared()) {
            return true;
        }
        return ap.getShareFunctions() != null && ap.getShareFunctions().contains(function);
    }

    public static boolean channelHasFunction(DHChannel channel, String function) {
        if (channel == null) {
            return false;
        }
        if (!channel.isShared()) {
            return true;
        }
        // A shared channel grants only the functions named in its share array.
        if (channel.getShareFunctionArray().contains(function)) {
            return true;
        }
        return false;
    }

    public static boolean deviceHasFunction(DHDevice device, String function) {
        if (device == null) {
            return false;
        }
        // Uses isShare(), the same flag isSharedDevice reads, and otherwise follows the same
        // unshared-grants-all rule as the channel check.
        if (!device.isShare()) {
            return true;
        }
        if (device.getShareFunctionArray().contains(function)) {
            return true;
        }
        return false;
    }

    public static boolean isApOffline(DHAp ap) {
        // Any one condition makes the AP offline: the AP is null, it has no parent device, the
        // parent's status is "offline", or the AP's own status is "offline".
        return ap == null || ap.getDhDevice() == null || "offline".equalsIgnoreCase(ap.getDhDevice().getStatus()) || "offline".equalsIgnoreCase(ap.getApStatus());
    }

    public static boolean isBluetoothLock(DHDevice device) {
        // Compares the model name, not the catalog, with the BluetoothLock enum name,
        // case-sensitively; TextUtils.equals returns false for a null model name.
        return device != null && TextUtils.equals(device.getDeviceModelName(), DHDevice.DeviceCatalog.BluetoothLock.name());
    }

    public static boolean isIhgDevice(DHDevice device) {
        return (device == null || !DHDevice.DeviceCatalog.IHG.name().equals(device.getCatalog())) ? false : true;
    }

    public static boolean isDoorbellCatalog(DHDevice device) {
        // Unlike the recorder checks, the catalog is compared here ignoring case.
        return device != null && DHDevice.DeviceCatalog.Doorbell.name().equalsIgnoreCase(device.getCatalog());
    }

    public static boolean channelHasConfigure(DHChannel channel) {
        if (channel == null) {
            return false;
        }
        // An unshared channel can always be configured; a shared one needs "configure" on its
        // share list.
        if (!channel.isShared()) {
            return true;
        }
        if (channel.getShareFunctionArray().contains(DHDevice.Function.configure.name())) {
            return true;
        }
        return false;
    }

    /**
     * A missing channel or a missing device is reported as offline, as is an "offline" status on
     * either one.
     */
    public static boolean isOfflineDeviceOrChannel(DHDevice device, DHChannel channel) {
        if (channel == null) {
            return true;
        }
        if (device == null) {
            return true;
        }
        return "offline".equalsIgnoreCase(device.getStatus()) || "offline".equalsIgnoreCase(channel.getStatus());
    }

    public static boolean isChimeCatalog(DHDevice device) {
        return device != null && DHDevice.DeviceCatalog.Chime.name().equalsIgnoreCase(device.getCatalog());
    }

    // True when the time lies in the future but less than three days away.
    public static boolean isExpiringSoon(long expireTime) {
        // The two subtractions read the clock separately. An expiry two days ahead leaves a
        // difference of 172,800,000 ms, which is below the limit and above zero, so the result is
        // true. A time at or before now gives false.
        return expireTime - System.currentTimeMillis() < 259200000 && expireTime - System.currentTimeMillis() > 0;
    }

    public static boolean isDoorbellModel(DHDevice device) {
        // Whole-name match, so "Doorbell Wired" is rejected here and has its own check below.
        return device != null && "Doorbell".equalsIgnoreCase(device.getDeviceModelName());
    }

    public static boolean isDoorbellWiredModel(DHDevice device) {
        return device != null && "Doorbell Wired".equalsIgnoreCase(device.getDeviceModelName());
    }

    public static boolean isChimeModel(DHDevice device) {
        return device != null && "Chime".equalsIgnoreCase(device.getDeviceModelName());
    }

    public static boolean isCustomEncrypt(DHDevice device) {
        return device != null && DHDevice.EncryptMode.custom.name().equalsIgnoreCase(device.getEncryptMode());
    }

    public static boolean isOfflineDevice(DHDevice device) {
        // A null device is treated as offline.
        return device == null || "offline".equalsIgnoreCase(device.getStatus());
    }

    public static boolean isDoorbellDevice(DHDevice device) {
        if (device == null) {
            return false;
        }
        // A looser match than isDoorbellModel and isDoorbellCatalog. "doorbell" appearing anywhere
        // in the lower-cased model name or catalog is enough, so "Doorbell Wired" and a "Doorbell"
        // catalog both match.
        return (!TextUtils.isEmpty(device.getDeviceModelName()) && device.getDeviceModelName().toLowerCase().contains("doorbell")) || (!TextUtils.isEmpty(device.getCatalog()) && device.getCatalog().toLowerCase().contains("doorbell"));
    }

    public static boolean isH1G(String model) {
        return !TextUtils.isEmpty(model) && "H1G".equalsIgnoreCase(model);
    }

    public static boolean isBaseStation(DHDevice device) {
        // A catalog exactly equal to TS is enough. Otherwise the model name must be "Base Station"
        // or "Base Station Pro", ignoring case.
        return device != null && (DHDevice.DeviceCatalog.TS.name().equals(device.getCatalog()) || "Base Station".equalsIgnoreCase(device.getDeviceModelName()) || "Base Station Pro".equalsIgnoreCase(device.getDeviceModelName()));
    }

    public static boolean isBaseStationLite(DeviceLite deviceLite) {
        return deviceLite != null && (DHDevice.DeviceCatalog.TS.name().equals(deviceLite.getCatalog()) || "Base Station".equalsIgnoreCase(deviceLite.getDeviceModelName()) || "Base Station Pro".equalsIgnoreCase(deviceLite.getDeviceModelName()));
    }

    public static boolean isK5Model(DHDevice device) {
        // The model name is upper-cased before the exact compare, so "k5" matches and null does
        // not.
        return (device == null || device.getDeviceModelName() == null || !"K5".equals(device.getDeviceModelName().toUpperCase())) ? false : true;
    }

    /**
     * The channel only has to be non-null. The result depends only on the device's reported
     * channel count, not on the size of its channel list.
     */
    public static boolean hasMultipleChannels(DHDevice device, DHChannel channel) {
        if (channel == null) {
            return false;
        }
        if (device == null) {
            return false;
        }
        return device.getChannelNum() > 1;
    }

    /** A camera (IPC catalog) that came through the IoT platform, i.e. one with a product id. */
    public static boolean isIotCamera(DHDevice device) {
        return device != null && !TextUtils.isEmpty(device.getProductId()) && DHDevice.DeviceCatalog.IPC.name().equalsIgnoreCase(device.getCatalog());
    }

    /** Whether the device's own Wi-Fi state can be asked for: IoT cameras and devices with the "WIFI" ability. */
    public static boolean isWifiQueryable(DHDevice device) {
        // Delegates the ability test to DHDevice.hasAbility with the literal "WIFI".
        return device != null && (isIotCamera(device) || device.hasAbility("WIFI"));
    }
    /** An alarm hub: the ARC catalog, which carries accessories (APs) instead of cameras. */
    public static boolean isHubDevice(DHDevice device) {
        return device != null && DHDevice.DeviceCatalog.ARC.name().equals(device.getCatalog());
    }

    /** A device one can call and talk to from the app: the doorbells. */
    public static boolean isIntercomDevice(DHDevice device) {
        return isDoorbellDevice(device);
    }

    /**
     * A device of another maker joined through a third-party platform: its vendor is set and is
     * not one of the two own vendor names (compared ignoring case).
     */
    public static boolean isThirdPartyPlatformDevice(DHDevice device) {
        // A null or empty vendor counts as not third-party.
        return device != null && !TextUtils.isEmpty(device.getVendor())
                && !"DH".equalsIgnoreCase(device.getVendor()) && !"Dahua".equalsIgnoreCase(device.getVendor());
    }

    /** A device the cloud reports asleep (status "sleep"). */
    public static boolean isSleepDevice(DHDevice device) {
        return device != null && "sleep".equalsIgnoreCase(device.getStatus());
    }

    /** A device the cloud reports upgrading (status "upgrading"). */
    public static boolean isUpgradingDevice(DHDevice device) {
        return device != null && "upgrading".equalsIgnoreCase(device.getStatus());
    }

    /** Chimes and Bluetooth locks have no alarm plan or alarm settings of their own. */
    public static boolean isAlarmConfigUnsupported(DHDevice device) {
        // The chime is found by catalog and the lock by model name, so each check keeps its own
        // null handling.
        return isChimeCatalog(device) || isBluetoothLock(device);
    }

    /** Chimes have no PIR alarm. */
    public static boolean isPirAlarmUnsupported(DHDevice device) {
        return isChimeCatalog(device);
    }

    /** Base stations keep their storage for their cameras, so the SD card state is not checked. */
    public static boolean isSdcardCheckExempt(DHDevice device) {
        return isBaseStation(device);
    }

    /** Not a plain camera: the HY and IHG gateway catalogs. */
    public static boolean isNonPlainDevice(DHDevice device) {
        return isHyDevice(device) || isIhgDevice(device);
    }

    /** IHG gateways do not drive a siren accessory. */
    public static boolean isSirenUnsupported(DHDevice device) {
        return isIhgDevice(device);
    }

    /** Chimes have no configuration screen of their own. */
    public static boolean isConfigUnsupported(DHDevice device) {
        return isChimeCatalog(device);
    }

    /**
     * Whether time setting depends on the device reporting a summer-time ability: true for
     * single-channel devices; multi-channel recorders always allow it.
     */
    public static boolean requiresSummerTimeAbility(DHDevice device) {
        // A null device gives false. Base stations count as multi-channel here, so they also give
        // false.
        return device != null && !isMultiChannelDevice(device);
    }

    /**
     * Whether the device encrypts its video stream: the "HSEncrypt" ability, the one a channel's
     * stream encryption (DHChannel.isStreamEncrypt) is read from.
     */
    public static boolean supportsEncryption(DHDevice device) {
        return device != null && device.hasAbility("HSEncrypt");
    }
}
