package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for the IOTPlayModule; one initializer instance is created per container
 * instance.
 */
public final class Lf$$Container$$Init$$IOTPlayModule implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$IOTPlayModule() {
    inits.add(new com.mm.android.iot_play_module.init.PlayModuleInitializer());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the same list object on every call; it is never rebuilt after construction.
    return inits;
  }
}
