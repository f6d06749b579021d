package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Dispatch table for the device actions that are in the build while the device and React Native
 * module tables (Lf$$Container$$Protocol$$DeviceModule, ...$$ReactNativeModule) are not: the same
 * group and action names as in those tables. Once a module table joins the build, its entries here
 * go.
 */
public final class Lf$$Container$$Protocol$$DeviceActions implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$DeviceActions() {
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.AutoPreviewExecute.class, "device", "getAutoPreview"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.CreateShortcutExecute.class, "device", "createDeviceShortcut"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.RegionRemindExecute.class, "device", "activityZone"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.CopyDeviceIdExecute.class, "device", "copySn"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.AiRegionMotionExecute.class, "device", "aiRegionMotion"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceFeaturesExecute.class, "device", "features"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceModifyPasswordExecute.class, "device", "modifyDevicePassword"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceShareScanCodeExecute.class, "device", "shareCodePage"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceShareFinishExecute.class, "device", "shareFunctionChange"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceChannelEventExecute.class, "device", "shareStateChange"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceWithoutNetConfigExecute.class, "device", "directConnectWithOutNet"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.DeviceEventExecute.class, "device", "shareCodeApplySuccess"));
    protocols.add(Protocol.create(com.mm.android.devicemodule.dispatch.execute.CustomRingtoneExecute.class, "device", "setAlarmBell"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
