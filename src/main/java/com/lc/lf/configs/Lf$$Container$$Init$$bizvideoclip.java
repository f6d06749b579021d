/*
 * Registers LicenseModule as the single startup entry, instantiated when the container is built
 * and returned by provideInits as that same list.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$bizvideoclip implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$bizvideoclip() {
    inits.add(new com.lc.video.videolib.license.LicenseModule());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
