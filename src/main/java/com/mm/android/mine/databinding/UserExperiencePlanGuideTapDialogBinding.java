/*
 * Returns the AbsoluteLayout held as the root of this dialog layout through getRoot, satisfying
 * the ViewBinding interface.
 */
package com.mm.android.mine.databinding;

import android.widget.AbsoluteLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserExperiencePlanGuideTapDialogBinding implements ViewBinding {
  @NonNull
  private AbsoluteLayout rootAbsoluteLayout;

  @Override
  @NonNull
  public AbsoluteLayout getRoot() {
    return rootAbsoluteLayout;
  }
}
