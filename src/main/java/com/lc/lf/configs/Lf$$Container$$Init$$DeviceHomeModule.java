package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$DeviceHomeModule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$DeviceHomeModule() {
    inits.add(new com.mm.android.devicehomemodule.init.DeviceHomeInitializer());
  }

  @Override
  public Collection<AppInit> provideInits() {
    // Returns the stored list itself, so anything a caller adds or removes is seen by later
    // callers.
    return inits;
  }
}
