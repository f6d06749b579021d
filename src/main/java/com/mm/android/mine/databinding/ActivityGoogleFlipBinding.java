/*
 * Gives callers the ScrollView rooting this layout through getRoot, as the ViewBinding interface
 * requires.
 */
package com.mm.android.mine.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityGoogleFlipBinding implements ViewBinding {
  @NonNull
  private ScrollView rootScrollView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }
}
