package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for the UserModule; a single initializer is added in the constructor.
 */
public final class Lf$$Container$$Init$$UserModule implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$UserModule() {
    inits.add(new com.mm.android.usermodule.startup.UserModuleInitializer());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the same list instance on every call, never a copy.
    return inits;
  }
}
