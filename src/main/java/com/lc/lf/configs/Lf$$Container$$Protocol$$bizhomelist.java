/*
 * Builds sixteen Protocol entries from the home.action, action.record and action.wifi packages:
 * thirteen take the first string "device", two take "lock" and one takes "tools". The constructor
 * fills the list once in that order and provideProtocols returns it directly.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$bizhomelist implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$bizhomelist() {
    // Second strings here include "share", "shareDetail" and "detail", each tied to a different
    // class; they are distinct strings, not variants of one.
    protocols.add(Protocol.create(com.lc.lib.home.action.ShowAlarmMessageAction.class, "device", "alarmMessage"));
    protocols.add(Protocol.create(com.lc.lib.home.action.OpenDeviceVideoAction.class, "device", "cloudStorage"));
    protocols.add(Protocol.create(com.lc.lib.home.action.DeviceCloudUpgradeAction.class, "device", "cloudUpgrade"));
    protocols.add(Protocol.create(com.lc.lib.home.action.DeviceSettingAction.class, "device", "detail"));
    protocols.add(Protocol.create(com.lc.lib.home.action.RecordPreviewListAction.class, "device", "playAll"));
    protocols.add(Protocol.create(com.lc.lib.home.action.OpenDeviceDetailAction.class, "device", "shareDetail"));
    protocols.add(Protocol.create(com.lc.lib.home.action.OpenDeviceSettingsAction.class, "device", "share"));
    protocols.add(Protocol.create(com.lc.lib.home.action.OpenDeviceInfoAction.class, "device", "deviceVideo"));
    protocols.add(Protocol.create(com.lc.lib.home.action.ShowDeviceStatePopupAction.class, "device", "homeState"));
    protocols.add(Protocol.create(com.lc.lib.home.action.MsgSettingAction.class, "device", "msgSetting"));
    protocols.add(Protocol.create(com.lc.lib.home.action.OpenDeviceChannelAction.class, "device", "networkCardStrategy"));
    protocols.add(Protocol.create(com.lc.lib.home.action.NoiseReductionAction.class, "device", "noiseReduction"));
    // "SDCardStorage" starts with capitals unlike the lower-camel strings around it, so copy the
    // exact string when referring to this entry.
    protocols.add(Protocol.create(com.lc.lib.home.action.DeviceBatteryStorageAction.class, "device", "SDCardStorage"));
    // The record actions switch the first string to "lock"; from here on no entry uses "device".
    protocols.add(Protocol.create(com.lc.lib.action.record.CallRecordAction.class, "lock", "callRecord"));
    protocols.add(Protocol.create(com.lc.lib.action.record.UnlockRecordAction.class, "lock", "openRecord"));
    protocols.add(Protocol.create(com.lc.lib.action.wifi.WifiCheckAction.class, "tools", "wifiCheck"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
