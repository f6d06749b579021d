package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for easy4ip with three initializers in a fixed insertion order.
 */
public final class Lf$$Container$$Init$$easy4ip implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$easy4ip() {
    // The returned list yields DebugGuideInit, then AppInitTask, then Easy4ipInitializer, in that
    // order.
    inits.add(new com.mm.android.easy4ip.init.DebugGuideInit());
    inits.add(new com.mm.android.easy4ip.init.AppInitTask());
    inits.add(new com.mm.android.easy4ip.init.Easy4ipInitializer());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the internal list by reference.
    return inits;
  }
}
