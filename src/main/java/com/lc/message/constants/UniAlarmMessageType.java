/*
 * Maps event and alarm names, which arrive as strings, to a fixed set of constants. Each constant
 * is tagged with the message category (MsgType) it belongs to, or with null when it has no
 * category. A caller first resolves a name through getMessageTypeByString, which returns either a
 * matching constant or UnKnown. It then reads the category with getMessageType, which can return
 * null. The category is fixed for each constant when it is declared, and it is the only state the
 * enum holds.
 */
package com.lc.message.constants;

import com.lc.message.bean.UniMessageInfo.MsgType;

public enum UniAlarmMessageType {

    /**
     * These are user-facing notices such as strategy expiry, sharing, coupons, renewal and family
     * membership changes, and every constant in this block maps to UserPushMessage.
     */
    cloudStorageStrategyExpire(MsgType.UserPushMessage),
    apShareAdd(MsgType.UserPushMessage),
    deviceShare(MsgType.UserPushMessage),
    deviceAuthorize(MsgType.UserPushMessage),
    transferDeviceNotifyFriend(MsgType.UserPushMessage),
    shareStrategyDueExpire(MsgType.UserPushMessage),
    shareStrategyNumLessDueClear(MsgType.UserPushMessage),
    shareStrategyExpireAlreadyClear(MsgType.UserPushMessage),
    shareStrategyAlreadyExpire(MsgType.UserPushMessage),
    userPushLimit(MsgType.UserPushMessage),
    phoneAlarmTimeStrategyExpire(MsgType.UserPushMessage),
    phoneAlarmNumStrategyExpire(MsgType.UserPushMessage),
    strangerAlarmStrategyExpire(MsgType.UserPushMessage),
    cloudStorageStrategyFriendGive(MsgType.UserPushMessage),
    cloudStorageStrategyOMSDevGive(MsgType.UserPushMessage),
    cloudStorageStrategyOMSUserGive(MsgType.UserPushMessage),
    humanAlarmStrategyDueExpire(MsgType.UserPushMessage),
    ecomUserNotify(MsgType.UserPushMessage),
    couponMessage(MsgType.UserPushMessage),
    renewalStrategyPayRemind(MsgType.UserPushMessage),
    renewalPayFail(MsgType.UserPushMessage),
    joinFamilySuccess(MsgType.UserPushMessage),
    removeFamilyMember(MsgType.UserPushMessage),
    quitFamily(MsgType.UserPushMessage),

    /**
     * Each of these three is the only constant in the enum with its category: SystemMessage,
     * VideoMessage and CloudAlbum respectively.
     */
    systemMessage(MsgType.SystemMessage),
    message(MsgType.VideoMessage),
    condensedAlarm(MsgType.CloudAlbum),

