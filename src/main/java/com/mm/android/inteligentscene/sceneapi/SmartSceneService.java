/*
 * Declares the contract for smart-scene and automation operations, obtained as an IProvider. It
 * covers creating, updating, enabling, renaming, sorting and deleting scenes and automations,
 * querying device triggers, actions, device lists and linkage limits, and invoking device actions.
 * Every method declares the checked BusinessException, so callers must catch or propagate it. Each
 * method's last parameter is an int named requestCode or type. The two add methods return a long,
 * the mutating calls return boolean, and the queries return entity objects.
 */
package com.mm.android.inteligentscene.sceneapi;

import com.lc.stl.exception.BusinessException;
import com.mm.android.inteligentscene.api.SmartDeviceInfo;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddAutomationRequestInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.AddSmartSceneInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.DeviceAutomationLinkageLimitInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceActionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetDeviceTriggerInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.GetMixtureSenceInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.HomeSortInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.PreconditionInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SmartSceneGroupInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.UpdateSmartSceneInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Scenes are addressed by a numeric sceneId and automations by a numeric automationId. Devices are
 * addressed by a productId and deviceId string pair.
 */
public interface SmartSceneService  extends IProvider {


    /**
     * 修改智能联动
     *@param updateSmartSceneInfo
     *@param requestCode
     */
    boolean updateSmartScene(UpdateSmartSceneInfo updateSmartSceneInfo, int requestCode)
            throws BusinessException;


    /**
     * 触发设备行为
     * @param productId
     * @param deviceId
     * @param action
     */
    boolean invokeDeviceAction(String productId, String deviceId, String action, String[] inputArgs, HashMap oututputProperties, int type) throws BusinessException;


    /**
     * 启用或禁用情景式智能联动
     * @param sceneId
     * @param isEnable
     * @param type
     */
    boolean setSceneEnabled(long sceneId, boolean isEnable, int type) throws BusinessException;

    /**
     * 删除情景式智能联动
     * @param sceneId
     * @param type
     */
    boolean deleteSmartScene(long sceneId, int type) throws BusinessException;

    /**
     * Unlike the other methods, this one takes a String type as well as the trailing int
     * requestCode, so the two must not be swapped.
     */
    GetDeviceTriggerInfo getDeviceTrigger(String productId, String deviceId, String type, int requestCode) throws BusinessException;

    /**
     * 添加循环设备联动
     *@param addAutomationRequestInfo
     *@param requestCode
     *
     */
    long addAutomation(AddAutomationRequestInfo addAutomationRequestInfo, int requestCode)
            throws BusinessException;

    /**
     * 移除智能联动
     *@param automationId
     *@param requestCode
     */
    boolean removeAutomation(long automationId, int requestCode) throws BusinessException;

    /**
     * 获取设备情景式智能联动信息
     *@param type
     */
    GetMixtureSenceInfo getMixtureScene(int type) throws BusinessException;

    /**
     * Takes the same trailing int type as getMixtureScene, plus a productId, deviceId and key
     * string that tie the request to one device.
     */
    GetMixtureSenceInfo getMixtureSceneByKey(String productId, String deviceId, String key, int type) throws BusinessException;


    /**
     * 添加情景式智能联动
     * @param addSmartSceneInfo
     * @param type
     */
    long addSmartScene(AddSmartSceneInfo addSmartSceneInfo, int type) throws BusinessException;


    /**
     * The sceneId here is a boxed Long, unlike the primitive long in setSceneEnabled and
     * deleteSmartScene, so the signature admits null.
     */
    SmartSceneGroupInfo getSceneGroup(Long sceneId, int type) throws BusinessException;

    /**
     * 返回智能设备列表
     * @param smartEntityType
     * @param requestCode
     */
    SmartDeviceInfo getSmartDevice(int smartEntityType, int requestCode) throws BusinessException;


    /**
     * 更新智能联动
     *@param automationId
     *@param automationName
     *@param description
     *@param picture
     *@param conditions
     *@param actions
     *@param precondition
     *@param requestCode
     */
    boolean updateAutomationRule(long automationId, String automationName, String description, String picture,
                                 List<ConditionInfo> conditions, List<ActionInfo> actions, PreconditionInfo precondition, int requestCode)
            throws BusinessException;

    /**
     * 获取联动设备可设防时间段
     *@param realProductId
     *@param realDeviceId
     *@param entityId
     *@param day
     */
    DeviceAutomationLinkageLimitInfo getLinkageLimit(String realProductId, String realDeviceId,
                                                     String entityId, int day, int month, int type) throws BusinessException;

    /**
     * Receives the whole ordering as a list of HomeSortInfo entries and reports the outcome as a
     * single boolean.
     */
    boolean sortHomeScenes(List<HomeSortInfo> homeSortInfos, int type) throws BusinessException;

    /**
     * Addresses the scene by the same long sceneId as setSceneEnabled and deleteSmartScene and
     * passes the new name as a String.
     */
    boolean setSceneName(long sceneId, String sceneName, int type) throws BusinessException;

    /**
     * Uses the productId and deviceId pair like getDeviceTrigger, but takes a String entity and
     * ends with an int type instead of requestCode.
     */
    GetDeviceActionInfo getDeviceAction(String productId, String deviceId, String entity, int type) throws BusinessException;

}
