package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;
import framework.pullrefresh.lib.core.startup.PullRefreshInitializer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for libpullrefresh; unlike its siblings, it refers to its initializer through
 * an import instead of a fully qualified name.
 */
public final class Lf$$Container$$Init$$libpullrefresh implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$libpullrefresh() {
    inits.add(new PullRefreshInitializer());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the internal list by reference, not a copy.
    return inits;
  }
}
