/*
 * Holds two Protocol entries under the first string "message", pairing DailyQuickReviewDispatcher
 * with "toDailyEvent" and SecurityReportDispatcher with "toSecurityReport".
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$MessageModule implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$MessageModule() {
    protocols.add(Protocol.create(com.mm.android.messagemodule.dispatch.DailyQuickReviewDispatcher.class, "message", "toDailyEvent"));
    protocols.add(Protocol.create(com.mm.android.messagemodule.dispatch.SecurityReportDispatcher.class, "message", "toSecurityReport"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    // Returns the field itself, so a caller that modifies it changes what later calls see.
    return protocols;
  }
}
