package com.lc.lf.configs;

import framework.core.startup.task.api.Initializer;
import framework.core.startup.task.api.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Startup container for bizbusiness with three initializers, held in an ArrayList that keeps them
 * in insertion order.
 */
public final class Lf$$Container$$Init$$bizbusiness implements InitContainer {
  private Collection<Initializer> inits = new ArrayList<>();

  public Lf$$Container$$Init$$bizbusiness() {
    // Insertion order is 1, 2, 3, and the returned list iterates in that same order.
    inits.add(new com.mm.android.business.startup.BusinessInitializer1());
    inits.add(new com.mm.android.business.startup.BusinessInitializer2());
    inits.add(new com.mm.android.business.startup.BusinessInitializer3());
  }

  @Override
  public Collection<Initializer> provideInits() {
    // Returns the internal list by reference.
    return inits;
  }
}
