/*
 * Implements the smart-scene and automation service as one lazily created shared instance. Most
 * methods copy their arguments into a request object, call build(), send it through
 * CivilClient2.request2 with the caller's requestCode and unwrap the reply returned. Most requests
 * also carry the current family id from the user provider, or an empty string when no family info
 * is available. Several queries re-parse the raw reply body with Gson into a TransforMode wrapper
 * to get a typed payload. In the CivilClient2 methods a null reply, a null data part or a null
 * parsed payload becomes a BusinessException with code 9.
 */
package com.mm.android.inteligentscene.sceneapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lc.lib.http.bean.IOTPropSetParam;
import com.lc.lib.http.bean.IotManager;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.inteligentscene.api.GetSmartDevice;
import com.mm.android.inteligentscene.api.SmartDeviceInfo;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.entity.api.AddAutomation;
import com.mm.android.mobilecommon.entity.api.AddSmartScene;
import com.mm.android.mobilecommon.entity.api.DelAutomation;
import com.mm.android.mobilecommon.entity.api.DelGroupControl;
import com.mm.android.mobilecommon.entity.api.DelSmartScene;
import com.mm.android.mobilecommon.entity.api.GetDeviceAction;
import com.mm.android.mobilecommon.entity.api.GetDeviceAutomationLinkageLimit;
import com.mm.android.mobilecommon.entity.api.GetDeviceTrigger;
import com.mm.android.mobilecommon.entity.api.GetMixtureSceneListByDeviceId;
import com.mm.android.mobilecommon.entity.api.GetMixtureSenceList;
import com.mm.android.mobilecommon.entity.api.QueryGroupControl;
import com.mm.android.mobilecommon.entity.api.SortMixtureHome;
import com.mm.android.mobilecommon.entity.api.SwitchAutomationInfo;
import com.mm.android.mobilecommon.entity.api.UpdateAutomation;
import com.mm.android.mobilecommon.entity.api.UpdateSmartScene;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddAutomationRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddSmartSceneInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.DelGroupRquestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.DeviceAutomationLinkageLimitInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceTriggerInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.HomeSortInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.PreconditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.QuerySceneGroupRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SmartSceneGroupInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateAutomationEmptyRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateAutomationRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateSmartEmptySceneInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateSmartSceneInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmartSceneApiImpl implements SmartSceneService {

    /**
     * Holds the single shared service. It is volatile so that a thread whose unlocked first check
     * in getInstance sees a non-null reference also sees a fully constructed object.
     */
    private static volatile SmartSceneService instance;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check under the class lock stops two threads that both saw null from each creating an
     * instance. The declared type is the interface, so callers depend only on SmartSceneService.
     */
    public static SmartSceneService getInstance() {
        if (instance == null) {
            synchronized (SmartSceneApiImpl.class) {
                if (instance == null) {
                    instance = new SmartSceneApiImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is set up here. The Context is ignored, and no method in this class reads state that
     * init would prepare, so calls work whether or not it ran.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Holds no resources; every call is a single synchronous request.
     */
    @Override
    public void release() {
    }

    /**
     * 通过 IotManager 下发设备属性设置
     */
    @Override
    public boolean invokeDeviceAction(String productId, String apId, String groupControlFlg,
                                      String[] tmpParamsName, HashMap tmpParamsValue,
                                      int requestCode) throws BusinessException {

        // The builder takes only productId and apId. The group-control flag and the property map
        // are set on the built object afterwards.
        final IOTPropSetParam tmpParam = new IOTPropSetParam.Builder(productId, apId).builder();
        tmpParam.setGroupControlFlg(groupControlFlg);
        tmpParam.setProperties(tmpParamsValue);
        ToastErrorInterceptor callback = new ToastErrorInterceptor<>();
        // The property write goes through IotManager with a callback rather than through
        // CivilClient2, so its outcome is delivered to the callback and not to this method.
        new IotManager().setPropertiesByRefs(tmpParam, callback);
        // The true result only means the request was handed to IotManager. No reply is awaited or
        // inspected before returning.
        return true;
    }

    /**
     * 更新智能场景接口Api
     */
    @Override
    public boolean updateSmartScene(UpdateSmartSceneInfo scene, int requestCode) throws BusinessException {
        UpdateSmartScene smartScene = new UpdateSmartScene();
        // An id of 0 fills the emptydata payload, which carries homeType and no id. Any other id
        // fills data with that id and leaves homeType out. Both payloads get the name, picture,
        // actions, showHomepage and family id. For example, id 42 sets data.id to 42, while id 0
        // sends scene.homeType instead.
        if (scene.getId() == 0){
            smartScene.emptydata.name = scene.getName();
            smartScene.emptydata.picture = scene.getPicture();
            // Actions are appended with addAll into the list the request object already holds.
            // updateAutomationRule differs: it assigns the caller's list directly.
            smartScene.emptydata.actionList.addAll(scene.getActionList());
            smartScene.emptydata.homeType = scene.homeType;
            smartScene.emptydata.showHomepage = scene.showHomepage;
            smartScene.emptydata.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ? ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        }else {
            smartScene.data.name = scene.getName();
            smartScene.data.picture = scene.getPicture();
            smartScene.data.actionList.addAll(scene.getActionList());
            smartScene.data.id = scene.getId();
            smartScene.data.showHomepage = scene.showHomepage;
            smartScene.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                    ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        }
        // build() runs only after every payload field for the chosen branch is filled, and before
        // the request is sent.
        smartScene.build();
        // request2 returns a general reply that is cast to this request's Response type. A missing
        // reply or data part throws, so a false return can come only from the server's result
        // flag.
        UpdateSmartScene.Response response = (UpdateSmartScene.Response) CivilClient2.getInstance().request2(smartScene, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean setSceneEnabled(long id, boolean enabled, int requestCode) throws BusinessException  {
        SwitchAutomationInfo smartScene = new SwitchAutomationInfo();
        // The id is sent as automationId, together with the requested enable flag and the current
        // family id.
        smartScene.data.automationId = id;
        smartScene.data.enable = enabled;
        smartScene.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        smartScene.build();
        SwitchAutomationInfo.Response response = (SwitchAutomationInfo.Response) CivilClient2.getInstance().request2(smartScene, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean deleteSmartScene(long id, int requestCode) throws BusinessException {
        // Deletion is keyed by automationId plus the family id. The server's result flag is
        // returned unchanged.
        DelAutomation scene = new DelAutomation();
        scene.data.automationId = id;
        scene.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        scene.build();
        DelAutomation.Response result = (DelAutomation.Response) CivilClient2.getInstance().request2(scene, requestCode);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        return result.data.result;
    }

    @Override
    public GetDeviceTriggerInfo getDeviceTrigger(String productId, String deviceId, String apId, int requestCode) throws BusinessException {
        GetDeviceTrigger deviceTrigger = new GetDeviceTrigger();
        // Only product, device and AP ids are sent here. This request carries no family id.
        deviceTrigger.data.productId = productId;
        deviceTrigger.data.deviceId = deviceId;
        deviceTrigger.data.apId = apId;
        deviceTrigger.build();
        GetDeviceTrigger.Response response = (GetDeviceTrigger.Response) CivilClient2.getInstance().request2(deviceTrigger, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // The typed reply is used only for the null check. The returned object is parsed again
        // from the raw body into TransforMode<GetDeviceTriggerInfo>. The anonymous TypeToken
        // subclass keeps the generic argument that erasure would otherwise lose. A body whose data
        // field is missing or null gives BusinessException(9).
        TransforMode<GetDeviceTriggerInfo> transforMode = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<GetDeviceTriggerInfo>>() {
        }.getType());
        if (transforMode.getData() != null) {
            return transforMode.getData();
        } else {
            throw new BusinessException(9);
        }
    }

    @Override
    public long addAutomation(AddAutomationRequestInfo automationRequestInfo, int requestCode) throws BusinessException {
        // Actions, conditions, name, picture and precondition are copied into a fresh object, so
        // the caller's object itself is never sent. Its family id is not copied; the current
        // family's id is used instead.
        AddAutomationRequestInfo automationInfo = new AddAutomationRequestInfo();
        automationInfo.setActionList(automationRequestInfo.getActionList());
        automationInfo.setConditionList(automationRequestInfo.getConditionList());
        automationInfo.setName(automationRequestInfo.getName());
        automationInfo.setPicture(automationRequestInfo.getPicture());
        automationInfo.setFamilyId(ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "");
        automationInfo.setPrecondition(automationRequestInfo.getPrecondition());
        PreconditionInfo.Param preconditionParam = new PreconditionInfo.Param();
        PreconditionInfo temp = new PreconditionInfo();
        temp.setParam(preconditionParam);
        AddAutomation groupControl = new AddAutomation();
        // The copied object becomes the whole payload of the AddAutomation request.
        groupControl.data = automationInfo;
        groupControl.build();
        AddAutomation.Response result = (AddAutomation.Response) CivilClient2.getInstance().request2(groupControl, requestCode);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        // Returns the id the server gave the new automation. A missing data part throws rather
        // than yielding a default such as 0.
        return result.data.id;
    }

    @Override
    public boolean removeAutomation(long groupControlId, int requestCode) throws BusinessException {
        DelGroupControl delGroupControl = new DelGroupControl();
        // The id is sent as groupControlId, along with the family id.
        delGroupControl.data.groupControlId = groupControlId;
        delGroupControl.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        DelGroupControl.Response result = (DelGroupControl.Response) CivilClient2.getInstance().request2(delGroupControl, requestCode);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        // True is returned whenever a reply with a data part arrives. No result flag is read from
        // it.
        return true;
    }

    @Override
    public GetMixtureSenceInfo getMixtureScene(int requestCode) throws BusinessException {

        GetMixtureSenceList mixtureSenceList = new GetMixtureSenceList();
        // Only the family id is sent, so the returned list is scoped to the current family.
        mixtureSenceList.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        mixtureSenceList.build();
        GetMixtureSenceList.Response response = (GetMixtureSenceList.Response) CivilClient2.getInstance().request2(mixtureSenceList, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // As in getDeviceTrigger, the typed reply only passes the null check. The returned object
        // is parsed from the raw body, and a null data field there throws.
        TransforMode<GetMixtureSenceInfo> transforMode = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<GetMixtureSenceInfo>>() {
        }.getType());
        if (transforMode.getData() != null) {
            return transforMode.getData();
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * 根据APId设备ID获取场景列表接口
     *
     * @param productId   产品ID
     * @param deviceId    apId设备下某个子设备ID
     * @param apId        ap设备唯一标识
     */
    @Override
    public GetMixtureSenceInfo getMixtureSceneByKey(String productId, String deviceId, String apId, int requestCode) throws BusinessException {
        // Narrows the family's scene list to one device, identified by product id, sub-device id
        // and AP id.
        GetMixtureSceneListByDeviceId mixtureByKey = new GetMixtureSceneListByDeviceId();
        mixtureByKey.data.productId = productId;
        mixtureByKey.data.deviceId = deviceId;
        mixtureByKey.data.apId = apId;
        mixtureByKey.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        mixtureByKey.build();
        GetMixtureSceneListByDeviceId.Response responseMixture = (GetMixtureSceneListByDeviceId.Response) CivilClient2.getInstance().request2(mixtureByKey, requestCode);
        if (responseMixture == null || responseMixture.data == null) {
            throw new BusinessException(9);
        }
        // The typed reply only passes the null check, and the returned object is parsed from the
        // raw body. A null parsed payload throws instead of returning an empty list.
        TransforMode<GetMixtureSenceInfo> transforModeMixuture = new Gson().fromJson(responseMixture.getBody(), new TypeToken<TransforMode<GetMixtureSenceInfo>>() {
        }.getType());
        if (transforModeMixuture.getData() != null) {
            return transforModeMixuture.getData();
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * 新增智能场景接口
     */
    @Override
    public long addSmartScene(AddSmartSceneInfo scene, int requestCode) throws BusinessException {
        // There is no branch on id here, unlike updateSmartScene: a new scene always fills the
        // data payload, and showHomepage is read through its getter.
        AddSmartScene smartScene = new AddSmartScene();
        smartScene.data.name = scene.getName();
        smartScene.data.picture = scene.getPicture();
        smartScene.data.showHomepage = scene.getShowHomepage();
        // Actions are appended into the request's own list, in the caller's order.
        smartScene.data.actionList.addAll(scene.getActionList());
        smartScene.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        smartScene.build();
        AddSmartScene.Response result = (AddSmartScene.Response) CivilClient2.getInstance().request2(smartScene, requestCode);
        if (result == null || result.data == null) {
            throw new BusinessException(9);
        }
        // Returns the new scene's id from the reply's data part.
        return result.data.id;
    }

    @Override
    public SmartSceneGroupInfo getSceneGroup(Long groupControlId, int requestCode) throws BusinessException {

        QueryGroupControl groupControl = new QueryGroupControl();
        groupControl.data.groupControlId = groupControlId;
        groupControl.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        QueryGroupControl.Response response = (QueryGroupControl.Response) CivilClient2.getInstance().request2(groupControl, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // The parsed TransforMode serves only as a check that the body has non-null data. The
        // value returned is the typed response.data, not the parsed object.
        TransforMode<SmartSceneGroupInfo> transforModeData = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<SmartSceneGroupInfo>>() {
        }.getType());
        if (transforModeData.getData() == null) {
            throw new BusinessException(9);
        }
        return response.data;
    }

    /**
     * 获取支持场景联动设备列表
     */
    @Override
    public SmartDeviceInfo getSmartDevice(int smartType, int requestCode) throws BusinessException {
        GetSmartDevice smartDevice = new GetSmartDevice();
        // Fields are set through getRequestData() setters rather than public fields. smartType is
        // passed through unchanged, together with the family id.
        smartDevice.getRequestData().setSmartType(smartType);
        smartDevice.getRequestData().setFamilyId(ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "");
        smartDevice.build();
        GetSmartDevice.GetSmartDeviceResponse response = (GetSmartDevice.GetSmartDeviceResponse) CivilClient2.getInstance().request2(smartDevice, requestCode);
        // The null check uses getSmartDeviceInfo() on the typed reply, but the returned value
        // comes from parsing the raw body. Both must be non-null for the call to succeed.
        if (response == null || response.getSmartDeviceInfo() == null) {
            throw new BusinessException(9);
        }
        TransforMode<SmartDeviceInfo> transforModeData = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<SmartDeviceInfo>>() {
        }.getType());
        if (transforModeData.getData() == null) {
            throw new BusinessException(9);
        }
        return transforModeData.getData();
    }

    /**
     * 联动规则更新
     */
    @Override
    public boolean updateAutomationRule(long id, String homeType, String name, String picture, List<ConditionInfo> conditionList, List<ActionInfo> actionList, PreconditionInfo preconditionInfo, int requestCode) throws BusinessException {
        UpdateAutomation automation = new UpdateAutomation();
        // An id of 0 fills emptydata with homeType and no id. Any other id fills data with that id
        // and leaves homeType unset. The condition and action lists are assigned by reference, so
        // the caller's list objects become part of the request.
        if (id == 0){
            automation.emptydata.name = name;
            automation.emptydata.picture = picture;
            automation.emptydata.actionList = actionList;
            automation.emptydata.homeType = homeType;
            automation.emptydata.conditionList = conditionList;
            automation.emptydata.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                    ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        }else{
            automation.data.name = name;
            automation.data.picture = picture;
            automation.data.actionList = actionList;
            automation.data.id = id;
            automation.data.conditionList = conditionList;
            automation.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                    ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        }
        // The precondition is always written to data, including when id is 0 and the other fields
        // went to emptydata.
        automation.data.precondition = preconditionInfo;
        automation.build();
        UpdateAutomation.Response response = (UpdateAutomation.Response) CivilClient2.getInstance().request2(automation, requestCode);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public DeviceAutomationLinkageLimitInfo getLinkageLimit(String productID, String apId, String subId, int sceneId, int type, int requestCode) throws BusinessException {
        GetDeviceAutomationLinkageLimit getDeviceAutomationLinkageLimit = new GetDeviceAutomationLinkageLimit();
        // The endpoint takes a device list, but exactly one entry is built from the arguments.
        // apId becomes the device id, subId the channel id and productID the product id. For
        // example, apId "A1" and subId "2" give a single entry with deviceId "A1" and channelId
        // "2".
        List<GetDeviceAutomationLinkageLimit.deviceInfo> deviceList=new ArrayList<>();
        GetDeviceAutomationLinkageLimit.deviceInfo deviceInfo=new GetDeviceAutomationLinkageLimit.deviceInfo();
        deviceInfo.setDeviceId(apId);
        deviceInfo.setChannelId(subId);
        deviceInfo.setProductId(productID);
        deviceList.add(deviceInfo);
        getDeviceAutomationLinkageLimit.getData().setDeviceList(deviceList);
        // sceneId and type are passed as given. No family id is sent with this request.
        getDeviceAutomationLinkageLimit.getData().setSceneId(sceneId);
        getDeviceAutomationLinkageLimit.getData().setType(type);
        getDeviceAutomationLinkageLimit.build();
        GetDeviceAutomationLinkageLimit.Response response = (GetDeviceAutomationLinkageLimit.Response) CivilClient2.getInstance().request2(getDeviceAutomationLinkageLimit, requestCode);
        // Here the null check goes through getData() on the typed reply. The returned value is
        // then parsed from the raw body, and a null parsed payload also throws.
        if (response==null||response.getData()==null){
            throw new BusinessException(9);
        }
        TransforMode<DeviceAutomationLinkageLimitInfo> transforModeData = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<DeviceAutomationLinkageLimitInfo>>() {
        }.getType());
        if (transforModeData.getData() == null) {
            throw new BusinessException(9);
        }
        return transforModeData.getData();
    }

    /**
     * 首页场景排序接口
     */
    @Override
    public boolean sortHomeScenes(List<HomeSortInfo> list, int requestCode) throws BusinessException {
        SortMixtureHome sortMixtureHome = new SortMixtureHome();
        // Every HomeSortInfo is appended into homeSort in the order given, so the list order is
        // what reaches the server.
        sortMixtureHome.data.homeSort.addAll(list);
        sortMixtureHome.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        sortMixtureHome.build();
        SortMixtureHome.Response response = (SortMixtureHome.Response) CivilClient2.getInstance().request2(sortMixtureHome, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean setSceneName(long id, String homeType, int requestCode) throws BusinessException {
        // The request sent is a DelSmartScene carrying the scene id, homeType and family id. The
        // server's result flag is returned.
        DelSmartScene delSmartScene = new DelSmartScene();
        delSmartScene.data.sceneId = id;
        delSmartScene.data.homeType = homeType;
        delSmartScene.data.familyId = ProviderRouter.getUserProvider().getFamilyInfo() != null ?
                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";
        delSmartScene.build();
        DelSmartScene.Response response = (DelSmartScene.Response) CivilClient2.getInstance().request2(delSmartScene, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public GetDeviceActionInfo getDeviceAction(String productId, String deviceId, String subId, int requestCode) throws BusinessException {

        GetDeviceAction getDeviceAction = new GetDeviceAction();
        getDeviceAction.data.productId = productId;
        getDeviceAction.data.deviceId = deviceId;
        // The subId argument is placed in the request's apId field. No family id is sent.
        getDeviceAction.data.apId = subId;
        getDeviceAction.build();
        GetDeviceAction.Response response = (GetDeviceAction.Response) CivilClient2.getInstance().request2(getDeviceAction, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // As in the other queries, the typed reply only passes the null check. The returned object
        // is re-parsed from the raw body, and a null payload throws BusinessException(9).
        TransforMode<GetDeviceActionInfo> transforModeData = new Gson().fromJson(response.getBody(), new TypeToken<TransforMode<GetDeviceActionInfo>>() {
        }.getType());
        if (transforModeData.getData() == null) {
            throw new BusinessException(9);
        }
        return transforModeData.getData();
    }
}
