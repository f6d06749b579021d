/*
 * Registers VideoMontageAction with the strings "media" and "openVideoMontage" as this container's
 * only entry, built in the constructor and returned as the same list by provideProtocols.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$bizvideoclip implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$bizvideoclip() {
    protocols.add(Protocol.create(framework.core.video.clip.montage.action.VideoMontageAction.class, "media", "openVideoMontage"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
