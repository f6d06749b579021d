/*
 * Supplies MineAppInitializer as this module's one startup task, built eagerly in the constructor
 * and returned through provideInits as the same shared list instance.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$MineModule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$MineModule() {
    inits.add(new com.mm.android.mine.startup.MineAppInitializer());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
