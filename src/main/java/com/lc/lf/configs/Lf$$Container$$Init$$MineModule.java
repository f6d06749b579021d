package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for the MineModule; one initializer is added during construction.
 */
public final class Lf$$Container$$Init$$MineModule implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$MineModule() {
    inits.add(new com.mm.android.mine.startup.MineAppInitializer());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the same mutable list each call, so callers can see each other's changes.
    return inits;
  }
}
