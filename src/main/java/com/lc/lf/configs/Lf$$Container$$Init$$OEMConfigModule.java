/*
 * Wraps one OemConfigInitializer in a list that provideInits returns directly.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$OEMConfigModule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$OEMConfigModule() {
    // Creating the initializer here means its own constructor runs whenever this container is
    // created, not when provideInits is called.
    inits.add(new com.mm.android.oemconfigmodule.init.OemConfigInitializer());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
