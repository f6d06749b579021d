/*
 * Supplies three startup tasks for this module, all constructed together when the container is
 * built.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$easy4ip implements InitContainer {
  /**
   * Never reassigned after construction in this class, so provideInits hands back one list
   * instance for the container's whole lifetime.
   */
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$easy4ip() {
    // The returned list yields DebugGuideInit, then AppInitTask, then AppInitTask2, in that
    // order.
    inits.add(new com.mm.android.easy4ip.init.DebugGuideInit());
    inits.add(new com.mm.android.easy4ip.init.AppInitTask());
    inits.add(new com.mm.android.easy4ip.init.AppInitTask2());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
