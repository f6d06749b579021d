/*
 * Builds the protocol list for device actions: the constructor makes twenty Protocol entries via
 * Protocol.create, each pairing an execute class with the first string "device" and a second
 * string that no other entry here repeats. The list is filled once, in insertion order, and
 * provideProtocols returns that same instance on each call.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$DeviceModule implements ProtocolProvider {
  /**
   * Assigned only at its declaration in this class; entries are appended solely in the constructor
   * below.
   */
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$DeviceModule() {
    // Class name and second string do not always share a word, for example RegionRemindExecute
    // pairs with "activityZone", so find an entry by its strings rather than by guessing from the
    // class name.
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.RegionRemindExecute.class, "device", "activityZone"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.CustomRingtoneExecute.class, "device", "setAlarmBell"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.AutoPreviewExecute.class, "device", "getAutoPreview"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.CopyDeviceIdExecute.class, "device", "copySn"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.CreateShortcutExecute.class, "device", "createDeviceShortcut"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.AiRegionMotionExecute.class, "device", "aiRegionMotion"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceFeaturesExecute.class, "device", "features"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceLabelExecute.class, "device", "label"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.ModifyNameExecute.class, "device", "modifyName"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceModifyPasswordExecute.class, "device", "modifyDevicePassword"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceConfigNetworkExecute.class, "device", "offlineNetwork"));
    // DeviceLabelExecute2 is a separate class from DeviceLabelExecute above; this one is paired
    // with "password" while the other is paired with "label".
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceLabelExecute2.class, "device", "password"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DevicePreviewExecute.class, "device", "preview"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceShareScanCodeExecute.class, "device", "shareCodePage"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceShareFinishExecute.class, "device", "shareFunctionChange"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceChannelEventExecute.class, "device", "shareStateChange"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceWithoutNetConfigExecute.class, "device", "directConnectWithOutNet"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.OnlineNetworkExecute.class, "device", "onlineNetwork"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.PeriodTimeSettingExecute.class, "device", "periodTimeSetting"));
    // Appending an entry whose second string is already used above would put two classes in this
    // list under the same pair of strings, so check the list before adding.
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceEventExecute.class, "device", "shareCodeApplySuccess"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
