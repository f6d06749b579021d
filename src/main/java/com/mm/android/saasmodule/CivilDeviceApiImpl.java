/*
 * Implements the civil device calls of the device API as blocking request/response wrappers. Each
 * method builds a typed request object, copies its arguments into the request's data fields, and
 * sends it through the shared client singleton with the caller's timeout. It then maps the reply
 * to an app entity, a string, a flag or a list. When the reply is null, and in most methods also
 * when its data is null, the method throws BusinessException with code 9. Three methods call
 * build() and requestUri and parse the raw body with Gson themselves; the class keeps no state, so
 * calls need no order and init does nothing.
 */
package com.mm.android.saasmodule;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.client.config.IntroductionInfosGetByLanguageModel;
import com.telberen.client.api.cloud.file.GetFileToken;
import com.telberen.client.api.device.ability.PairAbilityConfig;
import com.telberen.client.api.device.doorbell.LinkedBellTestRing;
import com.telberen.client.api.device.info.GetEventRemindSwitch;
import com.telberen.client.api.device.linkage.DeviceLinkagesDel;
import com.telberen.client.api.device.linkage.DeviceLinkagesGet;
import com.telberen.client.api.device.manager.UserDeviceInfoToBindGet;
import com.telberen.client.api.device.time.TimeZoneConfigByDay;
import com.telberen.client.api.share.bluetooth.GenerateQRSharedInfo;
import com.telberen.client.api.share.device.ShareDeviceDelete;
import com.telberen.client.api.things.control.GetRemoteDeviceElectric;
import com.telberen.client.api.things.control.QuerySiren;
import com.telberen.client.api.things.control.StopSiren;
import com.telberen.client.api.transfer.alarmdevice.DepartDefenceStateGet;
import com.telberen.client.api.transfer.device.AddSound;
import com.telberen.client.api.transfer.device.AlarmContinueTimeGet;
import com.telberen.client.api.transfer.device.CommonSensitivityConfig;
import com.telberen.client.api.transfer.device.DefenceSceneModeInfoGet;
import com.telberen.client.api.transfer.device.MediaClolorModeGet;
import com.telberen.client.api.transfer.doorbell.BellMusicConfig;
import com.telberen.client.api.user.push.SetUserExperienceSwitch;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.DeviceSharedJSON;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.api.GetIotDeviceVersion;
import com.mm.android.mobilecommon.entity.api.GetIotInfoByIdSync;
import com.mm.android.mobilecommon.entity.api.GetLinkageDev;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.ring.UploadRingRequest;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.device2.DeviceApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the device API provider holding the calls of the civil device module (sharing, linkage,
 * siren, ring, time zone, introduction). DeviceApiImpl extends it with the remaining calls.
 */
public abstract class CivilDeviceApiImpl implements DeviceApi {

