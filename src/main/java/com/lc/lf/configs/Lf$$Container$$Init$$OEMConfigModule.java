package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for the OEMConfigModule; its one initializer is created with each new
 * container.
 */
public final class Lf$$Container$$Init$$OEMConfigModule implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$OEMConfigModule() {
    inits.add(new com.mm.android.oemconfigmodule.startup.OemConfigInitializer());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the internal list itself; nothing here guards it against modification.
    return inits;
  }
}