    /**
     * These are device-raised alarms, and every constant from here through crowdGatheringDetection
     * maps to GeneralAlarmMessage, so a new alarm added in this block is put in the general alarm
     * category.
     */
    alarmPIR(MsgType.GeneralAlarmMessage),//手动报警
    videoMotion(MsgType.GeneralAlarmMessage),//移动侦测AI报警
    smartMobileDetect(MsgType.GeneralAlarmMessage),//智能体移报警
    smartVideoMotion(MsgType.GeneralAlarmMessage),//智能体AI报警
    smartPIR(MsgType.GeneralAlarmMessage),//智能体手动报警
    unknownAlarm(MsgType.GeneralAlarmMessage),//未知报警
    lowPower(MsgType.GeneralAlarmMessage),//电池电量低
    wireLessDevLowPower(MsgType.GeneralAlarmMessage),//无线设备欠压
    moveAlarm(MsgType.GeneralAlarmMessage),//移动报警
    noMoveAlarm(MsgType.GeneralAlarmMessage),//未移动报警
    noZigbeeAir(MsgType.GeneralAlarmMessage),//Zigbee报警
    human(MsgType.GeneralAlarmMessage),//人体感应
    alarmLocal(MsgType.GeneralAlarmMessage),//红外感应
    callBellEvent(MsgType.GeneralAlarmMessage),//门铃呼叫
    callEvent(MsgType.GeneralAlarmMessage),//周界呼叫
    callNoAnswered(MsgType.GeneralAlarmMessage),//中心未应答
    interruptCallEvent(MsgType.GeneralAlarmMessage),//中断呼叫
    callBellEventOnlyNotify(MsgType.GeneralAlarmMessage),//门铃上线消息
    notOpenedDoor(MsgType.GeneralAlarmMessage),//未关门
    engineOpenedDoor(MsgType.GeneralAlarmMessage),
    hoveringAlarm(MsgType.GeneralAlarmMessage),//徘徊报警
    hijackAlarm(MsgType.GeneralAlarmMessage),//劫持报警
    alkElec(MsgType.GeneralAlarmMessage),//碱性电池电量低
    litElec(MsgType.GeneralAlarmMessage),//锂电池电量低
    mobileDetect(MsgType.GeneralAlarmMessage),//移动侦测
    electricAbnormal(MsgType.GeneralAlarmMessage),//电源异常
    batteryAbnormal(MsgType.GeneralAlarmMessage),//电池异常
    abAlarmSound(MsgType.GeneralAlarmMessage),//声音异常
    smdHuman(MsgType.GeneralAlarmMessage),//人形侦测
    smdHumanAndVehicle(MsgType.GeneralAlarmMessage),//人和车混合侦测
    smdVehicle(MsgType.GeneralAlarmMessage),//车辆侦测
    leaveMessage(MsgType.GeneralAlarmMessage),//留言
    storageAbnormal(MsgType.GeneralAlarmMessage),//存储异常
    parkingDetection(MsgType.GeneralAlarmMessage),//停车侦测
    leftDetection(MsgType.GeneralAlarmMessage),//物品遗留
    fastMoving(MsgType.GeneralAlarmMessage),//快速移动
    smartStrangerAppear(MsgType.GeneralAlarmMessage),//陌生人出现
    smartFriendAppear(MsgType.GeneralAlarmMessage),//朋友圈内人员出现
    smartHumanAppear(MsgType.GeneralAlarmMessage),//人形出现
    smartPetAppear(MsgType.GeneralAlarmMessage),//宠物出现
    smartVehicleAppear(MsgType.GeneralAlarmMessage),//车辆出现
    smartMixDetect(MsgType.GeneralAlarmMessage),//混合侦测
    heatImagingTemper(MsgType.GeneralAlarmMessage),//温度报警---热成像
    hotSpotWarning(MsgType.GeneralAlarmMessage),//热点报警
    coldSpotWarning(MsgType.GeneralAlarmMessage),//冷点报警
    betweenRulesTemperDiffAlarm(MsgType.GeneralAlarmMessage),
    smokingDetect(MsgType.GeneralAlarmMessage),//烟火侦测
    phoneCallDetect(MsgType.GeneralAlarmMessage),//用手机打电话
    smokeDetection(MsgType.GeneralAlarmMessage),//吸烟侦测
    aShutDown(MsgType.GeneralAlarmMessage),//关机报警
    magnetomerAlarm(MsgType.GeneralAlarmMessage),//磁场计异常报警
    objectMoved(MsgType.GeneralAlarmMessage),//物品当前情况
    nbDeviceAbnormal(MsgType.GeneralAlarmMessage),//nb设备异常
    sensorAbnormal(MsgType.GeneralAlarmMessage),//传感器异常
    openDoorAbnormal(MsgType.GeneralAlarmMessage),//打开门异常
    pressTheDoor(MsgType.GeneralAlarmMessage),//关门异常
    beOpenedDoor(MsgType.GeneralAlarmMessage),//门被打开
    urgencyAlarm(MsgType.GeneralAlarmMessage),//紧急报警
    waterAlarm(MsgType.GeneralAlarmMessage),//浸水告警
    faultAlarm(MsgType.GeneralAlarmMessage),//故障告警
    checkAlarm(MsgType.GeneralAlarmMessage),//检查告警
    checkAlarmFail(MsgType.GeneralAlarmMessage),//检查告警失败
    smokeAlarm(MsgType.GeneralAlarmMessage),//烟雾告警
    wirelessSignal(MsgType.GeneralAlarmMessage),//无线信号告警
    fireAlarm(MsgType.GeneralAlarmMessage),//火警
    electricity(MsgType.GeneralAlarmMessage),//电量异常
    Home(MsgType.GeneralAlarmMessage),//家中模式
    Away(MsgType.GeneralAlarmMessage),//离家模式
    Disarm(MsgType.GeneralAlarmMessage),//撤防
    sosAlarm(MsgType.GeneralAlarmMessage),//紧急报警
    storageEmpty(MsgType.GeneralAlarmMessage),//空间为空
    manNumDetection(MsgType.GeneralAlarmMessage),//人数侦测
    goodsMove(MsgType.GeneralAlarmMessage),//货物移动
    storageFailure(MsgType.GeneralAlarmMessage),//存储故障
    aiFaceDetect(MsgType.GeneralAlarmMessage),//AI人脸检测
    aiAFaceCompa(MsgType.GeneralAlarmMessage),//AI陌生人出现报警
    aiSFaceCompa(MsgType.GeneralAlarmMessage),//AI朋友圈内人员出现
    aiHuman(MsgType.GeneralAlarmMessage),//AI人形出现报警
    aiVehDetect(MsgType.GeneralAlarmMessage),//AI车辆检测出现报警
    aiNonVehDetect(MsgType.GeneralAlarmMessage),//AI非机动车辆出现报警
    aiPerLine(MsgType.GeneralAlarmMessage),//AI人员越界报警
    aiVehLine(MsgType.GeneralAlarmMessage),//AI车辆越界报警
    aiNonVehLine(MsgType.GeneralAlarmMessage),//AI非机动车辆越界报警
    aiUnknownLine(MsgType.GeneralAlarmMessage),//AI未知类型区域跨界报警
    aiPerArea(MsgType.GeneralAlarmMessage),//AI人员出现在规则框内报警
    aiVehArea(MsgType.GeneralAlarmMessage),//AI车辆出现在规则框内报警
    aiNonVehArea(MsgType.GeneralAlarmMessage),//AI非机动车辆出现在规则框内
    aiUnknownArea(MsgType.GeneralAlarmMessage),//AI未知类型区域入侵报警
    gasAlarm(MsgType.GeneralAlarmMessage),//燃气报警
    fireControlHandleAlarm(MsgType.GeneralAlarmMessage),//消防手动报警
    fireControlMainPowerFault(MsgType.GeneralAlarmMessage),//消防主电故障
    fireControlBackupPowerFault(MsgType.GeneralAlarmMessage),//消防备电故障
    disconnection(MsgType.GeneralAlarmMessage),//断网报警
    highTemAlarm(MsgType.GeneralAlarmMessage),//高温报警
    leakElectric(MsgType.GeneralAlarmMessage),//漏电报警
    electricArcAlarm(MsgType.GeneralAlarmMessage),//电弧报警
    crowdGatheringDetection(MsgType.GeneralAlarmMessage),

