/*
 * Holds one RnApplication startup task, created eagerly in the constructor and returned by
 * provideInits as the same list on every call.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$librn implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$librn() {
    inits.add(new com.lc.lib.rn.core.init.RnApplication());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
