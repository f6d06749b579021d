/*
 * Builds eight Protocol entries from the rn core handler packages, five container handlers and
 * three module handlers, mixing the first strings "common" and "rn". provideProtocols returns the
 * list as the constructor left it.
 */
package com.lc.lf.configs;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$librn implements ProtocolProvider {
  private Collection<Protocol> protocols = new ArrayList<>();

  public Lf$$Container$$Protocol$$librn() {
    protocols.add(Protocol.create(com.lc.lib.rn.core.handler.container.DismissLoadingHandler.class, "common", "dismissLoading"));
    protocols.add(Protocol.create(com.lc.lib.rn.core.handler.container.IsVisibleContainerHandler.class, "common", "isVisibleContainer"));
    protocols.add(Protocol.create(com.lc.lib.rn.core.handler.container.NoticeReactNativeHandler.class, "rn", "notice"));
    protocols.add(Protocol.create(com.lc.lib.rn.core.handler.container.ShowLoadingHandler.class, "common", "showLoading"));
    // StartModuleHandler takes "common" with "startModule" while StartModuleLegacyHandler below
    // takes "rn" with "startModule"; the same second string under different first strings gives
    // two separate entries.
    protocols.add(Protocol.create(com.lc.lib.rn.core.handler.container.StartModuleHandler.class, "common", "startModule"));
    protocols.add(Protocol.create(com.lc.lib.rn.core.handler.module.SetResultHandler.class, "rn", "setResult"));
    protocols.add(Protocol.create(com.lc.lib.rn.core.handler.module.StartModuleLegacyHandler.class, "rn", "startModule"));
    protocols.add(Protocol.create(com.lc.lib.rn.core.handler.module.SyncBundleJsHandler.class, "rn", "syncBundleJs"));
  }

  @Override
  public Collection<Protocol> provideProtocols() {
    return protocols;
  }
}
