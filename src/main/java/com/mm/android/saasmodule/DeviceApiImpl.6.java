package com.mm.android.saasmodule;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.ag.operate.ModifyAPDevice;
import com.telberen.client.api.device.info.GetAvailableAreas;
import com.telberen.client.api.device.manager.DevicePasswordUpdate;
import com.telberen.client.api.log.event.ClientLogFileInfoReport;
import com.telberen.client.api.share.ag.ApBeSharedDel;
import com.telberen.client.api.share.ag.ApSharedListGet;
import com.telberen.client.api.share.device.DeviceShareGetPlus;
import com.telberen.client.api.things.collection.DeleteCollection;
import com.telberen.client.api.things.collection.SetCollection;
import com.telberen.client.api.things.control.GetDevStayTime;
import com.telberen.client.api.things.control.SetDevStayTime;
import com.telberen.client.api.transfer.ability.AlarmInAbilityGet;
import com.telberen.client.api.transfer.alarm.AlarmPlanSet;
import com.telberen.client.api.transfer.alarm.MotionDetectStallSet;
import com.telberen.client.api.transfer.alarm.PirRadiusSet;
import com.telberen.client.api.transfer.device.DeviceInit;
import com.telberen.client.api.transfer.device.NVMModeQuery;
import com.telberen.client.api.transfer.device.SirenTimeSet;
import com.telberen.client.api.transfer.device.SleepPlanQuery;
import com.telberen.client.api.transfer.device.StorageCapacityGet;
import com.telberen.client.api.transfer.device.StorageFormat;
import com.telberen.client.api.transfer.device.Wakeup;
import com.telberen.client.api.transfer.doorbell.SoundVolumeSizeConfig;
import com.telberen.client.api.transfer.doorbell.SoundVolumeSizeQuery;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.ClientLogFileInfo;
import com.mm.android.mobilecommon.entity.CollectionPointInfo;
import com.mm.android.mobilecommon.entity.NVMMode;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.api.GetIotInfoByBind;
import com.mm.android.mobilecommon.entity.api.GetIotTimeZoneInfo;
import com.mm.android.mobilecommon.entity.api.GetMapFile;
import com.mm.android.mobilecommon.entity.api.GetModelInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotBindModeInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.things.HoverAlarmInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import java.util.ArrayList;
import java.util.List;

// Device API calls: each one builds a request, sends it through the shared HTTP client
// and turns the response into a result or a BusinessException.
public class DeviceApiImpl implements DeviceApi {

