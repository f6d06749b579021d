/*
 * Builds fourteen Protocol entries: GoHomeDispatcher under "go", four alarm package classes under
 * "alarm", and nine devicestatus classes under "device". The constructor adds them in that order
 * and provideProtocols returns the list instance it filled.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$easy4ip implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$easy4ip() {
    protocols.add(Protocol.create(com.mm.android.easy4ip.GoHomeDispatcher.class, "go", "home"));
    // The alarm entries mix DispatchAction and Handler classes; the class suffix does not change
    // how each is passed to Protocol.create.
    protocols.add(Protocol.create(com.mm.android.easy4ip.alarm.CallDispatchAction.class, "alarm", "call"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.alarm.LinkageDispatchAction.class, "alarm", "linkage"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.alarm.SubMsgListHandler.class, "alarm", "subMsgList"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.alarm.VideoRecordHandler.class, "alarm", "videoRecord"));
    // "offline", "online", "refresh" and "sleep" are four separate second strings, each with its
    // own handler class.
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.DeviceOfflineHandler.class, "device", "offline"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.DeviceOnlineHandler.class, "device", "online"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.DeviceRefreshHandler.class, "device", "refresh"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.SleepStatusHandler.class, "device", "sleep"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.DeviceRnHandler.class, "device", "goMiddlePage"));
    // PropertyChangedAction and DevicePropertyChangedAction are different classes, paired with
    // "noticeEvent" and "propertyChanged" respectively.
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.PropertyChangedAction.class, "device", "noticeEvent"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.DevicePropertyChangedAction.class, "device", "propertyChanged"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.RefreshHomeAction.class, "device", "refreshHomeList"));
    protocols.add(Protocol.create(com.mm.android.easy4ip.devicestatus.InteligentSingleDeviceAction.class, "device", "toDeviceSmartSceneList"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
