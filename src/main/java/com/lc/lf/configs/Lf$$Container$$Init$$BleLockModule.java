package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for the BleLockModule; the initializer list is filled once per instance, in
 * the constructor.
 */
public final class Lf$$Container$$Init$$BleLockModule implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$BleLockModule() {
    inits.add(new com.mm.android.blelockmodule.startup.BleLockModuleInitializer());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the same mutable list on every call, so any change a caller makes shows up in later
    // calls.
    return inits;
  }
}
