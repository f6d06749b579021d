/*
 * Registers MqttRequest with the strings "iot" and "mqttRequest" as this container's single entry,
 * created in the constructor and returned unchanged by provideProtocols.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$lchttp implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$lchttp() {
    protocols.add(Protocol.create(com.lc.lib.http.mqtt.MqttRequest.class, "iot", "mqttRequest"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
