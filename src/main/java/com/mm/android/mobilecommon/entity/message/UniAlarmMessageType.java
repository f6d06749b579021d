/*
 * Maps each alarm or notification type name onto the broader UniMessageInfo.MsgType category it is
 * handled under. A caller passes the raw type string to getMessageTypeByString, which scans the
 * constants ignoring case and falls back to UnKnown, then calls getMessageType on the result to
 * get the category. Many constants carry no category, so getMessageType can return null and
 * callers must handle that before switching on it. Constant names are the lookup keys, so renaming
 * a constant changes which input strings it matches.
 */
package com.mm.android.mobilecommon.entity.message;

import com.lc.message.bean.UniMessageInfo;

public enum UniAlarmMessageType {
    /**
     * Constants from here through renewalPayFail all map to UserPushMessage, so any type string
     * matching one of these names is routed as a user push notice.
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
    /**
     * systemMessage, message and condensedAlarm each stand alone in their category (SystemMessage,
     * VideoMessage and CloudAlbum), so the plain string "message" resolves to the video category,
     * not to a general alarm.
     */
    systemMessage(UniMessageInfo.MsgType.SystemMessage),
    message(UniMessageInfo.MsgType.VideoMessage),
    condensedAlarm(UniMessageInfo.MsgType.CloudAlbum),
    /**
     * From alarmPIR through crowdGatheringDetection every constant maps to GeneralAlarmMessage,
     * the largest group; a type string matching any of these is treated as an ordinary alarm.
     */
    alarmPIR(UniMessageInfo.MsgType.GeneralAlarmMessage),
    videoMotion(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartMobileDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartVideoMotion(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smartPIR(UniMessageInfo.MsgType.GeneralAlarmMessage),
    unknownAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    lowPower(UniMessageInfo.MsgType.GeneralAlarmMessage),
    wireLessDevLowPower(UniMessageInfo.MsgType.GeneralAlarmMessage),
    moveAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    noMoveAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    noZigbeeAir(UniMessageInfo.MsgType.GeneralAlarmMessage),
    human(UniMessageInfo.MsgType.GeneralAlarmMessage),
    alarmLocal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callBellEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callNoAnswered(UniMessageInfo.MsgType.GeneralAlarmMessage),
    interruptCallEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callBellEventOnlyNotify(UniMessageInfo.MsgType.GeneralAlarmMessage),
    notOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),
    engineOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),
    hoveringAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    hijackAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    alkElec(UniMessageInfo.MsgType.GeneralAlarmMessage),
    litElec(UniMessageInfo.MsgType.GeneralAlarmMessage),
    mobileDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    electricAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    batteryAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    abAlarmSound(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smdHuman(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smdHumanAndVehicle(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smdVehicle(UniMessageInfo.MsgType.GeneralAlarmMessage),
    leaveMessage(UniMessageInfo.MsgType.GeneralAlarmMessage),
    storageAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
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
    smokingDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    phoneCallDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smokeDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    magnetomerAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    objectMoved(UniMessageInfo.MsgType.GeneralAlarmMessage),
    nbDeviceAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    sensorAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    openDoorAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    pressTheDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),
    beOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),
    urgencyAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    waterAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    faultAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    checkAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    checkAlarmFail(UniMessageInfo.MsgType.GeneralAlarmMessage),
    smokeAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    wirelessSignal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    electricity(UniMessageInfo.MsgType.GeneralAlarmMessage),
    Home(UniMessageInfo.MsgType.GeneralAlarmMessage),
    Away(UniMessageInfo.MsgType.GeneralAlarmMessage),
    Disarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    sosAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    storageEmpty(UniMessageInfo.MsgType.GeneralAlarmMessage),
    manNumDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    goodsMove(UniMessageInfo.MsgType.GeneralAlarmMessage),
    storageFailure(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiFaceDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiAFaceCompa(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiSFaceCompa(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiHuman(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiPerLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiUnknownLine(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiPerArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiVehArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiNonVehArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiUnknownArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    gasAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireControlHandleAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireControlMainPowerFault(UniMessageInfo.MsgType.GeneralAlarmMessage),
    fireControlBackupPowerFault(UniMessageInfo.MsgType.GeneralAlarmMessage),
    disconnection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    highTemAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    leakElectric(UniMessageInfo.MsgType.GeneralAlarmMessage),
    electricArcAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),
    crowdGatheringDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),
    /**
     * From remoteControl through closedoormagnetic every constant is built with a null category,
     * so getMessageTypeByString still recognises these names but getMessageType returns null for
     * them, just as it does for UnKnown.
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
     * Lookup ignores case, so any casing of this name resolves to this constant, because it is
     * declared before upgradeSuccess; both carry a null category.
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
    /**
     * The only constant mapped to BleAlarmMessage.
     */
    bleLockOpenByShared(UniMessageInfo.MsgType.BleAlarmMessage),
    /**
     * Maps to UserPushMessage even though it sits apart from that group; the category comes from
     * the constructor argument, not from the position in the list.
     */
    bleLockShared(UniMessageInfo.MsgType.UserPushMessage),
    /**
     * Fallback returned by getMessageTypeByString for unmatched or null input; its category is
     * null.
     */
    UnKnown(null);


    /**
     * Category passed to the constructor; nothing else in the enum assigns it, and it stays null
     * for every constant built with null.
     */
    private UniMessageInfo.MsgType type;

    /**
     * Runs once per constant when the enum class is initialised and stores the argument as is,
     * null included.
     */
    UniAlarmMessageType(UniMessageInfo.MsgType type) {
        this.type = type;
    }

    /**
     * Returns the stored category unchanged, so a null result means the constant has no category.
     * A failed lookup shows up as UnKnown, whose category is also null, so the two cases look the
     * same here.
     */
    public UniMessageInfo.MsgType getMessageType() {
        return type;
    }

    /**
     * Resolves a raw type string to a constant by name, ignoring case, and never returns null.
     * Example: "VIDEOMOTION" matches videoMotion, whose getMessageType gives GeneralAlarmMessage,
     * while "motion" matches no name and yields UnKnown.
     */
    public static UniAlarmMessageType getMessageTypeByString(String tyep) {
        // values() builds a fresh array on each call, and the scan walks the constants in
        // declaration order until the first match, so each lookup costs time in proportion to the
        // list length.
        for (UniAlarmMessageType mt : UniAlarmMessageType.values()) {
            // equalsIgnoreCase returns false for a null argument, so a null input matches nothing
            // and falls through to UnKnown instead of throwing.
            if (mt.name().equalsIgnoreCase(tyep)) {
                return mt;
            }
        }
        return UnKnown;
    }
}
