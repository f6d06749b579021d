/*
 * Gives PlayModuleInitializer as the single startup entry of this container.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$IOTPlayModule implements InitContainer {
  /**
   * Filled once in the constructor; provideInits returns this same list rather than a copy.
   */
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$IOTPlayModule() {
    inits.add(new com.mm.android.iot_play_module.init.PlayModuleInitializer());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
