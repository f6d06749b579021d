/*
 * Builds a one-item startup list holding a new BleLockAppInit when the container is constructed;
 * provideInits then hands back that same list, not a copy, on every call.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$BleLockModule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$BleLockModule() {
    inits.add(new com.mm.android.blelockmodule.init.BleLockAppInit());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
