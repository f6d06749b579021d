/*
 * Returns the ConstraintLayout at the root of this grid item layout through getRoot, as the
 * ViewBinding interface requires.
 */
package com.mm.android.mine.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MeGridItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootConstraintLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }
}
