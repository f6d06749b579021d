/*
 * Wraps device, cloud-record, panorama, PTZ and doorbell requests into one synchronous client.
 * Each public method fills the data fields of a freshly built request object and sends it through
 * CivilClient2 with the caller's timeout. It then either returns true or maps the response to an
 * app entity through RecordConverter or ResponseConverter. The class keeps no fields, so calls
 * share nothing but the client and can come in any order. A null response, and in most methods a
 * response without data, is turned into BusinessException(9); callDevAction and openDoor report a
 * null response as false instead.
 */
package com.mm.android.playmodule.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.cloud.record.DeleteCloudRecordByRecordIds;
import com.telberen.client.api.cloud.record.DeleteCloudRecordByTime;
import com.telberen.client.api.cloud.record.DeleteCondensedRecords;
import com.telberen.client.api.cloud.record.GetCondensedRecordByToken;
import com.telberen.client.api.cloud.record.GetRecordByAlarmId;
import com.telberen.client.api.cloud.record.QueryCloudRecordBitmap;
import com.telberen.client.api.cloud.record.QueryCloudRecords;
import com.telberen.client.api.device.pano.GetPanoPictureUrl;
import com.telberen.client.api.device.pano.GetPanoScanProgress;
import com.telberen.client.api.device.pano.PanoLocationToPtz;
import com.telberen.client.api.device.pano.StartPanoScan;
import com.telberen.client.api.device.pano.StopPanoScan;
import com.telberen.client.api.things.control.CallDevAction;
import com.telberen.client.api.things.control.GetZoomFocus;
import com.telberen.client.api.things.control.OpenDoor;
import com.telberen.client.api.things.control.SetZoomFocus;
import com.telberen.client.api.things.ptz.PtzMove;
import com.telberen.client.api.things.record.GetLocalRecordBitmap;
import com.telberen.client.api.things.record.GetLocalRecords;
import com.telberen.client.api.transfer.alarm.MotionDetectRegionSet;
import com.telberen.client.api.transfer.device.AiDetectionConfig;
import com.telberen.client.api.transfer.device.AiDetectionQuery;
import com.telberen.client.api.transfer.device.CrossLineConfig;
import com.telberen.client.api.transfer.device.CrossLineQuery;
import com.telberen.client.api.transfer.device.CrossRegionConfig;
import com.telberen.client.api.transfer.device.CrossRegionQuery;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.doorbell.RingBell;
import com.telberen.client.api.vas.charge.GetImouProtectInfoRealTime;
import com.telberen.client.api.vas.charge.SetImouProtectPop;
import com.telberen.client.api.vas.protect.SetDeviceAbility;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.GetRecordResult;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.utils.CollectionUtils;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.entity.AiDetectionInfo;
import com.mm.android.playmodule.entity.AiDetectionReqParams;
import com.mm.android.playmodule.entity.CrossLineConfig2;
import com.mm.android.playmodule.entity.DevCrossLineInfo;
import com.mm.android.playmodule.entity.ImouProtectInfo;
import com.mm.android.playmodule.entity.Region;
import com.mm.android.playmodule.entity.ValueInfo;
import com.mm.android.saasmodule.ResponseConverter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IProvider with empty lifecycle hooks; all per-call state lives in the request objects
 * built inside each method.
 */
public class DeviceApiClient implements IProvider {
    /**
     * Nothing to set up: no Context is kept, and every request looks up CivilClient2.getInstance()
     * at call time.
     */
    @Override
    public void init(Context context) {
    }

    /** Holds no resources of its own. */
    @Override
    public void release() {
    }

