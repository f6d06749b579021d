/*
 * Gives callers this dialog layout's root LinearLayout through getRoot, the only member
 * ViewBinding requires.
 */
package com.mm.android.mine.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserExperienceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLinearLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLinearLayout;
  }
}
