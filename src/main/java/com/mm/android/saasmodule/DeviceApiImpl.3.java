package com.mm.android.saasmodule;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.ag.operate.DelApLinkages;
import com.telberen.client.api.ag.operate.GetDeviceChnLinkNum;
import com.telberen.client.api.common.service.GetClientCloudSignUrl;
import com.telberen.client.api.device.manager.DeviceNameModify;
import com.telberen.client.api.device.manager.UserDeviceCancel;
import com.telberen.client.api.device.password.VerifyPassword;
import com.telberen.client.api.share.device.BeSharedDeviceGet;
import com.telberen.client.api.things.ap.ExecuteApUpgrade;
import com.telberen.client.api.things.collection.GetCollection;
import com.telberen.client.api.things.control.DeleteDevKeys;
import com.telberen.client.api.things.control.EnableQuery;
import com.telberen.client.api.things.media.SecretKeyAdd;
import com.telberen.client.api.things.media.SecretKeyVerify;
import com.telberen.client.api.transfer.device.AlarmContinueTimeSet;
import com.telberen.client.api.transfer.device.ChannelPlanQuery;
import com.telberen.client.api.transfer.device.ModeQuery;
import com.telberen.client.api.transfer.device.RemoteDebugGet;
import com.telberen.client.api.transfer.device.SIMInfoGet;
import com.telberen.client.api.transfer.device.SIMSignalInfoGet;
import com.telberen.client.api.transfer.device.SirenTimeGet;
import com.telberen.client.api.transfer.device.SmdDetectionSet;
import com.telberen.client.api.transfer.doorbell.CallVolumeSizeConfig;
import com.telberen.client.api.transfer.media.VideoDirectionGet;
import com.telberen.client.api.transfer.record.LocalRecordPlanSet;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.CloudSignUrlInfo;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.SIMInfo;
import com.mm.android.mobilecommon.entity.SirenDurationInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.api.AddLinkageDev;
import com.mm.android.mobilecommon.entity.api.CreateDebugDevice;
import com.mm.android.mobilecommon.entity.api.GetLinkageDevLimit;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHNetworkSignal;
import com.mm.android.mobilecommon.entity.device.DeviceLog;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotCreateDebugDevice;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.things.ModeQueryInfo;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DeviceApi by building one request per method, sending it through the shared
 * CivilClient2 instance with the caller's id, and mapping the reply into a mobilecommon entity.
 * Most methods treat a missing reply as BusinessException code 9, but a few return false or skip
 * checks, as noted on each.
 */
public class DeviceApiImpl implements DeviceApi {

