/*
 * Provides two startup tasks in a fixed order: MessageModuleInitializer2 is added before
 * MessageModuleInitializer, and the ArrayList keeps that order when provideInits returns it
 * unchanged.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$MessageModule implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$MessageModule() {
    inits.add(new com.mm.android.messagemodule.startup.MessageModuleInitializer2());
    inits.add(new com.mm.android.messagemodule.startup.MessageModuleInitializer());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