    @Override
    public boolean verifyTriple(final String deviceId, final String deviceName, final String devicePwd, final int flag) throws BusinessException {
        DevicePasswordUpdate request = new DevicePasswordUpdate();
        request.data.deviceId = deviceId;
        request.data.deviceUsername = deviceName;
        request.data.devicePassword = devicePwd;

        // Only a non-null response with data counts as success; a response without data is
        // reported as BusinessException(9), the code every method here uses for a missing or empty
        // reply.
        DevicePasswordUpdate.Response response = (DevicePasswordUpdate.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public HoverAlarmInfo getHoverAlarm(final String deviceId, final int flag) throws BusinessException {
        GetDevStayTime request = new GetDevStayTime();
        request.data.deviceId = deviceId;
        
        GetDevStayTime.Response response = (GetDevStayTime.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        
        return ResponseConverter.toHoverAlarmInfo(response);
    }
    
    @Override
    public boolean setIndexPair(final String deviceId, final int stayTime, final int flag) throws BusinessException {
        SetDevStayTime request = new SetDevStayTime();
        request.data.deviceId = deviceId;
        request.data.stayTime = stayTime;
        
        SetDevStayTime.Response response = (SetDevStayTime.Response) CivilClient2.getInstance().request2(request, flag);
        
        // Success needs only a non-null response; data is not checked here, unlike verifyTriple.
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public SparseBooleanArray getBooleanArrayByList(final String deviceId, final List<Integer> channels, final int flag) throws BusinessException {
        AlarmInAbilityGet request = new AlarmInAbilityGet();
        request.data.deviceId = deviceId;
        request.data.content.channels = channels;
        
        AlarmInAbilityGet.Response response = (AlarmInAbilityGet.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return ResponseConverter.toAlarmInChannelArray(response.data);
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public List<Long> listLongIds(String deviceId, int flag) throws BusinessException {
        StorageCapacityGet request = new StorageCapacityGet();
        request.data.deviceId = deviceId;
        
        StorageCapacityGet.Response response = (StorageCapacityGet.Response) CivilClient2.getInstance().request2(request, flag);
        if(response != null && response.data != null) {
            // The list always has exactly two entries in fixed order: index 0 is total bytes,
            // index 1 is used bytes. Callers read them by position, so the order must not change.
            List<Long> result = new ArrayList<>(2);
            
            result.add(response.data.totalBytes);
            result.add(response.data.usedBytes);
            
            return result;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public GetModelInfo.Response getModelInfo(final String productId, final String md5, final int flag) throws BusinessException {
        GetModelInfo request = new GetModelInfo();
        request.data.productId = productId;
        request.data.md5 = md5;
        // build() is called after all fields are set, so the request is assembled from the final
        // values; setting fields after it would be too late.
        request.build();
        
        GetModelInfo.Response response = (GetModelInfo.Response) CivilClient2.getInstance().request2(request, flag);
        
        if(response != null && response.getBody() != null){
            return response;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public WifiStateInfo getWifiStateByIndex(final String deviceId, final int flag) throws BusinessException {
        WifiCurrentConnectionInfo request = new WifiCurrentConnectionInfo();
        request.data.deviceId = deviceId;
        
        WifiCurrentConnectionInfo.Response response = (WifiCurrentConnectionInfo.Response) CivilClient2.getInstance().request2(request, flag);
        if(response != null && response.data != null) {
            // The response data is converted into WifiStateInfo by its declared type through the
            // shared converter.
            return (WifiStateInfo) ResponseConverter.convert(response.data, new TypeToken<WifiStateInfo>(){}.getType());
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public List<GetMapFile.Response.FileUrlResponseData> listMapFiles(final String productId, final String deviceId, final List<String> refId, final int flag) throws BusinessException {
        GetMapFile request = new GetMapFile();
        request.data.productId = productId;
        request.data.deviceId = deviceId;
        // This path and the payload are sent through requestUri, and the raw body is parsed here
        // instead of by the client.
        request.data.url = "filemodels/preread";
        request.data.content.refId = refId;
        request.build();
        
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, flag);
        
        if(response != null && response.getBody() != null){
            GetMapFile.Response result = new Gson().fromJson(response.getBody(),GetMapFile.Response.class);
            // Gson returns null when the body is empty or only whitespace, so that case fails with
            // code -1 rather than the 9 used when the response itself is missing.
            if(result == null)
                    throw new BusinessException(-1);

            // Only a null result from Gson is caught here; a body whose data or inner data is
            // missing would throw a NullPointerException on this line instead of a
            // BusinessException.
            return result.data.data.fileList;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public String getStringByIndex(String deviceId, int flag) throws BusinessException {
        StorageFormat request = new StorageFormat();
        request.data.deviceId = deviceId;
        
        StorageFormat.Response response = (StorageFormat.Response) CivilClient2.getInstance().request2(request, flag);
        if(response != null && response.data != null) {
            return response.data.status;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public SummerTimeInfo getSummerTimeByTriple(final String productId, final String deviceId, final String lan, final int flag) throws BusinessException {
        GetIotTimeZoneInfo request = new GetIotTimeZoneInfo();
        request.data.productId = productId;
        request.data.deviceId = deviceId;
        request.data.lan = lan;
        request.data.url = "timezone/query";
        // An empty JSON object is sent because the query takes no parameters but still needs a
        // content body.
        request.data.content = "{}";
        request.build();
        
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, flag);
        
        if (response != null && response.getBody() != null) {
            TransforMode<SummerTimeInfo> status = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<SummerTimeInfo>>(){}.getType());

            // Unlike listMapFiles, the parsed wrapper is not null-checked, and a missing data
            // section returns null to the caller instead of throwing.
            return status.getData();
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public List<TimeSlice> listTimeSlicesByCode(final int index, final String deviceId, final int flag) throws BusinessException {
        SleepPlanQuery request = new SleepPlanQuery();
        request.data.content.channelId = index;
        request.data.deviceId = deviceId;
        
        SleepPlanQuery.Response response = (SleepPlanQuery.Response) CivilClient2.getInstance().request2(request, flag);
        
        // No null check happens here; whatever request2 returned, including null, is handed
        // straight to the converter, which decides whether to throw.
        return ResponseConverter.toSleepTimeSlices(response);
    }
    
    @Override
    public List<CityHelper.City> listCities(final String file_type, final String file_name, final String kind, final int flag) throws BusinessException {
        GetAvailableAreas request = new GetAvailableAreas();
        // Only the kind argument reaches the request; file_type and file_name are used only to
        // name the cached file.
        request.data.version = kind;
        GetAvailableAreas.Response response = (GetAvailableAreas.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        
        List<CityHelper.City> result = new ArrayList<CityHelper.City>();
        
        // Every area field is copied into the City; areaList is assumed non-null once data is
        // present.
        for (int i = 0; i < response.data.areaList.size(); i ++) {
            CityHelper.City city = new CityHelper.City(response.data.areaList.get(i).areaId, response.data.areaList.get(i).areaName,
                    response.data.areaList.get(i).timeZone, response.data.areaList.get(i).timeZoneIndex);
            city.dstStart = response.data.areaList.get(i).dstStart;
            city.dstEnd = response.data.areaList.get(i).dstEnd;
            city.offset = response.data.areaList.get(i).offset;
            city.timeFormat = response.data.areaList.get(i).timeFormat;

            result.add(city);
        }
        
        // The area list is written to the local cache only when at least one city came back, so an
        // empty reply never overwrites an earlier saved list.
        if (!result.isEmpty()) {
            IntroductionCache.saveToDirectory(new Gson().toJson(response.data), file_type, file_name);
        }
        
        return result;
    }
    
    @Override
    public boolean setSoundVolume(final String deviceId, final DHDevice.SoundVolumeType type, final String value, int flag) throws BusinessException {
        LogUtils.log("soundVolumeSizeConfig-type: " + type + " value: " + value);
        
        SoundVolumeSizeConfig request = new SoundVolumeSizeConfig();

        request.data.deviceId = deviceId;
        // The enum constant name is sent as the type string, so renaming a SoundVolumeType
        // constant changes what the device receives.
        request.data.content.type = type.name();
        request.data.content.value = value;
        
        SoundVolumeSizeConfig.Response response = (SoundVolumeSizeConfig.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public int getSoundVolume(String deviceId, DHDevice.SoundVolumeType type, int flag) throws BusinessException {
        SoundVolumeSizeQuery request = new SoundVolumeSizeQuery();
        request.data.deviceId = deviceId;
        // Uses the same enum-name encoding as setSoundVolume, so the query and config calls refer
        // to the same type string.
        request.data.content.type = type.name();
        SoundVolumeSizeQuery.Response response = (SoundVolumeSizeQuery.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        
        // Only a parsed value is ever returned; the 0 here is never returned on failure because
        // the catch rethrows.
        int result = 0;
        
        try {
            LogUtils.log("soundVolumeSizeQuery-value: " + response.data.value);
            // The device reports the volume as a string; a value that is not an integer, such as
            // "abc" or null, is turned into BusinessException(9) rather than a
            // NumberFormatException.
            result = Integer.parseInt(response.data.value);
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new BusinessException(9);
        }
        
        return result;
    }
    
    @Override
    public NVMMode getNvmMode(String deviceId, int flag) throws BusinessException {
        NVMModeQuery request = new NVMModeQuery();
        request.data.deviceId = deviceId;
        
        NVMModeQuery.Response response = (NVMModeQuery.Response) CivilClient2.getInstance().request2(request, flag);

        if (response != null && response.data !=null) {
            return ResponseConverter.toNVMMode(response.data);
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public boolean setTimeSliceListNamed(final String deviceId, final String channelId, final List<TimeSlice> timeSlices, final int flag) throws BusinessException {
        AlarmPlanSet request = new AlarmPlanSet();
        request.data.deviceId = deviceId;
        // All slices go into one channel element, so one call sets the plan of exactly one
        // channel. An empty timeSlices list sends that channel with no rules.
        List<AlarmPlanSet.RequestData.Content.ChannelsElement> channels = new ArrayList<AlarmPlanSet.RequestData.Content.ChannelsElement>();
        AlarmPlanSet.RequestData.Content.ChannelsElement channelsElement = new AlarmPlanSet.RequestData.Content.ChannelsElement();
        List<AlarmPlanSet.RequestData.Content.ChannelsElement.RulesElement> rules = new ArrayList<AlarmPlanSet.RequestData.Content.ChannelsElement.RulesElement>();
        
        for (TimeSlice slice : timeSlices) {
            AlarmPlanSet.RequestData.Content.ChannelsElement.RulesElement result = new AlarmPlanSet.RequestData.Content.ChannelsElement.RulesElement();
            result.period = slice.getPeriod();
            result.beginTime = slice.getBeginTime();
            result.endTime = slice.getEndTime();
            rules.add(result);
        }
        
        // channelId must be a decimal integer string, for example "3" becomes 3; anything else
        // throws NumberFormatException before the request is sent.
        channelsElement.channelId = Integer.valueOf(channelId);
        channelsElement.rules = rules;
        channels.add(channelsElement);
        request.data.content.channels = channels;
        AlarmPlanSet.Response response = (AlarmPlanSet.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public boolean verifyNamedPair(String deviceId, String requestId, int flag) throws BusinessException {
        DeviceInit request = new DeviceInit();
        request.data.deviceId = deviceId;
        // The caller-supplied requestId goes along with this call, unlike the plain request2
        // calls.
        DeviceInit.Response response = (DeviceInit.Response) CivilClient2.getInstance().requestWithRequestId(request, requestId, flag);

        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public boolean checkFlagByIndex(String deviceId, int flag) throws BusinessException {
        Wakeup request = new Wakeup();
        request.data.deviceId = deviceId;
        Wakeup.Response response = (Wakeup.Response) CivilClient2.getInstance().request2(request, flag);
        
        // Success needs only a non-null response; the body content is ignored.
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public boolean updateStringList(final String deviceId, final String channelId, final List<String> names, final int flag) throws BusinessException {
        DeleteCollection request = new DeleteCollection();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.names = names;
        
        DeleteCollection.Response response = (DeleteCollection.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public boolean setIndexRange(String deviceId, int index, int flag) throws BusinessException {
        SirenTimeSet request = new SirenTimeSet();
        request.data.deviceId = deviceId;
        // The index is sent as its decimal string, for example 5 becomes "5".
        request.data.content.index = String.valueOf(index);
        SirenTimeSet.Response response = (SirenTimeSet.Response) CivilClient2.getInstance().request2(request, flag);
        
        // Success needs only a non-null response; the body content is ignored.
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public boolean setBooleanArray(String deviceId, int radius, SparseBooleanArray shapedEnable, int flag) throws BusinessException {
        PirRadiusSet request = new PirRadiusSet();
        List<PirRadiusSet.RequestData.Content.ShapedEnableElement> result = new ArrayList<PirRadiusSet.RequestData.Content.ShapedEnableElement>();
        
        // SparseBooleanArray iterates in ascending key order, so the elements are sent sorted by
        // index. For example {2:true, 0:false} becomes [0:"off", 2:"on"].
        for (int i = 0; i < shapedEnable.size(); i ++) {
            PirRadiusSet.RequestData.Content.ShapedEnableElement shapedEnableElement = new PirRadiusSet.RequestData.Content.ShapedEnableElement();
            shapedEnableElement.index = shapedEnable.keyAt(i);
            // The device expects the strings "on" and "off", not booleans.
            shapedEnableElement.enable = shapedEnable.valueAt(i) ? "on" : "off";
            result.add(shapedEnableElement);
        }
        
        request.data.deviceId = deviceId;
        request.data.content.radius = radius;
        request.data.content.shapedEnable = result;
        PirRadiusSet.Response response = (PirRadiusSet.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public boolean setNamedFlag(String deviceId, String apId, int flag) throws BusinessException {
        ApBeSharedDel request = new ApBeSharedDel();
        request.data.apId = apId;
        request.data.deviceId = deviceId;
        ApBeSharedDel.Response response = (ApBeSharedDel.Response) CivilClient2.getInstance().request2(request, flag);
        
        // Success needs only a non-null response; the body content is ignored.
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public DeviceShareInfo getDeviceShareInfo(String deviceId, String channelId, int flag) throws BusinessException {
        DeviceShareGetPlus request = new DeviceShareGetPlus();
        request.data.channelId = channelId;
        request.data.deviceId = deviceId;
        
        DeviceShareGetPlus.Response response = (DeviceShareGetPlus.Response) CivilClient2.getInstance().request2(request, flag);
        if (response != null && response.data != null) {
            return ResponseConverter.toDeviceSharePlusInfo(response.data);
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public IotBindModeInfo getIotBindMode(final String deviceId, final String productId, final String currentBindFlow, final int flag, final String bindType) throws BusinessException {
        GetIotInfoByBind request = new GetIotInfoByBind();
        request.data.deviceId = deviceId;
        request.data.productId = productId;
        request.data.currentBindFlow = currentBindFlow;
        request.build();
        
        TelberenResponse response = CivilClient2.getInstance().requestUri(request, flag);
        
        if (response != null && response.getBody() != null) {
            TransforMode<IotBindModeInfo> status = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<IotBindModeInfo>>(){}.getType());
            
            // A wrapper that parses but carries no data falls through to the same
            // BusinessException(9) as a missing response, so callers cannot tell the two apart.
            if (status.getData() != null) {
                return status.getData();
            }
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public String getTextByCollectionPoint(final String deviceId, final String channelId, final CollectionPointInfo collectionPoint, final int index,
            boolean editFlag, String defaultName, int flag) throws BusinessException {
        SetCollection request = new SetCollection();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.name = collectionPoint.getName();
        request.data.bCruise = editFlag;
        
        // pic is set only when a URL is present; otherwise the field keeps its default and the
        // returned picUrl comes from the server.
        if (!TextUtils.isEmpty(collectionPoint.getPicUrl())) {
            request.data.pic = collectionPoint.getPicUrl();
        }
        
        SetCollection.Response response = (SetCollection.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return response.data.picUrl;
        }
        
        throw new BusinessException(9);
    }
    
    @Override
    public boolean setFlaggedValue(String deviceId, String apId, String apName, boolean toDevice, String requestId, int flag) throws BusinessException {
        ModifyAPDevice request = new ModifyAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.apName = apName;
        // The flag is sent as the strings "yes" and "no".
        request.data.toDevice = toDevice ? "yes" : "no";
        
        // Same payload as setTripleWithFlag, but it is sent with the caller's requestId.
        ModifyAPDevice.Response response = (ModifyAPDevice.Response) CivilClient2.getInstance().requestWithRequestId(request, requestId, flag);
        
        // Unlike the other setters, a null response yields false instead of throwing, so callers
        // must check the return value; the method never throws from this line.
        return response != null ? true : false;
    }
    @Override
    public boolean setTripleWithFlag(String deviceId, String apId, String apName, boolean toDevice, int flag) throws BusinessException {
        ModifyAPDevice request = new ModifyAPDevice();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.apName = apName;
        // The flag is sent as the strings "yes" and "no", matching setFlaggedValue.
        request.data.toDevice = toDevice ? "yes" : "no";
        
        ModifyAPDevice.Response response = (ModifyAPDevice.Response) CivilClient2.getInstance().request2(request, flag);
        
        // Same contract as setFlaggedValue: false on a null response, no exception, and data is
        // not inspected.
        return response != null ? true : false;
    }

    @Override
    public DeviceShareInfo getDeviceShareInfoByPair(String deviceId, String apId, int flag) throws BusinessException {
        ApSharedListGet request = new ApSharedListGet();
        request.data.apId = apId;
        request.data.deviceId = deviceId;

        ApSharedListGet.Response response = (ApSharedListGet.Response) CivilClient2.getInstance().request2(request, flag);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toDeviceShareInfo(response.data);
    }
    
    @Override
    public boolean setPairRangeValue(String deviceId, String channelId, int stall, int flag) throws BusinessException {
        MotionDetectStallSet request = new MotionDetectStallSet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.content.stall = stall;
        MotionDetectStallSet.Response response = (MotionDetectStallSet.Response) CivilClient2.getInstance().request2(request, flag);
        
        // Success needs only a non-null response; the body content is ignored.
        if (response != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }

    @Override
    public boolean reportClientLogFileInfo(final ClientLogFileInfo.FunctionId id, final String did, final String fileIndex, final String region, final int flag) throws BusinessException {
        ClientLogFileInfoReport request = new ClientLogFileInfoReport();
        ClientLogFileInfoReport.RequestData.LogsElement element = new ClientLogFileInfoReport.RequestData.LogsElement();
        element.fileIndex = fileIndex;
        // The enum constant name is sent as the log id, so renaming a FunctionId constant changes
        // the reported value.
        element.id = id.name();
        element.did = did;
        element.region = region;
        // The report API takes a list, but this method always sends exactly one entry.
        ArrayList<ClientLogFileInfoReport.RequestData.LogsElement> logs = new ArrayList<ClientLogFileInfoReport.RequestData.LogsElement>();
        logs.add(element);
        request.data.logs = logs;
        
        ClientLogFileInfoReport.Response response = (ClientLogFileInfoReport.Response) CivilClient2.getInstance().request2(request, flag);
        
        if (response != null && response.data != null) {
            return true;
        }
        
        throw new BusinessException(9);
    }
}
