/*
 * Converts cloud device query responses into the app's local device model objects. toDhDevice maps
 * the first element of a details-by-id response into a full DHDevice with its channels and APs.
 * toDataInfoList maps every element of a detail query into either a DHIot or a DHDevice.
 * toBasicDataInfoList maps a basic list into lightweight IoT, device or group entries, chosen by
 * product id, channel count and the group being queried. The detail mappers share splitCommaList,
 * whose mutable result they extend with abilities chosen by access type, and
 * addDefaultResolutions, which fills in standard resolutions when the cloud sent none; all five
 * methods are static and keep no state between calls.
 */
package com.mm.android.devicedatamodule.convert;

import android.text.TextUtils;

import com.telberen.client.api.device.list.BasicList;
import com.telberen.client.api.device.list.DetailInfoQuery;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHApLite;
import com.mm.android.mobilecommon.entity.device.DHApState;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHChannelLite;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHDoorLockState;
import com.mm.android.mobilecommon.entity.device.DHGroupDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.device.DHIotLite;
import com.mm.android.mobilecommon.entity.device.DHIotPropertyInfo;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.entity.device.DHUpGradeInfo;
import com.mm.android.mobilecommon.entity.device.VasRight;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息查询 - 云端查询结构对象映射
 */
public class DeviceQueryMapper {
    /**
     * Returns a new ArrayList so callers can add and remove abilities afterwards; null or empty
     * input yields an empty list rather than null. Tokens are not trimmed, and String.split drops
     * trailing empty tokens but keeps inner ones. So "PTZ,,AudioTalk" gives three entries
     * including an empty string, "PTZ,AudioTalk," gives two, and "PTZ, AudioTalk" keeps the
     * leading space in " AudioTalk".
     */
    private static List<String> splitCommaList(String abilities) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(abilities))
            return result;

        String[] abilityStrs = abilities.split(",");
        for (String ability : abilityStrs) {
            result.add(ability);
        }

        return result;
    }

    //设备详情信息
    public static DHDevice toDhDevice(DeviceDetailsInfoGetByDeviceId.ResponseData responseData) {
        // Precondition: deviceList must hold at least one element, since get(0) is called without
        // a size check; only that first device is mapped and any further elements are ignored.
        DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement cloudDevice = responseData.deviceList.get(0);

        DHDevice localDhDevice = new DHDevice();
        localDhDevice.setDeviceId(cloudDevice.deviceId);
        localDhDevice.setImei(cloudDevice.imei);
        localDhDevice.setStreamEntryAddr(cloudDevice.streamEntryAddr);
        localDhDevice.setPort(cloudDevice.port);
        localDhDevice.setHttpPort(cloudDevice.httpPort);
        localDhDevice.setRtsp_port(cloudDevice.rtspPort);
        localDhDevice.setTlsPrivatePort(cloudDevice.tlsPrivatePort);
        // Only the text "true" in any letter case enables TLS; null, "false" or any other value
        // leaves it false, because equalsIgnoreCase returns false for a null argument.
        localDhDevice.setTlsEnable("true".equalsIgnoreCase(cloudDevice.tlsEnable));
        localDhDevice.setPrivateMediaPort(cloudDevice.privateMediaPort);
        localDhDevice.setBrand(cloudDevice.brand);
        localDhDevice.setName(cloudDevice.name);
        localDhDevice.setDeviceModel(cloudDevice.deviceModel);
        localDhDevice.setDeviceModelName(cloudDevice.deviceModelName);
        localDhDevice.setDeviceModelNameAlias(cloudDevice.deviceModelNameAlias);
        //easy4Ip的设备，支持的能力集需要在这里设置，不由后台设置
        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType)) {
            // P2P devices are marked "online" whatever status the cloud reports; every other
            // access type, including a null one, copies the cloud status unchanged.
            localDhDevice.setStatus("online");
        } else {
            localDhDevice.setStatus(cloudDevice.status);
        }
        localDhDevice.setCatalog(cloudDevice.catalog);
        // Abilities start from the cloud's comma list and are then extended by access type,
        // compared case-insensitively with the enum names. For example, ability "AlarmMD" with
        // access type "easy4ip" becomes [AlarmMD, CloudStorage, CloudUpdate, PTZ, AudioTalk],
        // while P2P gets only PTZ and AudioTalk appended. Nothing is deduplicated, so an ability
        // the cloud already listed can appear twice.
        List<String> abilityArray = splitCommaList(cloudDevice.ability);
        if (DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(cloudDevice.accessType)) {
            abilityArray.add("CloudStorage");
            abilityArray.add("CloudUpdate");
        }
        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(cloudDevice.accessType)) {
            abilityArray.add("PTZ");
            abilityArray.add("AudioTalk");
        }
        if (cloudDevice.cloudCapacity != null && cloudDevice.cloudCapacity.size() > 0) {
            // Only the first entry of cloudCapacity is kept, as its String.valueOf text; a null or
            // empty list means setCloudCapacity is not called.
            localDhDevice.setCloudCapacity(String.valueOf(cloudDevice.cloudCapacity.get(0)));
        }
        localDhDevice.setAbilityArray(abilityArray);

        if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType)) {
            localDhDevice.setStatus("online");
        } else {
            localDhDevice.setStatus(cloudDevice.status);
        }
        localDhDevice.setCatalog(cloudDevice.catalog);
        localDhDevice.setDeviceUsername(cloudDevice.deviceUsername);
        localDhDevice.setDevicePassword(cloudDevice.devicePassword);
        // Same string-to-boolean rule as TLS: only "true" in any case marks the device upgradable.
        localDhDevice.setCanBeUpgrade("true".equalsIgnoreCase(cloudDevice.canBeUpgrade));
        localDhDevice.setVersion(cloudDevice.version);
        localDhDevice.setEncryptMode(cloudDevice.encryptMode);
        localDhDevice.setAccessType(cloudDevice.accessType);
        localDhDevice.setSdcardStatus(cloudDevice.sdcardStatus);
        // Counts arrive as strings. A null value skips the setter, while empty or non-numeric text
        // makes Integer.parseInt throw NumberFormatException, which escapes this method; the two
        // alarm channel counts below follow the same rule.
        if (cloudDevice.channelNum != null)
            localDhDevice.setChannelNum(Integer.parseInt(cloudDevice.channelNum));
        if (cloudDevice.alarmInChannels != null)
            localDhDevice.setAlarmInChannels(Integer.parseInt(cloudDevice.alarmInChannels));
        if (cloudDevice.alarmOutChannels != null)
            localDhDevice.setAlarmOutChannels(Integer.parseInt(cloudDevice.alarmOutChannels));
        localDhDevice.setLastOfflineTime(cloudDevice.lastOffLineTime);
        localDhDevice.setShareStatus(cloudDevice.shareStatus);
        localDhDevice.setShareFunctions(cloudDevice.shareFunctions);
        localDhDevice.setShareToOthers(cloudDevice.shareToOthers);

        // networkSignal, and below it wifiState and electricState, are dereferenced without null
        // checks, so the response must carry all three nested objects or this mapping throws
        // NullPointerException.
        DHNetworkSignal networkSignal = new DHNetworkSignal();
        networkSignal.setType(cloudDevice.networkSignal.type);
        networkSignal.setSigStrength(cloudDevice.networkSignal.sigStrength);
        networkSignal.setIntensity(cloudDevice.networkSignal.intensity);
        localDhDevice.setNetworkSignal(networkSignal);
        localDhDevice.setNetworkAccessType(cloudDevice.networkAccessType);
        localDhDevice.setSceneMode(cloudDevice.sceneMode);
        localDhDevice.setWifiSsId(cloudDevice.wifiState.ssId);
        localDhDevice.setWifiTransferMode(cloudDevice.wifiTransferMode);
        localDhDevice.setWifiIntensity(cloudDevice.wifiState.intensity);
        localDhDevice.setWifiLinkEnable(cloudDevice.wifiState.linkEnable);
        localDhDevice.setWifiSigStrength(cloudDevice.wifiState.sigStrength);
        localDhDevice.setIsRepeater(cloudDevice.wifiState.isRepeater);
        localDhDevice.setElectric(cloudDevice.electricState.electric);
        localDhDevice.setElectricType(cloudDevice.electricState.type);
        localDhDevice.setAlkElec(cloudDevice.electricState.alkElec);
        localDhDevice.setLitElec(cloudDevice.electricState.litElec);

        // The door lock state is assembled from two flat cloud fields, lockState and
        // lockStateObject, into one DHDoorLockState object.
        DHDoorLockState lockState = new DHDoorLockState();
        lockState.state = cloudDevice.lockState;
        lockState.objectType = cloudDevice.lockStateObject;
        localDhDevice.setLockState(lockState);

        localDhDevice.setPowerStatus(cloudDevice.powerStatus);
        // The boolean gray flag is stored as the string "true" or "false".
        localDhDevice.setGrayFlag(cloudDevice.grayFlag ? "true" : "false");
        localDhDevice.setSalt(cloudDevice.salt);
        localDhDevice.setHDImage(cloudDevice.HDImage);
        localDhDevice.setMaxRecordNum(cloudDevice.maxRecordNum);
        localDhDevice.setVendor(cloudDevice.vendor);
        //维护channel信息
        List<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement> cloudChannelList = cloudDevice.channels;
        // Channels are only built when the cloud list is non-null and non-empty; otherwise
        // setNetChannels is not called here at all.
        if (cloudChannelList != null && cloudChannelList.size() > 0) {
            List<DHChannel> localChannelList = new ArrayList<>();
            for (DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement cloudChannel : cloudDevice.channels) {
                DHChannel localDhChannel = new DHChannel();
                // Each channel keeps a reference to the parent DHDevice built above and takes the
                // device's id from the parent cloud element.
                localDhChannel.setDhDevice(localDhDevice);
                localDhChannel.setDeviceId(cloudDevice.deviceId);
                localDhChannel.setChannelId(cloudChannel.channelId);
                localDhChannel.setChannelName(cloudChannel.channelName);
                localDhChannel.setChannelCode(cloudChannel.channelCode);
                localDhChannel.setCanBeUpgrade("true".equalsIgnoreCase(cloudChannel.canBeUpgrade));

                //easy4Ip的设备，支持的能力集需要在这里设置，不由后台设置
                if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType)) {
                    // Channel status follows the parent's access type: under P2P every channel is
                    // "online", otherwise the channel's own cloud status is copied.
                    localDhChannel.setStatus("online");
                } else {
                    localDhChannel.setStatus(cloudChannel.status);
                }
                // Channel abilities always gain UnsupportLiveShare and lose one TimedCruise, and
                // P2P or Easy4IP channels also gain PTZ and AudioTalk; channels never get
                // CloudStorage or CloudUpdate. Tracing "TimedCruise,PTZ" on a P2P device:
                // [TimedCruise, PTZ], then [TimedCruise, PTZ, UnsupportLiveShare], then [PTZ,
                // UnsupportLiveShare], then [PTZ, UnsupportLiveShare, PTZ, AudioTalk].
                List<String> channelAbilityArray = splitCommaList(cloudChannel.ability);
                channelAbilityArray.add("UnsupportLiveShare");
                // List.remove(Object) drops only the first matching entry, so a TimedCruise listed
                // twice by the cloud leaves one copy, and a missing one makes this a no-op.
                channelAbilityArray.remove("TimedCruise");
                if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(cloudDevice.accessType)) {
                    channelAbilityArray.add("PTZ");
                    channelAbilityArray.add("AudioTalk");
                }
                // The channel's ability list and its parent link are both in place before the UHD
                // check made when resolutions are defaulted below.
                localDhChannel.setAbilityArray(channelAbilityArray);

                if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType)) {
                    localDhChannel.setStatus("online");
                } else {
                    localDhChannel.setStatus(cloudChannel.status);
                }
                localDhChannel.setPicUrl(cloudChannel.picUrl);
                // A cloud picType of "auto" or "custom" in any case is kept as sent. Anything
                // else, including null, is inferred from the picture URL: no URL gives auto, a URL
                // gives custom. For example, picType null with picUrl "a.jpg" yields "custom".
                if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(cloudChannel.picType)) {
                    localDhChannel.setPicType(cloudChannel.picType);
                } else if (DHChannel.CoverMode.custom.name().equalsIgnoreCase(cloudChannel.picType)) {
                    localDhChannel.setPicType(cloudChannel.picType);
                } else if (TextUtils.isEmpty(cloudChannel.picUrl)) {
                    localDhChannel.setPicType(DHChannel.CoverMode.auto.name());
                } else {
                    localDhChannel.setPicType(DHChannel.CoverMode.custom.name());
                }
                localDhChannel.setShareStatus(cloudChannel.shareStatus);
                localDhChannel.setShareFunctions(cloudChannel.shareFunctions);

                List<DHResolutionsElement> resolutionsList = new ArrayList<>();
                // cloudChannel.resolutions is iterated without a null check, so the cloud must
                // send a list; an empty one is allowed and leads to the defaults added next.
                for (DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement.ResolutionsElement cloudResolutionsElement : cloudChannel.resolutions) {
                    DHResolutionsElement resolutionsElement = new DHResolutionsElement();
                    resolutionsElement.setImageSize(cloudResolutionsElement.imageSize);
                    resolutionsElement.setName(cloudResolutionsElement.name);
                    resolutionsElement.setStreamType(cloudResolutionsElement.streamType);
                    resolutionsList.add(resolutionsElement);
                }
                // Defaults are added only when the cloud gave no resolutions; the UHD result
                // chooses between the three-entry 4K set and the two-entry HD/SD set.
                addDefaultResolutions(resolutionsList, localDhChannel.hasAbilityInDevice("UHD"));
                localDhChannel.setResolutionsElementList(resolutionsList);
                localDhChannel.setCameraStatus(cloudChannel.cameraStatus);
                // Channels also need non-null wifiState and electricState objects, because they
                // are read without checks.
                localDhChannel.setWifiSsId(cloudChannel.wifiState.ssId);
                localDhChannel.setWifiIntensity(cloudChannel.wifiState.intensity);
                localDhChannel.setWifiLinkEnable(cloudChannel.wifiState.linkEnable);
                localDhChannel.setWifiSigStrength(cloudChannel.wifiState.sigStrength);
                localDhChannel.setElectric(cloudChannel.electricState.electric);
                localDhChannel.setElectricType(cloudChannel.electricState.type);
                localDhChannel.setAlkElec(cloudChannel.electricState.alkElec);
                localDhChannel.setLitElec(cloudChannel.electricState.litElec);
                localDhChannel.setRemindStatus(cloudChannel.remindStatus);
                localDhChannel.setLastOfflineTime(cloudChannel.lastOffLineTime);
                localDhChannel.setShareToOthers(cloudChannel.shareToOthers);

                // Value-added rights are optional: a null vasRights leaves setVasRights uncalled,
                // while a present one is copied field by field into a new VasRight.
                if (cloudChannel.vasRights != null) {
                    VasRight localChannelRight = new VasRight();
                    localChannelRight.setAutoRenewalStatus(cloudChannel.vasRights.autoRenewalStatus);
                    localChannelRight.setCloudRecordSwitch(cloudChannel.vasRights.cloudRecordSwitch);
                    localChannelRight.setCurrentImouProtectGrade(cloudChannel.vasRights.currentImouProtectGrade);
                    localChannelRight.setEndTime(cloudChannel.vasRights.endTime);
                    localChannelRight.setStartTime(cloudChannel.vasRights.startTime);
                    localChannelRight.setSupportVasType(cloudChannel.vasRights.supportVasType);
                    localChannelRight.setChannelNameIcon(cloudChannel.vasRights.channelNameIcon);
                    localChannelRight.setImouProtectIcon(cloudChannel.vasRights.imouProtectIcon);
                    localChannelRight.setVasCurrentStatus(cloudChannel.vasRights.vasCurrentStatus);

                    // Whenever vasRights exists, the mapper passes a list to setVarSupportRights.
                    // That list is empty when the cloud list is null or empty, and holds one
                    // VasSupportRight per cloud entry otherwise.
                    List<VasRight.VasSupportRight> supportRightList = new ArrayList<>();
                    List<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement.VasRights.VasSupportRightsElement> cloudVasSupportRights = cloudChannel.vasRights.vasSupportRights;
                    if (cloudVasSupportRights != null && !cloudVasSupportRights.isEmpty()) {
                        for (DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement.VasRights.VasSupportRightsElement cloudVasSupportRight : cloudChannel.vasRights.vasSupportRights) {
                            VasRight.VasSupportRight localVasRight = new VasRight.VasSupportRight();
                            localVasRight.setImouProtectGrade(cloudVasSupportRight.imouProtectGrade);
                            localVasRight.setCurrentSupport(cloudVasSupportRight.isCurrentSupport);
                            localVasRight.setRightName(cloudVasSupportRight.rightName);
                            localVasRight.setRightType(cloudVasSupportRight.rightType);
                            localVasRight.setRightPic(cloudVasSupportRight.rightPic);
                            supportRightList.add(localVasRight);
                        }
                    }
                    localChannelRight.setVarSupportRights(supportRightList);
                    localChannelRight.setIsBindByOthers(cloudChannel.vasRights.isBindByOthers);
                    localDhChannel.setVasRights(localChannelRight);
                }

                localChannelList.add(localDhChannel);
            }
            localDhDevice.setNetChannels(localChannelList);
        }

        //维护ap信息
        List<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.AplistElement> cloudApList = cloudDevice.aplist;
        // APs follow the same rule as channels: a null or empty aplist means setNetAps is not
        // called.
        if (cloudApList != null && cloudApList.size() > 0) {
            List<DHAp> localApList = new ArrayList<>();
            for (DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.AplistElement cloudAp : cloudDevice.aplist) {
                DHAp localDhAp = new DHAp();
                localDhAp.setDeviceId(cloudDevice.deviceId);
                localDhAp.setApId(cloudAp.apId);
                localDhAp.setApName(cloudAp.apName);
                localDhAp.setApType(cloudAp.apType);
                // The readable model name wins; the raw apModel is used only when apModelName is
                // null or empty.
                localDhAp.setApModel(TextUtils.isEmpty(cloudAp.apModelName) ? cloudAp.apModel : cloudAp.apModelName);
                localDhAp.setIoType(cloudAp.ioType);
                localDhAp.setApVersion(cloudAp.apVersion);
                localDhAp.setApStatus(cloudAp.apStatus);
                localDhAp.setApEnable(cloudAp.apEnable);
                // As for the device, only the first AP cloud capacity entry is kept, as text.
                if (cloudAp.apCloudCapacity != null && cloudAp.apCloudCapacity.size() > 0) {
                    localDhAp.setApCloudCapacity(String.valueOf(cloudAp.apCloudCapacity.get(0)));
                }
                localDhAp.setCanBeUpgrade("true".equalsIgnoreCase(cloudAp.canBeUpgrade));
                localDhAp.setApCapacity(cloudAp.apCapacity);
                localDhAp.setShareStatus(cloudAp.shareStatus);
                localDhAp.setShareFunctions(cloudAp.shareFunctions);
                localDhAp.setShareToOthers(cloudAp.shareToOthers);

                DHApState localApState = new DHApState();
                // apState must be non-null; its doormagnetic value is what fills the doorlock
                // field of the local state.
                localApState.setDoorlock(cloudAp.apState.doormagnetic);
                localApState.setElectric(cloudAp.apState.electric);
                localApState.setSigIntensity(cloudAp.apState.sigIntensity);
                localDhAp.setApState(localApState);
                localDhAp.setApImageURI(cloudAp.apImageURI);
                // Each AP points back to the same parent DHDevice object that the channels use.
                localDhAp.setDhDevice(localDhDevice);
                localApList.add(localDhAp);
            }
            localDhDevice.setNetAps(localApList);
        }

        return localDhDevice;
    }

    /**
     * Maps every element of a detail query, in cloud order, into a DHIot or a DHDevice in one
     * mixed list. responseData itself must be non-null; a null or empty deviceList returns an
     * empty list.
     */
    public static List<DataInfo> toDataInfoList(DetailInfoQuery.ResponseData responseData) {
        List<DataInfo> dhDevices = new ArrayList<>();
        if (responseData.deviceList == null || responseData.deviceList.size() == 0)
            return dhDevices;

        for (DetailInfoQuery.ResponseData.DeviceListElement cloudDevice : responseData.deviceList) {
            // 物联设备处理
            if (!TextUtils.isEmpty(cloudDevice.productId)) {
                // A non-empty productId marks an IoT device. It gets only name, status, ids, icon,
                // model, homepage properties, share status and group-control flag, and none of the
                // camera fields below are read for it.
                DHIot domainIot = new DHIot();
                domainIot.setName(cloudDevice.name);
                domainIot.setStatus(cloudDevice.status);
                domainIot.setDeviceId(cloudDevice.deviceId);
                domainIot.setProductIcon(cloudDevice.productIcon);
                domainIot.setProductId(cloudDevice.productId);
                domainIot.setProductModel(cloudDevice.productModel);
                ArrayList<DHIotPropertyInfo> homepage = new ArrayList<DHIotPropertyInfo>();
                // homepage must be a non-null list; null entries inside it are skipped, so the
                // local list can be shorter than the cloud one.
                for (DetailInfoQuery.ResponseData.DeviceListElement.HomepageElement element : cloudDevice.homepage) {
                    if (null != element) {
                        DHIotPropertyInfo iotPropertyInfo = new DHIotPropertyInfo();
                        iotPropertyInfo.setPropertyValue(element.propertyValue);
                        iotPropertyInfo.setProperty(element.property);
                        iotPropertyInfo.setPropertyArea(element.propertyArea);
                        iotPropertyInfo.setPropertyContent(element.propertyContent);
                        iotPropertyInfo.setPropertyIcon(element.propertyIcon);
                        homepage.add(iotPropertyInfo);
                    }
                }
                domainIot.setHomepage(homepage);
                domainIot.setShareStatus(cloudDevice.shareStatus);
                domainIot.setGroupControlFlg(cloudDevice.groupControlFlg);
                dhDevices.add(domainIot);
                // Skips the DHDevice mapping for this element.
                continue;
            }
            // Non-IoT elements are mapped with the same rules as toDhDevice: the same access-type
            // abilities, P2P status override, string-to-boolean and string-to-int conversions, and
            // the same non-null requirements on nested state objects.
            DHDevice localDhDevice = new DHDevice();
            localDhDevice.setDeviceId(cloudDevice.deviceId);
            localDhDevice.setPort(cloudDevice.port);
            localDhDevice.setHttpPort(cloudDevice.httpPort);
            localDhDevice.setRtsp_port(cloudDevice.rtspPort);
            localDhDevice.setTlsPrivatePort(cloudDevice.tlsPrivatePort);
            localDhDevice.setTlsEnable("true".equalsIgnoreCase(cloudDevice.tlsEnable));
            localDhDevice.setPrivateMediaPort(String.valueOf(cloudDevice.privateMediaPort));
            localDhDevice.setBrand(cloudDevice.brand);

            // Same ability extension as in toDhDevice: Easy4IP adds CloudStorage, CloudUpdate, PTZ
            // and AudioTalk, while P2P adds PTZ and AudioTalk.
            List<String> abilityArray = splitCommaList(cloudDevice.ability);
            if (DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(cloudDevice.accessType)) {
                abilityArray.add("CloudStorage");
                abilityArray.add("CloudUpdate");
            }
            if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(cloudDevice.accessType)) {
                abilityArray.add("PTZ");
                abilityArray.add("AudioTalk");
            }
            localDhDevice.setAbilityArray(abilityArray);

            localDhDevice.setName(cloudDevice.name);
            localDhDevice.setImei(cloudDevice.imei);
            localDhDevice.setStreamEntryAddr(cloudDevice.streamEntryAddr);
            localDhDevice.setDeviceModel(cloudDevice.deviceModel);

            localDhDevice.setDeviceModelName(cloudDevice.deviceModelName);
            localDhDevice.setDeviceModelNameAlias(cloudDevice.deviceModelNameAlias);
            localDhDevice.setWifiTransferMode(cloudDevice.wifiTransferMode);

            // P2P devices are forced "online"; other access types keep the cloud status.
            if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType)) {
                localDhDevice.setStatus("online");
            } else {
                localDhDevice.setStatus(cloudDevice.status);
            }
            localDhDevice.setCatalog(cloudDevice.catalog);
            if (cloudDevice.cloudCapacity != null && cloudDevice.cloudCapacity.size() > 0) {
                localDhDevice.setCloudCapacity(String.valueOf(cloudDevice.cloudCapacity.get(0)));
            }
            localDhDevice.setDeviceUsername(cloudDevice.deviceUsername);
            localDhDevice.setDevicePassword(cloudDevice.devicePassword);
            localDhDevice.setCanBeUpgrade("true".equalsIgnoreCase(cloudDevice.canBeUpgrade));
            localDhDevice.setVersion(cloudDevice.version);
            localDhDevice.setEncryptMode(cloudDevice.encryptMode);
            localDhDevice.setAccessType(cloudDevice.accessType);
            localDhDevice.setSdcardStatus(cloudDevice.sdcardStatus);
            // Null counts are skipped, but unparsable text throws NumberFormatException and aborts
            // the conversion of the whole list, not just this element.
            if (cloudDevice.channelNum != null)
                localDhDevice.setChannelNum(Integer.parseInt(cloudDevice.channelNum));
            if (cloudDevice.alarmInChannels != null)
                localDhDevice.setAlarmInChannels(Integer.parseInt(cloudDevice.alarmInChannels));
            if (cloudDevice.alarmOutChannels != null)
                localDhDevice.setAlarmOutChannels(Integer.parseInt(cloudDevice.alarmOutChannels));
            localDhDevice.setLastOfflineTime(cloudDevice.lastOffLineTime);
            localDhDevice.setShareStatus(cloudDevice.shareStatus);
            localDhDevice.setShareFunctions(cloudDevice.shareFunctions);
            localDhDevice.setShareToOthers(cloudDevice.shareToOthers);

            // One element missing networkSignal, wifiState or electricState throws here and aborts
            // the whole list as well.
            DHNetworkSignal networkSignal = new DHNetworkSignal();
            networkSignal.setType(cloudDevice.networkSignal.type);
            networkSignal.setSigStrength(cloudDevice.networkSignal.sigStrength);
            networkSignal.setIntensity(cloudDevice.networkSignal.intensity);
            localDhDevice.setNetworkSignal(networkSignal);
            localDhDevice.setNetworkAccessType(cloudDevice.networkAccessType);
            localDhDevice.setSceneMode(cloudDevice.sceneMode);
            localDhDevice.setWifiSsId(cloudDevice.wifiState.ssId);
            localDhDevice.setWifiIntensity(cloudDevice.wifiState.intensity);
            localDhDevice.setWifiLinkEnable(cloudDevice.wifiState.linkEnable);
            localDhDevice.setWifiSigStrength(cloudDevice.wifiState.sigStrength);
            localDhDevice.setIsRepeater(cloudDevice.wifiState.isRepeater);
            localDhDevice.setElectric(cloudDevice.electricState.electric);
            localDhDevice.setElectricType(cloudDevice.electricState.type);
            localDhDevice.setAlkElec(cloudDevice.electricState.alkElec);
            localDhDevice.setLitElec(cloudDevice.electricState.litElec);

            DHDoorLockState lockState = new DHDoorLockState();
            lockState.state = cloudDevice.lockState;
            lockState.objectType = cloudDevice.lockStateObject;
            localDhDevice.setLockState(lockState);

            localDhDevice.setPowerStatus(cloudDevice.powerStatus);
            localDhDevice.setSalt(cloudDevice.salt);
            localDhDevice.setHDImage(cloudDevice.HDImage);
            localDhDevice.setMaxRecordNum(cloudDevice.maxRecordNum);
            localDhDevice.setGrayFlag(cloudDevice.grayFlag ? "true" : "false");
            localDhDevice.setVendor(cloudDevice.vendor);

            DHUpGradeInfo upGradeInfo = new DHUpGradeInfo();

            List<DetailInfoQuery.ResponseData.DeviceListElement.ChannelListElement> cloudChannelList = cloudDevice.channelList;
            if (cloudChannelList != null && cloudChannelList.size() > 0) {
                List<DHChannel> localChannelList = new ArrayList<>();
                // Channels are built with the same rules as in toDhDevice, reading channelList
                // instead of channels; an empty or null list leaves setNetChannels uncalled.
                for (DetailInfoQuery.ResponseData.DeviceListElement.ChannelListElement cloudChannel : cloudDevice.channelList) {
                    DHChannel localDhChannel = new DHChannel();
                    localDhChannel.setDhDevice(localDhDevice);
                    localDhChannel.setDeviceId(cloudDevice.deviceId);
                    localDhChannel.setChannelId(cloudChannel.channelId);
                    localDhChannel.setChannelCode(cloudChannel.channelCode);
                    localDhChannel.setCanBeUpgrade("true".equalsIgnoreCase(cloudChannel.canBeUpgrade));
                    localDhChannel.setChannelName(cloudChannel.channelName);

                    //easy4Ip的设备，支持的能力集需要在这里设置，不由后台设置
                    if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType)) {
                        localDhChannel.setStatus("online");
                    } else {
                        localDhChannel.setStatus(cloudChannel.status);
                    }
                    // Same channel ability rule: add UnsupportLiveShare, drop the first
                    // TimedCruise, then add PTZ and AudioTalk for P2P or Easy4IP.
                    List<String> channelAbilityArray = splitCommaList(cloudChannel.ability);
                    channelAbilityArray.add("UnsupportLiveShare");
                    channelAbilityArray.remove("TimedCruise");
                    if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType) || DHDevice.AccessType.Easy4IP.name().equalsIgnoreCase(cloudDevice.accessType)) {
                        channelAbilityArray.add("PTZ");
                        channelAbilityArray.add("AudioTalk");
                    }
                    localDhChannel.setAbilityArray(channelAbilityArray);

                    if (DHDevice.AccessType.P2P.name().equalsIgnoreCase(cloudDevice.accessType)) {
                        localDhChannel.setStatus("online");
                    } else {
                        localDhChannel.setStatus(cloudChannel.status);
                    }
                    localDhChannel.setPicUrl(cloudChannel.picUrl);
                    // Same cover-mode choice: an explicit auto or custom is kept, otherwise an
                    // empty picUrl gives auto and a non-empty one gives custom.
                    if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(cloudChannel.picType)) {
                        localDhChannel.setPicType(cloudChannel.picType);
                    } else if (DHChannel.CoverMode.custom.name().equalsIgnoreCase(cloudChannel.picType)) {
                        localDhChannel.setPicType(cloudChannel.picType);
                    } else if (TextUtils.isEmpty(cloudChannel.picUrl)) {
                        localDhChannel.setPicType(DHChannel.CoverMode.auto.name());
                    } else {
                        localDhChannel.setPicType(DHChannel.CoverMode.custom.name());
                    }
                    localDhChannel.setShareStatus(cloudChannel.shareStatus);
                    localDhChannel.setShareFunctions(cloudChannel.shareFunctions);

                    List<DHResolutionsElement> resolutionsList = new ArrayList<>();
                    // resolutions must be a non-null list; when it is empty, addDefaultResolutions
                    // fills it based on the UHD check.
                    for (DetailInfoQuery.ResponseData.DeviceListElement.ChannelListElement.ResolutionsElement cloudResolutionsElement : cloudChannel.resolutions) {
                        DHResolutionsElement resolutionsElement = new DHResolutionsElement();
                        resolutionsElement.setImageSize(cloudResolutionsElement.imageSize);
                        resolutionsElement.setName(cloudResolutionsElement.name);
                        resolutionsElement.setStreamType(cloudResolutionsElement.streamType);
                        resolutionsList.add(resolutionsElement);
                    }
                    addDefaultResolutions(resolutionsList, localDhChannel.hasAbilityInDevice("UHD"));
                    localDhChannel.setResolutionsElementList(resolutionsList);
                    localDhChannel.setCameraStatus(cloudChannel.cameraStatus);
                    localDhChannel.setWifiSsId(cloudChannel.wifiState.ssId);
                    localDhChannel.setWifiIntensity(cloudChannel.wifiState.intensity);
                    localDhChannel.setWifiLinkEnable(cloudChannel.wifiState.linkEnable);
                    localDhChannel.setWifiSigStrength(cloudChannel.wifiState.sigStrength);
                    localDhChannel.setElectric(cloudChannel.electricState.electric);
                    localDhChannel.setElectricType(cloudChannel.electricState.type);
                    localDhChannel.setAlkElec(cloudChannel.electricState.alkElec);
                    localDhChannel.setLitElec(cloudChannel.electricState.litElec);
                    localDhChannel.setRemindStatus(cloudChannel.remindStatus);
                    localDhChannel.setLastOfflineTime(cloudChannel.lastOffLineTime);
                    localDhChannel.setShareToOthers(cloudChannel.shareToOthers);

                    // Rights are copied only when present, with the same always-set support-rights
                    // list as in toDhDevice.
                    if (cloudChannel.vasRights != null) {
                        VasRight localChannelRight = new VasRight();
                        localChannelRight.setAutoRenewalStatus(cloudChannel.vasRights.autoRenewalStatus);
                        localChannelRight.setCloudRecordSwitch(cloudChannel.vasRights.cloudRecordSwitch);
                        localChannelRight.setCurrentImouProtectGrade(cloudChannel.vasRights.currentImouProtectGrade);
                        localChannelRight.setEndTime(cloudChannel.vasRights.endTime);
                        localChannelRight.setStartTime(cloudChannel.vasRights.startTime);
                        localChannelRight.setSupportVasType(cloudChannel.vasRights.supportVasType);
                        localChannelRight.setChannelNameIcon(cloudChannel.vasRights.channelNameIcon);
                        localChannelRight.setImouProtectIcon(cloudChannel.vasRights.imouProtectIcon);
                        localChannelRight.setVasCurrentStatus(cloudChannel.vasRights.vasCurrentStatus);

                        List<VasRight.VasSupportRight> supportRightList = new ArrayList<>();
                        List<DetailInfoQuery.ResponseData.DeviceListElement.ChannelListElement.VasRights.VasSupportRightsElement> cloudVasSupportRights = cloudChannel.vasRights.vasSupportRights;
                        if (cloudVasSupportRights != null && !cloudVasSupportRights.isEmpty()) {
                            for (DetailInfoQuery.ResponseData.DeviceListElement.ChannelListElement.VasRights.VasSupportRightsElement cloudVasSupportRight : cloudChannel.vasRights.vasSupportRights) {
                                VasRight.VasSupportRight localVasRight = new VasRight.VasSupportRight();
                                localVasRight.setImouProtectGrade(cloudVasSupportRight.imouProtectGrade);
                                localVasRight.setCurrentSupport(cloudVasSupportRight.isCurrentSupport);
                                localVasRight.setRightName(cloudVasSupportRight.rightName);
                                localVasRight.setRightType(cloudVasSupportRight.rightType);
                                localVasRight.setRightPic(cloudVasSupportRight.rightPic);
                                supportRightList.add(localVasRight);
                            }
                        }
                        localChannelRight.setVarSupportRights(supportRightList);
                        localChannelRight.setIsBindByOthers(cloudChannel.vasRights.isBindByOthers);
                        localDhChannel.setVasRights(localChannelRight);
                    }

                    localChannelList.add(localDhChannel);
                }
                localDhDevice.setNetChannels(localChannelList);
            }

            // APs are mapped from apList with the same rules as in toDhDevice.
            List<DetailInfoQuery.ResponseData.DeviceListElement.ApListElement> cloudApList = cloudDevice.apList;
            if (cloudApList != null && cloudApList.size() > 0) {
                List<DHAp> localApList = new ArrayList<>();
                for (DetailInfoQuery.ResponseData.DeviceListElement.ApListElement cloudAp : cloudDevice.apList) {
                    DHAp localDhAp = new DHAp();
                    localDhAp.setDeviceId(cloudDevice.deviceId);
                    localDhAp.setApId(cloudAp.apId);
                    localDhAp.setApName(cloudAp.apName);
                    localDhAp.setApType(cloudAp.apType);
                    // apModelName is preferred, with apModel used only when the name is null or
                    // empty.
                    localDhAp.setApModel(TextUtils.isEmpty(cloudAp.apModelName) ? cloudAp.apModel : cloudAp.apModelName);
                    localDhAp.setIoType(cloudAp.ioType);
                    localDhAp.setApVersion(cloudAp.apVersion);
                    localDhAp.setApStatus(cloudAp.apStatus);
                    localDhAp.setApEnable(cloudAp.apEnable);
                    if (cloudAp.apCloudCapacity != null && cloudAp.apCloudCapacity.size() > 0) {
                        localDhAp.setApCloudCapacity(String.valueOf(cloudAp.apCloudCapacity.get(0)));
                    }
                    localDhAp.setCanBeUpgrade("true".equalsIgnoreCase(cloudAp.canBeUpgrade));
                    localDhAp.setApCapacity(cloudAp.apCapacity);
                    localDhAp.setShareStatus(cloudAp.shareStatus);
                    localDhAp.setShareFunctions(cloudAp.shareFunctions);
                    localDhAp.setShareToOthers(cloudAp.shareToOthers);

                    DHApState localApState = new DHApState();
                    localApState.setDoorlock(cloudAp.apState.doormagnetic);
                    localApState.setElectric(cloudAp.apState.electric);
                    localApState.setSigIntensity(cloudAp.apState.sigIntensity);
                    localDhAp.setApState(localApState);
                    localDhAp.setApImageURI(cloudAp.apImageURI);
                    localDhAp.setDhDevice(localDhDevice);
                    localApList.add(localDhAp);
                }
                localDhDevice.setNetAps(localApList);
            }

            // Added after its channels and APs are attached, so the list holds fully built devices
            // in cloud order.
            dhDevices.add(localDhDevice);
        }

        return dhDevices;
    }

    //设备基本信息
    public static List<DataInfo> toBasicDataInfoList(BasicList.ResponseData responseData, long queryGroupId) {
        // Builds lightweight entries from a basic list, and queryGroupId selects their shape.
        // DeviceDataModuleHelper.INVALID_ID yields per-device lites with channel and AP lites,
        // while any other id yields group membership entries. A null response or a null or empty
        // deviceList returns an empty list.
        List<DataInfo> outDatas = new ArrayList<>();
        if (null == responseData) {
            return outDatas;
        }
        if (responseData.deviceList == null || responseData.deviceList.size() == 0)
            return outDatas;
        for (BasicList.ResponseData.DeviceListElement inElement : responseData.deviceList) {
            // 物联设备处理
            if (!TextUtils.isEmpty(inElement.productId) && inElement.channelNum == 0) {
                // An element is treated as IoT only when it has a productId and zero channels; one
                // with a productId and channels falls through to the device or group branch below.
                // IoT lites are built the same way whatever queryGroupId is.
                DHIotLite iotLite = new DHIotLite();
                iotLite.setProductId(inElement.productId);
                iotLite.setDeviceId(inElement.deviceId);
                iotLite.setGroupId(inElement.groupId);
                iotLite.setName(inElement.deviceName);
                iotLite.setProductModel(inElement.productModel);
                iotLite.setGroupControlFlg(inElement.groupControlFlg);
                iotLite.setGroupName(inElement.groupName);
                outDatas.add(iotLite);
                continue;
            }
            // queryGroupId is the same for every element, so this test gives all non-IoT elements
            // of one call the same output type.
            if (queryGroupId == DeviceDataModuleHelper.INVALID_ID) {
                DHDeviceLite dataInfo = new DHDeviceLite();
                // A null productId is normalised to the same value as an empty one, so the lite
                // never receives null here.
                dataInfo.setProductId((TextUtils.isEmpty(inElement.productId))? "" : inElement.productId);
                dataInfo.setDeviceId(inElement.deviceId);
                dataInfo.setDeviceName(inElement.deviceName);
                dataInfo.setGroupId(inElement.groupId);
                dataInfo.setGroupName(inElement.groupName);
                dataInfo.setDeviceModel(inElement.deviceModel);
                dataInfo.setDeviceModelName(inElement.deviceModelName);
                dataInfo.setCatalog(inElement.catalog);
                dataInfo.setChannelNum(inElement.channelNum);
                // A null channelList leaves the channel lites unset, while an empty one sets an
                // empty list. Each channel lite carries the parent device id and a reference back
                // to this DHDeviceLite.
                if (inElement.channelList != null) {
                    List<DHChannelLite> channelLiteList = new ArrayList<>();
                    for (BasicList.ResponseData.DeviceListElement.ChannelListElement channelElement : inElement.channelList) {
                        DHChannelLite dhChannelLite = new DHChannelLite();
                        dhChannelLite.setChannelId(channelElement.channelId);
                        dhChannelLite.setChannelName(channelElement.channelName);
                        dhChannelLite.setGroupName(channelElement.groupName);
                        dhChannelLite.setDeviceId(inElement.deviceId);
                        dhChannelLite.setDhDeviceLite(dataInfo);
                        channelLiteList.add(dhChannelLite);
                    }
                    dataInfo.setNetChannelLites(channelLiteList);
                }
                // APs follow the same rule: null skips the setter, an empty list is set as empty,
                // and each AP lite points back to this DHDeviceLite.
                if (inElement.apList != null) {
                    List<DHApLite> apLiteList = new ArrayList<>();
                    for (BasicList.ResponseData.DeviceListElement.ApListElement apElement : inElement.apList) {
                        DHApLite dhApLite = new DHApLite();
                        dhApLite.setApId(apElement.apId);
                        dhApLite.setApName(apElement.apName);
                        dhApLite.setDeviceId(inElement.deviceId);
                        dhApLite.setGroupName(apElement.groupName);
                        dhApLite.setDhDeviceLite(dataInfo);
                        apLiteList.add(dhApLite);
                    }
                    dataInfo.setNetApLites(apLiteList);
                }
                outDatas.add(dataInfo);
            } else {
                DHGroupDeviceLite groupDeviceLite = new DHGroupDeviceLite();
                // The group id stored is the queried one, not the element's own groupId field.
                groupDeviceLite.setGroupId(queryGroupId);
                groupDeviceLite.setDeviceId(inElement.deviceId);
                groupDeviceLite.setProductId((TextUtils.isEmpty(inElement.productId))? "" : inElement.productId);
                // Channel ids are joined with commas, added only while index is below the list
                // size so none trails; ids 3, 5 and 7 give "3,5,7". A null channelList leaves
                // channel ids unset, while an empty one sets an empty string.
                StringBuilder sbChannels = new StringBuilder();
                int index = 0;
                if (inElement.channelList != null) {
                    for (BasicList.ResponseData.DeviceListElement.ChannelListElement channelElement : inElement.channelList) {
                        ++index;
                        sbChannels.append(channelElement.channelId);
                        if (index < inElement.channelList.size()) {
                            sbChannels.append(",");
                        }
                    }
                    groupDeviceLite.setChannelIds(sbChannels.toString());
                }

                if (inElement.apList != null) {
                    StringBuilder sbAps = new StringBuilder();
                    // index still holds the channel count from the loop above, so it must be
                    // reset. Without the reset, with three channels and AP ids 1 and 2, the
                    // separator test would fail at once and give "12" instead of "1,2".
                    index = 0;
                    for (BasicList.ResponseData.DeviceListElement.ApListElement apElement : inElement.apList) {
                        ++index;
                        sbAps.append(apElement.apId);
                        if (index < inElement.apList.size()) {
                            sbAps.append(",");
                        }
                    }
                    groupDeviceLite.setApIds(sbAps.toString());
                }
                outDatas.add(groupDeviceLite);
            }
        }
        return outDatas;
    }

    /**
     * Fills an empty resolution list in place with fixed defaults and leaves any non-empty list
     * untouched. UHD support gives three entries (4K, 1080P, 480P), otherwise two (HD, SD). The
     * higher entries use stream type 0 and the lowest uses 1, every entry is marked non-remote,
     * and no image size is set.
     */
    private static void addDefaultResolutions(List<DHResolutionsElement> resolutionsElementList, boolean isUHDSupport) {
        if (resolutionsElementList.size() > 0) {
            return;
        }
        if (isUHDSupport) { // 平台无解析返回情况下，如果支持UHD，则设置为4K，1080P，480P
            // 添加4K分辨率信息
            DHResolutionsElement elementOfUHD = new DHResolutionsElement();
            elementOfUHD.setName("4K");
            elementOfUHD.setStreamType(0);
            elementOfUHD.setRemote(false);
            resolutionsElementList.add(elementOfUHD);
            // 添加1080P分辨率信息
            DHResolutionsElement elementOf1080P = new DHResolutionsElement();
            elementOf1080P.setName("1080P");
            elementOf1080P.setStreamType(0);
            elementOf1080P.setRemote(false);
            resolutionsElementList.add(elementOf1080P);
            // 添加480P分辨率信息
            DHResolutionsElement elementOfSD = new DHResolutionsElement();
            elementOfSD.setName("480P");
            elementOfSD.setStreamType(1);
            elementOfSD.setRemote(false);
            resolutionsElementList.add(elementOfSD);
        } else { // 平台无解析返回情况下，如果不支持UHD，则设置为HD，SD
            // 添加HD分辨率信息
            DHResolutionsElement elementOf1080P = new DHResolutionsElement();
            elementOf1080P.setName("HD");
            elementOf1080P.setStreamType(0);
            elementOf1080P.setRemote(false);
            resolutionsElementList.add(elementOf1080P);
            // 添加SD分辨率信息
            DHResolutionsElement elementOfSD = new DHResolutionsElement();
            elementOfSD.setName("SD");
            elementOfSD.setStreamType(1);
            elementOfSD.setRemote(false);
            resolutionsElementList.add(elementOfSD);
        }
    }
}
