/*
 * Collects forty-one Protocol entries, each built by Protocol.create from a handler or execute
 * class plus two strings. The first strings span "common", "permission", "device", "iot",
 * "message", "notice", "rn" and "noticeNative", so this one provider covers many first strings.
 * Entries keep insertion order in the ArrayList, and provideProtocols returns that list instance.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$ReactNativeModule implements ProtocolProvider {
  /**
   * Assigned once at declaration; the constructor is the only place in this class that adds to it.
   */
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$ReactNativeModule() {
    // The six dispatch.handler classes lead the list; five take "common" as first string and
    // RequestPermissionHandler takes "permission".
    protocols.add(Protocol.create(com.mm.android.react.dispatch.handler.OpenAccountSecurityHandler.class, "common", "accountAndSafe"));
    protocols.add(Protocol.create(com.mm.android.react.dispatch.handler.CloseActivityHandler.class, "common", "exitRnContainer"));
    protocols.add(Protocol.create(com.mm.android.react.dispatch.handler.GetUserInfoHandler.class, "common", "getOauthInfoWithEntryUrl"));
    protocols.add(Protocol.create(com.mm.android.react.dispatch.handler.GetEntryUrlHandler.class, "common", "H5EntryUrl"));
    protocols.add(Protocol.create(com.mm.android.react.dispatch.handler.IotRequestHandler.class, "common", "iotRequest"));
    protocols.add(Protocol.create(com.mm.android.react.dispatch.handler.RequestPermissionHandler.class, "permission", "request"));
    // The talk execute classes are paired with "device", so neighbouring entries can differ in
    // first string and entries from different packages can share one.
    protocols.add(Protocol.create(com.mm.android.react.talk.execute.TalkVoiceTypeQueryExecute.class, "device", "getTalkVoiceType"));
    protocols.add(Protocol.create(com.mm.android.react.talk.execute.TalkVoiceTypeSetExecute.class, "device", "setTalkVoiceType"));
    // These three share the first string "iot"; "delete" and "modifyDeviceName" also appear below
    // under "device", so only the two strings together tell those entries apart.
    protocols.add(Protocol.create(com.mm.android.react.iot.execute.IotDeviceDeleteExecute.class, "iot", "delete"));
    protocols.add(Protocol.create(com.mm.android.react.iot.execute.IotDeviceNameModifyExecute.class, "iot", "modifyDeviceName"));
    protocols.add(Protocol.create(com.mm.android.react.iot.execute.IotDeviceLabelOpenExecute.class, "iot", "openDeviceLabel"));
    // Each actions.common class takes "common" and a second string no other "common" entry here
    // uses; "getOauthInfo" below and "getOauthInfoWithEntryUrl" above are different strings tied
    // to different classes.
    protocols.add(Protocol.create(com.mm.android.react.actions.common.AlertErrorDialogExecute.class, "common", "alertErrorDialog"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.AppUpgradeExecute.class, "common", "appForceUpdate"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.SystemInfoExecute.class, "common", "getApplicationInfo"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.OauthCodeExecute.class, "common", "getOauthInfo"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.RobotExceptionAlarmExecute.class, "common", "getSweeperMessage"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.UserInfoExecute.class, "common", "getUserInfo"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.LogoutExecute.class, "common", "logout"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.PostNoticeExecute.class, "common", "postNoticeToRN"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.ShowTipsExecute.class, "common", "showTips"));
    protocols.add(Protocol.create(com.mm.android.react.actions.common.OpenWebUrlExecute.class, "common", "webview"));
    // Class names and second strings here do not always match in meaning, for example
    // DeviceShareExecute with "aiDetection"; rely on the strings when tracing an entry.
    protocols.add(Protocol.create(com.mm.android.react.actions.device.DeviceShareExecute.class, "device", "aiDetection"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.VideoEncryptionExecute.class, "device", "customizedEncryption"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.DeviceDeleteExecute.class, "device", "delete"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.DeviceLinkageExecute.class, "device", "addLinkage"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.DeviceOfflineHelpExecute.class, "device", "offlineHelp"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.RobotMainExecute.class, "device", "backToHome"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.DeviceWifiListExecute.class, "device", "toSetNetWork"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.ModifyDeviceNameExecute.class, "device", "modifyDeviceName"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.OpenIntelligentSceneExecute.class, "device", "openGroupControlList"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.RobotPageExecute.class, "device", "toOrderClean"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.CleanRecordExecute.class, "device", "toCleanRecord"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.MapManageExecute.class, "device", "toMapManage"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.RobotMiddlePageExecute.class, "device", "turnToCleanPage"));
    protocols.add(Protocol.create(com.mm.android.react.actions.device.RobotUnitExecute.class, "device", "changeMeasureUnit"));
    // The control packages mix first strings, "message", "device", "notice", "rn" and "device"
    // again, so each line's own first string is the one that counts.
    protocols.add(Protocol.create(com.mm.android.react.control.alarm.AlarmLinkageExecute.class, "message", "apLinked"));
    protocols.add(Protocol.create(com.mm.android.react.control.alarm.RobotExceptionMessageExecute.class, "device", "resetReadStatusList"));
    protocols.add(Protocol.create(com.mm.android.react.control.property.PropertyChangedExecute.class, "notice", "devicePropertyChanged"));
    protocols.add(Protocol.create(com.mm.android.react.control.app.ExitAppExecute.class, "rn", "exitApp"));
    protocols.add(Protocol.create(com.mm.android.react.control.timezone.TimeZoneConfigExecute.class, "device", "setTimeZone"));
    // The last entry is the only one with "noticeNative", a different string from the "notice"
    // used above.
    protocols.add(Protocol.create(com.mm.android.react.channel.ChannelRequestDispatcher.class, "noticeNative", "cloudStrategyStateChange"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
