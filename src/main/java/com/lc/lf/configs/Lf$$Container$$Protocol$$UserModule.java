/*
 * Registers one entry, UserChangeAction paired with "common" and "mailSetting", built in the
 * constructor and returned by provideProtocols as the same list on every call.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$UserModule implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$UserModule() {
    protocols.add(Protocol.create(com.mm.android.usermodule.change.UserChangeAction.class, "common", "mailSetting"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