    /**
     * From here through security every constant carries a null category, so getMessageType returns
     * null for them and callers must check before using the result; they still resolve by name
     * through getMessageTypeByString.
     */
    remoteControl(null),
    crossLineDetection(null),
    videoBlind(null),
    netArp(null),
    netAbort(null),
    netMonitorAbort(null),
    videoCall(null),
    fullOfElec(null),
    ePFailure(null),
    ePEstored(null),
    soundLightAlarm(null),

    /**
     * UpgradeSuccess and the later upgradeSuccess differ only in case; because the lookup ignores
     * case and scans in declaration order, the string "upgradeSuccess" resolves to this constant,
     * not to the later one.
     */
    UpgradeSuccess(null),
    UpgradeDownloadFail(null),
    UpgradePackageError(null),
    UpgradeInternalError(null),
    online(null),
    offline(null),
    sleep(null),
    onlineNotify(null),
    offlineNotify(null),
    findNewBoxZb(null),
    boxZbOnline(null),
    boxZbOffline(null),
    boxZbGwChange(null),
    boxZbAdd(null),
    boxZbEgAlarm(null),
    friendAddRequest(null),
    friendAddResult(null),
    userPasswordModified(null),
    bindDevice(null),
    unbindDevice(null),
    deviceShareCancel(null),
    deviceDeletedSharedCancel(null),
    deleteShareDevice(null),
    transferDeviceSucccess(null),
    applyUnbindDevice(null),
    storageNormal(null),
    storageReboot(null),
    storageRecovering(null),
    recoverStart(null),
    storageRecoverFail(null),
    storageRecoverOk(null),
    storageCheck(null),
    upgradeStart(null),
    upgradeRestart(null),
    upgradeFail(null),
    upgradeSuccess(null),
    accessUpgradeStart(null),
    accessUpgradeRestart(null),
    accessUpgradeFail(null),
    accessUpgradeSuccess(null),

