/*
 * Contributes UserLaunchListener as the one startup entry, created in the constructor and returned
 * by provideInits as the same stored list on every call.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$UserModule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$UserModule() {
    inits.add(new com.mm.android.usermodule.launch.UserLaunchListener());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
