/*
 * Wraps device cloud requests for the home screen: each method fills a request object, sends it
 * through CivilClient2.request2 with the caller's timeout, and checks the reply it gets back.
 * Missing reply data is reported as BusinessException(9). Otherwise the payload is converted into
 * app entities with ResponseConverter and a Gson TypeToken, or, for the device list, through
 * DeviceLiteConverter. The current family and the user label from ProviderRouter decide whether a
 * group id travels as groupId or roomId.
 */
package com.lc.lib.home;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.device.info.BasicInfoGet;
import com.telberen.client.api.device.list.BasicInfoQuery;
import com.telberen.client.api.device.list.BasicList;
import com.telberen.client.api.device.password.PasswordModify;
import com.telberen.client.api.transfer.device.IotDeviceNoiseReduction;
import com.lc.device.model.DeviceLite;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.entity.api.BasicInfoQueryResponse;
import com.lc.lib.entity.api.BasicListResponse;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.api.GetModelInfo;
import com.mm.android.saasmodule.ResponseConverter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

public class HomeDeviceApi {

    /**
     * groupId is sent as a string, while offset, limit and transferStr are passed through
     * unchanged.
     */
    public BasicInfoQueryResponse queryBasicInfo(long groupId, long offset, String transferStr,int limit,int timeout) throws BusinessException{
        BasicInfoQuery req = new BasicInfoQuery();


        // Whether a current family exists decides the field: with TextUtils.isEmpty true the id goes into
        // groupId, otherwise into roomId.
        req.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() == null?"":ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
        if(TextUtils.isEmpty(req.data.familyId)) {
            req.data.groupId = String.valueOf(groupId);
        }else{
            req.data.roomId = String.valueOf(groupId);
        }
        req.data.offset = offset;
        req.data.transferStr = transferStr;
        req.data.limit = limit;


        BasicInfoQuery.Response response = CivilClient2.getInstance().request2(req, timeout);

        // A null deviceList counts as failure even when data is present, while an empty list
        // converts normally.
        if (response != null && response.data != null && response.data.deviceList != null) {

            return ResponseConverter.convert(response.data, new TypeToken<BasicInfoQueryResponse>() {
            }.getType());

        }
        throw new BusinessException(9);
    }


    public HomeDeviceInfo getDeviceInfo(String productId ,String deviceId,int timeout) throws BusinessException {
        BasicInfoGet req = new BasicInfoGet();
        req.data.productId = productId;
        req.data.deviceId = deviceId;

        BasicInfoGet.Response response = CivilClient2.getInstance().request2(req, timeout);

        // Only the data object is checked; its fields are converted as returned.
        if (response != null && response.data != null) {
            return ResponseConverter.convert(response.data, new TypeToken<HomeDeviceInfo>() {
            }.getType());
        }
        throw new BusinessException(9);
    }


    /**
     * 获取设备列表
     * @param familyId                  家庭id
     * @param groupId                   分组id
     * @param offset                    列表序号
     * @param transferStr               透传字段
     * @param limit                     请求设备个数
     */
    public BasicListResponse listDevices(String familyId, long groupId, long offset, String transferStr,int limit,int timeout) throws BusinessException {
        BasicList reqg = new BasicList();
        reqg.data.offset = offset;
        reqg.data.transferStr = transferStr;
        reqg.data.limit = limit;
        // familyId is set first and cleared again in the else branch, so it reaches the server
        // only for label-1 users with a non-empty family id.
        reqg.data.familyId = familyId;
        long userLabel = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 :
                ProviderRouter.getUserProvider().getUserInfo().getLabel();
        // Example: label 1, familyId "f1" and groupId 5 send familyId "f1" and roomId "5", while
        // label 0 with the same input sends familyId "" and groupId "5"; missing user info counts
        // as label 0.
        if(userLabel == 1 && !TextUtils.isEmpty(familyId)) {
            reqg.data.roomId = String.valueOf(groupId);
        }else{
            reqg.data.familyId = "";
            reqg.data.groupId = String.valueOf(groupId);
        }

        BasicList.Response response = CivilClient2.getInstance().request2(reqg, timeout);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // response.data is present here, so the transferStr read below is safe.
        List<DeviceLite> deviceLites = DeviceLiteConverter.toDeviceLites(response.data,groupId);


        // Pairs the server's transferStr with the converted devices; groupId was handed to the
        // converter as the fallback group.
        return new BasicListResponse(response.data.transferStr,deviceLites);

    }


    /**
     *  获取物模型信息
     * @param productId                  产品id
     * @param md5                        md5值
     */
    public GetModelInfo.Response getModelInfo(final String productId , final String md5,int timeout) throws BusinessException {
        GetModelInfo reqg = new GetModelInfo();
        reqg.data.productId = productId;
        reqg.data.md5 = md5;
        // Unlike the other requests in this class, this one is finished with build() after its
        // fields are set.
        reqg.build();

        GetModelInfo.Response response = CivilClient2.getInstance().request2(reqg, timeout);

        // Checks getBody() rather than data and returns the whole response, so callers read the
        // payload themselves.
        if (response == null || response.getBody() == null) {
            throw new BusinessException(9);
        }

        return response;

    }


    /**
     *  设置降噪开关
     * @param deviceId                  设备id
     * @param deviceModel               设备型号
     * @param imeiCode                  设备imeiCode
     */
    public boolean setNoiseReduction(final String deviceId, final String deviceModel, final String imeiCode,int timeout) throws BusinessException {
        IotDeviceNoiseReduction iotDeviceNoiseReduction = new IotDeviceNoiseReduction();

        iotDeviceNoiseReduction.data.deviceId = deviceId;
        iotDeviceNoiseReduction.data.content.deviceModel = deviceModel;
        iotDeviceNoiseReduction.data.content.imeiCode = imeiCode;

        IotDeviceNoiseReduction.Response response = CivilClient2.getInstance().request2(iotDeviceNoiseReduction, timeout);

        // Success means only that a response object came back; its content is not inspected, and
        // exceptions from request2 pass to the caller.
        return response != null;

    }




    /**
     *  修改设备密码
     * @param deviceId                  设备id
     * @param userName                  设备用户名
     * @param oldPassword               旧密码
     * @param newPassword               新密码
     */
    public boolean modifyPassword(final String deviceId, final String userName, final String oldPassword, final String newPassword,final int timeout) throws BusinessException {
        PasswordModify passwordModify = new PasswordModify();

        passwordModify.data.deviceId = deviceId;
        passwordModify.data.username = userName;
        passwordModify.data.oldPassword = oldPassword;
        passwordModify.data.newPassword = newPassword;

        PasswordModify.Response response = CivilClient2.getInstance().request2(passwordModify, timeout);

        // The method either returns true or throws, so callers never see false.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return true;

    }


}
