/*
 * Builds six Protocol entries at construction, each from Protocol.create with a handler class, the
 * shared first string "deviceHome" and a second string unique in this list; provideProtocols
 * returns that list instance, not a copy.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$DeviceHomeModule implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$DeviceHomeModule() {
    // Only the Class object is passed, so no handler is constructed here, unlike the startup
    // containers that add new instances.
    protocols.add(Protocol.create(com.mm.android.devicehomemodule.roomdevices.RoomDeviceLoader.class, "deviceHome", "getDeviceSort"));
    protocols.add(Protocol.create(com.mm.android.devicehomemodule.roomdevices.RefreshFamilyWeatherExecute.class, "deviceHome", "refreshFamilyWeather"));
    protocols.add(Protocol.create(com.mm.android.devicehomemodule.roomdevices.UpdateFamilyAddressExecute.class, "deviceHome", "updateFamilyAddress"));
    protocols.add(Protocol.create(com.mm.android.devicehomemodule.roomdevices.UpdateFamilyInfoExecute.class, "deviceHome", "updateFamilyInfo"));
    protocols.add(Protocol.create(com.mm.android.devicehomemodule.roomdevices.UpdateRoomDeviceInfoExecute.class, "deviceHome", "updateRoomDeviceInfo"));
    protocols.add(Protocol.create(com.mm.android.devicehomemodule.roomdevices.UpdateRoomInfoExecute.class, "deviceHome", "updateRoomInfo"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
