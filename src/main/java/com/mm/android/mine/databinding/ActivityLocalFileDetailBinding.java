/*
 * Hands out the FrameLayout at the root of this layout via getRoot, the ViewBinding interface's
 * only method.
 */
package com.mm.android.mine.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLocalFileDetailBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootFrameLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrameLayout;
  }
}
