/*
 * Registers three entries under the first string "media": CloudPasswordExecute with
 * "cloudSpacePassword", GoToPreviewExecute with "playLive" and GoVideoListExecute with
 * "videoList"; provideProtocols returns this list directly.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$IOTPlayModule implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$IOTPlayModule() {
    // Only the Class objects are passed, so none of these handlers is instantiated here.
    protocols.add(Protocol.create(com.mm.android.iot_play_module.execute.CloudPasswordExecute.class, "media", "cloudSpacePassword"));
    protocols.add(Protocol.create(com.mm.android.iot_play_module.execute.GoToPreviewExecute.class, "media", "playLive"));
    protocols.add(Protocol.create(com.mm.android.iot_play_module.execute.GoVideoListExecute.class, "media", "videoList"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
