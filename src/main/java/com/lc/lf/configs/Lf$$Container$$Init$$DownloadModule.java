/*
 * Registers DownloadModule as this module's only startup task; the instance exists as soon as the
 * container is constructed, before provideInits is ever called.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$DownloadModule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$DownloadModule() {
    inits.add(new com.mm.download.module.DownloadModule());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
