package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for librn; a single RnApplication initializer is added in the constructor.
 */
public final class Lf$$Container$$Init$$librn implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$librn() {
    inits.add(new com.lc.lib.rn.core.init.RnApplication());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the same mutable list on every call.
    return inits;
  }
}
