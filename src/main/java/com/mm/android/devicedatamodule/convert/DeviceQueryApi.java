/*
 * Builds cloud device-query requests, sends each one through the CivilClient2 singleton with the
 * caller's reqId, and turns the reply into app entities through DeviceQueryMapper. The two paged
 * queries read the current family and user from ProviderRouter to decide whether the numeric id
 * goes out as a room id or a group id. They return the server's transferStr, the same kind of
 * value they take as input, together with the mapped DataInfo list. Every method turns a null
 * reply into BusinessException(9); the IoT lookup instead reads the raw body and parses it with
 * Gson.
 */
package com.mm.android.devicedatamodule.convert;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.device.list.BasicList;
import com.telberen.client.api.device.list.DetailInfoQuery;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.lc.btl.lf.bean.DataInfo;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicedatamodule.entity.api.BasicListResponse;
import com.mm.android.devicedatamodule.entity.api.DetailInfoQueryResponse;
import com.mm.android.devicedatamodule.entity.api.GetDeviceBaseInfoAPI;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

public class DeviceQueryApi {

    /**
     * Requests one page of basic device info; offset, transferStr and pageSize go into the request
     * as given, and the mapper also receives groupId.
     */
    public BasicListResponse queryBasicList(long groupId, long offset, String transferStr, int pageSize, int reqId) throws BusinessException {
        BasicList request = new BasicList();
        request.data.offset = offset;
        request.data.transferStr = transferStr;
        request.data.limit = pageSize;

        // With no family info the family id is the empty string, which also sends the request down
        // the group-id branch below.
        String familyId = (ProviderRouter.getUserProvider().getFamilyInfo() == null ?
                "" : ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId());

        request.data.familyId = familyId;



        // Label stays 0 when there is no user info, so only a user whose label is exactly 1 and
        // who has a family id gets the room-id form; for example label 1 with an empty family id
        // still sends groupId.
        long label = 0;
        if(ProviderRouter.getUserProvider().getUserInfo() != null)
        {
            label = ProviderRouter.getUserProvider().getUserInfo().getLabel();
        }

        if(label == 1 && !TextUtils.isEmpty(familyId))
        {
            request.data.roomId = String.valueOf(groupId);
        }
        else
        {
            request.data.groupId = String.valueOf(groupId);
        }

        BasicList.Response response = (BasicList.Response) CivilClient2.getInstance().request2(request, reqId);
        if (response == null) {
            throw new BusinessException(9);
        }

        List<DataInfo> deviceInfos = DeviceQueryMapper.toBasicDataInfoList(response.data, groupId);

        return new BasicListResponse(response.data.transferStr, deviceInfos);
    }

    /**
     * Same paging as queryBasicList, but the room-or-group choice depends only on the family id,
     * not on the user label: any non-empty family id sends roomId. Results go through
     * toDataInfoList, which, unlike the basic list, is not given the group id.
     */
    public DetailInfoQueryResponse queryDetailInfo(long groupId, long offset, String transferStr, int pageSize, int reqId) throws BusinessException {
        DetailInfoQuery request = new DetailInfoQuery();
        String familyId = (ProviderRouter.getUserProvider().getFamilyInfo() == null ?
                "" : ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId());
        request.data.familyId = familyId;
        if(TextUtils.isEmpty(familyId))
        {
            request.data.groupId = String.valueOf(groupId);
        }
        else {
            request.data.roomId = String.valueOf(groupId);
        }
        request.data.offset = offset;
        request.data.transferStr = transferStr;
        request.data.limit = pageSize;

        DetailInfoQuery.Response response = (DetailInfoQuery.Response) CivilClient2.getInstance().request2(request, reqId);
        if (response == null) {
            throw new BusinessException(9);
        }

        List<DataInfo> deviceInfos = DeviceQueryMapper.toDataInfoList(response.data);

        return new DetailInfoQueryResponse(response.data.transferStr, deviceInfos);
   }

    /**
     * Fetches one device's detail record by id and maps it to a DHDevice; no paging or family data
     * is involved.
     */
    public DHDevice getDeviceById(String deviceId, int reqId) throws BusinessException
    {
        DeviceDetailsInfoGetByDeviceId request = new DeviceDetailsInfoGetByDeviceId();
        request.data.deviceId = deviceId;

        DeviceDetailsInfoGetByDeviceId.Response resp = (DeviceDetailsInfoGetByDeviceId.Response) CivilClient2.getInstance().request2(request, reqId);
        if(resp == null)
        {
            throw new BusinessException(9);
        }

         return DeviceQueryMapper.toDhDevice(resp.data);
    }

    /**
     * Unlike the other calls, this one uses a SaaS-style API object: build() runs before
     * requestUri so the request carries the method name and the serialized requestData.
     */
    public DHIot getIotDevice(String productId, String deviceId, int reqId) throws BusinessException
    {
        GetDeviceBaseInfoAPI api = new GetDeviceBaseInfoAPI();
        api.requestData.deviceId = deviceId;
        api.requestData.productId = productId;
        api.build();

        TelberenResponse resp = CivilClient2.getInstance().requestUri(api, reqId);
        if(resp == null)
        {
            throw new BusinessException(9);
        }
        // The body is parsed as a TransforMode envelope and only its data part is returned, which
        // is null if the JSON has no data field.
        String content = resp.getBody();
        // If the body is empty, Gson returns null here, which is reported as BusinessException(9).
        TransforMode<DHIot> iotTransforMode = new Gson().fromJson(content, new TypeToken<TransforMode<DHIot>>() {}.getType());
        if(iotTransforMode == null)
        {
            throw new BusinessException(9);
        }
        return iotTransforMode.getData();
    }
}
