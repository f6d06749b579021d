/*
 * Exposes the RelativeLayout at the root of this action bar layout through the ViewBinding getRoot
 * method.
 */
package com.mm.android.mine.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LocalfileActionBarBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootRelativeLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelativeLayout;
  }
}