    apUpgradeSuccess(null),
    apUpgradeFail(null),
    closeCamera(null),
    openCamera(null),
    modifyShareDeviceFunctions(null),
    battery(null),
    adapter(null),
    batteryAdapter(null),
    whiteLightOn(null),
    whiteLightOff(null),
    sirenOn(null),
    sirenOff(null),
    searchLightOff(null),
    searchLightOn(null),
    doorLockStateChange(null),
    sosStopAlarm(null),
    opendoormagnetic(null),
    closedoormagnetic(null),
    groupControl(null),
    security(null),
    //ble锁的新消息start
    bleLockOpenByShared(MsgType.BleAlarmMessage),
    /**
     * Unlike bleLockOpenByShared just above, which is the only BleAlarmMessage constant, this
     * lock-sharing notice is grouped with the user push messages.
     */
    bleLockShared(MsgType.UserPushMessage),
    //ble锁end
    upgrade(MsgType.IotMessage),
    /**
     * Together with upgrade just above, property, resetsystem and countdown are the only
     * IotMessage constants; upgrade is a separate constant from upgradeStart and the other upgrade
     * events, which carry null.
     */
    property(MsgType.IotMessage),
    resetsystem(MsgType.IotMessage),
    countdown(MsgType.IotMessage),
    /**
     * The power-saving transitions carry a null category again, like the block ending at security.
     */
    powerSavedOut(null),
    powerSavedIn(null),

    /**
     * This is the fallback that getMessageTypeByString returns for any unmatched or null name, and
     * its category is null, so a lookup miss and a hit on a null-category constant look the same
     * to getMessageType.
     */
    UnKnown(null);

    /**
     * This field is set once by the constructor from the declaration argument, and it is null for
     * the many constants declared without a category.
     */
    private MsgType type;

    UniAlarmMessageType(MsgType type) {
        this.type = type;
    }

    /**
     * The method scans values() in declaration order and compares with equalsIgnoreCase, so
     * "VIDEOMOTION" and "videomotion" both give videoMotion. A null argument never matches,
     * because equalsIgnoreCase returns false for null, so it falls through to UnKnown, as an
     * unrecognized name does. Each call copies the values array and does up to one comparison per
     * constant.
     */
    public static UniAlarmMessageType getMessageTypeByString(String type) {
        for (UniAlarmMessageType msgType : UniAlarmMessageType.values()) {
            if (msgType.name().equalsIgnoreCase(type)) {
                return msgType;
            }
        }
        // This is reached for null, empty or unrecognized input; a caller cannot tell such a miss
        // from the input "unknown", which matches UnKnown directly.
        return UnKnown;
    }

    /**
     * This returns the category fixed at declaration, which may be null, for example for online,
     * offline or UnKnown.
     */
    public MsgType getMessageType() {
        return type;
    }

}
