/*
 * Maps each message name onto a UniMessageInfo.MsgType category, so a name that arrives as text
 * can become a constant and then a category. getMessageTypeByString does the first step by a
 * case-insensitive scan of the constants in declaration order, falling back to UnKnown.
 * getMessageType then returns the category the constructor stored. Many constants, UnKnown among
 * them, are built with a null category, so the second step can return null. Each category is set
 * once by the constructor and has no setter.
 */
package com.mm.android.unifiedapimodule.entity.message;

import com.lc.message.bean.UniMessageInfo;

public enum UniAlarmMessageType {
    /**
     * Every constant from here through quitFamily maps to UserPushMessage. The grouping in the
     * source has no effect on the mapping, so a constant added inside this run gets whatever
     * category its own argument names.
     */
    cloudStorageStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),
    apShareAdd(UniMessageInfo.MsgType.UserPushMessage),
    deviceShare(UniMessageInfo.MsgType.UserPushMessage),
    deviceAuthorize(UniMessageInfo.MsgType.UserPushMessage),
    transferDeviceNotifyFriend(UniMessageInfo.MsgType.UserPushMessage),
    shareStrategyDueExpire(UniMessageInfo.MsgType.UserPushMessage),
    shareStrategyNumLessDueClear(UniMessageInfo.MsgType.UserPushMessage),
    shareStrategyExpireAlreadyClear(UniMessageInfo.MsgType.UserPushMessage),
    shareStrategyAlreadyExpire(UniMessageInfo.MsgType.UserPushMessage),
    userPushLimit(UniMessageInfo.MsgType.UserPushMessage),
    phoneAlarmTimeStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),
    phoneAlarmNumStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),
    strangerAlarmStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),
    cloudStorageStrategyFriendGive(UniMessageInfo.MsgType.UserPushMessage),
    cloudStorageStrategyOMSDevGive(UniMessageInfo.MsgType.UserPushMessage),
    cloudStorageStrategyOMSUserGive(UniMessageInfo.MsgType.UserPushMessage),
    humanAlarmStrategyDueExpire(UniMessageInfo.MsgType.UserPushMessage),
    ecomUserNotify(UniMessageInfo.MsgType.UserPushMessage),
    couponMessage(UniMessageInfo.MsgType.UserPushMessage),
    renewalStrategyPayRemind(UniMessageInfo.MsgType.UserPushMessage),
    renewalPayFail(UniMessageInfo.MsgType.UserPushMessage),
    joinFamilySuccess(UniMessageInfo.MsgType.UserPushMessage),
    removeFamilyMember(UniMessageInfo.MsgType.UserPushMessage),
    quitFamily(UniMessageInfo.MsgType.UserPushMessage),

    /**
     * The only constant mapped to SystemMessage.
     */
    systemMessage(UniMessageInfo.MsgType.SystemMessage),

    /**
     * Each of these two is the only constant for its category, VideoMessage and CloudAlbum.
     */
    message(UniMessageInfo.MsgType.VideoMessage),
    condensedAlarm(UniMessageInfo.MsgType.CloudAlbum),

    /**
     * Every constant from here through crowdGatheringDetection maps to GeneralAlarmMessage. The
     * group headings and side comments inside this run do not split it into separate categories.
     */
    alarmPIR(UniMessageInfo.MsgType.GeneralAlarmMessage),                 //  alarmPIR
    videoMotion(UniMessageInfo.MsgType.GeneralAlarmMessage),              //  Motion Alarm
    smartMobileDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),        //  Move detection type: human motion detection
    smartVideoMotion(UniMessageInfo.MsgType.GeneralAlarmMessage),         //  Video motion alarm type: video, motion alarm sent
    smartPIR(UniMessageInfo.MsgType.GeneralAlarmMessage),                 //  Intelligent pyroelectric type: battery pyroelectric alarm (alarmPIR), wired pyroelectric alarm (smartPIR)
    /**
     * A separate constant with a GeneralAlarmMessage category. It is not the lookup fallback: that
     * is UnKnown near the end, whose category is null.
     */
    unknownAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    lowPower(UniMessageInfo.MsgType.GeneralAlarmMessage),                 //  low battery
    wireLessDevLowPower(UniMessageInfo.MsgType.GeneralAlarmMessage),      //  Low battery remote control / door magnet push
    moveAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),                //  Move detection type: object movement
    noMoveAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),              //  no movement alarm
    noZigbeeAir(UniMessageInfo.MsgType.GeneralAlarmMessage),
    human(UniMessageInfo.MsgType.GeneralAlarmMessage),
    alarmLocal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callBellEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callNoAnswered(UniMessageInfo.MsgType.GeneralAlarmMessage),           //  Call no reply
    interruptCallEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),       //  call interrupted
    callBellEventOnlyNotify(UniMessageInfo.MsgType.GeneralAlarmMessage),
    notOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),            //  The door is not closed
    engineOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),         //  Opened by a third party without permission
    hoveringAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),            //  loitering alarm
    hijackAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),              //  hijack alarm
    alkElec(UniMessageInfo.MsgType.GeneralAlarmMessage),
    litElec(UniMessageInfo.MsgType.GeneralAlarmMessage),
    mobileDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    electricAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    batteryAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    abAlarmSound(UniMessageInfo.MsgType.GeneralAlarmMessage),
    //smd
    smdHuman(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smdHumanAndVehicle(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smdVehicle(UniMessageInfo.MsgType.GeneralAlarmMessage),

    leaveMessage(UniMessageInfo.MsgType.GeneralAlarmMessage),

    storageAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),

    // Intelligent analysis
    parkingDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    leftDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fastMoving(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartStrangerAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartFriendAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartHumanAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartPetAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartVehicleAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartMixDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    heatImagingTemper(UniMessageInfo.MsgType.GeneralAlarmMessage),

    hotSpotWarning(UniMessageInfo.MsgType.GeneralAlarmMessage),
    coldSpotWarning(UniMessageInfo.MsgType.GeneralAlarmMessage),
    betweenRulesTemperDiffAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),

    // OMS explosion-proof safety hazard
    smokingDetect (UniMessageInfo.MsgType.GeneralAlarmMessage),
    phoneCallDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smokeDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),

    aShutDown(UniMessageInfo.MsgType.GeneralAlarmMessage),

    //NB
    magnetomerAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    objectMoved(UniMessageInfo.MsgType.GeneralAlarmMessage),
    //NB设备异常
    nbDeviceAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    sensorAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    openDoorAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),

    // Visual Intercom
    pressTheDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),
    beOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),

    // Peripheral Alarm
    urgencyAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),           //  emergency alarm
    waterAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),             //  waterAlarm
    faultAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),        //  faultAlarm
    checkAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),    //  checkAlarm
    checkAlarmFail(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smokeAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),             //  smokeAlarm
    wirelessSignal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    electricity(UniMessageInfo.MsgType.GeneralAlarmMessage),
    /**
     * Home, Away and Disarm start with a capital letter, but lookup ignores case, so "home",
     * "AWAY" or "disarm" still resolve to them.
     */
    Home(UniMessageInfo.MsgType.GeneralAlarmMessage),
    Away(UniMessageInfo.MsgType.GeneralAlarmMessage),
    Disarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    sosAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    storageEmpty(UniMessageInfo.MsgType.GeneralAlarmMessage),           //  Warehouse empty
    manNumDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),        //  human number detection
    goodsMove(UniMessageInfo.MsgType.GeneralAlarmMessage),              //  merchandise movement
    storageFailure(UniMessageInfo.MsgType.GeneralAlarmMessage),         //  storage failure
    //   Intelligent AI
    aiFaceDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),        //AI face detection
    aiAFaceCompa(UniMessageInfo.MsgType.GeneralAlarmMessage),         //AI stranger alarm
    aiSFaceCompa(UniMessageInfo.MsgType.GeneralAlarmMessage),        //AI family alarm
    //    AI Human Analysis
    aiHuman(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    //    AI intrusion detection
    aiPerLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiUnknownLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    // AI area intrusion detection
    aiPerArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiUnknownArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    // Detector Alarm
    gasAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireControlHandleAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireControlMainPowerFault(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireControlBackupPowerFault(UniMessageInfo.MsgType.GeneralAlarmMessage),
    disconnection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    // Hight temperature alarm
    highTemAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    // Leakage alarm
    leakElectric(UniMessageInfo.MsgType.GeneralAlarmMessage),
    // Arc alarm
    electricArcAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    // Crowd gathering detection
    crowdGatheringDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),

    // 无业务类型
    remoteControl(null),
    /**
     * From remoteControl through security, every constant is built with a null category, so
     * getMessageType returns null for them. A Java switch on that null result would throw
     * NullPointerException, so callers must check for null first.
     */
    crossLineDetection(null),
    videoBlind(null),
    netArp(null),
    netAbort(null),
    netMonitorAbort(null),
    videoCall(null), //  未知类型

    fullOfElec(null),
    ePFailure(null),
    ePEstored(null),
    soundLightAlarm(null),

    // 未知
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
    storageNormal(null),                         //  Normal Storage
    storageReboot(null),                                //  Storage recovery failed to restart
    storageRecovering(null),                            //  回复储存中
    recoverStart(null),                                 // 开始修复
    storageRecoverFail(null),                           //  Recovery failed
    storageRecoverOk(null),                             // 恢复正常
    storageCheck(null),                                 // 存储卡由于异常关机导致文件系统可能损坏
    upgradeStart(null),                                 // 升级开始
    upgradeRestart(null),                               // 升级失败正在重启
    upgradeFail(null),                                  // 升级失败文件损坏，重新下载
    /**
     * Hidden from name lookup by UpgradeSuccess declared above. Both carry a null category.
     */
    upgradeSuccess(null),                               // 升级成功
    accessUpgradeStart(null),                           // 门禁系统升级开始
    accessUpgradeRestart(null),                         // 门禁系统升级失败正在重启
    accessUpgradeFail(null),                            // 门禁系统升级失败文件损坏，重新下载
    accessUpgradeSuccess(null),                         // 门禁系统升级成功
    apUpgradeSuccess(null),
    apUpgradeFail(null),
    closeCamera(null),
    openCamera(null),
    modifyShareDeviceFunctions(null),
    battery(null),
    adapter(null),
    batteryAdapter(null),
    whiteLightOn(null),                  //开灯
    whiteLightOff(null),                 //关灯
    sirenOn(null),                       //开启声音
    sirenOff(null),                      //关闭声音
    searchLightOff(null),                //关闭探照灯
    searchLightOn(null),                 //开启探照灯
    doorLockStateChange(null),           //门铃锁状态变化
    sosStopAlarm(null),                  //一键报警停止报警
    opendoormagnetic(null),              //打开门磁
    closedoormagnetic(null),             //关闭门磁
    groupControl(null),
    security(null),

    //UNIBleBoom
    bleLockOpenByShared(UniMessageInfo.MsgType.BleAlarmMessage),
    /**
     * Unlike bleLockOpenByShared just above, which maps to BleAlarmMessage, this constant maps to
     * UserPushMessage and so shares its category with the first run.
     */
    bleLockShared(UniMessageInfo.MsgType.UserPushMessage),

    /**
     * The four constants from here to countdown are the only ones mapped to IotMessage.
     */
    upgrade(UniMessageInfo.MsgType.IotMessage),
    property(UniMessageInfo.MsgType.IotMessage),
    resetsystem(UniMessageInfo.MsgType.IotMessage),
    countdown(UniMessageInfo.MsgType.IotMessage),


    /**
     * A final run of null-category constants. UnKnown at its end is what getMessageTypeByString
     * returns when no name matches, so an unmatched name also ends up with a null category.
     */
    powerSavedOut(null),
    powerSavedIn(null),
    /**
     * Removing or renaming this constant breaks the fallback return in getMessageTypeByString. The
     * comma before the semicolon is legal Java.
     */
    UnKnown(null),;

    /**
     * The category for this constant, fixed by the constructor. It is null for every constant
     * declared with a null argument.
     */
    private UniMessageInfo.MsgType type;

    UniAlarmMessageType(UniMessageInfo.MsgType type) {
        this.type = type;
    }

    /**
     * Compares the given name, ignoring case, with each constant's declared name in declaration
     * order and returns the first match; for example "VIDEOMOTION" gives videoMotion. A null,
     * empty or unmatched name gives UnKnown rather than null or an exception, because
     * equalsIgnoreCase returns false for null. The scan is linear, and values() builds a fresh
     * array on every call.
     */
    public static UniAlarmMessageType getMessageTypeByString(String messageName) {
        for (UniAlarmMessageType type : UniAlarmMessageType.values()) {
            // Matching uses name(), the identifier as written in the source, so renaming a
            // constant changes which strings resolve to it.
            if (type.name().equalsIgnoreCase(messageName)) {
                return type;
            }
        }
        return UnKnown;
    }

    /**
     * Returns the category chosen at construction, which may be null. For example,
     * getMessageTypeByString("nosuchname").getMessageType() is null, because the fallback UnKnown
     * carries no category.
     */
    public UniMessageInfo.MsgType getMessageType() {
        return type;
    }
}