    /**
     * Sends the device, product and channel ids with the operate type and current service status
     * as one request. The boolean is never false: the method returns true when the response
     * carries data and otherwise throws BusinessException(9).
     */
    public boolean setImouProtectStatus(String deviceId, String productId, String channelId, String operateType, String vasCurrentStatus, int timeOut) throws BusinessException {
        SetImouProtectPop ap = new SetImouProtectPop();
        ap.data.deviceId = deviceId;
        ap.data.productId = productId;
        ap.data.channelId = channelId;
        ap.data.operateType = operateType;
        ap.data.vasCurrentStatus = vasCurrentStatus;
        SetImouProtectPop.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Passes the region string through unchanged as content.region, so its format is up to the
     * caller. Only a null response counts as failure here; a response without data still yields
     * true.
     */
    public boolean setMotionDetectRegion(String deviceId, String channelId, String region, int timeOut) throws BusinessException {
        MotionDetectRegionSet ap = new MotionDetectRegionSet();
        ap.data.deviceId = deviceId;
        ap.data.channelId = channelId;
        ap.data.content.region = region;
        MotionDetectRegionSet.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * chanValue is sent as content.index rather than as a channel id. As in setMotionDetectRegion,
     * only a null response throws.
     */
    public boolean ringBell(String deviceId, int chanValue, int timeOut) throws BusinessException {
        RingBell ap = new RingBell();
        ap.data.deviceId = deviceId;
        ap.data.content.index = chanValue;
        RingBell.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends the new zoom/focus value, then packs the reply into a ValueInfo. The index is the
     * channel parsed as an int, the score is the zoomFocus the response reports and the label is
     * the device id. For channel "1" and a reply of 0.5, the result is index 1, score 0.5, label
     * deviceId.
     */
    public ValueInfo setZoomFocus(String deviceId, String channel, String type, double value, int timeOut) throws BusinessException {
        SetZoomFocus pa = new SetZoomFocus();
        pa.data.deviceId = deviceId;
        pa.data.channelId = channel;
        pa.data.zoomFocus = value;
        pa.data.type = type;
        SetZoomFocus.Response result = (SetZoomFocus.Response) CivilClient2.getInstance().request2(pa, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        try {
            // The channel is parsed only after the request has gone out. A non-numeric channel
            // such as "A" still reaches the device, but the call ends in BusinessException(9)
            // instead of a result.
            int index = Integer.parseInt(channel);
            ValueInfo valueInfo = new ValueInfo();
            valueInfo.setIndex(index);
            valueInfo.setScore(result.data.zoomFocus);
            valueInfo.setLabel(deviceId);
            return valueInfo;
        } catch (NumberFormatException e) {
            throw new BusinessException(9);
        }
    }

    public boolean startPanoScan(String deviceId, String key, int timeOut) throws BusinessException {
        StartPanoScan ap = new StartPanoScan();
        ap.data.deviceId = deviceId;
        // The key is not sent as given: StringUtils.encrypt combines it with the IV from
        // ServerConfigManager and the device id, and only that output goes into secretKey.
        ap.data.secretKey = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), key, deviceId);
        StartPanoScan.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Needs only the device id. Like startPanoScan, it returns true or throws, never false.
     */
    public boolean stopPanoScan(String deviceId, int timeOut) throws BusinessException {
        StopPanoScan ap = new StopPanoScan();
        ap.data.deviceId = deviceId;
        StopPanoScan.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Builds a partial update. Mode and dejitter are copied only when non-empty, and the region
     * and sensitivity blocks are attached only when the info carries them, so anything absent from
     * info is absent from the request.
     */
    public boolean setAiDetectionConfig(String deviceId, String channel, AiDetectionInfo info, int timeOut) throws BusinessException {
        AiDetectionConfig ap = new AiDetectionConfig();
        ap.data.channelId = channel;
        ap.data.deviceId = deviceId;
        if (!TextUtils.isEmpty(info.getMode())) {
            ap.data.content.mode = info.getMode();
        }
        if (!TextUtils.isEmpty(info.getDejitter())) {
            ap.data.content.dejitter = info.getDejitter();
        }
        AiDetectionConfig.RequestData.Content.Region region = new AiDetectionConfig.RequestData.Content.Region();
        if (info.getRegion() != null) {
            region.car = info.getRegion().getCar();
            region.human = info.getRegion().getHuman();
            ap.data.content.region = region;
        }
        AiDetectionConfig.RequestData.Content.Sensitivity sensitivity = new AiDetectionConfig.RequestData.Content.Sensitivity();
        if (info.getSensitivity() != null) {
            // String.valueOf turns each sensitivity into text, so a car value of 3 is sent as "3".
            sensitivity.car = String.valueOf(info.getSensitivity().getCar());
            sensitivity.human = String.valueOf(info.getSensitivity().getHuman());
            ap.data.content.sensitivity = sensitivity;
        }
        AiDetectionConfig.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * The request copies the caller's sensitivity, args and region choices. The response data is
     * then deserialized as a whole into AiDetectionInfo through RecordConverter.fromJsonObject,
     * with a Gson TypeToken supplying the target type.
     */
    public AiDetectionInfo getAiDetection(String deviceId, String channel, AiDetectionReqParams param, int timeOut) throws BusinessException {
        AiDetectionQuery ap = new AiDetectionQuery();
        ap.data.channelId = channel;
        ap.data.deviceId = deviceId;
        ap.data.content.sensitivity = param.getSensitivity();
        ap.data.content.args = param.getArgs();
        ap.data.content.region = param.getRegion();
        AiDetectionQuery.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return (AiDetectionInfo) RecordConverter.fromJsonObject(result.data, new TypeToken<AiDetectionInfo>() {
        }.getType());
    }

    /**
     * Unlike most methods here, a null response is reported as false rather than thrown.
     */
    public boolean callDevAction(String deviceId, String action, int timeOut) throws BusinessException {
        CallDevAction ap = new CallDevAction();
        ap.data.deviceId = deviceId;
        ap.data.action = action;
        return CivilClient2.getInstance().request2(ap, timeOut) != null;
    }

    /**
     * Sends one ParamElement whose regions mirror the given Region objects: each name is copied
     * and its motion points become the element's points. A channelId such as "2" is sent as the
     * integer 2. A non-numeric one makes Integer.valueOf throw NumberFormatException before any
     * request is made. With null regions, the element is still added, but without a channel id or
     * regions.
     */
    public boolean setCrossRegionConfig(String deviceId, String channelId, List<Region> regions, int timeOut) throws BusinessException {
        CrossRegionConfig ap = new CrossRegionConfig();
        ap.data.deviceId = deviceId;
        CrossRegionConfig.RequestData.Content.ParamElement paramElement = new CrossRegionConfig.RequestData.Content.ParamElement();
        if (regions != null) {
            paramElement.channelId = Integer.valueOf(channelId);
            List<CrossRegionConfig.RequestData.Content.ParamElement.RegionsElement> elements = new ArrayList<>();
            for (Region region1 : regions) {
                CrossRegionConfig.RequestData.Content.ParamElement.RegionsElement regionsElement = new CrossRegionConfig.RequestData.Content.ParamElement.RegionsElement();
                regionsElement.name = region1.getName();
                regionsElement.points = region1.getMotion();
                elements.add(regionsElement);
            }
            paramElement.regions = elements;
        }
        ap.data.content.param.add(paramElement);
        CrossRegionConfig.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Collects the record ids as Longs in list order. A null list sends an empty id list rather
     * than failing locally, and the device and channel ids are sent as given.
     */
    public boolean deleteCondensedRecords(String deviceId, String channelId, List<RecordInfo> recordList, int timeOut) throws BusinessException {
        DeleteCondensedRecords apiParams = new DeleteCondensedRecords();
        List<Long> recordIds = new ArrayList<>();
        if (recordList != null) {
            for (RecordInfo recordInfo : recordList) {
                recordIds.add(Long.valueOf(recordInfo.getId()));
            }
        }
        apiParams.data.recordIds = recordIds;
        apiParams.data.deviceId = deviceId;
        apiParams.data.channelId = channelId;
        DeleteCondensedRecords.Response result = (DeleteCondensedRecords.Response) CivilClient2.getInstance().request2(apiParams, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Deletes by time window: reqStart and reqEnd are formatted with
     * DateUtils.formatCompactDateTime into the local begin and end times. The dev_eventkey
     * argument fills deviceId, and eventType is sent as the record type.
     */
    public boolean deleteCloudRecordsByTime(String channelId, long reqStart, long reqEnd, String dev_eventkey, String eventType, int timeOut) throws BusinessException {
        DeleteCloudRecordByTime apiParams = new DeleteCloudRecordByTime();
        apiParams.data.channelId = channelId;
        apiParams.data.localBeginTime = DateUtils.formatCompactDateTime(reqStart);
        apiParams.data.localEndTime = DateUtils.formatCompactDateTime(reqEnd);
        apiParams.data.deviceId = dev_eventkey;
        apiParams.data.type = eventType;
        DeleteCloudRecordByTime.Response result = (DeleteCloudRecordByTime.Response) CivilClient2.getInstance().request2(apiParams, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Each RecordInfo becomes one records element carrying its id and region, in the caller's
     * order. recordList must be non-null because it is iterated directly. dev_eventkey is sent as
     * the device id.
     */
    public boolean deleteCloudRecordsByIds(List<RecordInfo> recordList, String dev_eventkey, String channelId, String eventType, int timeOut) throws BusinessException {
        DeleteCloudRecordByRecordIds apiParams = new DeleteCloudRecordByRecordIds();
        for (RecordInfo recordInfo : recordList) {
            DeleteCloudRecordByRecordIds.RequestData.RecordsElement element = new DeleteCloudRecordByRecordIds.RequestData.RecordsElement();
            element.recordId = recordInfo.getId();
            element.region = recordInfo.getRegion();
            apiParams.data.records.add(element);
        }
        apiParams.data.deviceId = dev_eventkey;
        apiParams.data.channelId = channelId;
        apiParams.data.type = eventType;
        DeleteCloudRecordByRecordIds.Response result = (DeleteCloudRecordByRecordIds.Response) CivilClient2.getInstance().request2(apiParams, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Pages cloud records by time: the window runs from the param's last record time to its end
     * time, count caps how many come back, and recordId is fixed at -1. The raw records are
     * handed, together with reqRecord, to RecordConverter.convertCloudRecords to build the
     * returned list.
     */
    public List<RecordInfo> queryCloudRecords(RecordQueryParam reqRecord, int timeOut) throws BusinessException {
        QueryCloudRecords apiParams = new QueryCloudRecords();
        apiParams.data.deviceId = reqRecord.getEventKey();
        apiParams.data.channelId = reqRecord.getChannelId() + "";
        apiParams.data.localBeginTime = DateUtils.formatCompactDateTime(reqRecord.getLastRecordTime());
        apiParams.data.localEndTime = DateUtils.formatCompactDateTime(reqRecord.getEndTime());
        apiParams.data.recordId = -1L;
        apiParams.data.count = reqRecord.getRecordCount();
        // getEventType() must be non-null here, because its description is read directly.
        apiParams.data.type = reqRecord.getEventType().getDescription();
        QueryCloudRecords.Response result = (QueryCloudRecords.Response) CivilClient2.getInstance().request2(apiParams, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return RecordConverter.convertCloudRecords(result.data.records, reqRecord);
    }

    /**
     * Looks up a single condensed record by alarm id and maps the response data to a RecordInfo
     * with ResponseConverter.toRecordInfo.
     */
    public RecordInfo getCondensedRecordByToken(String deviceId, String channelId, String alarmId, int timeOut) throws BusinessException {
        GetCondensedRecordByToken apiParams = new GetCondensedRecordByToken();
        apiParams.data.deviceId = deviceId;
        apiParams.data.channelId = channelId;
        apiParams.data.alarmId = alarmId;
        GetCondensedRecordByToken.Response result = (GetCondensedRecordByToken.Response) CivilClient2.getInstance().request2(apiParams, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.toRecordInfo(result.data);
    }

    /**
     * Queries the line-crossing setup for one channel. A non-numeric channel is queried as channel
     * 0, so "2" asks for [2] while "x" asks for [0]. The reply may list several channels, and only
     * entries whose chan equals the requested one are merged. A reply with no match therefore
     * returns an empty CrossLineConfig2 rather than throwing.
     */
    public CrossLineConfig2 getCrossLineConfig(@NonNull String devId, @NonNull String channel, int timeOut) throws BusinessException {
        int channelInt = 0;
        List<Integer> chanList = new ArrayList<>();
        if (StringUtils.isNumeric(channel)) {
            channelInt = Integer.parseInt(channel);
        }
        chanList.add(channelInt);
        CrossLineQuery cl = new CrossLineQuery();
        cl.data.deviceId = devId;
        cl.data.content.chans = chanList;
        CrossLineQuery.Response result = CivilClient2.getInstance().request2(cl, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        // The raw response body is logged before parsing, so the log shows what came back even
        // when no entry matches.
        LogUtils.log("getDevCrossLine - response: " + result.getBody());
        CrossLineConfig2 crossLineConfig = new CrossLineConfig2();
        if (result.data.info != null && result.data.info.size() > 0) {
            for (CrossLineQuery.ResponseData.InfoElement cfgEntity : result.data.info) {
                // If several entries match, their gray-border points and lines accumulate in the
                // same config. type is overwritten each time, but always with the requested
                // channel number.
                if (cfgEntity.chan == channelInt) {
                    crossLineConfig.type = cfgEntity.chan;
                    if (cfgEntity.grayBorder != null) {
                        crossLineConfig.pointIds.addAll(cfgEntity.grayBorder);
                    }
                    if (cfgEntity.lineInfo != null && cfgEntity.lineInfo.size() > 0) {
                        List<DevCrossLineInfo> list = new ArrayList<>();
                        for (CrossLineQuery.ResponseData.InfoElement.LineInfoElement lineInfoElement : cfgEntity.lineInfo) {
                            list.add(new DevCrossLineInfo(lineInfoElement.rule, lineInfoElement.name, lineInfoElement.position));
                        }
                        crossLineConfig.lineInfos.addAll(list);
                    }
                }
            }
        }
        return crossLineConfig;
    }

    /**
     * Maps the app's event type onto the device's record filter. Event and detect become
     * "videomotion", manual and normal become "normal", and header-detect and human become
     * "human". Every other type, null included, becomes "all".
     */
    public GetRecordResult getLocalRecords(RecordQueryParam param, int timeOut) throws BusinessException {
        String type;
        if (param.getEventType() == RecordInfo.RecordEventType.DeviceEvent || param.getEventType() == RecordInfo.RecordEventType.DeviceDetect) {
            type = "videomotion";
        } else if (param.getEventType() == RecordInfo.RecordEventType.DeviceManual || param.getEventType() == RecordInfo.RecordEventType.DeviceNormal) {
            type = "normal";
        } else if (param.getEventType() == RecordInfo.RecordEventType.DeviceHeaderDetect || param.getEventType() == RecordInfo.RecordEventType.DeviceHuman) {
            type = "human";
        } else {
            type = "all";
        }
        GetLocalRecords getlocalrecords = new GetLocalRecords();
        getlocalrecords.data.deviceId = param.getEventKey();
        getlocalrecords.data.channelId = param.getChannelId() + "";
        getlocalrecords.data.type = type;
        getlocalrecords.data.beginTime = DateUtils.formatCompactDateTime(param.getLastRecordTime());
        getlocalrecords.data.endTime = DateUtils.formatCompactDateTime(param.getEndTime());
        // Paging uses start page and page size. A non-empty lastKey is sent as sessionId, and the
        // reply's sessionId is returned in GetRecordResult alongside the records.
        getlocalrecords.data.start = param.getStartPage();
        getlocalrecords.data.limit = param.getPageSize();
        if (!TextUtils.isEmpty(param.getLastKey())) {
            getlocalrecords.data.sessionId = param.getLastKey();
        }
        GetLocalRecords.Response result = CivilClient2.getInstance().request2(getlocalrecords, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        GetRecordResult getRecordResult = new GetRecordResult();
        getRecordResult.setSessionId(result.data.sessionId);
        // RecordConverter.convertLocalRecords receives the whole response data plus the query
        // param to build the record list.
        getRecordResult.setRecordInfos(RecordConverter.convertLocalRecords(result.data, param));
        return getRecordResult;
    }

    /**
     * Fetches real-time service info for a channel, sending the user, country, device, vendor,
     * model and access type. The response data is deserialized into the returned info entity
     * through RecordConverter.fromJsonObject.
     */
    public ImouProtectInfo getImouProtectInfo(long userId, String countryCode, String devId, String channelId, String deviceVendor, String deviceModel, String accessType, int timeOut) throws BusinessException {
        GetImouProtectInfoRealTime ap = new GetImouProtectInfoRealTime();
        ap.data.userId = userId;
        ap.data.countryCode = countryCode;
        ap.data.deviceId = devId;
        ap.data.channelId = channelId;
        ap.data.deviceVendor = deviceVendor;
        ap.data.deviceModel = deviceModel;
        ap.data.accessType = accessType;
        GetImouProtectInfoRealTime.Response result = CivilClient2.getInstance().request2(ap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return (ImouProtectInfo) RecordConverter.fromJsonObject(result.data, new TypeToken<ImouProtectInfo>() {
        }.getType());
    }

    /**
     * Returns result.data.url unchanged; no check is made on its content.
     */
    public String getPanoPictureUrl(String deviceId, int timeOut) throws BusinessException {
        GetPanoPictureUrl panoPictureUrl = new GetPanoPictureUrl();
        panoPictureUrl.data.deviceId = deviceId;
        GetPanoPictureUrl.Response result = CivilClient2.getInstance().request2(panoPictureUrl, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return result.data.url;
    }

    /**
     * Returns the reported percent as an int, passed through without any range check.
     */
    public int getPanoScanProgress(String deviceId, int timeOut) throws BusinessException {
        GetPanoScanProgress panoScanProgress = new GetPanoScanProgress();
        panoScanProgress.data.deviceId = deviceId;
        GetPanoScanProgress.Response result = CivilClient2.getInstance().request2(panoScanProgress, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return result.data.percent;
    }

    /**
     * The device id fills both deviceId and content.sn. Only a null response throws, so response
     * data that is null is still handed to RecordConverter.fromJsonObject.
     */
    public RingstoneConfig getRingstoneConfig(String deviceId, String channel, String relateType, int timeOut) throws BusinessException {
        BellMusicQuery bellMusicQuery = new BellMusicQuery();
        bellMusicQuery.data.deviceId = deviceId;
        bellMusicQuery.data.content.sn = deviceId;
        bellMusicQuery.data.content.chan = channel;
        bellMusicQuery.data.content.relateType = relateType;
        BellMusicQuery.Response result = CivilClient2.getInstance().request2(bellMusicQuery, timeOut);
        if (result == null) {
            throw new BusinessException(9);
        }
        return (RingstoneConfig) RecordConverter.fromJsonObject(result.data, new TypeToken<RingstoneConfig>() {
        }.getType());
    }

    /**
     * channel is sent as its decimal string, so 3 becomes "3". The whole response, not only its
     * data, goes to RecordConverter.alarmRecordToInfo with the device id and alarm type.
     */
    public RecordInfo getRecordByAlarmId(String deviceId, int channel, String alarmId, String alarmType, int timeOut) throws BusinessException {
        GetRecordByAlarmId getRecordByAlarmId = new GetRecordByAlarmId();
        getRecordByAlarmId.data.deviceId = deviceId;
        getRecordByAlarmId.data.alarmId = alarmId;
        getRecordByAlarmId.data.channelId = String.valueOf(channel);
        getRecordByAlarmId.data.type = alarmType;
        GetRecordByAlarmId.Response result = CivilClient2.getInstance().request2(getRecordByAlarmId, timeOut);
        if (result != null) {
            return RecordConverter.alarmRecordToInfo(result, deviceId, alarmType);
        }
        throw new BusinessException(9);
    }

    /**
     * Asks for several channels in one request. RecordConverter.channelsFromZoomFocus expands the
     * response data into ValueInfo entries for this device, and a null response or one without
     * data throws.
     */
    public List<ValueInfo> getZoomFocus(String deviceId, List<Integer> channel, int timeOut) throws BusinessException {
        GetZoomFocus pa = new GetZoomFocus();
        pa.data.deviceId = deviceId;
        pa.data.channels = channel;
        GetZoomFocus.Response response = (GetZoomFocus.Response) CivilClient2.getInstance().request2(pa, timeOut);
        if (response != null && response.data != null) {
            return RecordConverter.channelsFromZoomFocus(deviceId, response.data);
        }
        throw new BusinessException(9);
    }

    /**
     * Like callDevAction, it reports a null response as false instead of throwing.
     */
    public boolean openDoor(String devId, int timeOut) throws BusinessException {
        OpenDoor ap = new OpenDoor();
        ap.data.deviceId = devId;
        return CivilClient2.getInstance().request2(ap, timeOut) != null;
    }

    /**
     * Sends the x and y position on the panorama as panoX and panoY. The method returns true only
     * when the response carries data.
     */
    public boolean panoLocationToPtz(String deviceId, int x, int y, int timeOut) throws BusinessException {
        PanoLocationToPtz panoLocationToPtz = new PanoLocationToPtz();
        panoLocationToPtz.data.deviceId = deviceId;
        panoLocationToPtz.data.panoX = x;
        panoLocationToPtz.data.panoY = y;
        PanoLocationToPtz.Response result = CivilClient2.getInstance().request2(panoLocationToPtz, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * channel + "" leaves a string unchanged, except that null becomes "null". Horizontal,
     * vertical, zoom and duration are sent as given, and no ranges are enforced here.
     */
    public boolean ptzMove(String deviceId, String channel, double horizontal, double vertical, double zoom, long duration, int timeOut) throws BusinessException {
        PtzMove ptzMove = new PtzMove();
        ptzMove.data.deviceId = deviceId;
        ptzMove.data.channelId = channel + "";
        ptzMove.data.vertical = vertical;
        ptzMove.data.horizontal = horizontal;
        ptzMove.data.zoom = zoom;
        ptzMove.data.duration = duration;
        PtzMove.Response result = CivilClient2.getInstance().request2(ptzMove, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends the same PTZ move as ptzMove, but through CivilClient2.getInstance(true), aimed at the
     * given host, with keep-alive set and a freshly generated request id. Host and auth are set on
     * that client on every call, before the request goes out.
     */
    public boolean ptzMoveWithHost(String deviceId, String channel, String host, double horizontal, double vertical, double zoom, long duration, int timeOut) throws BusinessException {
        PtzMove ptzMove = new PtzMove();
        ptzMove.data.deviceId = deviceId;
        ptzMove.data.channelId = channel + "";
        ptzMove.data.vertical = vertical;
        ptzMove.data.horizontal = horizontal;
        ptzMove.data.zoom = zoom;
        ptzMove.data.duration = duration;

        ptzMove.setKeepAlive(1);

        String requestId = EventReporter2.generateRequestId();
        CivilClient2 client = CivilClient2.getInstance(true);
        // The second argument is 1 when the host ends in ":443" and 0 otherwise; for example, a
        // host ending in :443 gives 1 and one ending in :8080 gives 0.
        client.setHost(host, host.endsWith(":443") ? 1 : 0);
        String token = ProviderRouter.getUserProvider().getSessionId();
        // A session id starting with "token/" is rewritten: every "token/" is removed and the rest
        // is prefixed with uuid and a single backslash. For example, "token/abc" becomes uuid\abc,
        // and other session ids are sent unchanged.
        if (token.startsWith("token/")) {
            token = "uuid\\" + token.replace("token/", "");
        }
        // Auth pairs that session id with the user token from the same user provider.
        client.setAuth(token, ProviderRouter.getUserProvider().getUserToken());
        PtzMove.Response result = client.requestWithRequestId(ptzMove, requestId, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Requests the record bitmap for one year and month; a null event type is sent as an empty
     * type string. RecordConverter.parseBitString turns the bitmap string in the reply into the
     * returned boolean array.
     */
    public boolean[] queryCloudRecordBitmap(String deviceId, String channel, int year, int month, RecordInfo.RecordEventType eventType, int timeOut) throws BusinessException {
        QueryCloudRecordBitmap queryCloudRecordBitmap = new QueryCloudRecordBitmap();
        queryCloudRecordBitmap.data.deviceId = deviceId;
        queryCloudRecordBitmap.data.channelId = channel;
        queryCloudRecordBitmap.data.year = year;
        queryCloudRecordBitmap.data.month = month;
        queryCloudRecordBitmap.data.type = eventType == null ? "" : eventType.getDescription();
        QueryCloudRecordBitmap.Response result = CivilClient2.getInstance().request2(queryCloudRecordBitmap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return RecordConverter.parseBitString(result.data.bitmap);
    }

    /**
     * The channel must be numeric: Integer.valueOf parses it for the request and again for
     * matching, and a value like "x" throws NumberFormatException. Only info entries for that
     * channel contribute, each region becoming a Region with its name and points copied, so the
     * list is empty when nothing matches.
     */
    public List<Region> getCrossRegions(String deviceId, String channel, int timeOut) throws BusinessException {
        CrossRegionQuery crossRegionQuery = new CrossRegionQuery();
        List<Integer> chanList = new ArrayList<>();
        chanList.add(Integer.valueOf(channel));
        crossRegionQuery.data.content.chans = chanList;
        crossRegionQuery.data.deviceId = deviceId;
        CrossRegionQuery.Response result = CivilClient2.getInstance().request2(crossRegionQuery, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        List<Region> regionList = new ArrayList<>();
        for (CrossRegionQuery.ResponseData.InfoElement cfgEntity : result.data.info) {
            if (cfgEntity.chan == Integer.valueOf(channel).intValue()) {
                for (CrossRegionQuery.ResponseData.InfoElement.RegionsElement regionEntity : cfgEntity.regions) {
                    Region region = new Region();
                    region.setName(regionEntity.name);
                    region.setMotion(regionEntity.points);
                    regionList.add(region);
                }
            }
        }
        return regionList;
    }

    /**
     * Mirrors queryCloudRecordBitmap with the same fields and parsing but uses the local-record
     * request; a null event type again sends an empty type.
     */
    public boolean[] getLocalRecordBitmap(String deviceId, String channel, int year, int month, RecordInfo.RecordEventType eventType, int timeOut) throws BusinessException {
        GetLocalRecordBitmap getLocalRecordBitmap = new GetLocalRecordBitmap();
        getLocalRecordBitmap.data.deviceId = deviceId;
        getLocalRecordBitmap.data.channelId = channel;
        getLocalRecordBitmap.data.year = year;
        getLocalRecordBitmap.data.month = month;
        getLocalRecordBitmap.data.type = eventType == null ? "" : eventType.getDescription();
        GetLocalRecordBitmap.Response result = CivilClient2.getInstance().request2(getLocalRecordBitmap, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return RecordConverter.parseBitString(result.data.bitmap);
    }

    /**
     * Sends the given lines for one channel in a single ParamElement. A non-numeric channel is
     * sent as 0, the same fallback getCrossLineConfig uses, and each DevCrossLineInfo is copied
     * field by field into a lineInfo element. An empty list still sends the element, with no
     * lines.
     */
    public boolean setCrossLineConfig(@NonNull String devId, @NonNull String channel, @NonNull ArrayList<DevCrossLineInfo> crossLineInfoList, int timeOut) throws BusinessException {
        LogUtils.log("setDevCrossLine - crossLineInfoList: " + crossLineInfoList.size());
        CrossLineConfig config = new CrossLineConfig();
        config.data.deviceId = devId;
        config.data.content = new CrossLineConfig.RequestData.Content();
        CrossLineConfig.RequestData.Content.ParamElement paramElement = new CrossLineConfig.RequestData.Content.ParamElement();
        paramElement.channelId = StringUtils.isNumeric(channel) ? Integer.parseInt(channel) : 0;
        if (!CollectionUtils.isEmpty(crossLineInfoList)) {
            for (DevCrossLineInfo crossLineInfo : crossLineInfoList) {
                CrossLineConfig.RequestData.Content.ParamElement.LineInfoElement element = new CrossLineConfig.RequestData.Content.ParamElement.LineInfoElement();
                element.name = crossLineInfo.name;
                element.rule = crossLineInfo.rule;
                element.position = crossLineInfo.position;
                paramElement.lineInfo.add(element);
            }
        }
        config.data.content.param.add(paramElement);
        CrossLineConfig.Response result = CivilClient2.getInstance().request2(config, timeOut);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * productId is included only when non-empty; every other field, including both ability strings
     * and channelNum, is sent as given. Returns true only when the response carries data.
     */
    public boolean setDeviceAbility(long userId, String deviceId, String channelId, String productId, String deviceVendor,
                                    String accessType, String deviceAbility, String channelAbility, String channelNum,
                                    int timeOut) throws BusinessException {
        SetDeviceAbility ability = new SetDeviceAbility();
        ability.data.deviceId = deviceId;
        ability.data.userId = userId;
        ability.data.channelId = channelId;
        if (!TextUtils.isEmpty(productId)) {
            ability.data.productId = productId;
        }
        ability.data.deviceVendor = deviceVendor;
        ability.data.accessType = accessType;
        ability.data.deviceAbility = deviceAbility;
        ability.data.channelAbility = channelAbility;
        ability.data.channelNum = channelNum;
        SetDeviceAbility.Response response = CivilClient2.getInstance().request2(ability, timeOut);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }
}
