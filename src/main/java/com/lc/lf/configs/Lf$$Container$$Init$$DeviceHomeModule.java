package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for the DeviceHomeModule; it holds exactly one initializer, added when the
 * instance is built.
 */
public final class Lf$$Container$$Init$$DeviceHomeModule implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$DeviceHomeModule() {
    inits.add(new com.mm.android.devicehomemodule.init.DeviceHomeInitializer());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Hands out the internal list itself rather than a copy, so callers share one instance with
    // this container.
    return inits;
  }
}
