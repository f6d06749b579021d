/*
 * Registers two entries under the first string "intelligent": IntelligentActionEditHandler with
 * "intelligentUpdateproperties" and UpdateConditionExecutor with "intelligentUpdateCondition".
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$inteligentscene implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$inteligentscene() {
    // The two second strings capitalise their last word differently ("Updateproperties" against
    // "UpdateCondition"), so copy each exactly as written here.
    protocols.add(Protocol.create(com.mm.android.inteligentscene.actionedit.IntelligentActionEditHandler.class, "intelligent", "intelligentUpdateproperties"));
    protocols.add(Protocol.create(com.mm.android.inteligentscene.actionedit.UpdateConditionExecutor.class, "intelligent", "intelligentUpdateCondition"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
