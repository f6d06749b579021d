/*
 * Lists every push and alarm message type name the app knows and ties each to a
 * UniMessageInfo.MsgType category, or to null when it has none. Incoming type strings are matched
 * to these constant names ignoring case, both by getMessageTypeByString and by PushNotifier's
 * channel choice. So renaming a constant changes which strings it matches. Unmatched names fall
 * back to UnKnown, whose category is null.
 */
package com.mm.android.messagemodule.saas.entity;

import com.lc.message.bean.UniMessageInfo;

public enum UniAlarmMessageType {


    /**
     * Every constant from here through removeFamilyMember is in the UserPushMessage category.
     */
    cloudStorageStrategyExpire(UniMessageInfo.MsgType.UserPushMessage),  // 用户云存储套餐过期推送
    apShareAdd(UniMessageInfo.MsgType.UserPushMessage),  // ap分享增加
    deviceShare(UniMessageInfo.MsgType.UserPushMessage),  // 设备分享
    deviceAuthorize(UniMessageInfo.MsgType.UserPushMessage),  // 设备授权
    transferDeviceNotifyFriend(UniMessageInfo.MsgType.UserPushMessage),  // 通知朋友设备转让成功
    shareStrategyDueExpire(UniMessageInfo.MsgType.UserPushMessage),   // 分享套餐即将到期
    shareStrategyNumLessDueClear(UniMessageInfo.MsgType.UserPushMessage), // 分享套餐次数不足到期清除
    shareStrategyExpireAlreadyClear(UniMessageInfo.MsgType.UserPushMessage), // 分享套餐到期已清除
    shareStrategyAlreadyExpire(UniMessageInfo.MsgType.UserPushMessage), // 分享套餐已过期
    userPushLimit(UniMessageInfo.MsgType.UserPushMessage), // 用户推送超限
    phoneAlarmTimeStrategyExpire(UniMessageInfo.MsgType.UserPushMessage), // 用户手机推送报警套餐时间过期推送
    phoneAlarmNumStrategyExpire(UniMessageInfo.MsgType.UserPushMessage), // 用户手机推送报警套餐次数用完
    strangerAlarmStrategyExpire(UniMessageInfo.MsgType.UserPushMessage), // 陌生人套餐过期
    cloudStorageStrategyFriendGive(UniMessageInfo.MsgType.UserPushMessage), // 用户好友赠送云套餐
    cloudStorageStrategyOMSDevGive(UniMessageInfo.MsgType.UserPushMessage), // SAAS 给设备赠送云套餐
    cloudStorageStrategyOMSUserGive(UniMessageInfo.MsgType.UserPushMessage), // SAAS 给用户赠送云套餐
    humanAlarmStrategyDueExpire(UniMessageInfo.MsgType.UserPushMessage), // 人形套餐到期提醒
    ecomUserNotify(UniMessageInfo.MsgType.UserPushMessage), // 云教育
    couponMessage(UniMessageInfo.MsgType.UserPushMessage), // 优惠券消息推送
    renewalStrategyPayRemind(UniMessageInfo.MsgType.UserPushMessage), // 续费到期提醒
    renewalPayFail(UniMessageInfo.MsgType.UserPushMessage), // 续费失败推送
    joinFamilySuccess(UniMessageInfo.MsgType.UserPushMessage), // 加入家庭成功
    removeFamilyMember(UniMessageInfo.MsgType.UserPushMessage), // 移除家庭成员
    /**
     * The only constant in the SystemMessage category. PushNotifier checks the message source, not
     * this type, to decide whether to drop the big-text style.
     */
    systemMessage(UniMessageInfo.MsgType.SystemMessage),  // 系统消息
    /**
     * Sole members of the VideoMessage and CloudAlbum categories respectively: message here,
     * condensedAlarm on the next line.
     */
    message(UniMessageInfo.MsgType.VideoMessage),  // 门铃、可视对讲插入的数据
    condensedAlarm(UniMessageInfo.MsgType.CloudAlbum),  // 缩短视频
    /**
     * From here through crowdGatheringDetection every constant is a GeneralAlarmMessage. Only some
     * reach the SOS or ring notification channels; the rest post on the normal channel.
     */
    alarmPIR(UniMessageInfo.MsgType.GeneralAlarmMessage),  // PIR报警
    videoMotion(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 视频移动侦测
    smartMobileDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 人形侦测
    smartVideoMotion(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 智能视频移动侦测
    smartPIR(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 智能PIR
    unknownAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 未知事件
    lowPower(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 低电量提醒
    wireLessDevLowPower(UniMessageInfo.MsgType.GeneralAlarmMessage),  // NB低电量提醒
    moveAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 移动侦测报警
    noMoveAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 无移动侦测报警
    noZigbeeAir(UniMessageInfo.MsgType.GeneralAlarmMessage),  // 新风zigbee离线
    human(UniMessageInfo.MsgType.GeneralAlarmMessage),
    alarmLocal(UniMessageInfo.MsgType.GeneralAlarmMessage),
    /**
     * callBellEvent, callEvent and callNoAnswered are the three names PushNotifier sends to the
     * ring channel, whose sound resource is R.raw.play_call_bell.
     */
    callBellEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callNoAnswered(UniMessageInfo.MsgType.GeneralAlarmMessage),
    /**
     * interruptCallEvent and callBellEventOnlyNotify are not in PushNotifier's ring list, so they
     * post on the normal channel.
     */
    interruptCallEvent(UniMessageInfo.MsgType.GeneralAlarmMessage),
    callBellEventOnlyNotify(UniMessageInfo.MsgType.GeneralAlarmMessage),
    notOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),   //没开门
    engineOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),   //远程开门
    hoveringAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //徘徊
    /**
     * One of the eleven names PushNotifier routes to the SOS channel. The others are urgencyAlarm,
     * waterAlarm, smokeAlarm, fireAlarm, sosAlarm, gasAlarm, fireControlHandleAlarm, highTemAlarm,
     * leakElectric and electricArcAlarm.
     */
    hijackAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //劫持
    alkElec(UniMessageInfo.MsgType.GeneralAlarmMessage),   //欠压
    litElec(UniMessageInfo.MsgType.GeneralAlarmMessage),   //低电量
    mobileDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),   //移动侦测
    electricAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),   //电量异常
    batteryAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),   //电池异常
    abAlarmSound(UniMessageInfo.MsgType.GeneralAlarmMessage),   //声音侦测
    smdHuman(UniMessageInfo.MsgType.GeneralAlarmMessage),   //智能动检人形
    smdHumanAndVehicle(UniMessageInfo.MsgType.GeneralAlarmMessage),   //智能动检混合
    smdVehicle(UniMessageInfo.MsgType.GeneralAlarmMessage),   //智能动检车辆
    leaveMessage(UniMessageInfo.MsgType.GeneralAlarmMessage),   // 离开留言
    storageAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),   //车头不入
    parkingDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),   //车位被占
    leftDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),   //物品遗留
    fastMoving(UniMessageInfo.MsgType.GeneralAlarmMessage),   //快速移动
    smartStrangerAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),   //陌生人出现
    smartFriendAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),   //好友人出现
    smartHumanAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),   //对讲人体检测
    smartPetAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),   //对讲宠物检测
    smartVehicleAppear(UniMessageInfo.MsgType.GeneralAlarmMessage),   //对讲车辆检测
    smartMixDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),   //对讲混合检测
    heatImagingTemper(UniMessageInfo.MsgType.GeneralAlarmMessage),   //过热告警（未知）
    hotSpotWarning(UniMessageInfo.MsgType.GeneralAlarmMessage),  //热点告警
    coldSpotWarning(UniMessageInfo.MsgType.GeneralAlarmMessage),  //冷点告警
    betweenRulesTemperDiffAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //规则差温告警
    smokingDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),   //吸烟检测
    phoneCallDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),   //接打电话检测
    /**
     * smokeDetection is distinct from smokeAlarm and is not in the SOS list, so it uses the normal
     * channel.
     */
    smokeDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),   //烟雾检测
    aShutDown(UniMessageInfo.MsgType.GeneralAlarmMessage),   //关机提醒（未知）
    magnetomerAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //门磁告警（未知）
    objectMoved(UniMessageInfo.MsgType.GeneralAlarmMessage),   //物体移动
    nbDeviceAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),   //NB设备异常
    sensorAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),   //温湿度异常
    openDoorAbnormal(UniMessageInfo.MsgType.GeneralAlarmMessage),   //开锁异常
    pressTheDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),   //开冰箱
    beOpenedDoor(UniMessageInfo.MsgType.GeneralAlarmMessage),   //关冰箱
    urgencyAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //紧急报警
    waterAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //水浸报警
    /**
     * faultAlarm, checkAlarm and checkAlarmFail sit between SOS-routed constants but stay on the
     * normal channel.
     */
    faultAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //故障报警
    checkAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //检修报警
    checkAlarmFail(UniMessageInfo.MsgType.GeneralAlarmMessage),   //检修报警失败
    smokeAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //烟感报警
    wirelessSignal(UniMessageInfo.MsgType.GeneralAlarmMessage),   //无线信号
    fireAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //烟雾报警
    electricity(UniMessageInfo.MsgType.GeneralAlarmMessage),   // 电压
    /**
     * Home, Away and Disarm begin with a capital letter; matching ignores case, so "home" still
     * finds Home.
     */
    Home(UniMessageInfo.MsgType.GeneralAlarmMessage),     //在家
    Away(UniMessageInfo.MsgType.GeneralAlarmMessage),     //外出
    Disarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //撤防
    sosAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //sos
    storageEmpty(UniMessageInfo.MsgType.GeneralAlarmMessage),   //出入口空货仓
    manNumDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),   //出入口区域人数检测
    goodsMove(UniMessageInfo.MsgType.GeneralAlarmMessage),   //出入口货物移动
    storageFailure(UniMessageInfo.MsgType.GeneralAlarmMessage),   //出入口变形失败
    aiFaceDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),   //门铃报警人脸事件<门铃不推人脸>
    aiAFaceCompa(UniMessageInfo.MsgType.GeneralAlarmMessage),   //门铃报警自定义人脸对比事件<门铃不推人脸>
    aiSFaceCompa(UniMessageInfo.MsgType.GeneralAlarmMessage),   //自定义人脸门铃报警<门铃不推人脸>
    aiHuman(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警人体事件<不用区分>
    aiVehDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警机动车事件<不用区分>
    aiNonVehDetect(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警非机动车事件<不用区分>
    aiPerLine(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警检测触发绊线人体事件<不用区分>
    aiVehLine(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警检测触发绊线机动车事件<不用区分>
    aiNonVehLine(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警检测触发绊线非机动车事件<不用区分>
    aiUnknownLine(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警检测触发绊线未知物体事件<不用区分>
    aiPerArea(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警检测触发区域人体事件<不用区分>
    aiVehArea(UniMessageInfo.MsgType.GeneralAlarmMessage),   //安心屋报警检测触发区域机动车事件<不用区分>
    aiNonVehArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    aiUnknownArea(UniMessageInfo.MsgType.GeneralAlarmMessage),
    gasAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),   //有害气体
    fireControlHandleAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),    // 消防主机用户手动报警
    /**
     * fireControlMainPowerFault, fireControlBackupPowerFault and disconnection are not SOS-routed;
     * among these fire-control names only fireControlHandleAlarm is.
     */
    fireControlMainPowerFault(UniMessageInfo.MsgType.GeneralAlarmMessage),    // 主电源故障
    fireControlBackupPowerFault(UniMessageInfo.MsgType.GeneralAlarmMessage),    // 备电故障
    disconnection(UniMessageInfo.MsgType.GeneralAlarmMessage),    // 消防设备断联
    highTemAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),    // 无火焰高温
    leakElectric(UniMessageInfo.MsgType.GeneralAlarmMessage),    // 电流泄露
    electricArcAlarm(UniMessageInfo.MsgType.GeneralAlarmMessage),    // 故障电弧
    crowdGatheringDetection(UniMessageInfo.MsgType.GeneralAlarmMessage),    // 人群聚集
    /**
     * From here on most constants carry a null category, so getMessageType returns null for them.
     * The exceptions are bleLockOpenByShared, bleLockShared and the four IoT names near the end.
     */
    remoteControl(null),  // 远程控制
    crossLineDetection(null),  // 越界侦测
    videoBlind(null),  // 视频遮挡
    netArp(null),  // IP地址冲突
    netAbort(null),  // 网络断开
    netMonitorAbort(null),  // 网络监视断开
    videoCall(null),  // 视频呼叫
    fullOfElec(null),  // 充满
    ePFailure(null),  // 电源故障
    ePEstored(null),  // 电源恢复
    soundLightAlarm(null),  // 声光报警
    /**
     * UpgradeSuccess and upgradeSuccess differ only in case. getMessageTypeByString returns the
     * first case-insensitive match in declaration order, so "upgradeSuccess" and "UPGRADESUCCESS"
     * both resolve to UpgradeSuccess, and that method never returns the later constant.
     */
    UpgradeSuccess(null),  // 升级成功
    UpgradeDownloadFail(null),  // 升级下载失败
    UpgradePackageError(null),  // 升级包错误
    UpgradeInternalError(null),  // 升级内部错误
    online(null),  // 在线
    offline(null),  // 不在线
    sleep(null),  // 休眠
    onlineNotify(null),  // 孩子设备在线
    offlineNotify(null),  // 孩子设备离线
    findNewBoxZb(null),  // 发现新zigbee子设备
    boxZbOnline(null),  // 设备上线
    boxZbOffline(null),  // 设备下线
    boxZbGwChange(null),  // 子设备换附设备（网关）
    boxZbAdd(null),  // 设备绑定
    boxZbEgAlarm(null),  // zb新风报警信息
    friendAddRequest(null),
    friendAddResult(null),
    userPasswordModified(null),
    bindDevice(null),  // 绑定设备(新设备首次到达)
    unbindDevice(null),  // 解绑设备
    deviceShareCancel(null),  // 设备分享取消
    deviceDeletedSharedCancel(null),  // 设备删除宣布取消
    deleteShareDevice(null),  // 删除分享设备
    transferDeviceSucccess(null),  // 设备转让成功
    applyUnbindDevice(null),  // 申请解除
    storageNormal(null),  // 存储正常
    storageReboot(null),  // 存储重启
    storageRecovering(null),  // 存储重建
    recoverStart(null),  // 修复开始
    storageRecoverFail(null),  // 修复失败
    storageRecoverOk(null),  // 修复成功
    storageCheck(null),  // 存储检查
    upgradeStart(null),  // 正在检查新版本
    upgradeRestart(null),  // 升级版本重启
    upgradeFail(null),  // 版本升级失败
    upgradeSuccess(null),  // 版本升级成功
    accessUpgradeStart(null),  // 门禁设备开始升级
    accessUpgradeRestart(null),  // 门禁设备正在重启
    accessUpgradeFail(null),  // 门禁设备升级失败
    accessUpgradeSuccess(null),  // 门禁设备升级成功
    apUpgradeSuccess(null),
    apUpgradeFail(null),
    closeCamera(null),  // 摄像头隐私遮蔽
    openCamera(null),  // 摄像头取消隐私遮蔽
    modifyShareDeviceFunctions(null),
    battery(null),  // 电池电量
    adapter(null),  // 交流电
    batteryAdapter(null),  // 电池电量+交流电
    whiteLightOn(null),  // 白光灯开启
    whiteLightOff(null),  // 白光灯关闭
    sirenOn(null),  // 警笛开启
    sirenOff(null),  // 警笛关闭
    searchLightOff(null),  // 搜索灯关闭
    searchLightOn(null),  // 搜索灯开启
    doorLockStateChange(null),
    /**
     * Not in the SOS list despite the shared prefix: a sosStopAlarm message posts on the normal
     * channel.
     */
    sosStopAlarm(null),  // clear alarm
    opendoormagnetic(null),
    closedoormagnetic(null),
    /**
     * The only BleAlarmMessage constant; bleLockShared on the next line is a UserPushMessage,
     * declared apart from the others in that category.
     */
    bleLockOpenByShared(UniMessageInfo.MsgType.BleAlarmMessage),
    bleLockShared(UniMessageInfo.MsgType.UserPushMessage),
    /**
     * upgrade, property, resetsystem and countdown form the IotMessage category.
     */
    upgrade(UniMessageInfo.MsgType.IotMessage),
    property(UniMessageInfo.MsgType.IotMessage),
    resetsystem(UniMessageInfo.MsgType.IotMessage),
    countdown(UniMessageInfo.MsgType.IotMessage),
    powerSavedOut(null),
    powerSavedIn(null),
    /**
     * Fallback returned by getMessageTypeByString when nothing matches; its category is null.
     */
    UnKnown(null); // 未知

    /**
     * Set only by the constructor; null means the constant belongs to no UniMessageInfo.MsgType
     * category.
     */
    private UniMessageInfo.MsgType type;
    UniAlarmMessageType(UniMessageInfo.MsgType msgType) {
        type = msgType;
    }

    /**
     * Scans values() in declaration order, ignoring case, and returns the first hit. A null name
     * matches nothing, because equalsIgnoreCase returns false for null, and yields UnKnown, so the
     * result is never null. For example, "VIDEOMOTION" returns videoMotion.
     */
    public static UniAlarmMessageType getMessageTypeByString(String name) {
        for(UniAlarmMessageType type : values()) {
            if(type.name().equalsIgnoreCase(name)){
                return type;
            }
        }
        return UniAlarmMessageType.UnKnown;
    }

    /**
     * Returns null for the many constants declared with no category, including UnKnown, so callers
     * must handle null.
     */
    public UniMessageInfo.MsgType getMessageType(){
        return type;
    }

}
