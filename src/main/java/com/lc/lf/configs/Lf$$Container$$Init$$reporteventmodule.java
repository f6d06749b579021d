/*
 * Registers AnalyticsInitTask as this module's single startup entry, created when the container is
 * constructed and returned unchanged by provideInits.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$reporteventmodule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$reporteventmodule() {
    inits.add(new com.mm.android.mobilecommon.analytics.AnalyticsInitTask());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
