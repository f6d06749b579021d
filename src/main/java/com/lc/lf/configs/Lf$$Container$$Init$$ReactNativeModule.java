/*
 * Lists two startup entries, ReactDispatchModule followed by ReactInitializer.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$ReactNativeModule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$ReactNativeModule() {
    // Insertion order into the ArrayList is the iteration order a caller of provideInits sees, so
    // this entry comes before ReactInitializer.
    inits.add(new com.mm.android.react.ReactDispatchModule());
    inits.add(new com.mm.android.react.ReactInitializer());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
