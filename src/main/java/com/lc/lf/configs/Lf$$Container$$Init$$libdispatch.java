/*
 * Provides InitProtocolTask as the only startup entry, created in the constructor; provideInits
 * returns the stored list directly rather than a copy.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$libdispatch implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$libdispatch() {
    inits.add(new com.lc.lib.dispatch.startup.InitProtocolTask());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
