/*
 * Supplies three startup tasks, BusinessAppInit, CertificateAppInit and SdkAppInit, all created
 * together in the constructor.
 */
package com.lc.lf.configs;

import app.init.core.AppInit;
import app.init.core.InitContainer;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Init$$bizbusiness implements InitContainer {
  private Collection<AppInit> inits = new ArrayList<>();

  public Lf$$Container$$Init$$bizbusiness() {
    // The add order fixes the iteration order of the returned list; moving a line changes which
    // task a caller reaches first.
    inits.add(new com.mm.android.business.init.BusinessAppInit());
    inits.add(new com.mm.android.business.init.CertificateAppInit());
    inits.add(new com.mm.android.business.init.SdkAppInit());
  }

  @Override
  public Collection<AppInit> provideInits() {
    return inits;
  }
}
