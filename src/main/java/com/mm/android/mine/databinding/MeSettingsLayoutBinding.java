/*
 * Returns the CoordinatorLayout held as the root of this settings layout through getRoot, as the
 * ViewBinding interface requires.
 */
package com.mm.android.mine.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class MeSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootCoordinatorLayout;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootCoordinatorLayout;
  }
}