    @Override
    public DHNetworkSignal getNetworkSignal(String deviceID, int id) throws BusinessException {
        SIMSignalInfoGet api = new SIMSignalInfoGet();
        api.data.deviceId = deviceID;
        SIMSignalInfoGet.Response response = (SIMSignalInfoGet.Response) CivilClient2.requiredInstance().request2(api, id);
        // A missing reply or missing data both map to BusinessException code 9, as in the other
        // methods.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (DHNetworkSignal) ResponseConverter.convert(response.data, new TypeToken<DHNetworkSignal>() {
        }.getType());
    }

    @Override
    public DeviceLog getDeviceLog(String deviceID, int id) throws BusinessException {
        RemoteDebugGet api = new RemoteDebugGet();
        api.data.deviceId = deviceID;
        RemoteDebugGet.Response response = (RemoteDebugGet.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (DeviceLog) ResponseConverter.convert(response.data, new TypeToken<DeviceLog>() {}.getType());
    }

    @Override
    public VerifyEncryptInfo getVerifyEncrypt(String deviceID, String secretKey, int id) throws BusinessException {
        SecretKeyVerify api = new SecretKeyVerify();
        api.data.deviceId = deviceID;
        api.data.secretKey = secretKey;
        SecretKeyVerify.Response response = (SecretKeyVerify.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        VerifyEncryptInfo verifyEncryptInfo = new VerifyEncryptInfo();
        verifyEncryptInfo.setValid(response.data.valid);
        // The access token is copied only when the key is valid; otherwise the entity keeps its
        // default token.
        if (response.data.valid) {
            verifyEncryptInfo.setAccessToken(response.data.accessToken);
        }
        return verifyEncryptInfo;
    }

    @Override
    public boolean updateTripleRecord(String deviceID, String secret, String token, int id) throws BusinessException {
        SecretKeyAdd api = new SecretKeyAdd();
        api.data.deviceId = deviceID;
        api.data.accessToken = token;
        api.data.secretKey = secret;
        SecretKeyAdd.Response response = (SecretKeyAdd.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean removeTripleRecord(String deviceID, String secret, String accessToken, int id) throws BusinessException {
        ExecuteApUpgrade api = new ExecuteApUpgrade();
        api.data.deviceId = deviceID;
        api.data.apId = secret;
        api.data.packageUrl = accessToken;
        ExecuteApUpgrade.Response response = (ExecuteApUpgrade.Response) CivilClient2.requiredInstance().request2(api, id);
        // A null reply gives false rather than an exception. The deviceId, apId and packageUrl
        // fields take the three string arguments in order.
        if (response == null) {
            return false;
        }
        return true;
    }

    @Override
    public ShareFriendInfo getShareFriend(String deviceID, int id) throws BusinessException {
        BeSharedDeviceGet api = new BeSharedDeviceGet();
        api.data.deviceId = deviceID;
        BeSharedDeviceGet.Response response = (BeSharedDeviceGet.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toShareFriendInfo(response.data);
    }

    @Override
    public void notifyPair(String username, String password) {
        CivilClient2.requiredInstance().setAuth(username, password);
        // The same credentials go to both the HTTP client and the event reporter, so later
        // requests and reports use one account.
        EventReporter2.setAuthCredentials(username, password);
    }

    @Override
    public boolean bindTripleKey(String deviceID, String password, String channelID, int id) throws BusinessException {
        DeviceNameModify api = new DeviceNameModify();
        api.data.deviceId = deviceID;
        // channelId is set only when the password argument is non-empty; otherwise the field is
        // not assigned.
        if (!TextUtils.isEmpty(password)) {
            api.data.channelId = password;
        }

        api.data.name = channelID;
        DeviceNameModify.Response response = (DeviceNameModify.Response) CivilClient2.requiredInstance().request2(api, id);
        // Only a null reply is an error here; a reply without data still returns true.
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setTripleOption(String type, String deviceID, String password, int id) throws BusinessException {
        VerifyPassword api = new VerifyPassword();
        // The first three arguments fill deviceId, username and password, in that order.
        api.data.deviceId = type;
        api.data.username = deviceID;
        api.data.password = password;
        VerifyPassword.Response response = (VerifyPassword.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public CloudSignUrlInfo getCloudSignUrl(String fileName, CloudSignUrlInfo.Method method, int id) throws BusinessException {
        GetClientCloudSignUrl api = new GetClientCloudSignUrl();
        api.data.fileName = fileName;
        // The enum constant's name is sent as the method string.
        api.data.method = method.name();
        GetClientCloudSignUrl.Response response = (GetClientCloudSignUrl.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // fileName is not read from the reply. It is set from the argument so the caller gets back
        // the name it asked for.
        CloudSignUrlInfo cloudSignUrlInfo = (CloudSignUrlInfo) ResponseConverter.convert(response.data, new TypeToken<CloudSignUrlInfo>() {}.getType());
        cloudSignUrlInfo.setFileName(fileName);
        return cloudSignUrlInfo;
    }

    @Override
    public SIMInfo getSimInfo(String deviceID, int id) throws BusinessException {
        SIMInfoGet api = new SIMInfoGet();
        api.data.deviceId = deviceID;
        SIMInfoGet.Response response = (SIMInfoGet.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        SIMInfo simInfo = new SIMInfo();
        simInfo.setApn(response.data.apn);
        simInfo.setAuthMode(response.data.authMode);
        simInfo.setUserName(response.data.userName);
        simInfo.setUserPW(response.data.userPW);
        simInfo.setNumber(response.data.number);
        return simInfo;
    }

    @Override
    public List<LinkageInfo> listLinkages(int id) throws BusinessException {
        // The request carries no fields; every linkage returned is listed.
        GetDeviceChnLinkNum.Response request2 = (GetDeviceChnLinkNum.Response) CivilClient2.requiredInstance().request2(new GetDeviceChnLinkNum(), id);

        List<GetDeviceChnLinkNum.ResponseData.LinkagesElement> linkages = request2.data.linkages;
        List<LinkageInfo> lst = new ArrayList<>();
        for (GetDeviceChnLinkNum.ResponseData.LinkagesElement o : linkages) {
            LinkageInfo linkageInfo = new LinkageInfo();
            linkageInfo.setLinkDeviceId(o.deviceId);
            linkageInfo.setLinkChannelId(o.channelId);
            // The limit is flagged only when num equals maxNum exactly; a num above maxNum leaves
            // isExceed false.
            linkageInfo.setIsExceed(o.num == o.maxNum);
            linkageInfo.setNum(o.num);
            lst.add(linkageInfo);
        }
        return lst;
    }

    @Override
    public List<LinkageInfo> listLinkagesByChannels(List<DHChannel> channels, int id) throws BusinessException {
        List<GetLinkageDevLimit.RequestData.DeviceListElement> deviceList1 = new ArrayList<>();
        // A null channel list sends an empty device list rather than failing.
        if (channels != null) {
            for (DHChannel channel : channels) {
                GetLinkageDevLimit.RequestData.DeviceListElement ele = new GetLinkageDevLimit.RequestData.DeviceListElement();
                ele.deviceId = channel.getDeviceId();
                ele.channelId = channel.getChannelId();
                deviceList1.add(ele);
            }
        }
        GetLinkageDevLimit getLinkageDevLimit = new GetLinkageDevLimit();
        getLinkageDevLimit.data.deviceList = deviceList1;
        // This request is sent with requestUri rather than request2, so it is built explicitly
        // first and the raw JSON body is parsed by hand below.
        getLinkageDevLimit.build();
        TelberenResponse response = CivilClient2.requiredInstance().requestUri(getLinkageDevLimit, id);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        Gson gson = new Gson();
        // The body is a TransforMode wrapper; an absent data field is reported as code 9, the same
        // as a missing reply.
        TransforMode<GetLinkageDevLimit.ResponseData> bodyData = gson.fromJson(response.getBody(), new TypeToken<TransforMode<GetLinkageDevLimit.ResponseData>>() {}.getType());
        if (bodyData.getData() == null) {
            throw new BusinessException(9);
        }
        GetLinkageDevLimit.ResponseData data = bodyData.getData();
        List<LinkageInfo> lst = new ArrayList<>();
        // Each limit entry maps to one LinkageInfo in server order; outLimit and count are taken
        // as given, not recomputed.
        for (GetLinkageDevLimit.ResponseData.LimitListElement o : data.limitList) {
            LinkageInfo linkageInfo = new LinkageInfo();
            linkageInfo.setLinkDeviceId(o.deviceId);
            linkageInfo.setLinkChannelId(o.channelId);
            linkageInfo.setIsExceed(o.outLimit);
            linkageInfo.setNum(o.count);
            lst.add(linkageInfo);
        }
        return lst;
    }

    @Override
    public boolean setLinkageList(String deviceID, String actionDev, List<LinkageInfo> actionDev2, int id) throws BusinessException {
        List<DelApLinkages.RequestData.LinkagesElement> linkages1 = new ArrayList<>();
        // An empty list still sends the request with no linkages. A null list throws
        // NullPointerException at this isEmpty call.
        if (!actionDev2.isEmpty()) {
            for (LinkageInfo o : actionDev2) {
                DelApLinkages.RequestData.LinkagesElement linkagesElement = new DelApLinkages.RequestData.LinkagesElement();
                linkagesElement.linkDeviceId = o.getLinkDeviceId();
                linkagesElement.linkChannelId = o.getLinkChannelId();
                linkages1.add(linkagesElement);
            }
        }
        DelApLinkages api = new DelApLinkages();
        api.data.deviceId = deviceID;
        api.data.apId = actionDev;
        api.data.linkages = linkages1;
        // A null reply returns false here instead of throwing. Any non-null reply counts as
        // success, even without data.
        DelApLinkages.Response response = (DelApLinkages.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setQuadFlag(String productID, String deviceID, String keyType, String keyID, boolean keyFlag, int id) throws BusinessException {
        AddLinkageDev api = new AddLinkageDev();
        api.data.deviceId = deviceID;
        api.data.productId = productID;
        // keyType, keyID and keyFlag together form the single action device in the request.
        api.data.actionDev = new AddLinkageDev.RequestData.ActionListElement(keyType, keyID, keyFlag);
        api.build();

        // Success means only that a non-null body came back; its contents are not parsed.
        TelberenResponse response = CivilClient2.requiredInstance().requestUri(api, id);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setTripleFlag(String deviceID, String keyType, String keyID, int id) throws BusinessException {
        DeleteDevKeys api = new DeleteDevKeys();
        api.data.deviceId = deviceID;
        api.data.type = keyType;
        api.data.keyId = keyID;
        DeleteDevKeys.Response response = (DeleteDevKeys.Response) CivilClient2.requiredInstance().request2(api, id);
        // Only a null reply is an error; missing data still returns true.
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setHumanDetectSensitive(String deviceID, String channelID, int sensitive, int id) throws BusinessException {
        LogUtils.debug("setHumanDetectSensitive-channelId: " + channelID + " sensitive: " + sensitive);
        SmdDetectionSet api = new SmdDetectionSet();
        api.data.deviceId = deviceID;
        // channels that are not a number fall back to channel 0
        api.data.content.chan = StringUtils.isInteger(channelID) ? Integer.valueOf(channelID).intValue() : 0;
        // Sensitivity is sent as a decimal string, with no range check here.
        api.data.content.sensitivity.human = String.valueOf(sensitive);
        SmdDetectionSet.Response response = (SmdDetectionSet.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            LogUtils.debug("setHumanDetectSensitive-channelId response null");
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setIndexFlag(String deviceID, int password, int id) throws BusinessException {
        CallVolumeSizeConfig api = new CallVolumeSizeConfig();
        api.data.deviceId = deviceID;
        // The int argument is sent as the volume percent.
        api.data.content.percent = password;
        CallVolumeSizeConfig.Response response = (CallVolumeSizeConfig.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<ModeQueryInfo> listModeQueries(String types, String modes, List<String> chan, int id) throws BusinessException {
        ModeQuery api = new ModeQuery();
        api.data.deviceId = types;
        api.data.content.types = chan;
        // chan and sn are sent only when modes is non-null. sn then repeats the types argument,
        // which is also the deviceId.
        if (modes != null) {
            api.data.content.chan = modes;
            api.data.content.sn = types;
        }
        ModeQuery.Response response = (ModeQuery.Response) CivilClient2.requiredInstance().request2(api, id);
        // Only a null reply throws here. Each returned type becomes one ModeQueryInfo in server
        // order.
        if (response == null) {
            throw new BusinessException(9);
        }
        List<ModeQueryInfo> lst = new ArrayList<>();
        for (ModeQuery.ResponseData.TypesElement o : response.data.types) {
            ModeQueryInfo modeQueryInfo = new ModeQueryInfo();
            modeQueryInfo.setType(o.type);
            modeQueryInfo.setMode(o.mode);
            modeQueryInfo.setModes(o.modes);
            lst.add(modeQueryInfo);
        }

        return lst;
    }

    @Override
    public boolean setSixStringOption(String phoneZone, String deviceType, String account, String accountType, String authCode, String phoneZone2, int id) throws BusinessException {
        UserDeviceCancel api = new UserDeviceCancel();
        // The arguments map in order to type, account, validCode and deviceId. authCode and
        // phoneZone2 are not sent.
        api.data.type = phoneZone;
        api.data.account = deviceType;
        api.data.validCode = account;
        api.data.deviceId = accountType;
        // Both cloud records and cloud alarms are always requested for deletion with the fixed
        // value "delete".
        api.data.deleteCloudRecords = "delete";
        api.data.deleteCloudAlarms = "delete";
        UserDeviceCancel.Response response = (UserDeviceCancel.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public IotCreateDebugDevice createDebugDevice(String productID, String userID, int id) throws BusinessException {
        CreateDebugDevice api = new CreateDebugDevice();
        api.data.userId = userID;
        api.data.productId = productID;
        api.build();
        TelberenResponse response = CivilClient2.requiredInstance().requestUri(api, id);
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }
        Gson gson = new Gson();
        TransforMode<IotCreateDebugDevice> bodyData = gson.fromJson(response.getBody(), new TypeToken<TransforMode<IotCreateDebugDevice>>() {}.getType());
        // The wrapper's data is returned as parsed and may be null; no code 9 is raised for it.
        return bodyData.getData();
    }

    @Override
    public List<TimeSlice> listTimeSlicesByPair(String type, String period, int id) throws BusinessException {
        ChannelPlanQuery api = new ChannelPlanQuery();
        api.data.deviceId = type;
        api.data.content.type = period;
        api.data.content.sn = type;
        // The channel list is always exactly [0], and both deviceId and sn take the type argument.
        ArrayList<Integer> chans = new ArrayList<>();
        chans.add(0);
        api.data.content.chans = chans;
        ChannelPlanQuery.Response response = (ChannelPlanQuery.Response) CivilClient2.requiredInstance().request2(api, id);
        // The reply is handed to the converter as returned, with no null check here.
        return ResponseConverter.toChannelPlanTimeSlices(response);
    }

    @Override
    public boolean setTimeSliceList(String data, String time, List<TimeSlice> timeslice, int id) throws BusinessException {
        LocalRecordPlanSet api = new LocalRecordPlanSet();
        api.data.deviceId = data;
        List<LocalRecordPlanSet.RequestData.Content.ChannelsElement> content1 = new ArrayList<>();
        LocalRecordPlanSet.RequestData.Content.ChannelsElement content = new LocalRecordPlanSet.RequestData.Content.ChannelsElement();
        List<LocalRecordPlanSet.RequestData.Content.ChannelsElement.RulesElement> rules = new ArrayList<>();
        // Slices are copied in list order; an empty list sends a channel with no rules.
        for (TimeSlice slice : timeslice) {
            LocalRecordPlanSet.RequestData.Content.ChannelsElement.RulesElement rule = new LocalRecordPlanSet.RequestData.Content.ChannelsElement.RulesElement();
            rule.period = slice.getPeriod();
            rule.beginTime = slice.getBeginTime();
            rule.endTime = slice.getEndTime();
            rules.add(rule);
        }
        // Integer.valueOf throws NumberFormatException if time is not a decimal integer. All
        // slices go into this single channel element, so exactly one channel is sent per call.
        content.channelId = Integer.valueOf(time);
        content.rules = rules;
        content1.add(content);
        api.data.content.channels = content1;
        LocalRecordPlanSet.Response response = (LocalRecordPlanSet.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public SirenDurationInfo getSirenDuration(String deviceID, int id) throws BusinessException {
        SirenTimeGet api = new SirenTimeGet();
        api.data.deviceId = deviceID;
        SirenTimeGet.Response response = (SirenTimeGet.Response) CivilClient2.requiredInstance().request2(api, id);
        // Only the reply is checked; its data goes to the converter as returned.
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toSirenDurationInfo(response.data);
    }

    @Override
    public boolean enableOption(String time, String deviceID, int id) throws BusinessException {
        AlarmContinueTimeSet api = new AlarmContinueTimeSet();
        // The first argument is the deviceId and the second is the alarm duration.
        api.data.deviceId = time;
        api.data.content.time = deviceID;
        AlarmContinueTimeSet.Response response = (AlarmContinueTimeSet.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public SoundCameraStatusInfo getSoundCameraStatusList(String deviceId, String channelID, List<Integer> time, String isTask, int timeTaskType) throws BusinessException {
        EnableQuery api = new EnableQuery();
        api.data.channels = time;
        api.data.deviceId = deviceId;
        api.data.clientLocalTime = channelID;
        api.data.type = isTask;
        // The last parameter, timeTaskType, is what is passed as the request id.
        EnableQuery.Response response = (EnableQuery.Response) CivilClient2.requiredInstance().request2(api, timeTaskType);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        SoundCameraStatusInfo info = new SoundCameraStatusInfo();
        info.setDeviceId(deviceId);

        // A null or empty clientLocalTime leaves the entity's local time unset instead of parsing
        // it.
        if (!TextUtils.isEmpty(response.data.clientLocalTime)) {
            info.setClientLocalTime(DateUtils.parseCompactMillis(response.data.clientLocalTime));
        }
        if (!TextUtils.isEmpty(response.data.time)) {
            // Integer.valueOf throws NumberFormatException on a non-numeric time; a null or empty
            // time leaves the countdown unset.
            info.setCountDownTime(Integer.valueOf(response.data.time));
        }
        // Enable is true only for "on" in any letter case; null or any other value gives false.
        info.setEnable("on".equalsIgnoreCase(response.data.enable));
        return info;
    }

    @Override
    public List<CollectionPointInfo> listCollectionPoints(String deviceID, String ssid, int id) throws BusinessException {
        GetCollection api = new GetCollection();
        api.data.deviceId = deviceID;
        // The ssid argument is sent as the channel id.
        api.data.channelId = ssid;
        GetCollection.Response response = (GetCollection.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        GetCollection.ResponseData data = response.data;
        List<CollectionPointInfo> collectionPointInfos = new ArrayList<>();
        for (GetCollection.ResponseData.CollectionsElement collectionsElement : data.collections) {
            // Each point keeps the requested deviceID, because the collection entries themselves
            // carry only a name and a picture URL.
            collectionPointInfos.add(new CollectionPointInfo(collectionsElement.name, collectionsElement.picUrl, deviceID));
        }
        return collectionPointInfos;
    }

    @Override
    public String queryTextPair(String type, String deviceID, int id) throws BusinessException {
        VideoDirectionGet api = new VideoDirectionGet();
        // The first argument is the deviceId and the second is the channel id. The direction
        // string is returned unchanged.
        api.data.deviceId = type;
        api.data.channelId = deviceID;
        VideoDirectionGet.Response response = (VideoDirectionGet.Response) CivilClient2.requiredInstance().request2(api, id);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.direction;
    }
}
