/*
 * Supplies PullRefreshInitializer as this library's single startup task.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;
import framework.pullrefresh.lib.core.startup.PullRefreshInitializer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$libpullrefresh implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$libpullrefresh() {
    // Refers to the class through the import above; writing the fully qualified name inline would
    // construct the same class.
    inits.add(new PullRefreshInitializer());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
