/*
 * Wraps the device cloud calls for AI detection, condensed records, cross-line detection, PTZ
 * movement and VAS switches. Each method fills a request object from its arguments and sends it
 * synchronously through CivilClient2 with the caller's timeout. It throws BusinessException(9)
 * when the response or its data is null. The boolean methods therefore return true on success and
 * never return false. The class keeps no state, so calls need no order.
 */
package com.mm.android.iot_play_module.navigation;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.cloud.record.DeleteCondensedRecords;
import com.telberen.client.api.things.ptz.PtzMove;
import com.telberen.client.api.transfer.device.AiDetectionConfig;
import com.telberen.client.api.transfer.device.AiDetectionQuery;
import com.telberen.client.api.transfer.device.CrossLineConfig;
import com.telberen.client.api.transfer.device.CrossLineQuery;
import com.telberen.client.api.vas.charge.SetImouProtectPop;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.iot_play_module.entity.AiDetectionInfo;
import com.mm.android.iot_play_module.entity.AiDetectionReqParams;
import com.mm.android.iot_play_module.entity.CrossLineSettings;
import com.mm.android.iot_play_module.entity.DevCrossLineInfo;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.utils.CollectionUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备相关API
 */
public class DeviceApi implements IProvider {

    /**
     * 设置智能检测
     *
     * @param deviceId  设备id
     * @param channelId 通道号
     * @param info      参数实体
     */
    public boolean setAiDetection(String deviceId, String channelId, AiDetectionInfo info, int timeoutMs) throws BusinessException {
        // Only non-empty mode and dejitter are copied, so blank values leave the request's own
        // defaults in place.
        AiDetectionConfig config = new AiDetectionConfig();
        config.data.channelId = channelId;
        config.data.deviceId = deviceId;

        if (!TextUtils.isEmpty(info.getMode())) {
            config.data.content.mode = info.getMode();
        }

        if (!TextUtils.isEmpty(info.getDejitter())) {
            config.data.content.dejitter = info.getDejitter();
        }

        // The region and sensitivity objects are always built but attached only when info carries
        // them; otherwise the request keeps its own values.
        AiDetectionConfig.RequestData.Content.Region region = new AiDetectionConfig.RequestData.Content.Region();
        if (info.getRegion() != null) {
            region.car = info.getRegion().getCar();
            region.human = info.getRegion().getHuman();
            config.data.content.region = region;
        }

        AiDetectionConfig.RequestData.Content.Sensitivity sensitivity = new AiDetectionConfig.RequestData.Content.Sensitivity();
        if (info.getSensitivity() != null) {
            // Values go through String.valueOf, so a sensitivity of 50 is sent as "50".
            sensitivity.car = String.valueOf(info.getSensitivity().getCar());
            sensitivity.human = String.valueOf(info.getSensitivity().getHuman());
            config.data.content.sensitivity = sensitivity;
        }

        AiDetectionConfig.Response response = CivilClient2.getInstance().request2(config, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * 获取智能检测
     *
     * @param deviceId  设备id
     * @param channelId 通道号
     * @param params    参数实体
     */
    public AiDetectionInfo getAiDetection(String deviceId, String channelId, AiDetectionReqParams params, int timeoutMs) throws BusinessException {
        // The sensitivity, args and region selectors from params choose what the device reports.
        AiDetectionQuery query = new AiDetectionQuery();
        query.data.channelId = channelId;
        query.data.deviceId = deviceId;
        query.data.content.sensitivity = params.getSensitivity();
        query.data.content.args = params.getArgs();
        query.data.content.region = params.getRegion();

        AiDetectionQuery.Response response = CivilClient2.getInstance().request2(query, timeoutMs);
        if (response != null && response.data != null) {
            // The response data is serialized to JSON and parsed back as AiDetectionInfo, so
            // fields are matched by JSON name.
            return GsonUtils.convert(response.data, new TypeToken<AiDetectionInfo>() {
            }.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * 删除摘要录像
     */
    public boolean deleteCondensedRecords(String deviceId, String channelId, String productId, List<RecordInfo> recordInfo, int timeoutMs) throws BusinessException {
        DeleteCondensedRecords deleteCondensedRecords = new DeleteCondensedRecords();
        // A null record list still sends a request, with an empty id list.
        List<Long> list = new ArrayList<>();
        if (recordInfo != null) {
            for (RecordInfo info : recordInfo) {
                list.add(info.getId());
            }
        }
        deleteCondensedRecords.data.recordIds = list;
        deleteCondensedRecords.data.deviceId = deviceId;
        deleteCondensedRecords.data.channelId = channelId;

        // productId is set only when non-empty; otherwise the request keeps its default.
        if (!TextUtils.isEmpty(productId)) {
            deleteCondensedRecords.data.productId = productId;
        }

        DeleteCondensedRecords.Response response = CivilClient2.getInstance().request2(deleteCondensedRecords, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9); // 操作失败
        } else {
            return true;
        }
    }

    /**
     * 获取越界侦测设置信息
     *
     * @param deviceId  设备ID
     * @param channelId 通道号
     */
    public CrossLineSettings getCrossLine(@NonNull String deviceId, @NonNull String channelId, int timeoutMs) throws BusinessException {

        List<Integer> chans = new ArrayList<>();
        // Channel ids that are not numeric fall back to 0, e.g. "3" queries channel 3 and "abc"
        // queries channel 0.
        int channelNum = StringUtils.isNumeric(channelId) ? Integer.parseInt(channelId) : 0;
        chans.add(channelNum);

        CrossLineQuery crossLineQuery = new CrossLineQuery();
        crossLineQuery.data.deviceId = deviceId;
        crossLineQuery.data.content.chans = chans;

        CrossLineQuery.Response response = CivilClient2.getInstance().request2(crossLineQuery, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Logs the full response body.
        LogUtils.log("getDevCrossLine - response: " + response.getBody());
        CrossLineSettings settings = new CrossLineSettings();
        // A missing or empty info list is not an error; the method returns empty settings.
        List<CrossLineQuery.ResponseData.InfoElement> infoElements = response.data.info;
        if (infoElements != null && infoElements.size() > 0) {
            for (CrossLineQuery.ResponseData.InfoElement infoElement : response.data.info) {
                // Only elements for the requested channel are used. If several match, their rule
                // indexes and lines are appended together.
                if (infoElement.chan != channelNum) {
                    continue;
                }
                // Set to the matched channel number, which always equals channelNum here.
                settings.type = infoElement.chan;
                if (infoElement.grayBorder != null) {
                    settings.ruleIndexes.addAll(infoElement.grayBorder);
                }
                if (infoElement.lineInfo != null && infoElement.lineInfo.size() > 0) {
                    ArrayList<DevCrossLineInfo> items = new ArrayList<>();
                    for (CrossLineQuery.ResponseData.InfoElement.LineInfoElement lineInfoElement : infoElement.lineInfo) {
                        // Each line element maps to one DevCrossLineInfo with its rule, name and
                        // position.
                        DevCrossLineInfo crossLineInfo = new DevCrossLineInfo(lineInfoElement.rule, lineInfoElement.name, lineInfoElement.position);
                        items.add(crossLineInfo);
                    }
                    settings.crossLines.addAll(items);
                }
            }
        }
        return settings;
    }

    /**
     * 控制ptz
     */
    public boolean ptzMove(String deviceId, String channelId, double horizontal, double vertical, double zoom, long timeout, int timeoutMs) throws BusinessException {
        PtzMove move = new PtzMove();

        move.data.deviceId = deviceId;
        move.data.channelId = channelId + "";
        move.data.vertical = vertical;
        move.data.horizontal = horizontal;
        move.data.zoom = zoom;
        // duration takes the timeout argument, while timeoutMs separately bounds the HTTP request.
        move.data.duration = timeout;

        PtzMove.Response response = CivilClient2.getInstance().request2(move, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return true;
        }
    }

    /**
     * 控制ptz，请求发往指定host
     */
    public boolean ptzMoveToHost(String deviceId, String channelId, String host, double horizontal, double vertical, double zoom, long timeout, int timeoutMs) throws BusinessException {
        PtzMove move = new PtzMove();

        move.data.deviceId = deviceId;
        move.data.channelId = channelId + "";
        move.data.vertical = vertical;
        move.data.horizontal = horizontal;
        move.data.zoom = zoom;
        move.data.duration = timeout;
        move.setKeepAlive(1);

        // Unlike ptzMove, this request carries a freshly generated request id and goes through the
        // client from getInstance(true), aimed at the given host.
        String requestId = EventReporter2.generateRequestId();
        CivilClient2 client2 = CivilClient2.getInstance(true);
        // The second argument is 1 when the host ends with ":443", e.g. "host:443" gives 1 and
        // "host:80" gives 0.
        client2.setHost(host, host.endsWith(":443")?1:0);
        String token = ProviderRouter.getUserProvider().getSessionId();
        String sat = ProviderRouter.getUserProvider().getUserToken();
        // "token/" 前缀的token转换为 "uuid\" 格式
        token = token.startsWith("token/")?"uuid\\" + token.replace("token/",""):token;
        client2.setAuth(token, sat);

        PtzMove.Response response = client2.requestWithRequestId(move, requestId, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return true;
        }
    }

    /**
     * 设置设备越界侦测信息
     *
     * @param deviceId           设备id
     * @param channelId          设备通道id
     * @param crossLineInfoList  侦测线信息列表
     */
    public boolean setCrossLine(@NonNull String deviceId, @NonNull String channelId, @NonNull ArrayList<DevCrossLineInfo> crossLineInfoList, int timeoutMs) throws BusinessException {
        LogUtils.log("setDevCrossLine - crossLineInfoList: " + crossLineInfoList.size());
        CrossLineConfig config = new CrossLineConfig();
        config.data.deviceId = deviceId;
        config.data.content = new CrossLineConfig.RequestData.Content();
        CrossLineConfig.RequestData.Content.ParamElement paramElement =
                new CrossLineConfig.RequestData.Content.ParamElement();
        // Same fallback as getCrossLine: a non-numeric channel id becomes channel 0.
        paramElement.channelId = StringUtils.isNumeric(channelId) ? Integer.parseInt(channelId) : 0;
        // An empty list still sends one parameter element, with no line entries.
        if (!CollectionUtils.isEmpty(crossLineInfoList)) {
            for (DevCrossLineInfo info : crossLineInfoList) {
                CrossLineConfig.RequestData.Content.ParamElement.LineInfoElement infoElement = new CrossLineConfig.RequestData.Content.ParamElement.LineInfoElement();
                infoElement.name = info.name;
                infoElement.rule = info.rule;
                infoElement.position = info.position;
                paramElement.lineInfo.add(infoElement);
            }
        }
        // The request always holds exactly one parameter element, for the given channel.
        config.data.content.param.add(paramElement);

        CrossLineConfig.Response response = CivilClient2.getInstance().request2(config, timeoutMs);
        if (response == null || response.data == null) {
            throw new BusinessException(9); // 操作失败
        } else {
            return true;
        }
    }

    /**
     * 设置对应的VAS产品的开关
     *
     * @param productId   vas商品ID
     * @param operateType 操作类型
     */
    public boolean setVasProtect(String deviceId, String productId, String channelId, String operateType, String vasCurrentStatus, int timeout) throws BusinessException {
        SetImouProtectPop setImouProtectPop = new SetImouProtectPop();

        setImouProtectPop.data.deviceId = deviceId;
        setImouProtectPop.data.productId = productId;
        setImouProtectPop.data.channelId = channelId;
        setImouProtectPop.data.operateType = operateType;
        setImouProtectPop.data.vasCurrentStatus = vasCurrentStatus;

        // Here the last argument, timeout, is the request timeout.
        SetImouProtectPop.Response response = CivilClient2.getInstance().request2(setImouProtectPop, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9); // 操作失败
        } else {
            return true;
        }
    }

    /**
     * Nothing to set up, because each call creates its own request objects.
     */
    @Override
    public void init(Context context) {
    }

    /** Holds no resources of its own. */
    @Override
    public void release() {
    }
}