    /**
     * Requests QR share information for one device, sending the product id and the functions
     * string as given. The reply data is re-typed to DeviceSharedJSON; a null reply or null data
     * throws code 9.
     */
    @Override
    public DeviceSharedJSON getDeviceSharedJsonByTriple(String deviceId, String productId, String functionsString, int timeoutMillis) throws BusinessException {
        GenerateQRSharedInfo request = new GenerateQRSharedInfo();
        request.data.deviceId = deviceId;
        request.data.productId = productId;
        request.data.functions = functionsString;

        GenerateQRSharedInfo.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            // The anonymous TypeToken subclass keeps the full target type at runtime for the
            // converter, and the cast narrows the converter's result to the declared return type.
            return (DeviceSharedJSON) ResponseConverter.convert(response.data, new TypeToken<DeviceSharedJSON>() {
            }.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * The request takes a list of channels, but this method always sends a one-element list. For
     * example, channelId 3 is sent as [3], and the reply data is mapped by
     * ResponseConverter.toRemoteDeviceEletricInfo.
     */
    @Override
    public DeviceEletricInfo getElectricByIndexPair(String deviceId, int channelId, int timeoutMillis) throws BusinessException {
        List<Integer> channels = new ArrayList<>();
        channels.add(channelId);
        GetRemoteDeviceElectric request = new GetRemoteDeviceElectric();
        request.data.deviceId = deviceId;
        request.data.channels = channels;

        GetRemoteDeviceElectric.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return ResponseConverter.toRemoteDeviceEletricInfo(response.data);
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Reads the depart-defence state for one accessory of a device and returns the reply's type
     * field. Only the reply and its data are checked, not the field itself.
     */
    @Override
    public String getTextByKeyPair(String deviceId, String accessoryId, int timeoutMillis) throws BusinessException {
        DepartDefenceStateGet request = new DepartDefenceStateGet();
        request.data.deviceId = deviceId;
        request.data.accessoryId = accessoryId;

        DepartDefenceStateGet.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return response.data.type;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends a sensitivity setting in which content.sn repeats the device id next to channel, type
     * and gear. The method returns true or throws, so a caller never sees false.
     */
    @Override
    public boolean checkFourFields(String deviceId, String type, String chan, String gear, int timeoutMillis) throws BusinessException {
        CommonSensitivityConfig request = new CommonSensitivityConfig();
        request.data.deviceId = deviceId;
        request.data.content.chan = chan;
        request.data.content.type = type;
        request.data.content.sn = deviceId;
        request.data.content.gear = gear;

        CommonSensitivityConfig.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Fetches introduction info for a model and language, tagging the call with the caller's
     * request id. Only a null reply throws here.
     */
    @Override
    public DeviceIntroductionInfo getIntroductionByTriple(String language, String deviceModelName, String requestId, int timeoutMillis) throws BusinessException {
        IntroductionInfosGetByLanguageModel request = new IntroductionInfosGetByLanguageModel();
        request.data.deviceModelName = deviceModelName;
        request.data.language = language;

        IntroductionInfosGetByLanguageModel.Response response = CivilClient2.getInstance().requestWithRequestId(request, requestId, timeoutMillis);
        if (null != response) {
            // The raw body is cached before conversion, under a key built from model, underscore,
            // language, underscore and the cache file name. For example, model "A1" with language
            // "en" gives "A1_en_" followed by IntroductionCache.introductionFileName.
            IntroductionCache.saveToCache(response.getBody(), deviceModelName + "_" + language + "_" + IntroductionCache.introductionFileName);
            return ResponseConverter.toDeviceIntroductionInfo(response.data);
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * The channel id travels inside content while the device id stays at the top level. The
     * reply's status string is returned without further checks.
     */
    @Override
    public String getTextForPair(String deviceId, String chan, int timeoutMillis) throws BusinessException {
        MediaClolorModeGet request = new MediaClolorModeGet();
        request.data.deviceId = deviceId;
        request.data.content.channelId = chan;

        MediaClolorModeGet.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return response.data.status;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Returns the linkages of one device channel in the order the reply lists them.
     */
    @Override
    public List<LinkageInfo> listLinkagesByName(String deviceSN, String deviceChannel, int timeoutMillis) throws BusinessException {
        DeviceLinkagesGet request = new DeviceLinkagesGet();
        request.data.deviceId = deviceSN;
        request.data.channelId = deviceChannel;

        DeviceLinkagesGet.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data && null != response.data.linkages) {
            List<LinkageInfo> result = new ArrayList<>();
            // A response whose data or linkages list is null is reported as BusinessException.
            for(DeviceLinkagesGet.ResponseData.LinkagesElement linkages : response.data.linkages) {
                LinkageInfo info = new LinkageInfo();
                info.setLinkDeviceId(linkages.linkDeviceId);
                info.setLinkChannelId(linkages.linkChannelId);
                // hasPreset arrives as a number and counts as true only when it equals 1. So 0, 2
                // or -1 all become false.
                info.setHasPreset(linkages.hasPreset == 1);
                result.add(info);
            }
            return result;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Fetches IoT info for a device as a raw body instead of a typed reply, so it can parse with a
     * lenient Gson set up just for this call.
     */
    @Override
    public DHIot getIot(String deviceSN, String productId, String groupControlFlg, int timeoutMillis) throws BusinessException {
        GetIotInfoByIdSync request = new GetIotInfoByIdSync();
        request.data.deviceId = deviceSN;
        request.data.productId = productId;
        request.data.groupControlFlg = groupControlFlg;
        // build() runs after every data field is set and before requestUri, the same order as in
        // the other requestUri calls in this class.
        request.build();

        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeoutMillis);
        if (null != response && null != response.getBody()) {
            // The Integer adapter first tries a numeric read. A JSON true or false makes getAsInt
            // fail with NumberFormatException, and the fallback turns true into 1 and false into
            // 0. Any other non-numeric text, such as "abc", also ends as 0, because getAsBoolean
            // treats only "true" as true.
            Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {
                @Override
                public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    try {
                        return json.getAsInt();
                    } catch (NumberFormatException e) {
                        // 处理布尔类型数据
                        return json.getAsBoolean() ? 1 : 0;
                    }
                }
            }).registerTypeAdapter(String.class, new JsonDeserializer<String>() {
                // The String adapter accepts non-primitive JSON as well. For an object such as
                // {"a":1}, getAsString throws, so the field receives the object's JSON text
                // instead of failing the whole parse.
                @Override
                public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    try {
                        return json.getAsString();
                    } catch (Exception e) {
                        return json.toString();
                    }
                }
            }).create();
            // Gson returns null for an empty body, which the next check turns into code 9.
            // Otherwise the payload inside the TransforMode wrapper is returned.
            TransforMode<DHIot> transforMode = gson.fromJson(response.getBody(), new TypeToken<TransforMode<DHIot>>() {}.getType());
            if (transforMode == null) {
                throw new BusinessException(9);
            }
            return transforMode.getData();
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Asks for upload tokens. The business type is sent as the enum constant's name, so a constant
     * X is sent as "X", and number is passed on unchanged.
     */
    @Override
    public UploadInfo getUploadInfo(UploadInfo.UploadType uploadType, int number, int timeoutMillis) throws BusinessException {
        GetFileToken request = new GetFileToken();
        request.data.businessType = uploadType.name();
        request.data.number = number;


        GetFileToken.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            // The reply data is re-typed to UploadInfo the same way getDeviceSharedJsonByTriple
            // re-types its share data.
            return (UploadInfo) ResponseConverter.convert(response.data, new TypeToken<UploadInfo>() {
            }.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sets the bell music index and relate type for a device. The result is true when the reply
     * has data, and the method throws otherwise.
     */
    @Override
    public boolean checkIndexNamed(String deviceId, int index, String relateType, int timeoutMillis) throws BusinessException {
        BellMusicConfig request = new BellMusicConfig();
        request.data.deviceId = deviceId;
        request.data.content.index = index;
        request.data.content.relateType = relateType;

        BellMusicConfig.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends a pair-ability setting built from exactly one device element. In that element, enable
     * takes action, type takes control, and linkInfo.sn takes the given list of serials.
     */
    @Override
    public void sendStringListNamed(String deviceSN, String control, String action, List<String> list, int timeoutMillis) throws BusinessException {
        PairAbilityConfig request = new PairAbilityConfig();
        PairAbilityConfig.RequestData.DeviceElement.LinkInfo linkInfo = new PairAbilityConfig.RequestData.DeviceElement.LinkInfo();
        linkInfo.sn = list;

        List<PairAbilityConfig.RequestData.DeviceElement> deviceList = new ArrayList<>();
        PairAbilityConfig.RequestData.DeviceElement deviceElement = new PairAbilityConfig.RequestData.DeviceElement();
        deviceElement.enable = action;
        deviceElement.type = control;
        deviceElement.linkInfo = linkInfo;
        deviceList.add(deviceElement);

        request.data.device = deviceList;
        request.data.deviceId = deviceSN;
        // Like getIot, this goes through build() and requestUri. Success means only a non-null
        // body, and nothing from the body is read.
        request.build();

        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeoutMillis);
        if (null != response && null != response.getBody()) {
            return;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends a share-delete request for a device. Any non-null reply counts as success, whether or
     * not it has data.
     */
    @Override
    public boolean setShareInfoList(String devSn, String channelId, List<ShareInfo> infoList, int timeoutMillis) throws BusinessException {
        ShareDeviceDelete request = new ShareDeviceDelete();
        request.data.deviceId = devSn;
        // The channel id is set only when non-empty. The share list is set only when it has
        // entries, so a null or empty infoList leaves request.data.shareInfos at its default.
        if (!TextUtils.isEmpty(channelId)) {
            request.data.channelId = channelId;
        }
        if (null != infoList && !infoList.isEmpty()) {
            List<ShareDeviceDelete.RequestData.ShareInfosElement> shareInfosElements = new ArrayList<>();
            // Each ShareInfo contributes only its account, account type and functions, in list
            // order.
            for (ShareInfo info : infoList) {
                ShareDeviceDelete.RequestData.ShareInfosElement shareInfosElement = new ShareDeviceDelete.RequestData.ShareInfosElement();
                shareInfosElement.account = info.getAccount();
                shareInfosElement.accountType = info.getAccountType();
                shareInfosElement.functions = info.getFunctions();
                shareInfosElements.add(shareInfosElement);
            }
            request.data.shareInfos = shareInfosElements;
        }

        ShareDeviceDelete.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Makes the linked bells ring for a test. The int group is sent as text, so 2 becomes "2".
     */
    @Override
    public boolean setCodeStringList(int group, List<String> bellIds, int timeoutMillis) throws BusinessException {
        LinkedBellTestRing request = new LinkedBellTestRing();
        request.data.index = String.valueOf(group);
        request.data.bellIds = bellIds;

        // The start and success logs share one tag. A failing call throws without a matching
        // failure log.
        LogUtils.log("33084", "  linkedBellTestRing start");

        LinkedBellTestRing.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            LogUtils.log("33084", "  linkedBellTestRing success");
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * 获取待绑定设备信息
     * @param deviceId sn
     * @return DeviceAddInfo
     */
    @Override
    public DeviceAddInfo addDevice(String deviceId ,String deviceCodeModel ,String deviceModelName ,String imeiCode, String ncCode, String requestId,int timeoutMillis) throws BusinessException {
        // Looks up the device to bind, sending all five identifiers unchanged. Like
        // getIntroductionByTriple, it carries the caller's request id.
        UserDeviceInfoToBindGet request = new UserDeviceInfoToBindGet();
        request.data.deviceId = deviceId;
        request.data.deviceCodeModel = deviceCodeModel;
        request.data.deviceModelName = deviceModelName;
        request.data.imeiCode = imeiCode;
        request.data.ncCode = ncCode;
        UserDeviceInfoToBindGet.Response response = CivilClient2.getInstance().requestWithRequestId(request, requestId, timeoutMillis);
        // Only a null reply throws; the reply data goes straight to
        // ResponseConverter.toDeviceAddInfo.
        if (null != response) {
            return ResponseConverter.toDeviceAddInfo(response.data);
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sets the device time zone and daylight settings, and returns true for any non-null reply.
     */
    @Override
    public boolean setSixFieldsFlag(String devSnId, String areaId, String timeZone, String beginSunTime, String endSunTime, String offset, boolean isAuto, int timeoutMillis) throws BusinessException {
        TimeZoneConfigByDay request = new TimeZoneConfigByDay();
        request.data.deviceId = devSnId;
        request.data.areaIndex = areaId;
        // The flag is sent as the text "true" or "false", not as a JSON boolean.
        request.data.isAuto = isAuto ? "true" : "false";
        request.data.timeZone = timeZone;

        // The sun times are sent only as a pair. If either is empty, for example a begin of "03-01
        // 02:00" with an empty end, neither is sent.
        if (!TextUtils.isEmpty(beginSunTime) && !TextUtils.isEmpty(endSunTime)) {
            request.data.beginSunTime = beginSunTime;
            request.data.endSunTime = endSunTime;
        }

        if (!TextUtils.isEmpty(offset)) {
            request.data.offset = offset;
        }

        // The area id always goes out as areaIndex. It is sent a second time as areaID only when
        // the city helper reports that its data came from the cloud.
        if (CityHelper.getHelper().sourceFromCloud) {
            request.data.areaID = areaId;
        }

        TimeZoneConfigByDay.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Queries the siren state and builds a SoundCameraStatusInfo from the reply. The device id
     * comes from the argument, and the countdown and time come from the reply.
     */
    @Override
    public SoundCameraStatusInfo getSoundCameraStatusByPair(String devSnId, String stringClientLocalTime, int timeoutMillis) throws BusinessException {
        QuerySiren request = new QuerySiren();
        request.data.deviceId = devSnId;
        request.data.clientLocalTime = stringClientLocalTime;
        QuerySiren.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            SoundCameraStatusInfo soundCameraStatusInfo = new SoundCameraStatusInfo();
            soundCameraStatusInfo.setDeviceId(devSnId);
            // A response without data is reported as BusinessException.
            soundCameraStatusInfo.setCountDownTime(response.data.time);
            // It is the reply's clientLocalTime, not the argument sent, that is parsed into
            // milliseconds by DateUtils.parseCompactMillis.
            soundCameraStatusInfo.setClientLocalTime(DateUtils.parseCompactMillis(response.data.clientLocalTime));
            return soundCameraStatusInfo;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Lists the linkage actions of a device. pairKey is sent as the product id, and the raw body
     * is parsed with a plain Gson, unlike getIot's lenient one.
     */
    @Override
    public List<LinkageInfo> listLinkagesByPairKey(String pairKey, String deviceSN, int timeoutMillis) throws BusinessException {
        GetLinkageDev request = new GetLinkageDev();
        request.data.deviceId = deviceSN;
        request.data.productId = pairKey;
        request.build();

        TelberenResponse response = CivilClient2.getInstance().requestUri(request, timeoutMillis);
        if (null != response && null != response.getBody()) {
            Gson gson = new Gson();
            TransforMode<GetLinkageDev.ResponseData> data = gson.fromJson(response.getBody(), new TypeToken<TransforMode<GetLinkageDev.ResponseData>>() {}.getType());
            // A wrapper without data throws code 9 before the loop reads actionList.
            if (null == data.getData()) {
                throw new BusinessException(9);
            }

            List<LinkageInfo> result = new ArrayList<>();
            // Unlike listLinkagesByName, each entry here also carries actionId, and hasPreset is
            // copied as delivered instead of being compared with 1.
            for(GetLinkageDev.ResponseData.ActionListElement actionListElement : data.getData().actionList) {
                LinkageInfo info = new LinkageInfo();
                info.setLinkDeviceId(actionListElement.deviceId);
                info.setLinkChannelId(actionListElement.channelId);
                info.setHasPreset(actionListElement.hasPreset);
                info.setActionId(actionListElement.actionId);
                result.add(info);
            }
            return result;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Turns the user-wide switch on or off by sending "on" or "off". Any non-null reply returns
     * true.
     */
    @Override
    public boolean setGlobalEnabled(boolean isOn, int timeoutMillis) throws BusinessException {
        SetUserExperienceSwitch request = new SetUserExperienceSwitch();
        request.data.enable = isOn ? "on" : "off";

        SetUserExperienceSwitch.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Fills requestData rather than data. It returns the whole reply object, but only after
     * checking that its data is present.
     */
    @Override
    public GetIotDeviceVersion.Response getIotDeviceVersion(String productId, String deviceId, int timeoutMillis) throws BusinessException {
        GetIotDeviceVersion request = new GetIotDeviceVersion();
        request.requestData.productId = productId;
        request.requestData.deviceId = deviceId;

        GetIotDeviceVersion.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return response;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends a stop-siren request for the device. Any non-null reply returns true, and a null reply
     * throws.
     */
    @Override
    public boolean checkKeyEnabled(String devSN, int timeoutMillis) throws BusinessException {
        StopSiren request = new StopSiren();
        request.data.deviceId = devSN;

        StopSiren.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends a linkage delete for one device channel, and returns the reply check as its result.
     */
    @Override
    public boolean setLinkageListByPair(String deviceId, String channelId, List<LinkageInfo> infoList, int timeoutMillis) throws BusinessException {
        List<DeviceLinkagesDel.RequestData.LinkagesElement> linkages = new ArrayList<>();
        if (!infoList.isEmpty()) {
            // Only the linked device and channel ids are copied; hasPreset and actionId are not
            // sent. An empty infoList sends an empty linkages list.
            for (LinkageInfo info : infoList) {
                DeviceLinkagesDel.RequestData.LinkagesElement element = new DeviceLinkagesDel.RequestData.LinkagesElement();
                element.linkDeviceId = info.getLinkDeviceId();
                element.linkChannelId = info.getLinkChannelId();
                linkages.add(element);
            }
        }
        DeviceLinkagesDel request = new DeviceLinkagesDel();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.linkages = linkages;

        DeviceLinkagesDel.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        // Unlike the other calls here, a null reply gives false instead of throwing code 9.
        return response != null;
    }

    /**
     * Returns the event reminder enable flag that the reply holds for the given type.
     */
    @Override
    public boolean checkNamedPair(String deviceId, String type, int timeoutMillis) throws BusinessException {
        GetEventRemindSwitch request = new GetEventRemindSwitch();
        request.data.deviceId = deviceId;
        request.data.type = type;

        GetEventRemindSwitch.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return response.data.enable;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Asks for the defence scene modes of one type. The reply's list is re-typed to a list of
     * strings, and the cast to List<String> is unchecked.
     */
    @Override
    public List<String> listStringsByPair(String deviceSn, String type, int timeoutMillis) throws BusinessException {
        DefenceSceneModeInfoGet request = new DefenceSceneModeInfoGet();
        request.data.deviceId = deviceSn;
        request.data.content.type = type;

        DefenceSceneModeInfoGet.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return (List<String>) ResponseConverter.convert(response.data.list, new TypeToken<List<String>>(){}.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Adds a sound to the device. The name, ring type and URL come from the upload request, and
     * relateType is sent as its enum constant's name.
     */
    @Override
    public boolean uploadRing(String deviceId, String chan, UploadRingRequest uploadRingRequest, int timeoutMillis) throws BusinessException {
        AddSound request = new AddSound();
        request.data.deviceId = deviceId;
        request.data.content.name = uploadRingRequest.getName();
        request.data.content.type = uploadRingRequest.getRingType();
        request.data.content.url = uploadRingRequest.getUrl();
        request.data.content.relateType = uploadRingRequest.getRelateType().name();
        // The sound is bound to a channel only when chan is non-empty. In that case content.sn
        // repeats the device id next to the channel.
        if (!TextUtils.isEmpty(chan)) {
            request.data.content.sn = deviceId;
            request.data.content.chan = chan;
        }
        AddSound.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);

        if (null != response && null != response.data) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Returns the alarm continue time of the device as the reply's time string, unchanged.
     */
    @Override
    public String getTextByDeviceId(String deviceId, int timeoutMillis) throws BusinessException {
        AlarmContinueTimeGet request = new AlarmContinueTimeGet();
        request.data.deviceId = deviceId;

        AlarmContinueTimeGet.Response response = CivilClient2.getInstance().request2(request, timeoutMillis);
        if (null != response && null != response.data) {
            return response.data.time;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Nothing needs setting up, so the context is not kept.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Nothing is held, so there is nothing to release.
     */
    @Override
    public void release() {

    }
}
